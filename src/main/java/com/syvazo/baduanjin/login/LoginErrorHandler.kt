/*
 * Turns a login error code and server message into user feedback: it picks the text by code, then
 * shows a dialog for 403 and a toast for every other code.
 */
package com.syvazo.baduanjin.login

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import com.syvazo.baduanjin.views.DialogFactory
import com.syvazo.basic.utils.ToastUtil

abstract class LoginErrorHandler {

    companion object {
        fun showError(context: Context, code: Int, msg: String?, showDialog: Boolean = true, defaultMsg: String = "") {
            val activity = if (context is AppCompatActivity) context else null
            // A non-blank msg always wins; otherwise code 1 picks one of two fixed texts by
            // showDialog, 403 uses a fixed notice, and other codes use defaultMsg, which may be
            // empty.
            val message = when (code) {
                1 -> {
                    when {
                        !msg.isNullOrBlank() -> msg
                        showDialog -> "该设备登录账号已达上限"
                        else -> "该设备注册已达上限"
                    }
                }
                403 -> {
                    if (!msg.isNullOrBlank()) msg
                    else "为保障平台用户权益，防止不良行为的泛滥，现规定每台设备登录账号数为N，望悉知。若给您带来不便，还请谅解！如有疑问请联系示例健身操官方。"
                }
                else -> if (!msg.isNullOrBlank()) msg else defaultMsg
            }

            // The 403 dialog appears only for an AppCompatActivity that is at least RESUMED;
            // otherwise nothing is shown.
            if (code == 403) {
                activity?.run {
                    if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                        DialogFactory.showCustomDialog(activity, false, false, "", message, "", true)
                    }
                }
            } else {
                ToastUtil.getInstance().showToast(message, 0)
            }
        }
    }
}
