package com.syvazo.basic.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

/**
 * Log-in prompts: the request code the log-in screen is started for and the callback a prompt
 * reports to.
 */
object LoginUtil {

    /** The log-in screen's default request code. */
    const val REQUEST_CODE_LOGIN = 233

    /**
     * Told how a log-in prompt ended: onLogin for a logged-in user, onLoginResult with the
     * request code when the log-in screen comes back, onCancel when the user backs out.
     */
    interface LoginCallback {
        fun onLogin() {}

        fun onLoginResult(requestCode: Int) {}

        fun onCancel() {}
    }

    /**
     * A logged-in user gets onLogin at once. Otherwise the quick log-in screen opens, and once a
     * log-in there completes (the screens' "logoutorlogin" broadcast with a user logged in) the
     * callback gets onLogin and then onLoginResult(REQUEST_CODE_LOGIN).
     */
    @JvmStatic
    fun checkLogin(context: Context, callback: LoginCallback) {
        if (AccountUtils.isLoggedIn()) {
            callback.onLogin()
            return
        }
        val appContext = context.applicationContext
        appContext.registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(receiverContext: Context, intent: Intent) {
                if (!AccountUtils.isLoggedIn()) return
                appContext.unregisterReceiver(this)
                callback.onLogin()
                callback.onLoginResult(REQUEST_CODE_LOGIN)
            }
        }, IntentFilter("com.syvazo.baduanjin.logoutorlogin"))
        IntentLauncher.startQuickLoginSafely(context, false, REQUEST_CODE_LOGIN)
    }
}
