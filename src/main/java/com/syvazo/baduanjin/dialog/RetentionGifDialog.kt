/*
 * Shows a full-screen retention offer with an animated title image, a course card loaded from
 * imageUrl, a pulsing buy button and a minutes:seconds countdown split across four single-digit
 * text views. onCreate styles the window, binds the views and starts a CountdownTimerCore timer
 * whose tick listener feeds updateTimerDisplay. onStart and onStop start and stop the button
 * pulse. Both buttons notify the optional Listener and then dismiss, and dismiss, onStop and
 * onDetachedFromWindow release the shared countdown and animatorSet fields, resetting the digits
 * and button appearance.
 */
package com.syvazo.baduanjin.dialog

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.updateLayoutParams
import com.bumptech.glide.Glide
import com.syvazo.baduanjin.R
import com.syvazo.baduanjin.databinding.DialogRetentionGifBinding
import com.syvazo.baduanjin.utils.CountdownTimerCore
import com.syvazo.basic.utils.ActivityUtils2
import com.syvazo.basic.utils.AppLogger
import com.syvazo.basic.utils.ImageLoadUtils
import app.window.WindowUtils
import java.util.Locale

class RetentionGifDialog(
    context: Context,
    private val imageUrl: String,
    private val totalSeconds: Long,
    private val listener: Listener?
) : BaseDialog(context, 2131886324) {
    /**
     * Each callback runs before the dialog dismisses itself; with a null listener a click only
     * dismisses.
     */
    interface Listener {
        fun onBuyNow()

        fun onClose()
    }

    /**
     * 通过反射调用 inflate 创建绑定，并设为弹层内容。
     */
    private val binding: DialogRetentionGifBinding by lazy {
        // The first access is in setupViews, after onCreate has already set
        // R.layout.dialog_retention_gif, so this inflated root replaces that content view.
        val inflated = DialogRetentionGifBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as DialogRetentionGifBinding
        setContentView(inflated.root)
        inflated
    }

    /**
     * Holds the running timer between startCountdown and stopCountdown, and is null when none is
     * held.
     */
    private var countdown: CountdownTimerCore.CountdownTimer? = null

    /**
     * Set by runPulseAnimation and cancelled and cleared by stopPulseAnimation.
     */
    private var animatorSet: AnimatorSet? = null

    override fun getPlacementCode(): String = "TJP026"

    /**
     * 倒计时监听。
     */
    private val timerListener = object : CountdownTimerCore.TickListener {
        // Each tick redraws the four digits from the split time parts; display is only logged.
        override fun onTick2(
            remainingSeconds: Long,
            time: CountdownTimerCore.TimeParts,
            display: String
        ) {
            updateTimerDisplay(time)
            AppLogger.debugDefaultTag("RetentionGifDialog onTick: $display, remainSec=$remainingSeconds")
        }

        override fun onFinish() {
            onCountdownFinished()
            AppLogger.debugDefaultTag("RetentionGifDialog onFinish: 00:00")
        }
    }

    /**
     * 倒计时结束，把展示固定回 00:00。
     */
    private fun onCountdownFinished() {

        // The finish tick leaves the digits at 0 0 : 0 0 rather than whatever the last tick
        // showed.
        showZeroTimer()
    }

    /**
     * 点击购买。
     */
    @Suppress("UNUSED_PARAMETER")
    fun onBuyClicked(view: View) {

        // Listener first, then dismiss, which also stops the countdown and pulse.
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
     * 启动“立即购买”按钮的律动动画。
     */
    fun runPulseAnimation() {
        // The call arrives through a posted runnable, so the dialog may already be hidden when it
        // runs.
        if (!isShowing) return

        val button = binding.bdjTvBuyNow
        // Pivots need the measured size, which is why startPulseAnimation posts this call until
        // after layout. At width 0 the scale would grow from the top-left corner.
        button.pivotX = button.width / 2f
        button.pivotY = button.height / 2f

        // All three animators share the 1320 ms period, so the button is 6% larger and fully
        // opaque at mid-cycle, then returns, repeating until cancelled.
        val scaleX = ObjectAnimator.ofFloat(button, View.SCALE_X, 1f, 1.06f, 1f).apply {
            duration = 1320L
            repeatCount = ObjectAnimator.INFINITE
            repeatMode = ObjectAnimator.RESTART
        }

        val scaleY = ObjectAnimator.ofFloat(button, View.SCALE_Y, 1f, 1.06f, 1f).apply {
            duration = 1320L
            repeatCount = ObjectAnimator.INFINITE
            repeatMode = ObjectAnimator.RESTART
        }

        val alpha = ObjectAnimator.ofFloat(button, View.ALPHA, 0.94f, 1f, 0.94f).apply {
            duration = 1320L
            repeatCount = ObjectAnimator.INFINITE
            repeatMode = ObjectAnimator.RESTART
        }

        animatorSet = AnimatorSet().apply {
            playTogether(scaleX, scaleY, alpha)
            start()
        }
    }

    override fun dismiss() {
        // Animation and timer are released before the base dismissal tears the window down.
        stopPulseAnimation()
        stopCountdown()
        super.dismiss()
    }

    /**
     * 把数值限制为非负，并格式化成两位数字。
     */
    private fun formatTwoDigits(value: Long): String =
        "%02d".format(Locale.getDefault(), value.coerceAtLeast(0L))

    /**
     * 启动倒计时核心。
     */
    private fun startCountdown(seconds: Long) {
        // Any earlier timer is released and replaced rather than left running alongside the new
        // one.
        stopCountdown()
        countdown = CountdownTimerCore.create(
            seconds,
            CountdownTimerCore.DisplayMode.MINUTE_SECOND,
            timerListener
        )
        countdown?.start3()
    }

    /**
     * 初始化背景、关闭按钮位置、标题动图、购买按钮与课程卡片图片，并绑定点击事件。
     */
    private fun setupViews() {
        // The background stretches over the whole full-screen window.
        binding.bdjIvBg.updateLayoutParams<ViewGroup.LayoutParams> {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.MATCH_PARENT
        }

        binding.bdjIvClose.updateLayoutParams<FrameLayout.LayoutParams> {
            // The window lays out under the status bar, so the close button is pushed below it.
            // For example, a 63 px status bar at density 2.75 gives 63 + 55 = 118 px.
            topMargin = ActivityUtils2.getStatusBarHeight(context) +
                (20 * context.resources.displayMetrics.density).toInt()
        }

        // The title animation comes from a packaged resource referenced by numeric id through an
        // android.resource URI.
        ImageLoadUtils.loadImageWithFlip(
            "android.resource://${context.packageName}/2131755010",
            binding.bdjIvTitleGif,
            true
        )
        binding.bdjTvBuyNow.setImageResource(R.drawable.ic_retention_gif_buy_now)
        Glide.with(context)
            .load(imageUrl)
            .into(binding.bdjIvCourseCard)

        // Method references match the View parameter the click handlers take.
        binding.bdjTvBuyNow.setOnClickListener(::onBuyClicked)
        binding.bdjIvClose.setOnClickListener(::onCloseClicked)
    }

    /**
     * 配置全屏透明窗口、沉浸式状态栏与背景遮罩。
     */
    private fun configureWindow() {
        window?.apply {
            // A transparent background leaves only the layout and the dim visible.
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // FLAG_DIM_BEHIND is cleared here and added back at the end, after dimAmount 0.5 and
            // the full-screen attributes are set.
            clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            // These flags let the window draw behind and extend past the system bars.
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
            addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
            val params = attributes.apply {
                dimAmount = 0.5f
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.MATCH_PARENT
            }
            // Short-edges cutout mode only exists from API 28, hence the version check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                WindowUtils.applyCutoutMode(
                    params,
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                )
            }
            setGravity(Gravity.CENTER)
            attributes = params
            statusBarColor = Color.TRANSPARENT
            navigationBarColor = Color.TRANSPARENT
            setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT
            )
            // On M and above, the light status bar flag asks for dark status icons. Both branches
            // lay content out under the status bar with stable insets.
            decorView.systemUiVisibility = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                (View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
            } else {
                (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
            }
            addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
    }

    /**
     * 停止倒计时，并把展示固定回全 0。
     */
    private fun stopCountdown() {

        // Release, clear and zero the display, so a later startCountdown or dismiss finds no
        // timer.
        countdown?.release()
        countdown = null
        showZeroTimer()
    }

    /**
     * 初始化窗口样式与视图，禁止外部取消，并启动倒计时。
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This layout is replaced when setupViews first touches binding.
        setContentView(R.layout.dialog_retention_gif)
        configureWindow()
        setupViews()
        // Back presses and outside touches are ignored, leaving the two buttons or a direct
        // dismiss call.
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        startCountdown(totalSeconds)
    }

    /**
     * View detach 时兜底停止倒计时。
     */
    override fun onDetachedFromWindow() {
        // Also stops the timer when the window detaches without dismiss being called.
        stopCountdown()
        super.onDetachedFromWindow()
    }

    override fun onStart() {
        super.onStart()
        // Runs each time the dialog becomes visible again.
        startPulseAnimation()
    }

    override fun onStop() {
        // Pulse stops whenever the dialog stops, and onStart restarts it.
        stopPulseAnimation()
        super.onStop()
    }

    /**
     * 把四个数字节点全部重置为 0。
     */
    private fun showZeroTimer() {

        binding.bdjTvTimerMinute.text = "0"
        binding.bdjTvTimerMinute1.text = "0"
        binding.bdjTvTimerSecond.text = "0"
        binding.bdjTvTimerSecond1.text = "0"
    }

    /**
     * 把字符串按固定两位拆开放进对应 TextView。
     */
    private fun setTwoDigitText(value: String, tensView: TextView, onesView: TextView) {
        // One-character input such as "5" is padded to "05", then split into "0" for tensView and
        // "5" for onesView.
        val text = value.padStart(2, '0')
        tensView.text = text[0].toString()
        onesView.text = text[1].toString()
    }

    /**
     * `onStart` 里重启购买按钮的律动动画。
     */
    private fun startPulseAnimation() {
        stopPulseAnimation()
        // Posting waits for the button's layout pass, so its width and height are known for the
        // pivots.
        binding.bdjTvBuyNow.post {
            runPulseAnimation()
        }
    }

    /**
     * 停止购买按钮的律动动画，并恢复按钮的缩放与透明度。
     */
    private fun stopPulseAnimation() {
        animatorSet?.cancel()
        animatorSet = null
        // Cancelling leaves the properties mid-cycle, so scale and alpha are reset explicitly.
        binding.bdjTvBuyNow.animate().cancel()
        binding.bdjTvBuyNow.scaleX = 1f
        binding.bdjTvBuyNow.scaleY = 1f
        binding.bdjTvBuyNow.alpha = 1f
    }

    /**
     * 把分钟与秒格式化为两位，再同步到四个数字节点。
     */
    private fun updateTimerDisplay(time: CountdownTimerCore.TimeParts) {
        // Parts of 2 minutes and 5 seconds make the views read 0, 2, 0, 5.
        setTwoDigitText(formatTwoDigits(time.totalMinutes()), binding.bdjTvTimerMinute, binding.bdjTvTimerMinute1)
        setTwoDigitText(formatTwoDigits(time.second), binding.bdjTvTimerSecond, binding.bdjTvTimerSecond1)
    }
}
