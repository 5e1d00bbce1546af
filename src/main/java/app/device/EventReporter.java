/*
 * Turns tracking events from EventDispatcher into report requests. onEvent picks one ApiRequests
 * endpoint by the numeric event ID and passes the event's data map on unchanged. IDs 0 to 9 each
 * map to one endpoint; any other ID builds no call, so nothing is sent.
 */
package app.device;

import app.net.ApiRequests;

import com.ixdatia.datasdk.model.BaseModel;

import io.reactivex.Observable;

import java.util.HashMap;

import app.tracking.EventDispatcher;

public class EventReporter implements EventDispatcher.EventListener {

    @Override
    public void onEvent(int eventID, HashMap data) {
        // Stays null for unmatched IDs, and the null check at the end uses that to skip sending.
        Observable<BaseModel<Object>> apiCall = null;
        if (eventID == 0) {
            //上报视频曝光
            apiCall = ApiRequests.getApi().videoDisPlay(data);
        } else if (eventID == 1) {
            //上报视频点击
            apiCall = ApiRequests.getApi().videoClick(data);
        } else if (eventID == 3) {
            //上报微视频曝光
            apiCall = ApiRequests.getApi().tinyVideoDisPlay(data);
        } else if (eventID == 4) {
            //上报微视频点击
            apiCall = ApiRequests.getApi().tinySongClick(data);
        } else if (eventID == 2) {
            //上报列表刷新
            apiCall = ApiRequests.getApi().refreshList(data);
        }else if(eventID == 5){
            apiCall = ApiRequests.getApi().pageView(data);
        }else if(eventID == 6){
            apiCall = ApiRequests.getApi().reportElementShow(data);
        }else if(eventID == 7){
            apiCall = ApiRequests.getApi().reportElementClick(data);
        }else if(eventID == 8){
            apiCall = ApiRequests.getApi().objectDisPlay(data);
        }else if(eventID == 9){
            apiCall = ApiRequests.getApi().objectClick(data);
        }

        // The call goes through ApiRequests with both other arguments null, and nothing here looks
        // at the response.
        if (apiCall != null) {
            ApiRequests.getInstance()
                    .requestWithCallback(null, apiCall, null);
        }
    }
}
