/*
 * Shows a full-screen, undimmed retention offer whose background card is an image loaded from
 * imageUrl, with a buy button and a corner label sized from the card width. onCreate sets up the
 * window, derives the card width from the screen width, sizes the background, then calls
 * layoutViews before loading the image and wiring clicks. Either button notifies the optional
 * Listener and dismisses the dialog, and back presses or outside touches are ignored.
 */
package com.syvazo.baduanjin.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.core.view.updateLayoutParams
import com.bumptech.glide.Glide
import com.syvazo.baduanjin.R
import com.syvazo.baduanjin.databinding.DialogRetentionOneBinding
import com.syvazo.basic.utils.ActivityUtils2
import com.syvazo.basic.utils.DensityUtils
import kotlin.math.roundToInt

class RetentionOneDialog(
    context: Context,
    private val imageUrl: String,
    private val listener: Listener?
) : BaseDialog(context, 2131886356) {
    interface Listener {
        fun onBuyNow()

        fun onClose()
    }

    /**
     * 通过反射调用 inflate 创建绑定，并设为弹层内容。
     */
    private val binding: DialogRetentionOneBinding by lazy {
        // First accessed in onCreate's window block, so this root replaces the
        // R.layout.dialog_retention_one content set just before.
        val inflated = DialogRetentionOneBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as DialogRetentionOneBinding
        setContentView(inflated.root)
        inflated
    }

    override fun getPlacementCode(): String = "TJP027"

    /**
     * 点击购买。
     */
    @Suppress("UNUSED_PARAMETER")
    fun onBuyClicked(view: View) {

        // Listener runs before the dialog dismisses itself.
        listener?.onBuyNow()
        dismiss()
    }

    /**
     * 点击关闭。
     */
    @Suppress("UNUSED_PARAMETER")
    fun onCloseClicked(view: View) {

        listener?.onClose()
        dismiss()
    }

    /**
     * 根据卡片宽度调整购买按钮与角标的尺寸和边距。
     */
    private fun layoutViews(cardWidth: Int) {
        // The 270 dp cap is the reference that the button and label sizes scale from.
        val referenceButtonWidth = DensityUtils.dpToPxApp(270.0f)

        // The button takes 84% of the card, capped at 270 dp, and keeps a 270:58 shape. With 3 px
        // per dp and a 1080 px screen: the card is 960 px, and the button is min(806, 810) = 806
        // px wide and 173 px tall.
        val actualButtonWidth = (cardWidth * 0.84f).toInt().coerceAtMost(DensityUtils.dpToPxApp(270.0f))
        val buttonParams = binding.bdjTvBuyNow.layoutParams as FrameLayout.LayoutParams
        buttonParams.width = actualButtonWidth
        buttonParams.height = (actualButtonWidth * (58f / 270f)).toInt()
        binding.bdjTvBuyNow.layoutParams = buttonParams

        // The cap keeps widthFactor at most 1; in the example it is 806 / 810 ≈ 0.995.
        val widthFactor = actualButtonWidth.toFloat() / referenceButtonWidth
        val referenceLabelWidth = DensityUtils.dpToPxApp(76.0f)
        val actualLabelWidth = (referenceLabelWidth * widthFactor).roundToInt()
        val labelParams = binding.bdjIvLabel.layoutParams as FrameLayout.LayoutParams
        // Label width scales from 76 dp and is clamped to 60–76 dp, keeping 76:30. In the example
        // it is 227 px wide and 90 px tall, with a top margin of -60 px.
        labelParams.width = actualLabelWidth.coerceIn(DensityUtils.dpToPxApp(60.0f), referenceLabelWidth)
        labelParams.height = (labelParams.width * (30f / 76f)).roundToInt()
        labelParams.topMargin = (-DensityUtils.dpToPxApp(20.0f) * widthFactor).roundToInt()

        // The inset is half the card-to-button difference less 10 dp, floored at 0: (960 - 806) /
        // 2 = 77, minus 30 = 47. marginEnd copies it.
        val labelRightInset = ((cardWidth - actualButtonWidth) / 2f).roundToInt()
        labelParams.rightMargin = (labelRightInset - DensityUtils.dpToPxApp(10.0f)).coerceAtLeast(0)
        labelParams.marginEnd = labelParams.rightMargin
        binding.bdjIvLabel.layoutParams = labelParams
    }

    /**
     * 弹层初始化。
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_retention_one)
        window?.apply {
            val params = attributes.apply {
                // A zero dimAmount leaves whatever is behind the dialog undimmed.
                dimAmount = 0f
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.MATCH_PARENT
            }
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // With decor padding removed, the content fills the whole window.
            decorView.setPadding(0, 0, 0, 0)
            setGravity(Gravity.CENTER)
            attributes = params
            setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT
            )
            // The card is the screen width less 20 dp on each side.
            val cardWidth = ActivityUtils2.getScreenWidth(this@RetentionOneDialog.context) -
                DensityUtils.dpToPxApp(20.0f) * 2
            binding.bdjIvBg.updateLayoutParams<ViewGroup.LayoutParams> {
                width = cardWidth
                // Background height follows the card width by a fixed ratio.
                height = (cardWidth * 1.4426229f).toInt()
            }
            // Must run after cardWidth is known, because the button and label sizes derive from
            // it.
            layoutViews(cardWidth)
            Glide.with(this@RetentionOneDialog.context)
                .load(imageUrl)
                .into(binding.bdjIvBg)
            binding.bdjTvBuyNow.setOnClickListener(::onBuyClicked)
            binding.bdjIvClose.setOnClickListener(::onCloseClicked)
        }
        // The dialog can only be closed through the two buttons or a direct dismiss call.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }
}
