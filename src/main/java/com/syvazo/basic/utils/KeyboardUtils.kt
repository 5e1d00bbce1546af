/*
 * Hides the soft keyboard for the view that currently has focus in an activity.
 */
package com.syvazo.basic.utils

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager

object KeyboardUtils {

    /**
     * 隐藏键盘
     * @param activity 当前活动
     */
    fun hideKeyboard(activity: Activity) {
        // With no focused view the !! throws and the catch swallows it, so the call does nothing.
        try {
            // 获取键盘管理器
            val imm =
                activity.applicationContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // 隐藏当前焦点所在窗口的软键盘
            imm.hideSoftInputFromWindow(activity.currentFocus!!.windowToken, 0)
        } catch (e: Exception) {
        }
    }

}
