// Stands in for com.tencent.connect.UserInfo of the QQ Connect SDK, which no registry serves: the QQ
// profile of the signed-in user, answered on the main looper from Tencent.userInfoAnswer (a
// JSONObject to onComplete, a UiError to onError; none set: an error).
package com.tencent.connect;

import android.content.Context;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.QQToken;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

public class UserInfo {
    public UserInfo(Context context, QQToken token) {
    }

    public void getUserInfo(IUiListener listener) {
        Tencent.answer(Tencent.userInfoAnswer, listener, new UiError(-1, "not signed in", null));
    }
}
