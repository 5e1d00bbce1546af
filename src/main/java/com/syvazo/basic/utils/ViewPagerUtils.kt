package com.syvazo.basic.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.viewpager2.widget.ViewPager2

object ViewPagerUtils {

    /**
     * Scrolls the pager to item over duration milliseconds (ViewPager2's own smooth scroll has a
     * fixed speed), by dragging it page width by page width.
     */
    @JvmStatic
    fun smoothScrollTo(pager: ViewPager2, item: Int, duration: Long) {
        val pages = item - pager.currentItem
        val width = pager.width
        if (pages == 0 || width == 0 || pager.isFakeDragging) {
            pager.setCurrentItem(item, true)
            return
        }
        val distance = pages * width
        var dragged = 0
        val animator = ValueAnimator.ofInt(0, distance)
        animator.addUpdateListener {
            val value = it.animatedValue as Int
            // A fake drag to the left moves forward, so the offset is negative.
            pager.fakeDragBy(-(value - dragged).toFloat())
            dragged = value
        }
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                pager.beginFakeDrag()
            }

            override fun onAnimationEnd(animation: Animator) {
                pager.endFakeDrag()
            }
        })
        animator.interpolator = AccelerateDecelerateInterpolator()
        animator.duration = duration
        animator.start()
    }
}
