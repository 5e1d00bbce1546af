/*
 * Builds the intent a push notification launches by copying the push model's fields into named
 * extras, so the screen that opens can tell it came from a push and which push it was.
 */
package com.syvazo.basic.utils;

import android.content.Context;
import android.content.Intent;

import com.syvazo.baduanjin.xmpush.UMessageModel;

public final class PushIntentUtils {

    private PushIntentUtils() {
    }

    /**
     * The intent that opens the push's target screen (model.cls), carrying the push fields under
     * the extra names BaseActivity reads when a screen is opened from a notification.
     */
    public static Intent createIntent(UMessageModel model, Context context) {
        // model and model.cls must be non-null; model.cls decides which activity opens.
        Intent intent = new Intent(context, model.cls);
        // This extra is always true, whatever is in the model, and marks the launch as coming from
        // a notification.
        intent.putExtra("notification", true);
        intent.putExtra("EXTRA_WEBVIEW_TYPE", model.type);
        intent.putExtra("EXTRA_WEBVIEW_URL", model.url);
        // Several keys differ from their field names (vid goes under "id", umengBody under
        // "umessage", btype under "business"), so readers must use these keys rather than the
        // field names.
        intent.putExtra("id", model.vid);
        intent.putExtra("job_id", model.job_id);
        intent.putExtra("rsource", model.rsource);
        intent.putExtra("umessage", model.umengBody);
        intent.putExtra("push_id", model.push_id);
        intent.putExtra("push_cate", model.push_cate);
        intent.putExtra("push_mode", model.push_mode);
        intent.putExtra("push_api", model.push_api);
        intent.putExtra("exercise_strategy", model.exercise_strategy);
        intent.putExtra("tdpush_type", model.tdpush_type);
        intent.putExtra("cid", model.cid);
        intent.putExtra("taskid", model.taskid);
        intent.putExtra("messageid", model.messgaeid);
        intent.putExtra("sdk", model.sdk);
        intent.putExtra("sdk_channel", model.sdk_channel);
        intent.putExtra("push_json", model.push_json);
        intent.putExtra("business", model.btype);
        return intent;
    }
}
