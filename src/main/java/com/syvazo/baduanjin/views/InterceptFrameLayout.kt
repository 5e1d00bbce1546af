package com.syvazo.baduanjin.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

/**
 * A FrameLayout that, while interception is on, takes every touch itself so the whole layout acts
 * as one click target; with it off, touches reach the children as usual.
 */
class InterceptFrameLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private var enableInterceptTouchEvent = false

    fun setEnableInterceptTouchEvent(enable: Boolean) {
        enableInterceptTouchEvent = enable
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return enableInterceptTouchEvent || super.onInterceptTouchEvent(ev)
    }
}
