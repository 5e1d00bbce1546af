// Stands in for com.tencent.tauth.Tencent of the QQ Connect SDK, which no registry serves: the QQ
// sign-in service. It never signs anyone in by itself. A sign-in is answered on the main looper
// with loginAnswer: a JSONObject goes to onComplete, a UiError to onError, and null (the default)
// means the user backed out (onCancel). A test sets loginAnswer, and qqInstalled (default true)
// to play a device without the QQ client. UserInfo and the share stand-ins answer from
// userInfoAnswer and shareAnswer the same way.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

public class Tencent {
    public static volatile boolean qqInstalled = true;
    /** A JSONObject (access_token, expires_in, openid), a UiError, or null: the user cancels. */
    public static volatile Object loginAnswer;
    /** A JSONObject (the profile), a UiError, or null: an error, no one is signed in. */
    public static volatile Object userInfoAnswer;
    /** A JSONObject, a UiError, or null: the user cancels the share. */
    public static volatile Object shareAnswer;
    public static volatile boolean permissionGranted;

    private final QQToken token;

    private Tencent(String appId) {
        this.token = new QQToken(appId);
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public static void setIsPermissionGranted(boolean granted) {
        permissionGranted = granted;
    }

    public boolean isQQInstalled(Context context) {
        return qqInstalled;
    }

    public QQToken getQQToken() {
        return token;
    }

    public void login(Activity activity, String scope, IUiListener listener) {
        answer(loginAnswer, listener, null);
    }

    /** The sign-in is answered straight to its listener, so no activity result belongs to QQ. */
    public static void onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
    }

    /**
     * Hands a set answer to the listener on the main thread: a JSONObject completes, a UiError
     * fails, nothing cancels (or fails with whenNone where one is given).
     */
    public static void answer(Object answer, IUiListener listener, UiError whenNone) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (answer instanceof JSONObject) {
                listener.onComplete(answer);
            } else if (answer instanceof UiError) {
                listener.onError((UiError) answer);
            } else if (whenNone != null) {
                listener.onError(whenNone);
            } else {
                listener.onCancel();
            }
        });
    }
}
