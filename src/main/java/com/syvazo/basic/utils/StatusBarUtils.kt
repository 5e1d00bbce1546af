package com.syvazo.basic.utils

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.view.Window
import android.view.WindowManager

object StatusBarUtils {

    /**
     * light = true gives dark status bar icons for a light page; false gives light icons.
     */
    @JvmStatic
    fun setLightStatusBar(activity: Activity, light: Boolean) {
        val decor = activity.window.decorView
        val flags = decor.systemUiVisibility
        decor.systemUiVisibility = if (light) flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        else flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
    }

    /**
     * immersive = true lets the page draw under a transparent status bar; false puts it back below
     * the bar.
     */
    @JvmStatic
    fun setImmersive(activity: Activity, immersive: Boolean) {
        val window = activity.window
        val decor = window.decorView
        val layoutFlags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        if (immersive) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = Color.TRANSPARENT
            decor.systemUiVisibility = decor.systemUiVisibility or layoutFlags
        } else {
            decor.systemUiVisibility = decor.systemUiVisibility and layoutFlags.inv()
        }
    }

    @JvmStatic
    fun hideStatusBar(window: Window) {
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

    /**
     * Adds the status bar height to the view's top padding, so its content starts below the bar.
     */
    @JvmStatic
    fun fitStatusBar(view: View) {
        view.setPadding(
            view.paddingLeft,
            view.paddingTop + ActivityUtils2.getStatusBarHeight(view.context),
            view.paddingRight,
            view.paddingBottom
        )
    }
}
