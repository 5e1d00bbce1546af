package com.syvazo.baduanjin.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import com.bumptech.glide.Glide
import com.syvazo.baduanjin.databinding.SpecialOffersAlertDialogBinding

/**
 * The first retention offer on the pay page: a full-screen popup over a dimmed page with the
 * offer image (imageUrl). The receive button runs the primary listener, the close icon the
 * secondary one; each closes the popup first. Back and outside taps don't close it.
 */
class SpecialOffersDialog(context: Context, private val imageUrl: String?) : PopupWindow(context) {

    var primaryListener: (() -> Unit)? = null

    var secondaryListener: (() -> Unit)? = null

    private val binding: SpecialOffersAlertDialogBinding =
        SpecialOffersAlertDialogBinding.inflate(LayoutInflater.from(context))

    init {
        contentView = binding.root
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        setBackgroundDrawable(ColorDrawable(Color.parseColor("#B3000000")))
        isFocusable = false
        isOutsideTouchable = false
        if (!imageUrl.isNullOrEmpty()) {
            Glide.with(context).load(imageUrl).into(binding.ivSpecialOffersCenter)
        }
        binding.tvReceive.setOnClickListener {
            dismiss()
            primaryListener?.invoke()
        }
        binding.ivClose.setOnClickListener {
            dismiss()
            secondaryListener?.invoke()
        }
    }
}
