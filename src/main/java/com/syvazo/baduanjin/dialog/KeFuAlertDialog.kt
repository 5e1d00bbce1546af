/*
 * Shows a centered, full-width dialog that cannot be cancelled by back press or outside touch,
 * offering a call action, an online action and a close icon. The call and online taps are
 * forwarded to the optional listener and then dismiss the dialog, while the close icon only
 * dismisses it. The binding inflates lazily and sets itself as content on first access, so
 * setPhone can be called before show.
 */
package com.syvazo.baduanjin.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import com.syvazo.baduanjin.R
import com.syvazo.baduanjin.databinding.DialogKefuAlertBinding

class KeFuAlertDialog(context: Context, private val listener: KeFuAlertListener?)
    : Dialog(context, R.style.AlertDialog) {

    /**
     * First access inflates the layout and installs it as the dialog content; onCreate and
     * setPhone both go through this.
     */
    val binding by lazy {
        DialogKefuAlertBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }
    }

    private fun onCallClicked(view: View) {
        listener?.onCallClick()
        dismiss()
    }

    fun setPhone(phone: String?) {
        binding.tvPhone.text = phone
    }

    private fun onOnlineClicked(view: View) {
        listener?.onOnlineClick()
        dismiss()
    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        val dialogWindow = window
        // Window sizing, dimming and click wiring all happen only when a window exists, so without
        // one the buttons stay unwired.
        if (dialogWindow != null) {
            val layoutParams = dialogWindow.attributes
            layoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT
            layoutParams.height = FrameLayout.LayoutParams.WRAP_CONTENT
            layoutParams.dimAmount = 0.75f
            dialogWindow.setGravity(Gravity.CENTER)
            dialogWindow.attributes = layoutParams
            dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            binding.tvCall.setOnClickListener(::onCallClicked)
            binding.tvOnline.setOnClickListener(::onOnlineClicked)
            binding.ivClose.setOnClickListener(::onCloseClicked)
        }
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    interface KeFuAlertListener {
        fun onCallClick()
        fun onOnlineClick()
    }
}
