// Stands in for com.tencent.connect.share.QQShare of the QQ Connect SDK, which no registry serves: a
// share to QQ friend, answered on the main looper from Tencent.shareAnswer (a JSONObject to
// onComplete, a UiError to onError; none set: the user cancels).
package com.tencent.connect.share;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.QQToken;
import com.tencent.tauth.Tencent;

public class QQShare {
    public QQShare(Context context, QQToken token) {
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        Tencent.answer(Tencent.shareAnswer, listener, null);
    }
}
