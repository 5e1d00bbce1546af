package com.syvazo.basic.utils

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
}
