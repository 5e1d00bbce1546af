/*
 * Shows a non-cancellable retention prompt whose background image depends on an index, and sends
 * an analytics click event before each action. type selects the page id through getPageId, which
 * trackClick sends together with a button code. Receive and close each track the click, notify the
 * optional listener and then dismiss. onCreate sizes the background image from the screen width
 * and a fixed aspect ratio.
 */
package com.syvazo.baduanjin.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import analytics.EventTracker
import com.syvazo.baduanjin.R
import com.syvazo.baduanjin.databinding.DialogRetentionAlertBinding
import com.syvazo.basic.utils.ActivityUtils2
import com.syvazo.basic.utils.DensityUtils
import com.ixdatia.datasdk.utils.HashMapReplaceNull

class RetentionAlertDialog(
    context: Context,
    val type: Int,
    private val listener: RetentionAlertListener?
) : BaseDialog(context, R.style.AlertDialog) {

    val binding by lazy {
        DialogRetentionAlertBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }
    }

    /**
     * Types 0 to 2 map to fixed page ids; any other type falls back to the BaseDialog value.
     */
    override fun getPageId() = when (type) {
        0 -> "TJP026"
        1 -> "TJP027"
        2 -> "TJP028"
        else -> super.getPageId()
    }

    private fun onReceiveClicked(view: View) {
        trackClick("17")
        listener?.onReceiveClick()
        dismiss()
    }

    private fun onCloseClicked(view: View) {
        trackClick("16")
        listener?.onCloseClick()
        dismiss()
    }

    /**
     * Sends one event whose params hold the page id from getPageId and the button code given by
     * the caller.
     */
    fun trackClick(button: String) {
        val params: MutableMap<String, String> = HashMapReplaceNull()
        params["p_page"] = getPageId()
        params["p_name"] = button
        EventTracker.trackEvent("e_taiji_app_item_ck", params)
    }

    fun bindData(message: String, index: Int) {
        binding.bdjTvMessage.text = message

        // The background cycles through three colours; for example, index 4 gives 1 (purple). A
        // negative index gives a negative remainder, such as -1, which falls to the else branch
        // (green).
        when (index % 3) {
            0 -> binding.bdjIvBg.setImageResource(R.drawable.img_retention_alert_bg_green)
            1 -> binding.bdjIvBg.setImageResource(R.drawable.img_retention_alert_bg_purple)
            2 -> binding.bdjIvBg.setImageResource(R.drawable.img_retention_alert_bg_yellow)
            else -> binding.bdjIvBg.setImageResource(R.drawable.img_retention_alert_bg_green)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reading binding below installs the binding's own inflated view as content in place of
        // this layout.
        setContentView(R.layout.dialog_retention_alert)
        val dialogWindow = window
        if (dialogWindow != null) {
            val layoutParams = dialogWindow.attributes
            layoutParams.dimAmount = 0.5f
            dialogWindow.setGravity(Gravity.CENTER)
            dialogWindow.attributes = layoutParams
            dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)

            // 获取宽度和高度的 LayoutParams 对象
            val layoutBgParams = binding.bdjIvBg.layoutParams
            // 计算ImageView的宽度：屏幕宽度减去左右各53dp
            val imageViewWidth =
                ActivityUtils2.getScreenWidth(context) - DensityUtils.dpToPxApp(53F) * 2
            // 根据图片的宽高比计算ImageView的高度
            layoutBgParams.width = imageViewWidth
            // For example, if the screen width is 1080 and 53dp is 159 px, the width is 1080 − 318
            // = 762 and the height is (762 × 1.633829).toInt() = 1244.
            layoutBgParams.height =
                (imageViewWidth * 1.633829f).toInt() // 1.633829f 是图片的高宽比
            // 设置ImageView的LayoutParams
            binding.bdjIvBg.layoutParams = layoutBgParams

            binding.bdjTvReceive.setOnClickListener(::onReceiveClicked)
            binding.bdjIvClose.setOnClickListener(::onCloseClicked)
        }

        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    interface RetentionAlertListener {
        fun onReceiveClick()
        fun onCloseClick()
    }
}
