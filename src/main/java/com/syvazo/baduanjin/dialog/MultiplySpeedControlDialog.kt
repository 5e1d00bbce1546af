/*
 * Offers a bottom sheet or side panel of five playback speeds and reports a newly chosen speed
 * through listener before dismissing. The current speed is kept in speed, and speedViewMap maps
 * each option view id to its value, so a click can find both the old and the new option. show
 * restyles the window from the activity's requested orientation on every call: a right-hand panel
 * in landscape and a bottom sheet in portrait. resetSpeedSelection returns the state and highlight
 * to 1.0x without notifying the listener.
 */
package com.syvazo.baduanjin.dialog

import android.app.Dialog
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentActivity
import com.syvazo.baduanjin.R
import com.syvazo.baduanjin.databinding.DialogMultiplySpeedBinding
import com.syvazo.basic.utils.ActivityUtils2
import com.syvazo.basic.utils.DensityUtils
import java.util.HashMap

/**
 * 点击倍速的Dialog
 */
class MultiplySpeedControlDialog(private val activity: FragmentActivity) :
    Dialog(activity, R.style.AlertDialog), View.OnClickListener {

    /**
     * Lazily inflated; the first access sets the root as content, and onCreate reuses the same
     * instance.
     */
    val binding by lazy {
        DialogMultiplySpeedBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }
    }

    var listener: SpeedSelectionListener? = null

    /**
     * Always one of the values in speedViewMap, which onClick relies on to find the highlighted
     * view.
     */
    private var speed = 1.0f
    private var speedViewMap: HashMap<Int, Float> = HashMap()

    interface SpeedSelectionListener {
        fun onSpeedSelected(speed: Float)
    }

    /**
     * Filled before any click, so each option view id resolves to its speed; tvCancel has no entry
     * and is handled separately.
     */
    init {
        speedViewMap[R.id.tv_speed_2_0] = 2.0f
        speedViewMap[R.id.tv_speed_1_5] = 1.5f
        speedViewMap[R.id.tv_speed_1_25] = 1.25f
        speedViewMap[R.id.tv_speed_1_0] = 1.0f
        speedViewMap[R.id.tv_speed_0_5] = 0.5f
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setCanceledOnTouchOutside(true)
        bindClickListeners()
    }

    /**
     * 绑定点击事件
     */
    private fun bindClickListeners() {
        // Starts with 1.0x highlighted to match the initial speed.
        binding.tvSpeed10.isSelected = true
        binding.tvSpeed20.setOnClickListener(this)
        binding.tvSpeed15.setOnClickListener(this)
        binding.tvSpeed125.setOnClickListener(this)
        binding.tvSpeed10.setOnClickListener(this)
        binding.tvSpeed05.setOnClickListener(this)
        binding.tvCancel.setOnClickListener(this)
    }

    /**
     * The attributes are changed after super.show(), once the window exists, and written back at
     * the end so the size and dim take effect.
     */
    override fun show() {
        super.show()

        val dialogWindow = window
        val layoutParams = dialogWindow?.attributes

        when (activity.requestedOrientation) {
            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE,
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE,
            ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE -> { //横屏
                // Landscape uses a fixed-width panel the full height of the screen with no
                // dimming, and hides the dividers.
                layoutParams?.width = DensityUtils.dpToPxApp(260F)
                layoutParams?.height = WindowManager.LayoutParams.MATCH_PARENT
                layoutParams?.dimAmount = 0f

                setVisibility(
                    View.GONE, binding.divider1, binding.divider2,
                    binding.divider3, binding.divider4, binding.divider5
                )

                setTextColor(
                    R.color.video_port_float_text_color, binding.tvSpeed20, binding.tvSpeed15,
                    binding.tvSpeed125, binding.tvSpeed10, binding.tvSpeed05
                )

                binding.tvCancel.setBackgroundColor(Color.TRANSPARENT)
                binding.tvCancel.setTextColor(Color.parseColor("#B0B0B0"))

                binding.rlRoot.setBackgroundResource(R.drawable.dialog_video_multiply_speed_land)

                dialogWindow?.setWindowAnimations(R.style.anim_right_bar)
                dialogWindow?.setGravity(Gravity.RIGHT)
            }

            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT,
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT -> { //竖屏
                layoutParams?.width = WindowManager.LayoutParams.MATCH_PARENT
                layoutParams?.dimAmount = 0.55f //背景暗度
                // For example, if getScreenHeight returns 2400 and dpToPxApp(26F) returns 78, the
                // sheet is 1122 px tall.
                layoutParams?.height = ActivityUtils2.getScreenHeight() / 2 - DensityUtils.dpToPxApp(26F)

                setVisibility(
                    View.VISIBLE, binding.divider1, binding.divider2,
                    binding.divider3, binding.divider4, binding.divider5
                )

                setTextColor(
                    R.color.video_float_content_color, binding.tvSpeed20, binding.tvSpeed15,
                    binding.tvSpeed125, binding.tvSpeed10, binding.tvSpeed05
                )

                binding.tvCancel.setTextColor(Color.parseColor("#575757"))

                binding.rlRoot.setBackgroundResource(R.drawable.dialog_video_multiply_speed)

                dialogWindow?.setWindowAnimations(R.style.anim_bottom_bar)
                dialogWindow?.setGravity(Gravity.BOTTOM)
            }
            else -> {
            }
        }

        dialogWindow?.attributes = layoutParams
    }

    /**
     * 变更textView的色值
     * @param colorRes Int
     * @param views Array<out TextView>
     */
    private fun setTextColor(colorRes: Int, vararg views: TextView) {
        views.forEach {
            it.setTextColor(ResourcesCompat.getColor(activity.resources, colorRes, activity.theme))
        }
    }

    /**
     * 变更view的状态
     * @param visibility Int
     * @param views Array<out View>
     */
    private fun setVisibility(visibility: Int, vararg views: View) {
        views.forEach {
            it.visibility = visibility
        }
    }

    /**
     * 重置speed选择的UI展示
     */
    fun resetSpeedSelection() {
        speed = 1.0f
        binding.tvSpeed10.isSelected = true
        binding.tvSpeed20.isSelected = false
        binding.tvSpeed15.isSelected = false
        binding.tvSpeed125.isSelected = false
        binding.tvSpeed05.isSelected = false
    }

    override fun onClick(v: View) {
        if (v == binding.tvCancel) {
            dismiss()
            return
        }

        // Tapping the option that is already selected does nothing and leaves the dialog open.
        if (speed == speedViewMap[v.id]) {
            return
        }

        // Finds the id whose value equals the current speed so its highlight can be cleared; for
        // example, going from 1.0 to 1.5 clears tv_speed_1_0.
        val selectedId = speedViewMap.filter { it.value == speed }.keys.elementAt(0)
        findViewById<View>(selectedId).isSelected = false

        // Only the five speed views reach this point, so the lookup has an entry.
        speed = speedViewMap[v.id]!!
        v.isSelected = true
        listener?.onSpeedSelected(speed)
        dismiss()
    }
}
