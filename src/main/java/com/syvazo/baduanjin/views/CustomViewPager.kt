/*
 * Gates ViewPager's touch handling on a single flag. While scroll is false the pager neither
 * intercepts nor consumes touches, so swipes pass it by and pages change only from code.
 */
package com.syvazo.baduanjin.views

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/**
 * A ViewPager whose swiping can be turned off; setCurrentItem still changes the page.
 */
open class CustomViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewPager(context, attrs) {

    private var scroll = true

    fun setScroll(scroll: Boolean) {
        this.scroll = scroll
    }

    /**
     * The && short-circuits: with scroll false, super is never called, so the pager starts no drag
     * and the touch stays with the children.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return scroll && super.onInterceptTouchEvent(ev)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return scroll && super.onTouchEvent(ev)
    }
}
