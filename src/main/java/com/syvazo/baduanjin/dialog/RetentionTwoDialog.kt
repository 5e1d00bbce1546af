/*
 * Shows a full-screen, non-cancelable retention dialog with a remotely loaded image, buy and close
 * buttons, and an hour-minute-second countdown. onCreate styles the window, sizes the views from
 * the screen width, loads the image with Glide, wires the buttons and starts the countdown. Each
 * countdown tick fills the three timer views. dismiss and onDetachedFromWindow both call
 * stopCountdown, which releases the timer, clears the field and resets the views to 00.
 */
package com.syvazo.baduanjin.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.WindowManager
import android.widget.FrameLayout
import com.bumptech.glide.Glide
import com.syvazo.baduanjin.R
import com.syvazo.baduanjin.databinding.DialogRetentionTwoBinding
import com.syvazo.baduanjin.utils.CountdownTimerCore
import com.syvazo.basic.utils.ActivityUtils2
import com.syvazo.basic.utils.AppLogger
import com.syvazo.basic.utils.DensityUtils
import java.util.Locale
import kotlin.math.roundToInt

/**
 * 挽留弹框二。
 *
 * 负责展示传入的图片资源和倒计时，并提供“立即购买”和“关闭”两个操作入口。
 */
class RetentionTwoDialog(
    context: Context,
    private val durationSeconds: Long,
    private val imageUrl: String,
    private val listener: ActionListener?
) : BaseDialog(context, R.style.BaseAppDialogFullScreen) {

    interface ActionListener {
        /** 点击“立即购买”时回调。 */
        fun onBuyClicked()

        /** 点击关闭按钮时回调。 */
        fun onCloseClicked()
    }

    /**
     * The first access inflates the layout and makes its root the dialog content, so in onCreate
     * it replaces the layout that was set by resource id.
     */
    val binding: DialogRetentionTwoBinding by lazy {
        // 通过反射调用生成的 inflate 方法创建绑定，并设为弹框内容
        val inflated = DialogRetentionTwoBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as DialogRetentionTwoBinding
        setContentView(inflated.root)
        inflated
    }
    /**
     * This is null until create returns a timer, and it becomes null again after each
     * stopCountdown.
     */
    private var countdown: CountdownTimerCore.CountdownTimer? = null
    private val countdownListener = object : CountdownTimerCore.TickListener {
        // Only parts drives the views; text and remainingSeconds are only logged.
        override fun onTick2(remainingSeconds: Long, parts: CountdownTimerCore.TimeParts, text: String) {
            updateTimerViews(parts)
            AppLogger.debugDefaultTag("countdown onTick: $text, remainSec=$remainingSeconds")
        }

        override fun onFinish() {
            resetTimerViews()
            AppLogger.debugDefaultTag("countdown onFinish: 00:00")
        }
    }

    override fun getPageId(): String? = "TJP027"
    
    /**
     * The timer is released before dismissing, so no later tick writes to the views.
     */
    override fun dismiss() {
        stopCountdown()
        super.dismiss()
    }

    /**
     * 初始化弹框根布局并完成 Dialog 的窗口样式配置。
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_retention_two)
        val targetWindow = window
        if (targetWindow != null) {
            val layoutParams = targetWindow.attributes.apply {
                // There is no dimming, and with the transparent background and zero decor padding
                // the content can fill the whole screen.
                dimAmount = 0f
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.MATCH_PARENT
            }
            targetWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            targetWindow.decorView.setPadding(0, 0, 0, 0)
            targetWindow.setGravity(Gravity.CENTER)
            targetWindow.attributes = layoutParams
            targetWindow.setLayout(MATCH_PARENT, MATCH_PARENT)
            val screenWidth = ActivityUtils2.getScreenWidth(context)
            val horizontalMargin = DensityUtils.dpToPxApp(20f)
            // The content spans the screen minus 20dp on each side. The image keeps a fixed
            // height-to-width ratio: for example, 1000px wide gives (1000 * 1.4426229).toInt() =
            // 1442px tall.
            val contentWidth = screenWidth - horizontalMargin * 2
            binding.bdjIvBg.layoutParams = binding.bdjIvBg.layoutParams.apply {
                width = contentWidth
                height = (contentWidth * 1.4426229f).toInt()
            }
            updateLayoutSizes(contentWidth)
            Glide.with(context)
                .load(imageUrl)
                .into(binding.bdjIvBg)
            // Both buttons notify the optional listener first and then dismiss, which also stops
            // the countdown.
            binding.bdjTvBuyNow.setOnClickListener {
                listener?.onBuyClicked()
                dismiss()
            }
            binding.bdjIvClose.setOnClickListener {
                listener?.onCloseClicked()
                dismiss()
            }
        }
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        // This runs even when the window is null. The stopCountdown call inside startCountdown
        // resets the views to 00 before a new timer is created.
        startCountdown(durationSeconds)
    }

    override fun onDetachedFromWindow() {
        stopCountdown()
        super.onDetachedFromWindow()
    }

    private fun updateLayoutSizes(contentWidth: Int) {
        val baseContentWidth = DensityUtils.dpToPxApp(270f)
        // desiredWidth is 84% of the content width but never more than the 270dp width, so scale
        // is at most 1. For example, if 270dp is 810px, content of 900px gives 756px and a scale
        // of 0.933, and the buy button becomes 756 x 162px (756 * 58 / 270).
        val desiredWidth = (contentWidth * 0.84f).toInt().coerceAtMost(baseContentWidth)
        val scale = desiredWidth * 1f / baseContentWidth

        binding.bdjTvBuyNow.layoutParams =
            (binding.bdjTvBuyNow.layoutParams as FrameLayout.LayoutParams).apply {
                width = desiredWidth
                height = (desiredWidth * (58f / 270f)).toInt()
            }

        val baseTagWidth = DensityUtils.dpToPxApp(92f)
        val minTagWidth = DensityUtils.dpToPxApp(74f)
        // The tag width follows scale but is clamped between the 74dp and 92dp pixel values, so
        // the 74dp floor wins on narrow screens. The negative top margin pulls the tag upward, and
        // the side margin never drops below 6dp.
        val desiredTagWidth = (baseTagWidth * scale).roundToInt()
            .coerceIn(minTagWidth, baseTagWidth)
        val tagTopMargin = (-DensityUtils.dpToPxApp(18f) * scale).roundToInt()
        val tagHorizontalMargin = (DensityUtils.dpToPxApp(10f) * scale).roundToInt()
            .coerceAtLeast(DensityUtils.dpToPxApp(6f))

        binding.bdjIvLimitTag.layoutParams =
            (binding.bdjIvLimitTag.layoutParams as FrameLayout.LayoutParams).apply {
                width = desiredTagWidth
                height = FrameLayout.LayoutParams.WRAP_CONTENT
                topMargin = tagTopMargin
                rightMargin = tagHorizontalMargin
                marginEnd = tagHorizontalMargin
            }
    }

    private fun formatTwoDigits(value: Long): String {
        // Negative values print as 00, and values of 100 or more print with all their digits.
        val safeValue = value.coerceAtLeast(0L)
        return String.format(Locale.getDefault(), "%02d", safeValue)
    }

    private fun startCountdown(durationSeconds: Long) {
        stopCountdown()
        // create may return null; in that case no timer is kept and the views stay at 00.
        countdown = CountdownTimerCore.create(
            durationSeconds,
            CountdownTimerCore.DisplayMode.HOUR_MINUTE_SECOND,
            countdownListener,
        )?.also {
            it.start3()
        }
    }

    private fun stopCountdown() {
        countdown?.release()
        countdown = null
        resetTimerViews()
    }

    private fun resetTimerViews() {
        binding.bdjTvTimerHour.text = "00"
        binding.bdjTvTimerMinute.text = "00"
        binding.bdjTvTimerSecond.text = "00"
    }

    private fun updateTimerViews(parts: CountdownTimerCore.TimeParts) {
        binding.bdjTvTimerHour.text = formatTwoDigits(parts.hour)
        binding.bdjTvTimerMinute.text = formatTwoDigits(parts.minute)
        binding.bdjTvTimerSecond.text = formatTwoDigits(parts.second)
    }
}
