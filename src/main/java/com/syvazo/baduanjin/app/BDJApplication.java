/*
 * Sets up the Android process at launch. onCreate records the start time, publishes the singleton,
 * installs an RxJava error handler and a per-process WebView data suffix, and then, in the main
 * process only, runs a fixed sequence of preference, crash-reporting, push, image-loading,
 * analytics and login initialisers. Most initialisers first check PrefsStore.hasShownPrivateAlert
 * and return early until the privacy prompt has been accepted, so they do nothing on a launch
 * before consent. A large set of public static fields holds process-wide state, such as session
 * ids, foreground/background flags, push-open info and assessment answers, which the lifecycle
 * listener reads and resets. Static helpers reach the context through instance, so they depend on
 * onCreate having assigned it.
 */
package com.syvazo.baduanjin.app;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import androidx.multidex.MultiDexApplication;

import appsdk.SdkConfig;
import appsdk.SdkInstance;
import appsdk.SdkManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import channel.ChannelReader;

import clock.DateProvider;

import cn.fly.verify.FlyVerify;
import cn.fly.verify.common.callback.OperationCallback;
import cn.fly.verify.common.exception.VerifyException;
import cn.fly.verify.pure.entity.PreVerifyResult;

import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.syvazo.baduanjin.R;
import com.syvazo.baduanjin.models.event.EventFront2Back;
import com.syvazo.baduanjin.services.LifecycleService;
import com.syvazo.basic.utils.AccountUtils;
import com.syvazo.basic.utils.ActivityLifecycleTracker;
import com.syvazo.basic.utils.AnalyticsUtils2;
import com.syvazo.basic.utils.AppLogger;
import com.syvazo.basic.utils.ContextUtils;
import com.syvazo.basic.utils.CrashHandler;
import com.syvazo.basic.utils.DateUtils;
import com.syvazo.basic.utils.LocationHelper;
import com.syvazo.basic.utils.PrefsStore;
import com.syvazo.basic.utils.RxEventBus;
import com.syvazo.basic.utils.SignatureTaichiUtils;
import com.syvazo.basic.utils.SystemPropUtils;
import com.syvazo.basic.utils.ToastHelper;
import com.syvazo.getui.activity.InvokeActivity;
import com.heytap.msp.push.HeytapPushManager;
import com.igexin.sdk.PushManager;
import com.mob.MobSDK;
import com.ixdatia.datasdk.GsonTypeAdapter.JsonHelper;
import com.ixdatia.datasdk.app.ApiClient;
import com.ixdatia.datasdk.app.ICommonParamFunc;
import com.ixdatia.datasdk.model.ConfigModel;
import com.ixdatia.datasdk.model.EvaluationConfig;
import com.ixdatia.datasdk.model.VipAssess;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.smtt.sdk.QbSdk;
import com.uc.crashsdk.export.CrashApi;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import config.ConfigStore;

import decoder.BufferDrawableDecoder;
import decoder.StreamDrawableDecoder;

import app.device.DeviceInfo;
import app.device.EventReporter;
import app.device.OaidFetcher;
import app.device.ServiceLocator;

import io.reactivex.plugins.RxJavaPlugins;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import com.bumptech.glide.load.model.GlideUrl;

import app.net.ApiRequests;
import app.net.ResponseCallback;
import app.net.ResponseCallbackAdapter;
import app.net.BaseApiClient;

import okhttp3.OkHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

import preload.SdkPreloader;

import projection.DeviceItem;

import startup.AppStartup;

import app.state.ActivityTracker;

import prefs.PrefsHelper;

import logging.NetworkLogger;
import logging.TimeFormatter;

import analytics.EventTracker;
import app.tracking.EventDispatcher;
import app.tracking.PageTracker;

/**
 * Extends MultiDexApplication so multidex support is installed before onCreate runs; the one
 * instance per process is published through the static instance field.
 */
public class BDJApplication extends MultiDexApplication {
    /**
     * Assigned at the start of onCreate's try block; getAppContext, getBDJApp and getAppResources
     * all return it, so before that point they yield null (getAppResources checks for this
     * explicitly).
     */
    public static BDJApplication instance;
    public static final String TAG = "TD_GlobalApplication";
    public static boolean isAppConfigRequested = false;

    /**
     * Raw List that holds DeviceItem entries passed to setLeDevices and returned by
     * getProjectionDevices; it stays null until a caller sets it.
     */
    public List mLeDevices;

    /**
     * Preference key for the one-key login pre-verification result, stored as a JSON string;
     * initOneKeyLogin resets it to an empty string before each pre-verification so an old result
     * is not read.
     */
    public static final String KEY_QUIK_LOGIN_RESULT = "mainactivity_quik_login_result";
    public static Handler LoginHandler;

    public static BDJApplication getBDJApp() {
        return instance;
    }

    public static void clearLoginHandler() {
        LoginHandler = null;
    }

    /**
     * Last non-null address delivered by updateLocation; a null lookup result leaves the previous
     * value in place.
     */
    public static Address mAddress;

    public void setLeDevices(List<DeviceItem> mLeDevices) {
        this.mLeDevices = mLeDevices;
    }

    public List<DeviceItem> getProjectionDevices() {
        return mLeDevices;
    }

    public static int mRandNumber;

    /**
     * Reports how long startup took, at most once per day and only after privacy consent. The
     * duration is measured from mStartTime, which onCreate sets. For example, mStartTime 1000 and
     * now 1350 gives 350 ms, which is logged. Values of 0 or less, or 10000 ms or more, are
     * dropped; this includes the case where mStartTime is still 0, which gives a huge cost.
     */
    public static void addTDLog() {
        if (!PrefsStore.hasShownPrivateAlert(getAppContext())) return;
        if (!PrefsStore.shouldLogOncePerDay(getAppContext(), "application_lunch"))
            return;

        String currentProcessName = SystemPropUtils.getProcessName(Process.myPid());
        // Only the process whose name equals the app package reports; other processes of the app
        // fall through without logging.
        if (!TextUtils.isEmpty(currentProcessName) && currentProcessName.equals("com.syvazo.baduanjin")) {
            long mTo = System.currentTimeMillis();
            long mCost = mTo - mStartTime;
            if (mCost <= 0 || mCost >= 10 * 1000) {
                return;
            }
            ServiceLocator.getLogger().logEvent("application_lunch", "duration", mCost);
            // The once-per-day mark is written only after a successful report, so a launch dropped
            // for an out-of-range cost leaves a later call free to report.
            PrefsStore.recordTdLogOneDay(getAppContext(), "application_lunch");
        }
    }

    /**
     * True either on a custom ROM running Android 10 or later, or when the stored OAID step is 1.
     * tryToReadOAID skips fetching when this is true. Because that method stores step 1 before
     * fetching and step 2 after, a run that stored 1 but never reached 2 makes later launches skip
     * the fetch.
     */
    public static boolean getRealDeviceInfo() {
        if (SystemPropUtils.isCustomRom() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) return true;

        return PrefsStore.getNeedGetOaidStep(getAppContext()) == 1;
    }

    /**
     * Set right after super.onCreate; addTDLog subtracts it from the current time to get the
     * launch duration.
     */
    public static long mStartTime = 0;

    public static Resources getAppResources() {
        if (instance == null)
            return null;
        return instance.getResources();
    }

    /**
     * Method reference to BaseApiClient.getCommonParams; getCommonFunc hands this same object to
     * ApiClient both as the global function and through an ICommonParam provider.
     */
    public static ICommonParamFunc commonParamFunc = BaseApiClient::getCommonParams;

    /**
     * Consent-gated; each call passes a new anonymous ICommonParam to addLoadCommonParm, and each
     * of these returns the shared commonParamFunc.
     */
    public static void getCommonFunc() {
        if (!PrefsStore.hasShownPrivateAlert(getAppContext()))
            return;
        ApiClient.setGlobalCommonFunc(commonParamFunc);
        ApiClient.addLoadCommonParm(new ApiClient.ICommonParam() {
            @Override
            public ICommonParamFunc getCommon() {
                return commonParamFunc;
            }
        });
    }

    /**
     * Runs the signature check only after privacy consent; before consent it returns without
     * checking.
     */
    public static void initAppso() {
        if (!PrefsStore.hasShownPrivateAlert(getAppContext()))
            return;
        SignatureTaichiUtils.signatureVerify(getAppContext());
    }

    /**
     * Process-wide profile and assessment values that start at these defaults; they live only in
     * memory, so each new process starts from them again.
     */
    public static boolean isMale = true;
    public static int age = 40;
    public static boolean isjf = false;
    public static int body_height = 160;
    public static float body_weight = 50;
    public static float target_body_weight = 50;
    public static int evaluation_index = 0;
    public static List<Object> selected_answers = new ArrayList<Object>();

    public static String pay_url = "";

    public static int setpid = 1;

    public static boolean isOtherLoginOrShare = false;
    public static boolean isfollow;

    public static String sessionFront;
    public static String sessionAll;
    public static String share_id = "";
    public static String share_tid = "";
    public static String jumpType = "1";
    public static String jumpUrl = "";
    public static String jumpContent = "";

    public static String umeng_channel = "";
    public static Boolean isHidelive = false;

    /**
     * Foreground state: -1 before the first background event, 1 while in the background (set by
     * onBackground), 2 after coming back to the foreground. startLifecycleService refuses to run
     * while it is 1.
     */
    public static int isAppBack = -1;

    /**
     * Time of the last move to the background; onForeground compares it with the current time
     * against a 30-second threshold to decide whether to start a new front session.
     */
    public static long mTimeBack = 0;
    public static long mTimeBackForRed = 0;

    public static boolean isFirstOpenApp = true;

    public static boolean isForceCloseSplash = false;
    public static boolean isForceCloseInsert = false;
    public static boolean isFragmentInsertADWhiteList = false;

    public static boolean isBrandSplashAd = false;
    public static long lastShowSplash = 0L;
    public static final String SLEEP_INTENT = "org.videolan.vlc.SleepIntent";

    /**
     * Becomes true after startService succeeds, so later startLifecycleService calls return early;
     * this class never resets it.
     */
    public static volatile boolean serviceStarted = false;

    public static EvaluationConfig evaluationConfig;
    public static String pushChannel = "";
    public static String pushJobId = "";
    /**
     * Entry-scene code: "0" by default. sendStartLog sets "7" for ongoing-push entries, then
     * resets it to "0", and onBackground resets it as well.
     */
    public static String open_scene = "0";
    public static String open_sdk_channel = "";
    public static String open_msg_id = "";
    public static String open_quick_diu = "";
    public static String open_start_json = "";
    public static String open_sdk = "";
    public static String cur_mark = "";
    public static String cur_code = "";
    public static boolean select_mark = false;

    public static List<VipAssess> vipAssessList = new ArrayList<VipAssess>();

    public static List<Object> vipSelected_answers = new ArrayList<Object>();
    public static int vipAssessIndex = 0;

    /**
     * Sends the same config request as requestConfig, but with no consent check and a null
     * callback, so the response is not handled here.
     */
    public static void onlyRequestConfig() {
        String deviceId = DeviceInfo.getDeviceId(getAppContext());
        ApiRequests.getInstance().requestWithCallback(null,
                ApiRequests.getBasicService2().requestAppConfig(deviceId), null);
    }

    public final void reserveHook() {
    }

    public static Context getAppContext() {
        return instance;
    }

    public final Application getApp() {
        return this;
    }

    /**
     * Built from TimeFormatter.now() rather than the system clock directly; onCreate installs it
     * as the DateProvider date source.
     */
    public static Date currentDate() {
        return new Date(TimeFormatter.now());
    }

    /**
     * Falls back to "gf" when the channel is empty or reading it throws. It must run before
     * initDeviceInfo, initBeta, tryToReadOAID, initUMPush and initBD, which all read
     * umeng_channel, and onCreate calls it in that order.
     */
    public final void initUmengChannel(Context context) {
        try {
            umeng_channel = ChannelReader.getChannel(context);
            if (TextUtils.isEmpty(umeng_channel)) {
                umeng_channel = "gf";
            }
        } catch (Exception e) {
            umeng_channel = "gf";
            e.printStackTrace();
        }
        AppLogger.debugDefaultTag("umeng_channel：" + umeng_channel);
    }

    /**
     * Writes fixed build values into DeviceInfo. appName receives the channel and appChannel
     * receives the package name; initBeta later reads versionName and appChannel, so this must run
     * first. The device id is loaded only after these fields are set.
     */
    public final void initDeviceInfo() {
        DeviceInfo.buildCode = 10;
        DeviceInfo.versionName = "1.1.0";
        DeviceInfo.debugEnabled = false;
        DeviceInfo.appName = umeng_channel;
        DeviceInfo.appChannel = getApp().getPackageName();

        //一进入app就初始化设备ID
        initRetriveDeviceID();

        AnalyticsUtils2.statDisabled = false;
        DeviceInfo.debugEnabled = false;
        ContextUtils.debugMode = false;
        AppLogger.configureLevel(true, false, 4);
    }

    public void initAsyncTask() {
        // AsyncTask被第一次执行的时候会实例化InternalHandler，而new Handler是不能在子线程中new的否则会报错Haveyouclaled Looper.prepare()
        // 因此可以在主线程中提前实例化InternalHandle
        try {
            // Class.forName(String) also initialises the class, so AsyncTask's static state is
            // created here on the main thread, which calls this from onCreate.
            Class.forName("android.os.AsyncTask");
        } catch (ClassNotFoundException e) {
            AppLogger.infoDefaultTag(e);
            e.printStackTrace();
        }
    }

    /**
     * Runs after AppStartup.init in onCreate; it registers an EventReporter with the dispatcher so
     * dispatched events reach it.
     */
    public final void registerEventReporter() {
        EventDispatcher.getInstance().register(new EventReporter());
        // Named analytics events go out through the app's log reporter.
        EventTracker.setLogger(ServiceLocator.getLogger());
    }

    public final void initReserved() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Captured right after super.onCreate, so the duration that addTDLog reports covers every
        // init step below.
        mStartTime = System.currentTimeMillis();
        // Any Throwable from any step aborts the remaining steps and goes to the catch below;
        // later initialisers then never run for this process.
        try {
            instance = this;
            // Sends RxJava errors that no subscriber can receive to logAndReport instead of
            // letting them reach the thread's uncaught-exception handler.
            RxJavaPlugins.setErrorHandler(error -> {
                logAndReport((Throwable) error);
            });
            // Must come before any WebView is created in this process; Android only accepts the
            // data-directory suffix before first WebView use.
            setWebViewDataDirectorySuffix();
            // Other processes of the app get only the instance, the Rx handler and the WebView
            // suffix; everything below runs in the main process only.
            if (isMainProcess()) {
                ToastHelper.init(this);
                // Preferences are set up before initAppso, which is the first of the consent
                // checks that read them.
                initMMKV(getApp());
                initAppso();

                getCommonFunc();
                initUmengChannel(getApp());
                initDeviceInfo();
                initAsyncTask();
                initMobLoginSDK();
                reserveHook();
                // Installs the handler on the current (main) thread only; it does not become the
                // default for other threads.
                Thread.currentThread().setUncaughtExceptionHandler(new CrashHandler());

                initTBS();
                initBeta();

                // Custom decoders are appended here first; initGlide below then swaps the network
                // loader. Both calls go through Glide.get, which creates Glide on first use.
                initGlideRegistry();


                sendBackProcess();
                registerFrontBackListener();
                tryToReadOAID();
                initGeTui();
                initTDDownload();

                ActivityTracker.getInstance();
                initReserved();
                // The session manager and network logger are created only once consent has been
                // given.
                if (PrefsStore.hasShownPrivateAlert(getAppContext())) {
                    ServiceLocator.getSessionManager();
                    NetworkLogger.init();
                }
                initGlide();

                // Page timing and DateProvider both read time through TimeFormatter, so all of
                // them share one clock source.
                PageTracker.getInstance().setClock(TimeFormatter::now);
                DateProvider.setDateSource(() -> currentDate());
                AppStartup.init(this);


                initGeTuiPush();
                registerEventReporter();

                initUMPush();
                initOneKeyLogin();
                addTDLog();

                // Runs last, after umeng_channel is set, because the SDK config is built from it.
                initBD(this);
            }
        } catch (Throwable ex) {
            AppLogger.error("app init error");
            if (PrefsStore.hasShownPrivateAlert(getAppContext()))
                CrashReport.postCatchedException(ex);
            ex.printStackTrace();
        }

    }

    /**
     * Replaces Glide's default GlideUrl-to-InputStream loader with OkHttpUrlLoader backed by
     * buildHttpClient. If building the client throws, replace is never called and Glide keeps its
     * default loader.
     */
    public final void initGlide() {
        try {
            Glide.get(getAppContext()).getRegistry().replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(buildHttpClient()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Consent-gated OAID lookup for Android 8.0 and later. A fetch happens only when the stored
     * need flag is 1 and getRealDeviceInfo is false. For example, with flag 1, step 0 and a
     * non-custom ROM, step becomes 1, the fetcher runs, and step becomes 2. With flag 0, or on an
     * older system, OAID is marked disabled instead.
     */
    public static void tryToReadOAID() {
        if (!PrefsStore.hasShownPrivateAlert(getAppContext())) {
            AppLogger.debugDefaultTag("未同意隐私协议startLifecycleService");
            return;
        }

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//Android8.0以上系统才有
                new StringBuilder().append("tryToReadOAID: ").append(PrefsStore.getNeedGetOaid(getAppContext()));
                if (PrefsStore.getNeedGetOaid(getAppContext()) == 1 && !getRealDeviceInfo()) {
                    PrefsStore.setNeedGetOaidStep(getAppContext(), 1);
                    OaidFetcher oaidFetcher = new OaidFetcher();
                    // The "rongyao" channel starts the fetcher's advertising thread; every other
                    // channel calls logInitResult.
                    if (TextUtils.equals(umeng_channel, "rongyao"))
                        oaidFetcher.advertisingThread.start();
                    else
                        oaidFetcher.logInitResult(getAppContext());
                    // Written as soon as the fetch is started, not when the thread finishes it.
                    PrefsStore.setNeedGetOaidStep(getAppContext(), 2);
                } else {
                    DeviceInfo.oaidDisabled = true;
                }
            } else { //系统版本过低
                DeviceInfo.oaidDisabled = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Consent-gated crash-report setup. Channel, version and package come from fields set in
     * initUmengChannel and initDeviceInfo, so it must follow them. The device id is the user id
     * when logged in, otherwise a hashed device id. The false passed to initCrashReport turns off
     * debug mode.
     */
    public static void initBeta() {
        if (!PrefsStore.hasShownPrivateAlert(getAppContext())) {
            AppLogger.debugDefaultTag("未同意隐私协议initBeta");
            return;
        }
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(
                getAppContext());
        strategy.setAppChannel(umeng_channel);
        strategy.setAppVersion(DeviceInfo.versionName);
        strategy.setAppPackageName(DeviceInfo.appChannel);
        strategy.setDeviceModel(SystemPropUtils.getDeviceModel());
        if (AccountUtils.isLoggedIn()) {
            strategy.setDeviceID(AccountUtils.getUid());
        } else {
            strategy.setDeviceID(DeviceInfo.getHashedDeviceId());
        }
        CrashReport.initCrashReport(getAppContext(), getAppContext().getString(R.string.bugly_id), false,
                strategy);
    }

    /**
     * Registers InvokeActivity with the push SDK through reflection on a declared, possibly
     * non-public method. Any Throwable is printed and ignored, so if the method is absent,
     * registration silently does nothing. It runs before initGeTuiPush in onCreate.
     */
    public static void initGeTui() {
        if (!PrefsStore.hasShownPrivateAlert(getAppContext())) {
            AppLogger.debugDefaultTag("未同意隐私协议initGeTui");
            return;
        }
        try {
            Method method = PushManager.class.getDeclaredMethod("registerPushActivity", Context.class,
                    Class.class);
            method.setAccessible(true);
            method.invoke(PushManager.getInstance(), getAppContext(), InvokeActivity.class);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Consent-gated; initialises the push SDK, turns off both guard options, and also starts
     * Heytap push on Heytap devices only.
     */
    public static void initGeTuiPush() {
        if (!PrefsStore.hasShownPrivateAlert(getAppContext())) {
            AppLogger.debugDefaultTag("未同意隐私协议initSense");
            return;
        }
        // 初始化个推sdk
        PushManager.getInstance().initialize(getAppContext());
        // 关闭监听进程，
        PushManager.getInstance().setGuardOptions(getAppContext(), false,
                false);
        new StringBuilder().append("cid-- ").append(PushManager.getInstance().getClientid(getAppContext()));

        if (SystemPropUtils.isHeytapDevice()) {
            HeytapPushManager.init(getAppContext(), false);
        }
    }

    /**
     * Reports the policy grant to MobSDK only once the in-app privacy prompt has been accepted.
     */
    public static void initMobLoginSDK() {
        if (!PrefsStore.hasShownPrivateAlert(getAppContext())) {
            AppLogger.debugDefaultTag("未同意隐私协议initSense");
            return;
        }
        MobSDK.submitPolicyGrantResult(true, null);
    }

    /**
     * Consent-gated; the loader settings and the no-Wi-Fi download flag are applied before
     * initX5Environment, and the callback only logs whether view init succeeded.
     */
    public static void initTBS() {
        if (!PrefsStore.hasShownPrivateAlert(getAppContext())) {
            AppLogger.debugDefaultTag("未同意隐私协议initTBS");
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("use_speedy_classloader", true);
        map.put("use_dexloader_service", true);
        QbSdk.initTbsSettings(map);
        // 在调用TBS初始化、创建WebView之前进行如下配置
        QbSdk.setDownloadWithoutWifi(false);
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {

            @Override
            public void onViewInitFinished(boolean arg0) {
                AppLogger.info("app", " onViewInitFinished is " + arg0);
            }

            @Override
            public void onCoreInitFinished() {
            }
        };
        // x5內核初始化接口
        QbSdk.initX5Environment(getAppContext(), cb);
    }

    public static void initTDDownload() {
        PrefsStore.hasShownPrivateAlert(getAppContext());
    }

    /**
     * Consent-gated analytics setup: preInit and init use the same app key, read from a string
     * resource by numeric id, and the same channel; init passes device type 1 and an empty push
     * secret. Page collection is then set to manual mode, and a custom-info bundle is sent to
     * CrashApi.
     */
    public static void initUMPush() {
        if (!PrefsStore.hasShownPrivateAlert(getAppContext())) {
            AppLogger.debugDefaultTag("未同意隐私协议initUMPush");
            return;
        }
        UMConfigure.preInit(getAppContext(), getAppContext().getResources().getString(2131820569), umeng_channel);
        AppLogger.debugDefaultTag("initUMPush,真正初始化友盟");
        UMConfigure.init(getAppContext(), getAppContext().getResources().getString(2131820569), umeng_channel, 1, "");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_MANUAL);
        Bundle bundle = new Bundle();
        bundle.putBoolean("mCallNativeDefaultHandler", true);
        CrashApi.getInstance().updateCustomInfo(bundle);
    }

    /**
     * Fire-and-forget request with no callback and no consent check.
     */
    public static void mainDevice() {
        ApiRequests.getInstance().requestWithCallback(null,
                ApiRequests.getBasicService2()
                        .mainDevice(), null);
    }

    /**
     * Initialises PrefsHelper and creates the PrefsStore instance; onCreate calls it before any of
     * the consent checks.
     */
    public static void initMMKV(Application application) {
        PrefsHelper.init(application);
        PrefsStore.getInstance(application);
    }

    /**
     * Called from initDeviceInfo; before consent the device id is not loaded.
     */
    public static void initRetriveDeviceID() {
        if (!PrefsStore.hasShownPrivateAlert(getAppContext())) return;

        DeviceInfo.loadDeviceId(getAppContext());
    }

    /**
     * Consent-gated. It clears the stored result, then starts pre-verification, which writes a new
     * result asynchronously. On failure nothing is written, so readers see an empty string both
     * while waiting and after a failure.
     */
    public static void initOneKeyLogin() {
        if (!PrefsStore.hasShownPrivateAlert(getAppContext())) return;

        PrefsHelper.putString(KEY_QUIK_LOGIN_RESULT, "");
        preVerifyOneKey();
    }

    /**
     * Has no consent check of its own; it relies on initOneKeyLogin having done it, and it submits
     * the policy grant before preVerify.
     */
    public static void preVerifyOneKey() {
        FlyVerify.submitPolicyGrantResult(true);
        FlyVerify.preVerify(new OperationCallback<PreVerifyResult>() {

            @Override
            public void onComplete(PreVerifyResult data) {
                handlePreVerifyResult(data);
            }

            /**
             * 用于解析预登录返回的结果
             * @param data    预登录返回的结果实体
             */
            private void handlePreVerifyResult(PreVerifyResult data) {
                String number = data.getSecurityPhone(); // 获取掩码
                String protocolType = data.getOperator(); // 返回当前取号的运营商
                String protocolType2 = protocolType;
                // 根据返回的英文节点，展示相应的中文名称
                switch (protocolType) {
                    case "CUCC":
                    case "CTCC":
                        protocolType2 = "中国电信";
                        break;
                    case "CMCC":
                        protocolType2 = "中国移动通信";
                        break;
                    default:
                        break;
                }
                String protocolUrl = data.getUiElement().getPrivacyUrl(); // 返回的当前运营商的协议链接

                JSONObject obj = new JSONObject();
                // If a put throws, the object is still stored with whatever keys were added before
                // the failure.
                try {
                    obj.put("number", number);
                    obj.put("protocolName", protocolType2);
                    obj.put("protocolUrl", protocolUrl);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                AppLogger.info("jdoe", " oneKeyLogin " + obj.toString());

                PrefsHelper.putString(KEY_QUIK_LOGIN_RESULT, obj.toString());
            }

            @Override
            public void onFailure(VerifyException e) {
            }
        });
    }

    /**
     * The stack trace is always logged locally; the crash reporter receives it only after consent.
     */
    public static void logAndReport(Throwable throwable) {
        AppLogger.error("GlobalApplication", Log.getStackTraceString(throwable));

        if (PrefsStore.hasShownPrivateAlert(getAppContext()))
            CrashReport.postCatchedException(throwable);
    }

    /**
     * 请求配置信息,更新本地缓存
     */

    public static void requestConfig() {
        // Consent-gated. A successful, non-null response is saved through ConfigStore. A null body
        // or a failure leaves the cached config unchanged.
        if (!PrefsStore.hasShownPrivateAlert(getAppContext())) return;
        String deviceId = DeviceInfo.getDeviceId(getAppContext());
        ApiRequests.getInstance().requestWithCallback(null,
                ApiRequests.getBasicService2().requestAppConfig(deviceId), new ResponseCallbackAdapter<ConfigModel>() {
                    @Override
                    public void onSuccess(ConfigModel data, ResponseCallback.ResponseMeta meta) {
                        handleConfig(data, meta);
                    }

                    @Override
                    public void onFailure(String reason, int code) {

                    }

                    private void handleConfig(ConfigModel data, ResponseCallback.ResponseMeta meta) {
                        if (data == null) return;
                        ConfigStore.saveConfig(data);
                    }
                });
    }

    /**
     * Consent-gated. new Handler() binds to the calling thread's Looper, and onForeground calls
     * this on the main thread. After 2 seconds the entry is logged, then the push fields are
     * cleared so the next entry starts from "0". For example, a pushJobId containing "ongoingpush"
     * logs scene "7" and then resets it.
     */
    public static void sendStartLog() {
        if (!PrefsStore.hasShownPrivateAlert(getAppContext())) {
            AppLogger.debugDefaultTag("未同意隐私协议sendStartLog");
            return;
        }
        final Handler mHandler = new Handler();
        //延时2秒执行
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(BDJApplication.pushJobId)
                        && BDJApplication.pushJobId.contains("ongoingpush")) {
                    BDJApplication.open_scene = "7"; //上报推送活动进入：7
                }

                AppLogger.error(TAG, "regitAppFront  onFront:  报活  - pushJobId = "
                        + pushJobId + "  open_scene:" + open_scene);
                pushJobId = "";
                pushChannel = "";
                open_scene = "0";
                open_msg_id = "";
            }
        }, 2000L);
    }

    /**
     * Three gates apply in order: consent, not currently in the background (isAppBack 1), and not
     * already started. Missing session ids are built as the millisecond time followed by 5 UUID
     * characters, such as 1234567890123 plus "3f2a9". If startService throws, for example when
     * started from the background, serviceStarted stays false and a later foreground event
     * retries.
     */
    public static void startLifecycleService() {
        if (!PrefsStore.hasShownPrivateAlert(getAppContext())) {
            AppLogger.debugDefaultTag("未同意隐私协议startLifecycleService");
            return;
        }
        if (isAppBack == 1) {
            AppLogger.debug(TAG, "startLifecycleService skip: app in background");
            return;
        }
        if (serviceStarted) {
            return;
        }
        try {
            if (TextUtils.isEmpty(sessionAll)) {
                sessionAll = System.currentTimeMillis() + UUID.randomUUID().toString().substring(0, 5);
            }
            if (TextUtils.isEmpty(sessionFront)) {
                sessionFront = System.currentTimeMillis() + UUID.randomUUID().toString().substring(0, 5);
                AppLogger.debug(TAG, "GlobalApplication.sessionFront1:" + sessionFront);
            }
            Intent intent = new Intent(getAppContext(), LifecycleService.class);
            getAppContext().startService(intent);
            serviceStarted = true;
        } catch (Exception e) {
            e.printStackTrace();
            e.getLocalizedMessage();
        }
    }

    /**
     * The context is used only for the consent check, while the lookup uses the app context. If
     * consent or location permission is missing, the method returns without ever calling callback.
     */
    public static void updateLocation(Context context, Function1<Address, Unit> callback) {
        if (!PrefsStore.hasShownPrivateAlert(context)) {
            AppLogger.debugDefaultTag("未同意隐私协议updateLocation");
            return;
        }
        if (!ServiceLocator.getPermissionManager().hasLocationPermission()) {
            AppLogger.debugDefaultTag("无定位权限");
            return;
        }
        AppLogger.debugDefaultTag("location：开始定位");
        LocationHelper.INSTANCE.locateAddress(getAppContext(), new Function1<Address, Unit>() {
            @Override
            public Unit invoke(Address address) {
                AppLogger.verbose(TAG, "updateLocation invoke: " + JsonHelper.getInstance().toJson(address));
                // The callback receives the address even when it is null; only mAddress ignores a
                // null result.
                if (address != null) {
                    BDJApplication.mAddress = address;
                }
                if (callback != null) {
                    callback.invoke(address);
                }
                // Null is returned because the Unit result carries nothing.
                return null;
            }
        });
    }

    public static void sendBackProcess() {
        if (!PrefsStore.hasShownPrivateAlert(getAppContext())) return;

    }

    /**
     * append places these decoders after Glide's built-in InputStream and ByteBuffer decoders for
     * Drawable, so they are tried only when the earlier ones decline.
     */
    public final void initGlideRegistry() {
        StreamDrawableDecoder streamDecoder = new StreamDrawableDecoder(instance);
        BufferDrawableDecoder bufferDecoder = new BufferDrawableDecoder(instance);
        Glide.get(instance).getRegistry().append(InputStream.class, Drawable.class, streamDecoder).append(ByteBuffer.class, Drawable.class, bufferDecoder);
    }

    /**
     * On foreground, state 1 moves to 2 before startLifecycleService runs, because that method
     * refuses to start while the state is 1. A new front session starts after more than 30 s in
     * the background. For example, going back at 100000 and returning at 140000 gives 40000 ms, so
     * a new id is made; returning at 120000 keeps it. The first foreground (state -1) never
     * regenerates the id.
     */
    public final void registerFrontBackListener() {
        new ActivityLifecycleTracker().register(instance, new ActivityLifecycleTracker.ForegroundListener() {
            @Override
            public void onForeground() {
                AppLogger.error(TAG, "regitAppFront  onFront:");
                if (BDJApplication.isAppBack == 1) {
                    BDJApplication.isAppBack = 2;
                }
                if (BDJApplication.isAppBack == 2 && System.currentTimeMillis() - BDJApplication.mTimeBack > 30000L) {
                    BDJApplication.sessionFront = System.currentTimeMillis()
                            + UUID.randomUUID().toString().substring(0, 5);
                    AppLogger.debug(TAG, "GlobalApplication.sessionFront2:" + BDJApplication.sessionFront);
                }
                PrefsStore.setStringPref(BDJApplication.getAppContext(), "KEY_LAST_STARTUP_TIME", DateUtils.getCurrentTime());
                BDJApplication.startLifecycleService();
                BDJApplication.sendStartLog();
            }

            @Override
            public void onBackground() {
                // Going to the background clears the scheme flag and the push-entry fields, stamps
                // the time, and posts EventFront2Back for subscribers.
                BaseActivity.setIsSchemeOpen(false);
                BDJApplication.isAppBack = 1;
                BDJApplication.mTimeBack = System.currentTimeMillis();
                BDJApplication.mTimeBackForRed = System.currentTimeMillis();
                BDJApplication.pushJobId = "";
                BDJApplication.pushChannel = "";
                BDJApplication.open_scene = "0";
                RxEventBus.getInstance().post(new EventFront2Back());
                AppLogger.info(TAG, "regitAppFront onBack: ");
            }
        });
    }

    /**
     * From Android 9, WebView data cannot be shared between processes of one app, so each non-main
     * process uses its own process name as the directory suffix.
     */
    public final void setWebViewDataDirectorySuffix() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = SystemPropUtils.getProcessName(Process.myPid());
            if (!getApp().getPackageName().equals(processName)) {
                // 非主进程使用当前进程名称作为WebView数据目录的后缀
                WebView.setDataDirectorySuffix(processName);
            }
        }
    }

    /**
     * True only for a non-empty process name equal to the package name. If reading the name
     * throws, it also returns true, so the full main-process init runs.
     */
    public final boolean isMainProcess() {
        try {
            String currentProcessName = SystemPropUtils
                    .getProcessName(Process.myPid());
            if (!TextUtils.isEmpty(currentProcessName)
                    && getApp().getPackageName().equals(currentProcessName))
                return true;
        } catch (Exception e) {
            e.printStackTrace();

            return true;
        }
        return false;
    }

    public final OkHttpClient buildHttpClient() throws KeyManagementException, NoSuchAlgorithmException {
        // 使用系统默认的证书校验和主机名校验
        return new OkHttpClient.Builder()
                .build();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    /**
     * Consent-gated. The SDK config takes the channel from umeng_channel, turns off the activation
     * wall, app list and service notice, and enables the ODM option. The preloader is attached to
     * the instance before sdk.init.
     */
    public static void initBD(Application context) {
        if (!PrefsStore.hasShownPrivateAlert(getAppContext())) return;

        SdkConfig config = new SdkConfig("YOUR_APP_ID", umeng_channel);
        config.setEnv(0);
        config.setActivationWallEnabled(false);
        config.setAppListEnabled(false);
        config.setServiceNoticeEnabled(false);
        SdkManager.setReleaseMode(true);
        config.setOdmEnabled(true);
        SdkInstance sdk = SdkManager.getInstance();
        SdkPreloader.getInstance().attach(context, sdk);
        sdk.init(context, config);
    }
}
