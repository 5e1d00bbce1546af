/*
 * Handles a tap on a push notification and then hands off to the target screen. It sends click
 * feedback to the push SDK when an action id is present and parses the payload into a
 * UMessageModel. It reports the receipt together with a channel name chosen by phone ROM. Finally
 * it launches the intent built from the model, on top of its declared parent activities. Any
 * exception along the way is caught and printed, and nothing is launched.
 */
package com.syvazo.baduanjin.activity;

import android.app.Activity;
import android.app.TaskStackBuilder;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.syvazo.baduanjin.xmpush.UMessageModel;
import com.syvazo.basic.utils.HashUtils;
import com.syvazo.basic.utils.AppLogger;
import com.syvazo.basic.utils.PushIntentUtils;
import com.syvazo.basic.utils.RomUtils;
import com.igexin.sdk.PushManager;

import java.util.UUID;

import push.PushUtils;

public class PushClickActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLogger.info("PushClickActivity"," onCreate push");
        onMessage(getIntent());
    }

    public void onMessage(Intent intent) {
        try{
            if(intent!= null){
                // The payload comes from the parameter, while the task and action ids are read
                // from the launch intent; called from onCreate these are the same intent.
                String customContent = intent.getStringExtra("message");
                String taskId = this.getIntent().getStringExtra("gttask");
                String messageId = this.getIntent().getStringExtra("gtaction");
                // Hashes the task id, the push client id and a dash-free random UUID, so each
                // click gets a distinct feedback id.
                String actionId = HashUtils.hash(taskId + PushManager.getInstance().getClientid(this.getApplicationContext()) + UUID.randomUUID().toString().replaceAll("-", ""));
                // Feedback is sent only when gtaction is present. A non-numeric value makes
                // parseInt throw, and the outer catch then skips reporting and navigation.
                if(!TextUtils.isEmpty(messageId)){
                    int action = Integer.parseInt(messageId);
                    PushManager.getInstance().sendFeedbackMessage(this.getApplicationContext(), taskId, actionId, action);
                }
                UMessageModel uMessageModel = new UMessageModel();
                uMessageModel = PushUtils.parseUmengMessage(this.getApplicationContext(),uMessageModel,customContent);
                // Set after parsing so the ROM-based channel replaces whatever the parser put
                // there.
                uMessageModel.pushChannel = getSystemUChannel();
                PushUtils.reportPushReceived(uMessageModel.type,uMessageModel.vid,uMessageModel.job_id,"0",uMessageModel.pushChannel,uMessageModel.push_id,uMessageModel.push_cate,uMessageModel.push_mode,uMessageModel.push_api,uMessageModel.url,"2",uMessageModel.exercise_strategy,uMessageModel.tdpush_type,uMessageModel.sdk,uMessageModel.sdk_channel,uMessageModel.cid,uMessageModel.push_json,uMessageModel.btype);
                Intent targetIntent = PushIntentUtils.createIntent(uMessageModel,this.getApplicationContext());
                targetIntent.putExtra("push_channel",uMessageModel.pushChannel);
                // addParentStack adds the parent activities declared for the target class, so Back
                // leads to them. If the class cannot be loaded, only the target intent is started.
                TaskStackBuilder builder = TaskStackBuilder.create(this);
                try {
                    AppLogger.info("PushClickActivity"," onMessage class="+Class.forName(targetIntent.getComponent().getClassName()));
                    builder.addParentStack(Class.forName(targetIntent.getComponent().getClassName()));
                }catch (ClassNotFoundException e){
                    e.printStackTrace();
                }
                builder.addNextIntent(targetIntent);
                builder.startActivities();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks each ROM in a fixed order and returns the first match, so a Xiaomi device gives
     * "u_xiaomi". A device matching none of them gives "u_umeng".
     */
    public static String getSystemUChannel(){
        if(RomUtils.isXiaomi()){
            return "u_xiaomi";
        }else if(RomUtils.isHuawei()){
            return "u_huawei";
        }else if(RomUtils.isMeizu()){
            return "u_meizu";
        }
        else if(RomUtils.isOppo()){
            return "u_oppo";
        }
        else if(RomUtils.isVivo()){
            return "u_vivo";
        }
        else{
            return "u_umeng";
        }
    }
}
