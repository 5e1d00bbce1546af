/*
 * Shows at most one CustomDialog at a time through a static entry point, and remembers the shown
 * dialog only through a weak reference. showCustomDialog first dismisses whatever is remembered.
 * It then builds the new dialog, adjusts its window in landscape, shows it and records it. The new
 * dialog's dismiss listener clears the record only if the record still points to that dialog.
 */
package com.syvazo.baduanjin.views

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.res.Configuration
import android.view.Gravity
import java.lang.ref.WeakReference

import com.syvazo.baduanjin.R
import com.syvazo.baduanjin.views.tdwidget.TDLinearLayout
import com.syvazo.basic.utils.ActivityUtils2

object DialogFactory {
    private const val TAG = "DialogFactory"

    @SuppressLint("StaticFieldLeak")
    private var dialog: WeakReference<Dialog>? = null

    @JvmStatic
    fun dismiss() {
        // The reference is cleared in finally whether dismiss succeeds or throws. Exceptions are
        // swallowed, so callers never see a failure from this call.
        run {
            try {
                dialog?.get()?.dismiss()
            } catch (e: Exception) {
                dialog?.clear()
                dialog = null
            } finally {
                dialog?.clear()
                dialog = null
            }
        }
    }

    @JvmStatic
    fun showCustomDialog(
        context: Context, cancelable: Boolean = true, canceledOnTouchOutside: Boolean = true, title: CharSequence = "", content: CharSequence = "",
        confirm: CharSequence = "知道了", showTop: Boolean = false, showBottom: Boolean = false, widthRatio: Float = 0.6f, // 横屏时的宽度比例，取值范围 0-1，为0时按0.6处理
        gravity: Int = Gravity.CENTER, customViewId: Int = -1, bind: ((TDLinearLayout) -> Unit)? = null, confirmListener: (() -> Unit)? = null, closeListener: (() -> Unit)? = null, dismissListener: (() -> Unit)? = null,
    ): CustomDialog {
        dismiss()
        val newDialog = CustomDialog.Builder(context)
            .setCancelable(cancelable)
            .setCanceledOnTouchOutside(canceledOnTouchOutside)
            .setTitle(title)
            .setContent(content)
            .setConfirm(confirm)
            .setShowTop(showTop)
            .setShowBottom(showBottom)
            .setCustomContentView(customViewId)
            .setCustomBindCallback(bind)
            .setConfirmListener(confirmListener)
            .setCloseListener(closeListener)
            .create()
        newDialog.setOnDismissListener {
            dismissListener?.invoke()
            // The identity check keeps an older dialog's late dismissal from clearing the
            // reference to a newer one.
            if (dialog?.get() === newDialog) {
                dialog?.clear()
                dialog = null
            }
        }
        // The ratio is clamped to 0..1, and 0 becomes 0.6. For example, 1.5 gives 1, -0.2 gives
        // 0.6, and 0.8 stays 0.8.
        val effectiveWidthRatio = 0f.coerceAtLeast(widthRatio.coerceAtMost(1f)).let {
            if (0f == it) {
                0.6f
            } else it
        }
        // The width ratio and gravity are applied only in landscape; in portrait they are ignored.
        // On a 2400-pixel-wide screen, the default 0.6 gives a width of 1440.
        if (context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            newDialog.window?.apply {
                attributes.apply {
                    width = (effectiveWidthRatio * ActivityUtils2.getScreenWidth(context)).toInt()
                    this.gravity = gravity
                }.also {
                    setAttributes(it)
                }
                // When the gravity contains the bottom bits, the window also gets a window
                // animation style.
                if ((gravity and Gravity.BOTTOM) == Gravity.BOTTOM) {
                    setWindowAnimations(R.style.W7BottomDlg)
                }
            }
        }
        newDialog.show()
        // The reference is stored only after show() returns.
        dialog = WeakReference(newDialog)
        return newDialog
    }
}
