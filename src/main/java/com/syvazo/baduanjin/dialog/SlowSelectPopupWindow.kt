/*
 * Holds a popup window and a handler for a FragmentActivity. dismissPopup closes the popup, and
 * once the object is registered as a lifecycle observer, ON_DESTROY removes every pending callback
 * and message on the handler.
 */
package com.syvazo.baduanjin.dialog

import android.os.Handler
import android.widget.PopupWindow
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

class SlowSelectPopupWindow(
    val activity: FragmentActivity,
    private val popupWindow: PopupWindow,
    private val handler: Handler,
) : LifecycleObserver {
    companion object

    fun dismissPopup() {
        popupWindow.dismiss()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
    }
}
