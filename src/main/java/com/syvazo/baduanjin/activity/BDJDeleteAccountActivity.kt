/*
 * Shows the account-deletion notice and, once the user confirms in a bottom popup, tracks the
 * request, logs the user out and closes the screen. The first read of binding in onCreate inflates
 * the layout. initView then fills the title, the back button and the notice text with its
 * highlighted phrase, and setupListeners wires the delete button. A tap on delete tracks an event
 * and opens ConfirmPopup. Its confirm callback runs onConfirmDelete, and its cancel callback only
 * tracks another event.
 */
package com.syvazo.baduanjin.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.Toast
import analytics.EventTracker
import app.device.ServiceLocator
import app.state.ActivityEvent
import app.window.ConfirmPopup
import com.syvazo.baduanjin.app.BaseActivity
import com.syvazo.baduanjin.databinding.ActivityBdjDeleteAccountBinding
import com.syvazo.basic.utils.AccountUtils

class BDJDeleteAccountActivity : BaseActivity() {

    /**
     * lazy takes the inflater object as its initializer, so the first read of binding inflates the
     * layout and also sets it as the content view.
     */
    val binding by lazy(DeleteAccountBindingInflater(this))

    override fun getPageName(): String = "TJP024"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initView()
        setupListeners()
    }

    private fun initView() {
        binding.titleBar.tvTitle.text = "注销账号"
        binding.titleBar.ivBack.setOnClickListener {
            finish()
        }

        // 设置"无法恢复"为深灰色
        val content = "注销后与账号相关的所有信息都会被清空，无法恢复。\n包括但不限于账号内的个人资料，收藏等内容。"
        val spannableString = SpannableString(content)
        val highlightText = "无法恢复"
        // indexOf finds the phrase inside the literal above. The span runs from that index to the
        // index plus 4, the phrase's length, so only those four characters turn #333333 and the
        // rest keeps the TextView's own colour.
        val firstIndex = content.indexOf(highlightText)
        val startIndex = firstIndex
        val endIndex = firstIndex + highlightText.length
        // SPAN_EXCLUSIVE_EXCLUSIVE stops the colour spreading to text inserted at either edge;
        // since this text is never edited, it only fixes the range.
        spannableString.setSpan(
            ForegroundColorSpan(Color.parseColor("#333333")),
            startIndex,
            endIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.tvContent.text = spannableString
    }

    fun setupListeners() {
        binding.btnDelete.setOnClickListener {
            onDeleteClicked()
        }
    }

    private fun onDeleteClicked() {
        // 打点：点击申请注销
        EventTracker.trackEvent("e_taiji_app_mypage_ck", pageName, "申请注销", "")

        // 弹出确认弹窗
        val confirmPopup = ConfirmPopup(
            context = this,
            title = "确定要注销吗？",
            content = "注销后相关数据将无法恢复",
            cancelText = "取消",
            confirmText = "确定",
            onConfirm = {
                // 处理确定注销逻辑
                onConfirmDelete()
            },
            onCancel = {
                // 点击取消 - 添加打点
                onCancelDelete()
            }
        )
        // Anchored to the root view at the bottom of the window, with zero x and y offsets.
        confirmPopup.showAtLocation(binding.root, Gravity.BOTTOM, 0, 0)
    }

    private fun onConfirmDelete() {
        // 打点：点击申请注销确定
        EventTracker.trackEvent("e_taiji_app_mypage_ck", pageName, "申请注销确定", "")

        // 显示"申请注销成功"toast
        Toast.makeText(this, "申请注销成功", Toast.LENGTH_SHORT).show()

        // Keep this order: ErrorEvent is emitted before AccountUtils.logout runs, and
        // BackgroundEvent after it.
        ServiceLocator.getEventTracker().emit(ActivityEvent.ErrorEvent())

        // 退出登录操作
        AccountUtils.logout()

        ServiceLocator.getEventTracker().emit(ActivityEvent.BackgroundEvent())

        // Closing comes last, after the toast, the logout and both emits.
        finish()
    }

    private fun onCancelDelete() {
        // 打点：点击申请注销取消
        EventTracker.trackEvent("e_taiji_app_mypage_ck", pageName, "申请注销取消", "")
    }

    /**
     * Implements the function type () -> binding so that an instance can be passed to lazy.
     * inflate is looked up by reflection as the binding class's static inflate(LayoutInflater) and
     * invoked with a null receiver.
     */
    inner class DeleteAccountBindingInflater(val activity: Activity) :
        () -> ActivityBdjDeleteAccountBinding {
        override operator fun invoke(): ActivityBdjDeleteAccountBinding {
            val binding = ActivityBdjDeleteAccountBinding::class.java
                .getMethod("inflate", LayoutInflater::class.java)
                .invoke(null, activity.layoutInflater) as ActivityBdjDeleteAccountBinding
            activity.setContentView(binding.root)
            return binding
        }
    }

    companion object {
        /**
         * No extras are put on the intent, and no new-task flag is added, so callers should pass
         * an Activity context.
         */
        fun start(context: Context) {
            val intent = Intent(context, BDJDeleteAccountActivity::class.java)
            context.startActivity(intent)
        }
    }
}
