// Stands in for com.tencent.connect.share.QQShare of the QQ Connect SDK, which no registry serves: a
// share to QQ friend, answered on the main looper from Tencent.shareAnswer (a JSONObject to
// onComplete, a UiError to onError; none set: the user cancels).
package com.tencent.connect.share;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.QQToken;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

public class QQShare {
    public QQShare(Context context, QQToken token) {
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        Object answer = Tencent.shareAnswer;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (answer instanceof JSONObject) {
                listener.onComplete(answer);
            } else if (answer instanceof UiError) {
                listener.onError((UiError) answer);
            } else {
                listener.onCancel();
            }
        });
    }
}
