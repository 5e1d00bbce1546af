package com.syvazo.basic.utils

import android.app.Activity
import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import com.syvazo.baduanjin.login.BDJLoginByCodeActivity
import com.syvazo.baduanjin.login.BDJLoginOneKeyActivity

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
     * callback gets onLogin and then onLoginResult(REQUEST_CODE_LOGIN); when the last log-in
     * screen closes with no user logged in, it gets onCancel. Either way the prompt then stops
     * listening.
     */
    @JvmStatic
    fun checkLogin(context: Context, callback: LoginCallback) {
        if (AccountUtils.isLoggedIn()) {
            callback.onLogin()
            return
        }
        val app = context.applicationContext as Application
        val prompt = object : BroadcastReceiver(), Application.ActivityLifecycleCallbacks {
            var screens = 0

            fun stop() {
                app.unregisterReceiver(this)
                app.unregisterActivityLifecycleCallbacks(this)
            }

            override fun onReceive(receiverContext: Context, intent: Intent) {
                if (!AccountUtils.isLoggedIn()) return
                stop()
                callback.onLogin()
                callback.onLoginResult(REQUEST_CODE_LOGIN)
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                if (isLogInScreen(activity)) screens++
            }

            override fun onActivityDestroyed(activity: Activity) {
                if (!isLogInScreen(activity)) return
                screens--
                if (screens > 0 || !activity.isFinishing || AccountUtils.isLoggedIn()) return
                stop()
                callback.onCancel()
            }

            override fun onActivityStarted(activity: Activity) {}

            override fun onActivityResumed(activity: Activity) {}

            override fun onActivityPaused(activity: Activity) {}

            override fun onActivityStopped(activity: Activity) {}

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        }
        val filter = IntentFilter("com.syvazo.baduanjin.logoutorlogin")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            app.registerReceiver(prompt, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            app.registerReceiver(prompt, filter)
        }
        app.registerActivityLifecycleCallbacks(prompt)
        IntentLauncher.startQuickLoginSafely(context, false, REQUEST_CODE_LOGIN)
    }

    private fun isLogInScreen(activity: Activity) =
        activity is BDJLoginOneKeyActivity || activity is BDJLoginByCodeActivity
}
