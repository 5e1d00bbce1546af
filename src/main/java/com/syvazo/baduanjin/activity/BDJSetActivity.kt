/*
 * Runs the settings screen, wiring each row of the layout to an action: notification settings,
 * clearing caches, update checks with a downloaded and MD5-checked installer, agreement and
 * permission pages, logout, account deletion, teen mode and withdrawing privacy consent. onCreate
 * calls initHeader and then initView, and the first use of binding inflates the layout and sets it
 * as the content view. initView registers the activity with EventBus, and onDestroy unregisters
 * it. Updates flow from checkUpgrade to showUpgradeDialog, then installUpgrade and
 * downloadAndInstall, and the single downloadTask field holds the current download.
 */
package com.syvazo.baduanjin.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityManager
import android.content.Intent
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.os.Process
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import cache.CacheManager
import cn.fly.verify.FlyVerify
import cn.smssdk.R
import com.syvazo.baduanjin.app.BDJApplication
import com.syvazo.baduanjin.app.BaseActivity
import com.syvazo.baduanjin.databinding.ActivityBdjSetBinding
import com.syvazo.baduanjin.models.event.EventClashAccount
import com.syvazo.baduanjin.models.event.EventCustomPlanRefresh
import com.syvazo.baduanjin.models.event.EventRefreshMyConfig
import com.syvazo.basic.dialog.DialogAppInstall
import com.syvazo.basic.utils.AccountUtils
import com.syvazo.basic.utils.AnalyticsUtils
import com.syvazo.basic.utils.ApkDownloadTask
import com.syvazo.basic.utils.CacheCleaner
import com.syvazo.basic.utils.ContextUtils
import com.syvazo.basic.utils.FileUtils
import com.syvazo.basic.utils.IntentLauncher
import com.syvazo.basic.utils.PrefsStore
import com.syvazo.basic.utils.ToastUtil
import com.syvazo.basic.utils.VersionUtils
import com.igexin.sdk.PushManager
import com.mob.MobSDK
import com.ixdatia.datasdk.model.ReleaseInfo
import com.tencent.smtt.sdk.QbSdk
import com.umeng.analytics.MobclickAgent
import app.device.DeviceInfo
import app.device.ServiceLocator
import listener.ClickListenerAdapter
import listener.ConfirmClickListener
import app.login.WeChatLogin
import app.net.ApiRequests
import app.net.ResponseCallback.ResponseMeta
import app.net.ResponseCallbackAdapter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.window.ConfirmPopup
import prefs.PrefsHelper
import app.report.ReportBuilder
import app.state.ActivityEvent
import app.state.ActivityTracker
import analytics.EventTracker
import app.upload.AsyncTaskRunner
import java.io.File
import java.security.MessageDigest
import java.util.HashMap
import kotlin.system.exitProcess
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram

class BDJSetActivity : BaseActivity() {
    /**
     * Notification state read once in initView; onPause compares it with the state at the moment
     * the screen finishes.
     */
    private var notificationEnabled = false
    /**
     * Written only in onPause, when the activity is finishing.
     */
    private var notificationEnabledNow = false
    /**
     * Holds the latest download; downloadAndInstall checks it for RUNNING before starting another
     * and cancels any older one.
     */
    private var downloadTask: ApkDownloadTask? = null
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Page identifier passed as pageName to every EventTracker.trackEvent call on this screen.
     */
    override fun getPageName(): String = "TJP022"

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_bdj_set)
        window.setBackgroundDrawableResource(android.R.color.transparent)
        // initHeader is the first code to touch binding, so the lazy inflation and its
        // setContentView happen inside it.
        initHeader()
        initView()
    }

    /**
     * Only the back text is shown in the header; the title also carries two hidden gestures, a
     * click that copies device info and a long press that switches the mini program type.
     */
    fun initHeader() {
        binding.header.ivfinish.visibility = View.INVISIBLE
        binding.header.tvBack.visibility = View.VISIBLE
        binding.header.ivback.visibility = View.GONE
        binding.header.tvTitle.text = "设置"
        binding.header.tvTitle.setVisibility(View.VISIBLE)
        // Clicks on the title go through ClickListenerAdapter, built with the argument 4, before
        // copyDeviceInfo runs.
        binding.header.tvTitle.setOnClickListener(ClickListenerAdapter(4) {
            copyDeviceInfo(this)
        })
        // The listener returns toggleTestMode's result, which is always false, so the long click
        // is reported as not consumed.
        binding.header.tvTitle.setOnLongClickListener { view ->
            toggleTestMode(
                view
            )
        }
        binding.header.tvBack.setOnClickListener { view -> closeActivity(view) }
    }

    /**
     * Acts only when DeviceInfo.debugEnabled is set, and cycles WeChatLogin.miniProgramType from
     * RELEASE to TEST to PREVIEW and back to RELEASE, showing a toast for each step. Any value
     * that is neither RELEASE nor TEST goes to RELEASE, so starting at RELEASE takes three presses
     * to return.
     */
    private fun toggleTestMode(view: View): Boolean {
        if (DeviceInfo.debugEnabled) {
            val type = WeChatLogin.miniProgramType
            if (type != WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE) {
                if (type != WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_TEST) {
                    WeChatLogin.miniProgramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE
                    ToastUtil.getInstance().showToast(applicationContext, "正式版")
                } else {
                    WeChatLogin.miniProgramType = WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_PREVIEW
                    ToastUtil.getInstance().showToast(applicationContext, "体验版")
                }
            } else {
                WeChatLogin.miniProgramType = WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_TEST
                ToastUtil.getInstance().showToast(applicationContext, "开发版")
            }
        }
        return false
    }

    private fun closeActivity(view: View) {
        finish()
    }

    /**
     * 查看第三方sdk列表
     */
    private fun openInfoCollectList(view: View) {
        IntentLauncher.openWebWithTitle(
            activity,
            "个人信息收集清单",
            "https://h5.demo-app.example/spa/app_mp/infocollect",
            ""
        )
    }

    private fun openResetHttp(view: View) {
        IntentLauncher.openSetHttp(this)
    }

    /**
     * Records the click first. A logged-in user gets a bottom popup whose confirm button runs
     * logout and whose cancel button runs cancelLogout; otherwise only a short toast appears.
     */
    private fun confirmLogout(view: View) {
        EventTracker.trackEvent("e_taiji_app_mypage_ck", pageName, "退出登录", "")
        if (AccountUtils.isLoggedIn()) {
            ConfirmPopup(
                this, "确定要退出登录吗？", "", "取消", "确定", {
                    logout()
                }, {
                    cancelLogout()
                }
            ).showAtLocation(binding.root, Gravity.BOTTOM, 0, 0)
        } else {
            val toast = Toast.makeText(this, "你还未登录", Toast.LENGTH_SHORT)
            toast.show()
        }
    }

    private fun cancelLogout() {
        EventTracker.trackEvent("e_taiji_app_mypage_ck", pageName, "退出登录取消", "")
    }

    /**
     * Order matters: the click is tracked, ErrorEvent is emitted, the account is cleared, the
     * message count is reset to 0 and a toast is shown. BackgroundEvent is then emitted and
     * EventCustomPlanRefresh is posted so subscribers reload, and the screen finishes last.
     */
    private fun logout() {
        EventTracker.trackEvent("e_taiji_app_mypage_ck", pageName, "退出登录确定", "")
        ServiceLocator.getEventTracker().emit(ActivityEvent.ErrorEvent())
        AccountUtils.logout()
        PrefsStore.setMessageNum(this, 0)
        ToastUtil.getInstance().showToast("退出登录成功", 0, true)
        ServiceLocator.getEventTracker().emit(ActivityEvent.BackgroundEvent())
        EventBus.getDefault().post(EventCustomPlanRefresh())
        finish()
    }

    /**
     * Acts only when a teen mode password is stored and the new teen mode flag is not yet set. It
     * then sets the flag and posts EventRefreshMyConfig. If the flag is already set or no password
     * exists, a click changes nothing here.
     */
    private fun enableTeenMode(view: View) {
        if (!TextUtils.isEmpty(PrefsStore.getTeenModePassword()) && !PrefsStore.isTeenModeNew()) {
            ToastUtil.getInstance().showToast2("已开启青少年模式")
            PrefsStore.setTeenModeNew(true)
            EventBus.getDefault().post(EventRefreshMyConfig())
        }
    }

    /**
     * The checkbox opens the system notification settings instead of storing a value; its checked
     * state is read once in initView.
     */
    private fun toggleNotification(view: View) {
        VersionUtils.openNotificationSettings(activity)
    }

    /**
     * Clears the internal and external caches, the CacheManager, the cache directory, the WebView
     * cache and the cache file, in that order. Any exception skips the remaining steps, the toast
     * and the reset of the size label to "0k".
     */
    private fun clearCache(view: View) {
        try {
            CacheCleaner.clearInternal(applicationContext)
            CacheCleaner.clearExternal(applicationContext)
            CacheManager.getInstance().clear()
            FileUtils.deleteFile(File(FileUtils.getCacheDir(this)))
            QbSdk.clearAllWebViewCache(this, true)
            if (FileUtils.getCacheFile(this) != null) {
                val file = FileUtils.getCacheFile(this)
                FileUtils.deleteFile(file!!.absolutePath)
            }
            ToastUtil.getInstance().showToast2("清理完毕")
            binding.tvCache.setText("0k")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Unregistering here matches the EventBus.register call in initView.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        finishActivity()
    }

    /**
     * Any posted EventClashAccount closes this screen, whatever its payload.
     */
    @Subscribe
    fun onClashBind(bindAccountClash: EventClashAccount?) {
        finish()
    }

    override fun onBackPressed() {
        finishActivity()
        super.onBackPressed()
    }

    fun finishActivity() {
        finish()
    }

    override fun onResume() {
        super.onResume()
        // On API 23 and above every resume stores false under key_top_window_show.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PrefsHelper.putBoolean("key_top_window_show", false)
        }
    }

    /**
     * Runs only when the screen is finishing. If notifications were on when initView ran and are
     * off now, it reports them off through AnalyticsUtils. Example: on at open, turned off in
     * system settings, then the user leaves, so false is reported. An off-to-on change is not
     * reported here.
     */
    override fun onPause() {
        super.onPause()
        if (isFinishing) {
            notificationEnabledNow = AnalyticsUtils.isNotificationOn(activity)
            if (notificationEnabled && !notificationEnabledNow) {
                AnalyticsUtils.setNotificationOn(false)
            }
        }
    }

    /**
     * Requests release info with the argument "1". On success the result goes to
     * showUpgradeDialog; on failure the message string is shown as a toast.
     */
    fun checkUpgrade() {
        ApiRequests.getInstance().requestWithCallback(
            this,
            ApiRequests.getBasicService2().getReleaseInfo("1"),
            object : ResponseCallbackAdapter<ReleaseInfo>() {
                override fun onPreExecute() {
                    super.onPreExecute()
                }

                override fun onSuccess(info: ReleaseInfo, meta: ResponseMeta) {
                    showUpgradeDialog(info)
                }

                override fun onFailure(s: String, i: Int) {
                    ToastUtil.getInstance().showToast(applicationContext, s)
                }
            }
        )
    }

    /**
     * Does nothing when the activity is missing or finishing, or when info is null. A newVersion
     * of "0" only shows an up-to-date toast. Any other value opens the install dialog, sets it to
     * downloading and binds its button to installUpgrade with the same info and dialog.
     */
    fun showUpgradeDialog(info: ReleaseInfo?) {
        val currentActivity = activity
        if (currentActivity != null && !currentActivity.isFinishing) {
            if (null != info) {
                if ("0" == info.newVersion) {
                    ToastUtil.getInstance().showToast(this, "当前版本是最新版本,不需要升级")
                } else {
                    val install = DialogAppInstall.create(currentActivity)
                    install
                        .configure(
                            View.OnClickListener { view -> installUpgrade(view, info, install) }, info
                        )
                        .show()
                    install.setDownloading(true)
                }
            }
        }
    }

    /**
     * A task that is still RUNNING blocks a new start and shows a wait toast. Otherwise any older
     * task is cancelled and a new one is built. The listener shares the dialog, a fresh
     * ReportBuilder and info. The down_duration timer starts just before the task is executed with
     * the URL and the app name.
     */
    fun downloadAndInstall(info: ReleaseInfo?, install: DialogAppInstall) {
        if (downloadTask?.status === AsyncTask.Status.RUNNING) {
            ToastUtil.getInstance().showToast2("正在下载安装包,请稍候...")
            return
        }
        val params = ReportBuilder()
        downloadTask?.cancel(true)
        downloadTask = ApkDownloadTask(
            activity,
            UpgradeDownloadListener(install, params, info)
        )
        params.startTiming("down_duration")
        AsyncTaskRunner.execute(
            downloadTask,
            info?.url, activity.getString(R.string.app_name)
        )
    }

    /**
     * Receives callbacks from ApkDownloadTask, moves the dialog's progress bar and keeps the
     * latest size string for the upgrade report.
     */
    class UpgradeDownloadListener(
        private val install: DialogAppInstall,
        private val params: ReportBuilder,
        private val info: ReleaseInfo?
    ) : ApkDownloadTask.DownloadListener2 {
        private var fileSize: String? = null
        override fun onProgress(total: Int, speed: String, size: String) {
            install.setProgress(total)
            fileSize = size
        }

        /**
         * The path is appended to the download directory. If info carries a non-empty md5, the
         * trimmed value must match the computed digest, ignoring case. A mismatch or a null digest
         * deletes the file, closes the dialog and returns without installing or logging. With no
         * md5 the check is skipped. A successful install logs app_upgrade with the timing, URL,
         * size, version, md5, type "2" and code 0.
         */
        override fun onFinish(path: String) {
            val apkPath = DeviceInfo.getDownloadDirectory() + path
            val expectedMd5 = info?.md5
            if (!TextUtils.isEmpty(expectedMd5) &&
                !expectedMd5!!.trim().equals(md5Of(File(apkPath)), ignoreCase = true)
            ) {
                File(apkPath).delete()
                install.dismiss()
                ToastUtil.getInstance().showToast2("安装包校验失败，请重试")
                return
            }
            IntentLauncher.installApkWithPermissionCheck(apkPath)
            install.dismiss()
            params.endTiming("down_duration")
            params.put("url", info?.url)
            params.put("file_size", fileSize)
            params.put("target_version", info?.version)
            params.put("md5", info?.md5)
            params.put("type", "2")
            params.put("code", 0)
            ServiceLocator.getLogger().logEvent("app_upgrade", params.build())
        }

        /**
         * A failed download only closes the dialog and shows a toast; no upgrade report is logged.
         */
        override fun onFail() {
            install.dismiss()
            ToastUtil.getInstance().showToast2("安装包下载失败，请重试")
        }

        /**
         * Streams the file through MD5 in 8192-byte chunks and renders each byte as two lowercase
         * hex digits, for example 10 becomes "0a", giving 32 characters. Any exception returns
         * null, which never matches a non-empty expected value.
         */
        private fun md5Of(file: File): String? = try {
            val digest = MessageDigest.getInstance("MD5")
            file.inputStream().use { input ->
                val buffer = ByteArray(8192)
                var read = input.read(buffer)
                while (read != -1) {
                    digest.update(buffer, 0, read)
                    read = input.read(buffer)
                }
            }
            digest.digest().joinToString("") { "%02x".format(it) }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Tracks the click, then opens the agreement page with its URL, title and page code TJP023
     * passed as web view extras.
     */
    private fun openAgreement(view: View) {
        EventTracker.trackEvent("e_taiji_app_mypage_ck", pageName, "信息与协议", "")
        val pamars: HashMap<String, Any> =
            HashMap()
        pamars["EXTRA_WEBVIEW_URL"] = "https://share.demo-app.example/baduanjin/"
        pamars["EXTRA_WEBVIEW_TITLE"] = "信息与协议"
        pamars["EXTRA_WEBVIEW_C_PAGE"] = "TJP023"
        IntentLauncher.openWebView(activity, "https://share.demo-app.example/baduanjin/", pamars)
    }

    private fun openPermissions(view: View) {
        //权限说明
        startActivity(Intent(this, PermissionActivity::class.java))
    }

    /**
     * Only a confirm action is passed to the centred popup. Confirming runs withdrawAgreement,
     * which delegates to withdrawPrivacy.
     */
    private fun confirmWithdrawAgreement(view: View) {
        ConfirmPopup(
            this, "撤回隐私协议同意",
            "撤回同意后，我们将不再收集您的个人信息，且无法继续为您提供服务，应用将退出。确定要撤回吗？",
            "取消", "确定撤回",
            {
                withdrawAgreement()
            }
        ).showAtLocation(binding.root, Gravity.CENTER, 0, 0)
    }

    private fun withdrawAgreement() {
        withdrawPrivacy()
    }

    /**
     * 查看第三方sdk列表
     */
    private fun openThirdPartyList(view: View) {
        IntentLauncher.openWebWithTitle(
            activity, "第三方信息共享清单",
            "https://h5.demo-app.example/cmspages/index.html?pid=324ba03b-8107-4a26-8d84-aef824f11b37", ""
        )
    }

    private fun installUpgrade(view: View, info: ReleaseInfo?, install: DialogAppInstall) {
        downloadAndInstall(info, install)
    }

    @SuppressLint("SetTextI18n")
    fun initView() {
        // Captured before the checkbox is set, so onPause compares against the state at open.
        notificationEnabled = AnalyticsUtils.isNotificationOn(activity)
        // This register call is matched by the unregister in onDestroy.
        EventBus.getDefault().register(this)
        // The reset-http row is hidden, although a click listener is still attached to it below.
        binding.layoutResetHttp.setVisibility(View.GONE)
        binding.cbNotification.setChecked(AnalyticsUtils.isNotificationOn(activity))
        binding.cbNotification.setOnClickListener { view -> toggleNotification(view) }
        binding.tvVersion.setText("当前版本:" + DeviceInfo.versionName)
        // super.onClick runs before checkUpgrade.
        binding.layoutUpdate.setOnClickListener(object : ConfirmClickListener() {
            override fun onClick(view: View) {
                super.onClick(view)
                checkUpgrade()
            }
        })
        binding.layoutClear.setOnClickListener { view -> clearCache(view) }
        binding.rlAgreement.setOnClickListener { view -> openAgreement(view) }
        binding.rlPermission.setOnClickListener { view -> openPermissions(view) }
        binding.rlWithdrawAgreement.setOnClickListener { view ->
            confirmWithdrawAgreement(
                view
            )
        }
        binding.layoutThirdInfo.setOnClickListener { view -> openThirdPartyList(view) }
        binding.layoutSdkList.setOnClickListener { v -> openInfoCollectList(v) }
        binding.layoutResetHttp.setOnClickListener { v -> openResetHttp(v) }
        binding.rlLogout.setOnClickListener { v -> confirmLogout(v) }
        // The click is tracked before super.onClick. Only logged-in users reach
        // BDJDeleteAccountActivity; others get a toast.
        binding.rlAccount.setOnClickListener(object : ConfirmClickListener() {
            override fun onClick(view: View) {
                EventTracker.trackEvent("e_taiji_app_mypage_ck", pageName, "注销账号", "")
                super.onClick(view)
                if (AccountUtils.isLoggedIn()) {
                    BDJDeleteAccountActivity.start(activity)
                } else {
                    val toast = Toast.makeText(this@BDJSetActivity, "请先登录后再注销账号", Toast.LENGTH_SHORT)
                    toast.show()
                }
            }
        })

        // Safe calls skip both the checked state and the listener when cbTeenMode is null.
        binding.cbTeenMode?.apply {
            isChecked = PrefsStore.isTeenModeNew()
        }

        binding.cbTeenMode?.setOnClickListener { v -> enableTeenMode(v) }
    }

    /**
     * Lists running processes and kills each one with this app's uid and a different pid, leaving
     * the current process for killProcessAndExit. A null list skips the loop, and exceptions are
     * printed and ignored.
     */
    fun killOtherProcesses() {
        try {
            val am = applicationContext.getSystemService(ACTIVITY_SERVICE) as ActivityManager
            val myPid = Process.myPid()
            val uid = Process.myUid()
            val procInfos = am.runningAppProcesses
            if (procInfos != null) {
                for (procInfo in procInfos) {
                    if (procInfo.uid == uid && procInfo.pid != myPid) {
                        Process.killProcess(procInfo.pid)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Finishes every activity known to ActivityTracker before killing the current process;
     * exitProcess(0) follows the kill call.
     */
    private fun killProcessAndExit() {
        ActivityTracker.instance.finishAll()
        Process.killProcess(Process.myPid())
        exitProcess(0)
    }

    /**
     * Clears the shown flag for the privacy alert and logs out a logged-in user. It shows a long
     * toast, turns off push, sends a grant result of false to FlyVerify and MobSDK, and calls
     * MobclickAgent.onKillProcess. It then clears the WebView cache and kills the other processes.
     * The final exit is posted on the root view 1000 ms later, so the toast is on screen before
     * the process ends.
     */
    fun withdrawPrivacy() {
        //清空相应数据
        PrefsStore.setHasShownPrivateAlert(activity, false)
        if (AccountUtils.isLoggedIn()) {
            AccountUtils.logout()
            PrefsStore.setMessageNum(this, 0)
        }
        Toast.makeText(
            applicationContext, "已撤回同意，应用即将退出", Toast.LENGTH_LONG
        ).show()
        //同步撤回隐私政策授权结果
        PushManager.getInstance().turnOffPush(applicationContext)
        FlyVerify.submitPolicyGrantResult(false)
        MobSDK.submitPolicyGrantResult(false, null)
        MobclickAgent.onKillProcess(applicationContext)
        //清除webview缓存
        QbSdk.clearAllWebViewCache(applicationContext, true)
        killOtherProcesses()
        binding.root.postDelayed({
            killProcessAndExit()
        }, 1000)
    }

    // Inflates the binding by reflection and sets it as the content view on first access
    val binding by lazy {
        // Later accesses return this same instance, because the lazy block runs once.
        val inflated = ActivityBdjSetBinding::class.java.getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as ActivityBdjSetBinding
        setContentView(inflated.root)
        inflated
    }

    /**
     * The extra keys written by start.
     */
    companion object {
        const val INTENT_KOLH5 = "intent_kolh5"
        const val INTENT_INVITE_CODEH5 = "intent_invite_codeh5"
        const val INTENT_CHECK_UPGRADE = "check_upgrade"
        const val MOB_KEY = "com.syvazo.baduanjin.activity_setactivity_mob"

        /**
         * Same arguments as start, exposed as a static method for Java callers.
         */
        @JvmStatic
        fun showSetActivity(
            activity: Activity,
            kol_url: String?,
            invite_code_url: String?,
            checkUpgrade: Boolean
        ) {
            start(activity, kol_url, invite_code_url, checkUpgrade)
        }

        /**
         * The URL extras are added only when they are non-null and non-empty, so a receiver sees
         * them absent for null or "". The check_upgrade boolean is always put.
         */
        fun start(
            activity: Activity, kol_url: String?, invite_code_url: String?,
            checkUpgrade: Boolean
        ) {
            val i = Intent(activity, BDJSetActivity::class.java)
            if (!TextUtils.isEmpty(kol_url)) {
                i.putExtra(INTENT_KOLH5, kol_url)
            }
            if (!TextUtils.isEmpty(invite_code_url)) {
                i.putExtra(INTENT_INVITE_CODEH5, invite_code_url)
            }
            i.putExtra(INTENT_CHECK_UPGRADE, checkUpgrade)
            activity.startActivity(i)
        }

        /**
         * 复制设备信息
         */
        private fun copyDeviceInfo(activity: BDJSetActivity) {
            val content = ("android_id : " + DeviceInfo.getAndroidId(BDJApplication.getAppContext())
                    + "\nDIU : " + DeviceInfo.getDeviceId(BDJApplication.getAppContext())
                    + (if (AccountUtils.isLoggedIn()) "\nUID : " + AccountUtils.getUid() else "")
                    + "\nanon_id : " + DeviceInfo.getHashedDeviceId()
                    + "\n设备 : " + DeviceInfo.deviceModel.replace(" ", "_", false)
                    + "\nABI apk : " + 64
                    + "\nABI process : " + VersionUtils.getAbi()
                    + "\noaid : " + DeviceInfo.getOaid())
            Toast.makeText(activity.applicationContext, "$content  已复制", Toast.LENGTH_SHORT).show()
            ContextUtils.copyToClipboard(activity.activity, content)
        }
    }
}
