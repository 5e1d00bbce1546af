/*
 * Shows a centered, full-width login prompt over a 0.75 dim, which back presses and outside
 * touches do not close. The login button calls the optional listener and then dismisses. The view
 * binding is inflated lazily on first use, so setPhoneText can fill the phone field before or
 * after the dialog is shown.
 */
package com.syvazo.baduanjin.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import com.syvazo.baduanjin.R
import com.syvazo.baduanjin.databinding.DialogVipAlertBinding

/**
 * 会员提示弹窗
 */
class VipAlertDialog(
    context: Context,
    private val listener: ActionListener?
) : Dialog(context, R.style.BaseAppDialogFullScreen) {

    interface ActionListener {
        fun onLoginClicked()
    }

    val binding: DialogVipAlertBinding by lazy {
        // 通过反射调用生成的 inflate 方法创建绑定，并设为弹窗内容
        val inflated = DialogVipAlertBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as DialogVipAlertBinding
        setContentView(inflated.root)
        inflated
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The lazy binding already set its root as content on its first access here, so this call
        // sets the same view again.
        setContentView(binding.root)

        window?.apply {
            val params = attributes
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            params.dimAmount = 0.75f
            setGravity(Gravity.CENTER)
            attributes = params
            addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)

            // The binding here is the same one whose root was set as content above.
            binding.btnLogin.setOnClickListener {
                listener?.onLoginClicked()
                dismiss()
            }
        }
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    /**
     * 设置展示的手机号
     */
    fun setPhoneText(phone: String?) {
        // If the dialog has not been created yet, accessing binding here inflates the layout.
        binding.tvPhone.text = phone
    }
}
