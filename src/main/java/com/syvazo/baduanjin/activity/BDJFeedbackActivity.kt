/*
 * Collects free-text feedback of up to 500 characters plus an optional phone number, and submits
 * them to the server as one string. setupListeners installs a length filter that warns when input
 * is cut, a watcher that enables submit only while the box has text, and the submit click.
 * onSubmitClicked rejects blank text, builds the content and hands the request to
 * FeedbackCallback. That callback closes the screen on success and shows the server message on
 * failure.
 */
package com.syvazo.baduanjin.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.text.TextWatcher
import android.view.LayoutInflater
import android.widget.Toast
import analytics.EventTracker
import app.net.ApiRequests
import app.net.ResponseCallback
import app.net.ResponseCallbackAdapter
import com.syvazo.baduanjin.app.BaseActivity
import com.syvazo.baduanjin.databinding.ActivityBdjFeedbackBinding

class BDJFeedbackActivity : BaseActivity() {

    val binding by lazy(FeedbackBindingInflater(this))

    override fun getPageName(): String = "TJP020"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initView()
        setupListeners()
    }

    private fun initView() {
        binding.titleBar.tvTitle.text = "意见反馈"
        binding.titleBar.ivBack.setOnClickListener {
            onBackClicked()
        }
    }

    private fun setupListeners() {
        // 设置输入限制为500字
        binding.etFeedback.filters = arrayOf(object : InputFilter.LengthFilter(500) {
            override fun filter(
                source: CharSequence?, start: Int, end: Int,
                dest: Spanned?, dstart: Int, dend: Int
            ): CharSequence? {
                val result = super.filter(source, start, end, dest, dstart, dend)
                // 超过500字时提示
                if (result != null && end > start) {
                    Toast.makeText(this@BDJFeedbackActivity, "输入不能超过 500 字", Toast.LENGTH_SHORT).show()
                }
                return result
            }
        })

        binding.etFeedback.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // 控制提交按钮的启用/禁用状态
                binding.btnSubmit.isEnabled = !(s.isNullOrEmpty())

                // 超过500字时提示
                if (s != null && s.length > 500) {
                    Toast.makeText(this@BDJFeedbackActivity, "输入不能超过 500 字", Toast.LENGTH_SHORT).show()
                }
            }
        })

        binding.btnSubmit.setOnClickListener {
            onSubmitClicked()
        }
    }

    private fun onSubmitClicked() {
        // 打点：点击提交
        EventTracker.trackEvent("e_taiji_app_mypage_ck", pageName, "提交", "")
        val feedback = binding.etFeedback.text.toString()

        // 检查反馈内容是否为空
        if (feedback.isBlank()) {
            Toast.makeText(this, "请输入反馈内容", Toast.LENGTH_SHORT).show()
            return
        }

        // The phone is appended after two spaces and a label. Example: feedback 卡顿 with phone 123
        // gives "卡顿  电话：123". An empty phone field sends the feedback alone, and the phone text's
        // format is not checked.
        val content = if (binding.etPhone.text.isNotEmpty()) {
            "$feedback  电话：${binding.etPhone.text}"
        } else {
            feedback
        }

        // 调用API
        ApiRequests.getInstance().requestWithCallback(
            null,
            ApiRequests.getBasicService2().sendFeedback(content),
            FeedbackCallback(this)
        )
    }

    private fun onBackClicked() {
        finish()
    }

    /**
     * A nested, not inner, class that is given the activity explicitly. On success the screen
     * closes; on failure it stays open with the typed text untouched, so the user can submit
     * again.
     */
    class FeedbackCallback(private val activity: BDJFeedbackActivity) :
        ResponseCallbackAdapter<Any>() {

        override fun onSuccess(data: Any?, meta: ResponseCallback.ResponseMeta?) {
            Toast.makeText(activity, "提交成功", Toast.LENGTH_SHORT).show()
            activity.finish()
        }

        override fun onFailure(message: String?, code: Int) {
            Toast.makeText(activity, "提交失败：$message", Toast.LENGTH_SHORT).show()
        }
    }


    /**
     * Implements () -> binding for lazy; the static inflate(LayoutInflater) is found by
     * reflection, and the root is set as the content view before being returned.
     */
    inner class FeedbackBindingInflater(val activity: Activity) :
        () -> ActivityBdjFeedbackBinding {
        override operator fun invoke(): ActivityBdjFeedbackBinding {
            val binding = ActivityBdjFeedbackBinding::class.java
                .getMethod("inflate", LayoutInflater::class.java)
                .invoke(null, activity.layoutInflater) as ActivityBdjFeedbackBinding
            activity.setContentView(binding.root)
            return binding
        }
    }

    companion object {
        /**
         * Starts the screen with a plain intent that carries no extras.
         */
        fun start(context: Context) {
            val intent = Intent(context, BDJFeedbackActivity::class.java)
            context.startActivity(intent)
        }
    }
}
