package com.syvazo.basic.utils;

import android.content.Context;
import android.text.TextUtils;

import com.syvazo.baduanjin.xmpush.UMessageModel;

import java.util.Iterator;
import java.util.List;

/**
 * Ongoing pushes are notifications the app keeps in the list PrefsStore stores under
 * KEY_ONGOING_PUSH. Clicking one opens the app on the screen it names (the launch intent does
 * that) and takes that push off the list.
 */
public final class OngoingPushHandler {

    private OngoingPushHandler() {
    }

    /** Removes the ongoing push with this job id; an empty job id changes nothing. */
    public static void handleClick(Context context, String jobId) {
        if (TextUtils.isEmpty(jobId)) {
            return;
        }
        List<UMessageModel> pushes = PrefsStore.getOngoingPushes(context);
        boolean removed = false;
        Iterator<UMessageModel> iterator = pushes.iterator();
        while (iterator.hasNext()) {
            UMessageModel push = iterator.next();
            if (push != null && jobId.equals(push.job_id)) {
                iterator.remove();
                removed = true;
            }
        }
        if (removed) {
            PrefsStore.setOngoingPushes(context, pushes);
        }
    }
}
