/*
 * Frame layout that reports itself as a page to PageTracker and the Umeng analytics agent while it
 * is attached to a window, and notifies a listener when pressed. Each instance gets a random key
 * at creation. Attaching registers the page under that key and records entry, and detaching
 * reports exit and removes the page. Touches are never consumed.
 */
package com.syvazo.baduanjin.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import com.umeng.analytics.MobclickAgent
import org.json.JSONObject
import app.tracking.PageTracker
import java.util.UUID

class ContactTipView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null,
        private val addContactSource: Int = 0
) : FrameLayout(context, attrs) {
    /**
     * There is one key per instance, so a view that is detached and attached again registers under
     * the same key.
     */
    private var pageUniqueKey = UUID.randomUUID().toString()

    private fun getPageName(): String {
        return "TJP029"
    }

    @Override
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        try {
            PageTracker.getInstance().addPage(pageUniqueKey, getPageName())
            PageTracker.getInstance().recordPageEnter(pageUniqueKey)
            // The source field is added only when a nonzero source was given; e.g. 3 becomes the
            // JSON {"source":"3"}.
            if (addContactSource != 0) {
                //设置字段
                val json = JSONObject()
                json.put("source", "" + addContactSource)
                PageTracker.getInstance().setPageJson(pageUniqueKey, json.toString())
            }
            MobclickAgent.onPageStart(ContactTipView::class.java.name)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @Override
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        try {
            PageTracker.getInstance().reportPageExit(pageUniqueKey)
            PageTracker.getInstance().removePage(pageUniqueKey)
            MobclickAgent.onPageEnd(ContactTipView::class.java.name)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @Override
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event != null) {
            if (event.action == MotionEvent.ACTION_DOWN) {
                listener?.onTouch()
            }
        }
        // Returning false means the view does not consume ACTION_DOWN, so the rest of the gesture
        // goes elsewhere and the listener fires once per press.
        return false
    }

    interface OnTouchListener {
        fun onTouch();
    }

    /**
     * With no listener set, a press does nothing here and only passes through.
     */
    var listener: OnTouchListener? = null
}
