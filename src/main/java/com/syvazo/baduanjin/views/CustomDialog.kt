/*
 * Builds and shows a styled dialog whose title, message, confirm button, top icon, bottom close
 * view and optional custom content are all configured through Builder. Builder setters only record
 * values in a CustomParams; create() then constructs the dialog, and CustomParams.apply pushes
 * every value onto the dialog's bound views through its private setters. Text setters hide their
 * view when the text is null or blank. Both the confirm and close views dismiss the dialog before
 * running their callback. In landscape, show() wraps the platform show() with status-bar,
 * system-bar and focus calls.
 */
package com.syvazo.baduanjin.views

import android.app.Dialog
import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintSet

import com.syvazo.baduanjin.R
import com.syvazo.baduanjin.databinding.DialogCustomLayoutBinding
import com.syvazo.baduanjin.views.tdwidget.TDLinearLayout
import com.syvazo.basic.utils.ActivityUtils2
import com.syvazo.basic.utils.CommonUtils
import com.syvazo.basic.utils.StatusBarUtils

class CustomDialog(context: Context) :
    Dialog(context, R.style.TD_CircleProgressDialogStyle) {
    /**
     * Inflating the binding also makes its root the content view, so the first access replaces the
     * layout set in init, and every setter below then works on this binding's views.
     */
    private val binding by lazy {
        DialogCustomLayoutBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }
    }

    init {
        setContentView(R.layout.dialog_custom_layout)
    }

    private fun isLand() = context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

    /**
     * 设置关闭图标的监听器
     */
    private fun setCloseClickCallback(action: (() -> Unit)?) {
        // Dismissal runs before the callback. A null action still dismisses the dialog.
        binding.vBottom.setOnClickListener {
            dismiss()
            action?.invoke()
        }
    }

    private fun setConfirm(confirm: CharSequence?) {
        binding.tvConfirm.text = confirm
        // Null, empty or whitespace-only text hides the button with GONE, so it takes no space in
        // the layout.
        binding.tvConfirm.visibility = if (confirm.isNullOrBlank().not()) View.VISIBLE else View.GONE
    }

    /**
     * 设置确认按钮的监听器
     */
    private fun setConfirmClickCallback(action: (() -> Unit)?) {
        binding.tvConfirm.setOnClickListener {
            dismiss()
            action?.invoke()
        }
    }

    private fun setContent(content: CharSequence?) {
        binding.tvContent.text = content
        binding.tvContent.visibility = if (content.isNullOrBlank().not()) View.VISIBLE else View.GONE
    }

    /**
     * 设置自定义View
     */
    private fun setCustomContentView(customContentView: View?, bind: ((TDLinearLayout) -> Unit)?, isCanceledOnTouchOutside: Boolean) {
        // A null view leaves the container untouched. Otherwise the container is emptied so it
        // holds only the custom view, and its padding, fill, stroke and ripple are cleared so the
        // custom view supplies the whole look.
        customContentView?.also { view ->
            binding.liContainer.apply {
                removeAllViews()
                addView(view.apply { isClickable = isCanceledOnTouchOutside })
                setPadding(0, 0, 0, 0)
                // setOnClickListener makes the container clickable, so the isClickable assignment
                // on the next line must come after it; that assignment decides whether a tap on
                // the container dismisses the dialog.
                setOnClickListener { dismiss() }
                isClickable = isCanceledOnTouchOutside
                setSolidAndStrokeColor(Color.TRANSPARENT, Color.TRANSPARENT)
                setRippleColor(Color.TRANSPARENT)
                // The width is changed only when the container already has layout params.
                layoutParams?.also {
                    val screenWidth = context.resources.configuration.let {
                        if (it.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                            //横屏
                            ViewGroup.LayoutParams.MATCH_PARENT
                        } else {
                            //竖屏
                            val screenWidth = ActivityUtils2.getScreenWidth()
                            val screenRatio = (ActivityUtils2.getScreenHeight() / screenWidth.toFloat())//高宽比
                                .apply {
                                    CommonUtils.log(Log.INFO, "tagg", "screenRatio=$this")
                                }
                            // The height/width ratio decides the portrait width. A 1200x1500
                            // screen gives 1.25, which is below 4/3, so the width becomes 840. A
                            // 1080x2340 screen gives about 2.17 and keeps the full 1080.
                            if (screenRatio < 4f / 3f) {
                                (screenWidth * 0.7f).toInt()
                            } else {
                                screenWidth
                            }
                        }
                    }
                    it.width = screenWidth
                }
                // The bind callback runs last, after the custom view is added and sized, so it can
                // look up views inside the container.
                bind?.invoke(this)
            }
        }
    }

    private fun setCustomTitle(title: CharSequence?) {
        binding.tvTitle.text = title
        binding.tvTitle.visibility = if (title.isNullOrBlank().not()) View.VISIBLE else View.GONE
    }

    private fun setShowBottom(showBottom: Boolean) {
        binding.vBottom.visibility = if (showBottom) View.VISIBLE else View.GONE
    }

    private fun setShowTop(showTop: Boolean) {
        binding.ivTop.visibility = if (showTop) View.VISIBLE else View.GONE
    }

    override fun show() {
        // In landscape, the window is made not focusable before super.show() and is cleared of
        // that flag only after the system bars are hidden. The platform show therefore sits
        // between the two focus calls.
        if (isLand() && window != null) {
            StatusBarUtils.hideStatusBar(window!!)
        }
        if (isLand()) {
            ActivityUtils2.setWindowNotFocusable(window)
        }
        super.show()
        if (isLand()) {
            ActivityUtils2.hideSystemBars(this)
        }
        if (isLand()) {
            ActivityUtils2.clearWindowNotFocusable(window)
        }
    }

    class CustomParams(val context: Context) {
        var cancelable = true
        var canceledOnTouchOutside = true
        var title: CharSequence? = null
        var content: CharSequence? = null
        var confirm: CharSequence? = null
        var showTop = true
        var showBottom = false
        var customContentView: View? = null
        var bind: ((TDLinearLayout) -> Unit)? = null
        var confirmListener: (() -> Unit)? = null
        var closeListener: (() -> Unit)? = null
        var containerConstraintSet: ConstraintSet? = null

        /**
         * setCustomContentView runs last and reuses canceledOnTouchOutside to decide whether the
         * container and the custom view are clickable.
         */
        fun apply(it: CustomDialog) {
            with(it) {
                setCancelable(cancelable)
                setCanceledOnTouchOutside(canceledOnTouchOutside)
                setCustomTitle(title)
                setContent(content)
                setConfirm(confirm)
                setConfirmClickCallback(confirmListener)
                setShowTop(showTop)
                setShowBottom(showBottom)
                setCloseClickCallback(closeListener)
                setCustomContentView(customContentView, bind, canceledOnTouchOutside)
            }
        }
    }

    class Builder(private val context: Context) {

        /**
         * Every setter writes into this one params object, so a later call for the same field
         * overwrites an earlier one.
         */
        private val p by lazy { CustomParams(context) }

        /**
         * Each call builds a new dialog from the params as they stand at that moment.
         */
        fun create(): CustomDialog {
            val circleProgressDialog = CustomDialog(p.context)
            p.apply(circleProgressDialog)
            return circleProgressDialog
        }

        fun setCancelable(cancelable: Boolean): Builder {
            p.cancelable = cancelable
            return this
        }

        fun setCanceledOnTouchOutside(canceledOnTouchOutside: Boolean): Builder {
            p.canceledOnTouchOutside = canceledOnTouchOutside
            return this
        }

        fun setTitle(title: CharSequence?): Builder {
            p.title = title
            return this
        }

        fun setContent(content: CharSequence?): Builder {
            p.content = content
            return this
        }

        fun setConfirm(confirm: CharSequence?): Builder {
            p.confirm = confirm
            return this
        }

        fun setShowTop(showTop: Boolean): Builder {
            p.showTop = showTop
            return this
        }

        fun setShowBottom(showBottom: Boolean): Builder {
            p.showBottom = showBottom
            return this
        }

        fun setConfirmListener(action: (() -> Unit)?): Builder {
            p.confirmListener = action
            return this
        }

        fun setCloseListener(action: (() -> Unit)?): Builder {
            p.closeListener = action
            return this
        }

        fun setCustomBindCallback(btnClickListener: ((TDLinearLayout) -> Unit)?): Builder {
            p.bind = btnClickListener
            return this
        }

        fun setCustomContentView(customContentView: View?): Builder {
            p.customContentView = customContentView
            return this
        }

        fun setCustomContentView(@LayoutRes layoutId: Int): Builder {
            p.customContentView = try {
                // Inflating against a throwaway LinearLayout without attaching gives the root
                // LinearLayout layout params. Any failure, such as an invalid id like -1, leaves
                // the custom view null, so the dialog shows no custom content.
                LayoutInflater.from(context).inflate(layoutId, LinearLayout(context), false)
            } catch (e: Exception) {
                null
            }
            return this
        }
    }
}
