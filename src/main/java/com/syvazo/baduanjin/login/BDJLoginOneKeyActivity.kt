/*
 * Drives the one-tap phone login screen. It shows the number and agreement text from the launch
 * intent's "result" JSON. When the user submits with the agreement accepted, it runs FlyVerify and
 * passes the returned tokens to OneKeyLoginViewModel. It then reacts to the login outcome
 * delivered through the view model's loadingState. Success saves the account, broadcasts two
 * refresh intents and finishes with RESULT_OK, while failures are counted in retryCount and the
 * second one switches to code login. The login-source sticky event is read in onCreate and removed
 * in onDestroy.
 */
package com.syvazo.baduanjin.login

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.Log
import android.view.View
import android.view.Window
import androidx.lifecycle.ViewModelProviders
import cn.fly.verify.FlyVerify
import cn.fly.verify.common.callback.OperationCallback
import cn.fly.verify.common.exception.VerifyException
import cn.fly.verify.pure.entity.VerifyResult
import com.syvazo.baduanjin.R
import com.syvazo.baduanjin.app.BaseActivity
import com.syvazo.baduanjin.models.event.EventLoginSource
import com.syvazo.basic.rpc.CodeErrorException
import com.syvazo.basic.utils.AccountUtils
import com.syvazo.basic.utils.IntentLauncher
import com.syvazo.basic.utils.KeyboardUtils
import com.syvazo.basic.utils.LoginUtil
import com.syvazo.basic.utils.StatusBarUtils
import com.syvazo.basic.utils.ToastUtil
import com.syvazo.basic.utils.AutoDisposeUtils
import com.syvazo.basic.utils.ClickDelayUtils
import com.ixdatia.datasdk.model.Account
import agreement.AgreementDialog
import app.device.ServiceLocator
import errors.ErrorWithThrowable
import app.state.ActivityEvent
import resource.Resource
import org.json.JSONObject
import org.greenrobot.eventbus.EventBus
import task.TaskScheduler
import analytics.EventTracker
import java.util.HashMap

class BDJLoginOneKeyActivity : BaseActivity() {
    /**
     * Failures counted so far on this screen; handleLoginFailure tolerates one, and on the next
     * (value already 1) it hands over to code login.
     */
    private var retryCount = 0
    /**
     * Built on first access by BindingInflater, which also sets the binding's root as the content
     * view; initView is that first access, so this root replaces the layout set in onCreate.
     */
    val binding by lazy(BindingInflater(this))
    val viewModel by lazy { ViewModelProviders.of(this).get(OneKeyLoginViewModel::class.java) }
    private val disposables = TaskScheduler()
    /**
     * Sticky EventLoginSource read in onCreate; a source of 6 or 7 decides the phone value set in
     * verifyOneKey, and it is null when no such event was posted.
     */
    private var loginSource: EventLoginSource? = null


    /**
     * Must be subscribed before any login request, since handleLoginResult only sees results
     * delivered through this subscription; AutoDispose ends it on destroy.
     */
    private fun initSub() {
        viewModel.loadingState
            .observe()
            .`as`(AutoDisposeUtils.disposeOnDestroy(this))
            .subscribe { dispatchResult(it) }
    }

    private fun initPolicyInfo() {
        try {
            // A missing extra or malformed JSON throws here and the catch leaves the number and
            // policy text unset; optString yields an empty string for absent keys.
            val result = intent.getStringExtra("result")
            val jsonObject = JSONObject(result)
            val phoneNumber = jsonObject.optString("number")
            val operator = "" + jsonObject.optString("protocolName") + ""
            val privacyPolicyURL = jsonObject.optString("protocolUrl")
            binding.tvPhoneNum.text = phoneNumber
            val tvPolicyInfoString = SpannableStringBuilder()
            tvPolicyInfoString.append("我已阅读并同意").append(operator).append("").append("《用户服务协议》").append("").append("").append("并授权示例健身操获取手机号码")
            // Offsets are counted from the fixed 7-character prefix plus the operator name, so
            // with a 4-character operator the first link covers 7 to 11 and the later spans start
            // at 12 and 21.
            tvPolicyInfoString.setSpan(ClickSpan { openUrl(privacyPolicyURL) }, 7, 7 + operator.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            tvPolicyInfoString.setSpan(ClickSpan { openUserAgreement() }, 8 + operator.length, 16 + operator.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            tvPolicyInfoString.setSpan(ClickSpan { openPrivacyPolicy() }, 17 + operator.length, 23 + operator.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            // Without LinkMovementMethod the TextView does not deliver taps to the ClickableSpans.
            binding.tvPolicyInfo.movementMethod = LinkMovementMethod.getInstance()
            binding.tvPolicyInfo.text = tvPolicyInfoString
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun dispatchResult(result: Resource<*>) {
        handleLoginResult(result)
    }

    /**
     * Results that are neither error nor success, such as loading, fall through with no effect.
     */
    private fun handleLoginResult(result: Resource<*>) {
        if (result.isError) {
            // Counts the failure without a toast; a false return means the screen has already
            // switched to code login and is finishing.
            if (!handleLoginFailure(false)) return
            val throwable = (result.error as? ErrorWithThrowable)?.throwable as? CodeErrorException
            if (throwable != null) {
                // Server error codes go to LoginErrorHandler, which shows a dialog for 403 and a
                // toast otherwise; any other error gets a plain toast.
                LoginErrorHandler.showError(this, throwable.code, throwable.msg, true, "")
            } else {
                ToastUtil.getInstance().showToast2("")
            }

        } else if (result.isSuccess) {
            // A null account skips saving, but the broadcasts, result and finish still happen.
            val data = result.data as Account?
            data?.let {
                AccountUtils.saveAccount(it)
            }
            activity.sendBroadcast(Intent("com.syvazo.baduanjin.logoutorlogin"))
            activity.sendBroadcast(Intent("com.syvazo.baduanjin.refreshhome"))
            ServiceLocator.getEventTracker2().emit(ActivityEvent.ForegroundEvent())
            progressDialogHide()
            setResult(Activity.RESULT_OK, Intent())
            finish()
        }
    }

    private fun openUrl(url: String?) {
        // The operator's policy page opens with EXTRA_WEBVIEW_NO_COMMON_PARAM set to true, while
        // the two fixed pages below get an empty map.
        IntentLauncher.openWebView(activity, url, object : HashMap<String, Any>() {
            init {
                put("EXTRA_WEBVIEW_NO_COMMON_PARAM", true)
            }
        })
    }

    private fun openUserAgreement() {
        IntentLauncher.openWebView(activity, "https://share.service.example/user_agreement.html", HashMap())
    }

    private fun openPrivacyPolicy() {
        IntentLauncher.openWebView(activity, "https://share.service.example/privacy_policy.html", HashMap())
    }

    override fun getPageName(): String {
        return ""
    }

    /**
     * Any RESULT_OK, whatever the requestCode, is forwarded to this screen's caller and closes it,
     * so a login completed on the code screen ends this flow too.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK, Intent())
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        disableDefaultStatusBarLight()
        // Called before setContentView, since Android requires window features to be requested
        // before content is added.
        requestWindowFeature(Window.FEATURE_ACTIVITY_TRANSITIONS)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bdj_login_one_key)
        StatusBarUtils.setLightStatusBar(this, true)

        //读取登录来源粘性事件
        loginSource = EventBus.getDefault().getStickyEvent(EventLoginSource::class.java)
        initView()
        initSub()
        initPolicyInfo()
    }

    /**
     * Wraps a lambda as a link span so each part of the policy text runs its own action.
     */
    class ClickSpan(private val action: () -> Unit) : ClickableSpan() {
        override fun onClick(widget: View) = action()
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            // The link colour (res private_link_color); parseColor("") threw on every draw.
            ds.color = Color.parseColor("#10BF7E")
            ds.isUnderlineText = false
        }
    }

    private fun initView() {
        binding.titleBar.tvTitle.text = ""
        binding.titleBar.ivBack.setOnClickListener(::onBackClicked)
        binding.tvSubmit.setOnClickListener(::onSubmitClicked)
        binding.tvOther.setOnClickListener(::onOtherLoginClicked)
    }
    private fun onBackClicked(view: View) {
        finish()
    }
    private fun onSubmitClicked(view: View) {
        ClickDelayUtils.disableWithDelay(view, 500)
        EventTracker.trackClick("", "")
        // Verification starts only once the agreement box is ticked, either here or through the
        // prompt's confirm callback.
        if (!binding.chkProvision.isChecked) {
            showAgreementPrompt()
            return
        }
        onAgreed()
    }

    private fun onOtherLoginClicked(view: View) {
        ClickDelayUtils.disableWithDelay(view, 500)
        IntentLauncher.startLoginByCode(activity, false, LoginUtil.REQUEST_CODE_LOGIN)
    }

    fun showAgreementPrompt() {
        val onDismissListener = ::onAgreementPromptConfirmed
        // The dialog's callback value is cast to Int, so a non-Int value would throw
        // ClassCastException.
        AgreementDialog.showDialog(activity, 0) { onDismissListener(it as Int) }
        KeyboardUtils.hideKeyboard(this)
        binding.chkProvision.visibility = View.VISIBLE
    }
    private fun onAgreementPromptConfirmed(which: Int) {
        onAgreed()
        // Ticked after verification has started, so a later submit skips the prompt.
        binding.chkProvision.isChecked = true
    }
    private fun onAgreed() {
        showLoadingAndVerify()
    }
    fun showLoadingAndVerify() {
        progressDialogShow("")
        verifyOneKey()
    }
    /**
     * Hides progress first; with retryCount 0 it bumps it to 1, toasts if asked and returns true;
     * with retryCount 1 it opens code login, finishes and returns false, leaving the count
     * unchanged.
     */
    fun handleLoginFailure(showToast: Boolean = true): Boolean {
	        progressDialogHide()
		        if (retryCount == 1) {
		            IntentLauncher.startLoginByCode(activity, true)
		            finish()
			            return false
			        }
			        retryCount++
			        if (showToast) {
			            ToastUtil.getInstance().showToast2("")
			        }
			        return true
			    }
			
			    fun verifyOneKey() {
			        FlyVerify.verify(object : OperationCallback<VerifyResult>() {
			            override fun onComplete(data: VerifyResult?) {
			                try {
                    // The account type and verify fields are set before requestLogin; null data
                    // skips the three token setters but the login is still requested.
                    viewModel.getAccount().type = "6"
                    val result = data
                    result?.let {
                        viewModel.setToken(it.token)
                        viewModel.setOpToken(it.opToken)
                        viewModel.setOperator(it.operator)
                    }

			                        // Source 6 or 7 sets "1" as the phone value; any other source,
			                        // or no sticky event, sets an empty string.
			                        val shouldAutoLogin = 6 == loginSource?.source
			                                || 7 == loginSource?.source
                    if (shouldAutoLogin) {
                        viewModel.setPhone("1")
                    } else {
                        viewModel.setPhone("")
                    }
                    // The outcome arrives asynchronously through loadingState and reaches
                    // handleLoginResult.
                    viewModel.requestLogin()
                } catch (e: Exception) {
                    e.printStackTrace()
                    Log.e(BDJLoginOneKeyActivity::class.java.simpleName, "oneKeyLogin==$e")
                    // Any exception while preparing counts as a failure with a toast, the same as
                    // onFailure.
                    handleLoginFailure()
                }
            }

            override fun onFailure(e: VerifyException) {
                handleLoginFailure()
            }
        })
    }


    override fun onDestroy() {
        disposables.cancel(null)
        // Removing the sticky event keeps a later login screen from reading this screen's source.
        EventBus.getDefault().removeStickyEvent(EventLoginSource::class.java)
        super.onDestroy()
    }
}
