/*
 * RecyclerView that scrolls itself one item forward every four seconds while running, wrapping
 * back to the start after the last item. start posts a task to the view's message queue. The task
 * reposts itself as long as running and canRun stay true, and stop removes it. Pressing the list
 * pauses the cycle, and releasing it restarts the cycle when canRun is set.
 */
package com.syvazo.baduanjin.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import java.lang.ref.WeakReference

class AutoPollRecyclerView(context: Context, attrs: AttributeSet?) :
        RecyclerView(context, attrs) {
    var canRun: Boolean = false
    var running: Boolean = false
    var position: Int = 1
    private var autoPollTask: AutoPollTask

    init {
        autoPollTask = AutoPollTask(this)
    }

    companion object {
        private const val TIME_AUTO_POLL: Long = 4000
    }

    class AutoPollTask(reference: AutoPollRecyclerView) : Runnable {
        /**
         * Holding the view weakly keeps a pending post from holding it in memory; if the view is
         * gone, run does nothing.
         */
        private val mReference: WeakReference<AutoPollRecyclerView> = WeakReference(reference)

        override fun run() {
            with(mReference.get()) {
                if (this?.running == true && this.canRun) {
                    // position starts at 1, so with 3 items the ticks scroll to 2, 0, 1, 2 and so
                    // on. With no adapter, the modulo of 1 gives 0.
                    position++
                    this.smoothScrollToPosition(position % (this.adapter?.itemCount ?: 1))
                    postDelayed(this.autoPollTask, TIME_AUTO_POLL)
                }
            }
        }
    }

    fun start() {
        // Stopping first removes any task already posted, so two chains never run at once.
        if (running) {
            stop()
        }
        canRun = true
        running = true
        postDelayed(autoPollTask, TIME_AUTO_POLL)
    }

    fun stop() {
        running = false
        removeCallbacks(autoPollTask)
    }

    override fun onTouchEvent(e: MotionEvent): Boolean {
        when (e.action) {
            MotionEvent.ACTION_DOWN -> if (running) {
                stop()
            }
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL,
            MotionEvent.ACTION_OUTSIDE -> if (canRun) {
                start()
            }
            else -> {
            }
        }
        return super.onTouchEvent(e)
    }
}
