/*
 * Shows a centered, non-cancellable permission prompt with an optional message and an image, and
 * reports the user's answer as a boolean callback. onCreate first sets the layout resource as
 * content, then reads binding; the lazy binding inflates its own copy and installs it as content
 * in place of the first one. Deny and grant each dismiss the dialog and then invoke callback with
 * false or true.
 */
package com.syvazo.baduanjin.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import com.bumptech.glide.Glide
import com.syvazo.baduanjin.R
import com.syvazo.baduanjin.databinding.DialogPermissionAlertBinding

class PermissionAlertDialog(
    context: Context,
    private val message: String?,
    private val callback: (Boolean) -> Unit,
) : Dialog(context, R.style.AlertDialog) {

    val binding by lazy {
        DialogPermissionAlertBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }
    }

    private fun onDenyClicked(view: View) {
        dismiss()
        callback.invoke(false)
    }

    private fun onGrantClicked(view: View) {
        dismiss()
        callback.invoke(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_permission_alert)
        val dialogWindow = window
        if (dialogWindow != null) {
            val layoutParams = dialogWindow.attributes
            layoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT
            layoutParams.height = FrameLayout.LayoutParams.WRAP_CONTENT
            layoutParams.dimAmount = 0.55f
            dialogWindow.setGravity(Gravity.CENTER)
            dialogWindow.attributes = layoutParams
            dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            // A null or empty message keeps the layout's default text.
            if (!message.isNullOrEmpty()) {
                binding.tvMessage.text = message
            }
            binding.tvDeny.setOnClickListener(::onDenyClicked)
            binding.tvGrant.setOnClickListener(::onGrantClicked)
            // The image is loaded through Glide into the bound view, so it sits in the content
            // that is finally shown.
            Glide.with(context).load(R.drawable.img_diaog_permission).into(binding.ivImg)
        }
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }
}
