/*
 * Runs the launch screen and decides where the app goes next. On the first run a consent dialog
 * must be answered before anything loads; later runs go straight to fetching the app config. From
 * that config the flow either runs a phone-number VIP check through FlyVerify or loads the
 * evaluation config. Results pass down a chain of network and verification callbacks that ends in
 * routeAfterAssess, which picks the next screen and finishes this activity, or in
 * SplashRouter.enterMain. Delayed steps are posted on mainHandler or on the splash container.
 */
package com.syvazo.baduanjin.activity

import analytics.EventTracker
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import app.net.ApiRequests
import app.net.ResponseCallback
import app.net.ResponseCallbackAdapter
import cn.fly.verify.FlyVerify
import cn.fly.verify.common.callback.OperationCallback
import cn.fly.verify.common.exception.VerifyException
import cn.fly.verify.pure.entity.PreVerifyResult
import cn.fly.verify.pure.entity.VerifyResult
import com.syvazo.baduanjin.R
import com.syvazo.baduanjin.app.BDJApplication
import com.syvazo.baduanjin.app.BaseActivity
import com.syvazo.baduanjin.dialog.VipAlertDialog
import com.syvazo.basic.dialog.BDJDialogPrivateAlert
import com.syvazo.basic.dialog.DialogUtils
import com.syvazo.basic.utils.AccountUtils
import com.syvazo.basic.utils.AnalyticsUtils2
import com.syvazo.basic.utils.AppLogger
import com.syvazo.basic.utils.IntentLauncher
import com.syvazo.basic.utils.LoginUtil
import com.syvazo.basic.utils.PrefsStore
import com.syvazo.basic.utils.net.NetWorkHelper
import com.syvazo.basic.utils.experiment.ABParamManager
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.ixdatia.datasdk.model.ConfigModel
import com.ixdatia.datasdk.model.EvaluationConfig
import com.ixdatia.datasdk.utils.HashMapReplaceNull
import app.device.DeviceInfo
import app.plan.SplashRouter
import record.RecordUtils
import router.RouterHelper
import store.AssessmentStore
import config.ConfigStore
import app.tracking.PageTracker

class BDJSplashActivity : BaseActivity() {

    private var splashImage: ImageView? = null
    private var splashContainer: FrameLayout? = null

    /**
     * Held only while the consent dialog is up; the decline path clears it once consent is
     * recorded.
     */
    private var privacyDialog: BDJDialogPrivateAlert? = null
    /**
     * Carries the delayed route from postRouteDelayed. onDestroy removes all of its callbacks and
     * messages, so a route still queued when the activity is destroyed never runs.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    companion object {
        private val TAG = BDJSplashActivity::class.java.simpleName

        // Posts on the activity's own mainHandler rather than on a view, so the 1000 ms route is
        // cancelled together with everything else in onDestroy.
        private fun postRouteDelayed(activity: BDJSplashActivity) {
            activity.mainHandler.postDelayed({ openNextScreen(activity) }, 1000)
        }

        private fun openNextScreen(activity: BDJSplashActivity) {
            activity.routeAfterAssess()
        }
    }



    override fun getPageName(): String? {
        return "TJP002"
    }



    /**
     * Hides both the status bar and the navigation bar through ImmersionBar; onCreate calls this
     * right after setContentView.
     */
    override fun showNotice() {
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).init()
    }




    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun finish() {
        super.finish()
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        // Both window features are requested before super.onCreate and before setContentView,
        // because requesting a window feature after the content is set throws.
        disableDefaultAnimation()
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        requestWindowFeature(Window.FEATURE_ACTIVITY_TRANSITIONS)
        super.onCreate(savedInstanceState)
        // If this splash is not the task root and was started by the launcher's MAIN/LAUNCHER
        // intent, the app is already running in this task. The splash removes its page record and
        // finishes, so no second start-up flow begins.
        if (!isTaskRoot) {
            val intent = this.intent
            if (intent != null) {
                val action = intent.action
                if (!TextUtils.isEmpty(action) && (action == Intent.ACTION_MAIN) && intent.hasCategory(
                        Intent.CATEGORY_LAUNCHER
                    )
                ) {
                    PageTracker.getInstance().removePage(pageUniqueKey)
                    finish()
                    return
                }
            }
        }
        setSwipeEnable(false)
        val window = this.window
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        setContentView(2131492928)
        showNotice()
        // activity must be assigned before initView and the privacy check, which use it.
        activity = this
        initView()
        showPrivacyPolicyIfNeeded()
    }


    private fun initView() {
        splashContainer = findViewById(R.id.splash_container)
        splashImage = findViewById(R.id.iv_splash_img)
    }


    override fun onDestroy() {
        super.onDestroy()
        mainHandler.removeCallbacksAndMessages(null)
    }


    /**
     * Back and Home are consumed by returning true, so pressing either key cannot leave the
     * splash. Every other key goes to the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
            }

            KeyEvent.KEYCODE_HOME -> {
            }

            else -> {
                return super.onKeyDown(keyCode, event)
            }
        }
        return true
    }

    override fun onPause() {
        super.onPause()
        AnalyticsUtils2.onPause(this)
    }

    /**
     * Only the first grant result is read, and granted and denied lead to the same step. With a
     * network the app config is loaded; without one the route runs after a 1000 ms delay. An empty
     * result array, which Android delivers when the request is interrupted, triggers nothing.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (grantResults.isNotEmpty()) {

            when (grantResults[0]) {
                PackageManager.PERMISSION_GRANTED -> if (NetWorkHelper.isNetworkConnected(
                        BDJApplication.getAppContext()
                    )
                ) {
                    loadAppConfig()
                } else {
                    routeOnUiThread()
                }

                PackageManager.PERMISSION_DENIED -> {
                    AppLogger.info(TAG, "没有获取标识码权限  222 ")
                    if (NetWorkHelper.isNetworkConnected(BDJApplication.getAppContext())) {
                        loadAppConfig()
                    } else {
                        routeOnUiThread()
                    }
                }


            }
        }
    }


    // 显示隐私政策同意对话框
    private fun showPrivacyDialog() {
        // '查看指引' calls showPrivacyPolicyIfNeeded, which shows the consent dialog again as long as
        // PrefsStore still reports it unshown. '退出应用' and the last listener both finish the
        // activity.
        DialogUtils.showConfirmDialog(
            this,
            { dialog: DialogInterface?, which: Int -> showPrivacyPolicyIfNeeded() },
            { dialog2: DialogInterface?, which2: Int -> finish() },
            "温馨提示",
            "需同意个人信息保护指引才能继续使用示例应用，如不同意该指引，很遗憾，你将无法使用示例应用",
            "查看指引",
            "退出应用",
            true,
            2131493105,
            false,
            false,
            { dialog: DialogInterface?, which: Int -> finish() }
        )
    }

    override fun onResume() {
        // The tracker's paused flag is cleared before super.onResume. A finishing activity returns
        // before the analytics resume call, while onPause still reports its pause.
        PageTracker.getInstance().paused = false
        super.onResume()
        if (isFinishing) {
            return
        }
        AnalyticsUtils2.onResume(this)
    }


    /**
     * On the first run, shows BDJDialogPrivateAlert and returns, leaving all further loading to
     * its listener. On later runs, loads the user agent when online and then the app config.
     */
    private fun showPrivacyPolicyIfNeeded() {
        // 检查是否需要显示隐私政策对话框
        if (!PrefsStore.hasShownPrivateAlert(activity)) {
            privacyDialog = BDJDialogPrivateAlert(activity)
            privacyDialog!!.show()

            privacyDialog!!.setListener(object : BDJDialogPrivateAlert.AgreementListener {
                // The onAgree callback logs the click with "2" and opens the exit-or-review
                // dialog. It records nothing, so the consent dialog can appear again.
                override fun onAgree() {
                    EventTracker.trackEvent("e_taiji_app_linkpage_ck", pageName, "2", "")
                    showPrivacyDialog()
                }

                // The onDecline callback records consent through RecordUtils.onPrivacyAgreed and
                // adds the page record. After 1000 ms on the splash container it goes on to the
                // OAID check and the app config.
                override fun onDecline() {
                    RecordUtils.onPrivacyAgreed(activity)
                    privacyDialog = null
                    addPageRecord()
                    val splashView = this@BDJSplashActivity.splashContainer
                    if ((splashView != null) == true) {
                        splashView.postDelayed({
                            checkDeviceThenLogin(this@BDJSplashActivity)
                        }, 1000)
                    }
                }


            })
            return
        }
        prepareNetworkData()
        loadAppConfig()
    }

    // 准备网络数据头信息
    private fun prepareNetworkData() {
        if (NetWorkHelper.isNetworkConnected(BDJApplication.getAppContext())) {
            DeviceInfo.loadUserAgent(activity)
        }
    }

    /**
     * Exchanges the FlyVerify result for a VIP status. token, op_token and operator are sent when
     * a result exists; with a null result the map goes out empty. An is_vip of Boolean true shows
     * VipAlertDialog with the given phone. Any other is_vip value, a failed request, a failed
     * verification or a thrown exception continues with loadEvaluationConfig.
     */
    private fun checkVipWithPhone(phone: String?) {
        FlyVerify.verify(object : OperationCallback<VerifyResult?>() {
            override fun onComplete(verifyResult: VerifyResult?) {
                try {
                    val jsonObject: MutableMap<String?, Any?> =
                        HashMapReplaceNull()
                    if (verifyResult != null) {
                        jsonObject["token"] = verifyResult.token
                        jsonObject["op_token"] = verifyResult.opToken
                        jsonObject["operator"] = verifyResult.operator
                    }
                    AppLogger.info("xl", "getLoginPhone: $jsonObject")
                    ApiRequests.getInstance().requestWithCallback(
                        null,
                        ApiRequests.getBasicService2()
                            .requestVipStatus(jsonObject),
                        object : ResponseCallbackAdapter<Any>() {
                            override fun onSuccess(data: Any?, meta: ResponseCallback.ResponseMeta?) {
                                if (data == null) return

                                if (data is Map<*, *>) {
                                    val dataJson: Map<*, *> = data

                                    val isVip = dataJson["is_vip"]
                                    if (isVip is Boolean && isVip) {
                                        // 发现vip弹窗
                                        val vipAlertDialog =
                                            VipAlertDialog(activity,
                                                object : VipAlertDialog.ActionListener {
                                                    // A completed login enters main directly and skips
                                                    // routeAfterAssess. Cancelling the login falls back
                                                    // to the evaluation config and the normal route.
                                                    override fun onLoginClicked() {
                                                        LoginUtil.checkLogin(
                                                            activity,
                                                            object : LoginUtil.LoginCallback {
                                                                override fun onCancel() {
                                                                    super.onCancel()
                                                                    loadEvaluationConfig()
                                                                }

                                                                override fun onLogin() {
                                                                    super.onLogin()
                                                                    SplashRouter.enterMain(
                                                                        activity
                                                                    )
                                                                }
                                                            })
                                                        EventTracker.trackEvent("e_vip_login_ck")
                                                    }
                                                })
                                        vipAlertDialog.show()
                                        vipAlertDialog.setPhoneText(phone)
                                        EventTracker.trackEvent("e_vip_login_sw")
                                    } else {
                                        loadEvaluationConfig()
                                    }
                                }
                            }

                            override fun onFailure(msg: String?, code: Int) {
                                loadEvaluationConfig()
                            }
                        })
                } catch (e: Exception) {
                    e.printStackTrace()
                    Log.e("xl", "oneKeyLogin==$e")
                    loadEvaluationConfig()
                }
            }

            override fun onFailure(verifyException: VerifyException?) {
                loadEvaluationConfig()
            }
        })
    }

    /**
     * Loads the A/B strategy, then requests the app config for this device ID. After the config is
     * saved, the VIP check runs only when home_vip_check is "1" and no account is logged in. For
     * example, "1" with a logged-in account goes straight to loadEvaluationConfig. A failed
     * request routes at once on whatever assess value AssessmentStore already holds.
     */
    private fun loadAppConfig() {
        ABParamManager.loadStrategy()
        val deviceId = DeviceInfo.getDeviceId(BDJApplication.getAppContext())
        val basicService2 = ApiRequests.getBasicService2()
        val observable = basicService2.requestAppConfig(deviceId)
        ApiRequests.getInstance().requestWithCallback(
            null,
            observable,
            object : ResponseCallbackAdapter<Any>() {
                override fun onSuccess(result: Any?, responseMeta: ResponseCallback.ResponseMeta?) {
                    val info = result as ConfigModel?
                    if (info != null) {
                        ConfigStore.saveConfig(info)
                        if (info.home_vip_check == "1" && !AccountUtils.isLoggedIn()) {
                            preVerifyPhone()
                            EventTracker.trackEvent("e_vip_login_status")
                        } else {
                            loadEvaluationConfig()
                        }
                    }
                }

                override fun onFailure(msg: String?, code: Int) {
                    routeAfterAssess()
                }
            })
    }

    private fun preVerifyPhone() {
        // Reports the policy grant to FlyVerify before pre-verifying. The securityPhone from the
        // result is null when the result is null, and it is passed on only to be shown in the VIP
        // dialog. A failure skips the VIP check entirely.
        FlyVerify.submitPolicyGrantResult(true)
        FlyVerify.preVerify(object : OperationCallback<PreVerifyResult?>() {
            override fun onComplete(preVerifyResult: PreVerifyResult?) {
                val securityPhone = preVerifyResult?.securityPhone
                checkVipWithPhone(securityPhone)
            }

            override fun onFailure(verifyException: VerifyException?) {
                loadEvaluationConfig()
            }
        })
    }

    /**
     * Stores the evaluation config in AssessmentStore, null included, before routing reads
     * AssessmentStore. On failure it calls SplashRouter.enterMain directly instead of going
     * through routeAfterAssess.
     */
    private fun loadEvaluationConfig() {
        ApiRequests.getInstance().requestWithCallback(
            null,
            ApiRequests.getBasicService2().getEvaluationConfig(),
            object : ResponseCallbackAdapter<Any>() {
                override fun onSuccess(result: Any?, responseMeta: ResponseCallback.ResponseMeta?) {
                    val config = result as EvaluationConfig?
                    AssessmentStore.config = config
                    routeAfterAssess()
                }

                override fun onFailure(msg: String?, code: Int) {
                    SplashRouter.enterMain(activity)
                }
            })
    }


    /**
     * Reached only from the first-run consent path through checkDeviceThenLogin. It loads the app
     * config and logs the link-page click with "1".
     */
    private fun loadConfigAfterLogin() {
        loadAppConfig()
        EventTracker.trackEvent("e_taiji_app_linkpage_ck", pageName, "1", "")
    }

    /**
     * Gives the OAID a single 2000 ms wait. If it is still empty after that, loading goes ahead
     * anyway, because the check is not repeated.
     */
    private fun checkDeviceThenLogin(activity: BDJSplashActivity) {
        if (android.text.TextUtils.isEmpty(DeviceInfo.getOaid())) {
            // OAID为空时延迟2秒再继续
            activity.splashContainer?.postDelayed({
                activity.loadConfigAfterLogin()
            }, 2000)
        } else {
            // OAID已获取，直接继续
            activity.loadConfigAfterLogin()
        }
    }


    /**
     * Can be called from any thread: it switches to the UI thread and then routes after the
     * companion's 1000 ms delay.
     */
    private fun routeOnUiThread() {
        activity.runOnUiThread {
            postRouteDelayed(this@BDJSplashActivity)
        }
    }

    private fun routeAfterAssess() {
        val assess = AssessmentStore.assess
        AppLogger.info(TAG, "assess:$assess")
        // "1" and "2" go through RouterHelper.openHome: the questionnaire's first page when the
        // assessment config has pages, else the main screen. "0" opens the assessment URL
        // (request code 4) only when both white flags equal 1 and a URL is stored. Every other
        // case enters main.
        when (assess) {
            "1" -> RouterHelper.getInstance().openHome(activity)

            "2" -> RouterHelper.getInstance().openHome(activity)

            "0" -> {
                // Example: assess "0" with evaWhite 1 and callWhite 0 enters main. With both flags
                // 1 but no stored URL, it also enters main.
                val evaWhite = AssessmentStore.evaWhite
                val callWhite = AssessmentStore.callWhite
                if (evaWhite == 1 && callWhite == 1) {
                    val url = AssessmentStore.assessUrl
                    if (url != null) {
                        IntentLauncher.openWebWithContactTip(this, url, 4)
                    } else {
                        SplashRouter.enterMain(this)
                    }
                } else {
                    SplashRouter.enterMain(this)
                }
            }

            else -> SplashRouter.enterMain(this)
        }
        // Each branch above ends here, so the splash leaves the back stack and Back from the next
        // screen does not return to it.
        finish()
    }

}
