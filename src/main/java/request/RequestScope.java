package request;

import com.ixdatia.android.arch.action.RxActionDeDuper;
import com.ixdatia.datasdk.model.BaseModel;

import app.net.LoadingState;
import io.reactivex.Observable;

/**
 * What a RequestChain block sets up: the request, its tag, where its states go and its deDuper.
 */
public class RequestScope {
    Observable<? extends BaseModel<?>> request;
    String tag;
    LoadingState loadingState;
    RxActionDeDuper deDuper;

    public void setRequest(Observable<? extends BaseModel<?>> request) {
        this.request = request;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setLoadingState(LoadingState loadingState) {
        this.loadingState = loadingState;
    }

    public void setDeDuper(RxActionDeDuper deDuper) {
        this.deDuper = deDuper;
    }
}
