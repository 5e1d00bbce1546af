/*
 * Builds and starts Android Intents for the app's recurring navigation: the login screens, the
 * main screen and its tabs, the share screen, the web view containers, the camera and gallery, APK
 * installation and mini-program links. Code login goes through startLoginDelayed, which uses the
 * static loginPending flag and a main-looper Handler to allow one launch per second.
 * startQuickLogin chooses one-key login only when a stored result string is non-empty. Each web
 * helper builds a parameter map and hands it to openWebView or openWebViewForResult, which pick
 * the container through buildWebIntent and write EXTRA_WEBVIEW_URL into the map. The share helpers
 * all end in startShareActivity, which can post a sticky EventBus event before it starts the share
 * screen.
 */
package com.syvazo.basic.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.syvazo.baduanjin.activity.BDJMainActivity;
import com.syvazo.baduanjin.activity.BDJSetHttpActivity;
import com.syvazo.baduanjin.activity.ShareActivity;
import com.syvazo.baduanjin.activity.SystemWebViewActivity;
import com.syvazo.baduanjin.activity.WebViewActivity;
import com.syvazo.baduanjin.activity.webview.WebCallBack;
import com.syvazo.baduanjin.app.BDJApplication;
import com.syvazo.baduanjin.login.BDJLoginByCodeActivity;
import com.syvazo.baduanjin.login.BDJLoginOneKeyActivity;
import com.syvazo.basic.permission.PermissionsActivity;

import callback.PermissionCallback;
import org.greenrobot.eventbus.EventBus;
import prefs.PrefsHelper;

import java.io.File;
import java.util.HashMap;

/**
 * 通用应用内跳转工具类。
 * <p>
 * 封装项目中高频出现的页面启动逻辑，包括：
 * <ul>
 *   <li>登录跳转（快捷登录、验证码登录、一键登录）</li>
 *   <li>主页 Tab 跳转</li>
 *   <li>分享页跳转</li>
 *   <li>各类 WebView 跳转</li>
 *   <li>相机/相册 Intent</li>
 *   <li>微信小程序跳转</li>
 *   <li>APK 安装</li>
 * </ul>
 *
 * @see PermissionsActivity 相机跳转的权限申请
 * @see ShareActivity 分享页容器
 * @see WebViewActivity 应用内 WebView
 * @see SystemWebViewActivity 系统 WebView
 */
public abstract class IntentLauncher {
    /** 登录跳转防抖标记：1 秒内只允许启动一次登录页 */
    public static boolean loginPending;

    /** 加 1 秒防抖地跳转到验证码登录页。防止快速连点触发多次登录 Activity。 */
    public static void startLoginDelayed(Context context, boolean newTask, int requestCode) {
        // A second call while loginPending is true returns without launching, so two taps 300 ms
        // apart open one login screen. The flag is static, so this gate is shared by every caller
        // in the process.
        if (loginPending) return;
        // The reset is posted before the launch below, so it still runs 1000 ms later even if the
        // launch throws, and the gate is reopened either way.
        new Handler(context.getMainLooper()).postDelayed(
                new Runnable() { @Override public void run() { setLoginPending(false); } },
                1000L);
        loginPending = true;
        // Reached only when the gate was open. requestCode is passed as a single vararg value, so
        // startLoginByCode uses it instead of its default.
        startLoginByCode(context, newTask, requestCode);
    }

    /** 跳转验证码登录页。requestCode 可选，最多一个，不传时默认 233。 */
    public static void startLoginByCode(Context context, boolean newTask, int... requestCode) {
        Intent intent = new Intent(context, BDJLoginByCodeActivity.class);
        // setFlags replaces the intent's flags instead of adding to them. When newTask is false,
        // no flags are set.
        if (newTask) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // Only an Activity can receive a result. Any other context, such as the application
        // context, gets a plain start with no request code.
        if (context instanceof Activity) {
            int code = LoginUtil.REQUEST_CODE_LOGIN;
            // The caller's code is used only when exactly one value is passed. Zero values, or two
            // or more, keep LoginUtil.REQUEST_CODE_LOGIN.
            if (requestCode != null && requestCode.length == 1) {
                code = requestCode[0];
            }
            ((Activity) context).startActivityForResult(intent, code);
        } else {
            context.startActivity(intent);
        }
    }

    /** 通过 tab 下标跳转到主页指定 Tab。 */
    public static void openMainTab(Activity act, int tab) {
        Intent intent = new Intent();
        intent.setClass(act, BDJMainActivity.class);
        intent.putExtra("tab", tab);
        act.startActivity(intent);
    }

    /** 跳转到主页，两个 boolean 参数未使用。 */
    public static void openMain(Activity act, boolean clear, boolean forceRefresh) {
        Intent intent = new Intent();
        intent.setClass(act, BDJMainActivity.class);
        act.startActivity(intent);
    }

    /** 跳转到主页，flags 为附加的 Intent flags（0 为不加）。 */
    public static void startMain(Activity act, int flags) {
        Intent intent = new Intent(act, BDJMainActivity.class);
        // addFlags(0) leaves the intent unchanged, so startMain(act, 0) behaves the same as
        // openMain.
        intent.addFlags(flags);
        act.startActivity(intent);
    }

    /** 以新任务方式启动主页并清空原任务栈。 */
    public static void openMainNewTask(Context context) {
        Intent intent = new Intent(context, BDJMainActivity.class);
        // NEW_TASK together with CLEAR_TASK makes the main screen the only activity in a fresh
        // task. NEW_TASK also lets this work from a non-Activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /** 跳转到首页指定的子 Tab。 */
    public static void openHomeSubTab(Activity act, int subTab) {
        Intent intent = new Intent();
        intent.setClass(act, BDJMainActivity.class);
        // The tab index is fixed at 0, so the sub-tab id is always delivered alongside the first
        // main tab.
        intent.putExtra("tab", 0);
        intent.putExtra("homeSubId", subTab);
        act.startActivity(intent);
    }

    /** 跳转到一键登录页。requestCode > 0 时使用 startActivityForResult，否则 startActivity。 */
    public static void startOneKeyLogin(Context context, String result, boolean newTask, int requestCode) {
        Intent intent = new Intent(context, BDJLoginOneKeyActivity.class);
        if (newTask) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // result carries the stored quick-login string that startQuickLogin passes in, unchanged.
        intent.putExtra("result", result);
        // Unlike startLoginByCode, there is no default code here. A requestCode of 0 or below, or
        // a non-Activity context, starts the screen without expecting a result.
        if (context instanceof Activity && requestCode > 0) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            context.startActivity(intent);
        }
    }

    /** 跳转到 HTTP 设置页。 */
    public static void openSetHttp(Context context) {
        context.startActivity(new Intent(context, BDJSetHttpActivity.class));
    }

    /** 快捷登录跳转。若 SP 中有预取的快捷登录结果则走一键登录，否则退回验证码登录。 */
    public static void startQuickLogin(Context context, boolean newTask, int requestCode) {
        // The same preference key is read twice, once for the test and once for the value. A
        // stored value with length > 0 selects one-key login. Otherwise startLogin applies the
        // one-second debounce. Exceptions thrown here are caught by startQuickLoginSafely, which
        // then falls back to startLogin.
        if (PrefsHelper.getString("mainactivity_quik_login_result").length() > 0) {
            startOneKeyLogin(context, PrefsHelper.getString("mainactivity_quik_login_result"), newTask, requestCode);
        } else {
            startLogin(context, newTask, requestCode);
        }
    }

    /**
     * 打开系统相机拍照/录像。自动处理权限申请、FileProvider URI 生成。
     * 拍照时 requestCode = 200，录像时 requestCode = 202。
     *
     * @param act      宿主 Activity，接收 onActivityResult 回调
     * @param outFile  输出文件
     * @param type     非 2 为拍照（ACTION_IMAGE_CAPTURE），2 为录像（ACTION_VIDEO_CAPTURE）
     * @param rational 权限申请说明文案，空时显示默认文案
     */
    public static void openCamera(final Activity act, final File outFile, final int type, String rational) {
        try {
            // The intent is final because the callback below shares it and fills in its flags,
            // extra and action once the permission result is known.
            final Intent intent = new Intent();
            // TextUtils.isEmpty treats null and "" alike, so either one shows the built-in
            // rationale text.
            String info = TextUtils.isEmpty(rational)
                    ? "获取相机权限,用于乐学八段锦内拍照、录制视频、直播。同时获取存储权限，读取拍照后生成的图片"
                    : rational;
            PermissionCallback permissionCallback = new PermissionCallback() {
                @Override
                public void onClick(boolean hasPermission) {
                    if (hasPermission) {
                        if (SystemPropUtils.isAtLeastN()) {
                            intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                            Uri photoUri = FileProvider.getUriForFile(BDJApplication.getAppContext(),
                                    "com.syvazo.baduanjin.fileprovider", outFile);
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                        } else {
                            Uri photoUri = Uri.fromFile(outFile);
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                        }
                        // Any type other than 2, for example 0 or 1, takes the photo branch with
                        // request code 200. Only 2 records video, with request code 202.
                        if (type != 2) {
                            intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
                            act.startActivityForResult(intent, 200);
                        } else {
                            intent.setAction(MediaStore.ACTION_VIDEO_CAPTURE);
                            act.startActivityForResult(intent, 202);
                        }
                    } else {
                        // Reached when the callback reports hasPermission as false.
                        ToastUtil.getInstance().showToast(act,
                                "请在手机设置中，允许乐学八段锦访问您的相机权限。");
                    }
                }
            };
            // Camera and storage permissions are requested in one call, and the callback above
            // decides what happens next.
            PermissionsActivity.startActivityAndInfo(act, permissionCallback, info,
                    Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        } catch (Exception e) {
            ToastUtil.getInstance().showToast(act, "无法打开相机！");
        }
    }

    /** 调起系统相册。requestCode = 201。 */
    public static void pickImageFromGallery(Activity act) {
        try {
            Intent intent = new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.INTERNAL_CONTENT_URI);
            intent.setType("image/*");
            // The picked image arrives in act's onActivityResult under request code 201.
            act.startActivityForResult(intent, 201);
            // The flag is set only after startActivityForResult returns without throwing, so a
            // failed launch leaves it unchanged.
            BDJApplication.isOtherLoginOrShare = true;
        } catch (Exception e) {
            ToastUtil.getInstance().showToast("没有安装图库！");
        }
    }

    /**
     * The delayed runnable in startLoginDelayed calls this to reopen the login gate.
     */
    public static void setLoginPending(boolean pending) {
        loginPending = pending;
    }

    /** 精简版分享跳转：lite 为 "1"，playingUrl 为 null，shareAppId、sharePagePath 为空串。 */
    public static void shareBasic(Activity act, String shareUrl, String targetUrl, String shareContent,
                                   String vid, String title, String activityTitle, int shareType,
                                   String utmType) {
        // Passes "" rather than null for shareAppId and sharePagePath. shareInternal then adds a
        // null playingUrl and no dataShare.
        shareInternal(act, shareUrl, targetUrl, shareContent, vid, title, activityTitle, shareType,
                utmType, "1", "", "");
    }

    /** 带 shareAppId 和 sharePagePath 的分享跳转。 */
    public static void shareExtended(Activity act, String shareUrl, String targetUrl, String shareContent,
                                      String vid, String title, String activityTitle, int shareType,
                                      String utmType, String shareAppId, String sharePagePath) {
        // Same as shareBasic, but it forwards the caller's shareAppId and sharePagePath. lite is
        // still fixed at "1".
        shareInternal(act, shareUrl, targetUrl, shareContent, vid, title, activityTitle, shareType,
                utmType, "1", shareAppId, sharePagePath);
    }

    /**
     * 分享跳转到 ShareActivity，启动前将 dataShare 发送到事件分发器。
     *
     * @param dataShare 发送到事件分发器的分享数据
     */
    public static void shareWithCallback(Activity act, String shareUrl, String targetUrl,
                                          String shareContent, String vid, String title,
                                          String activityTitle, int shareType, String utmType,
                                          String shareAppId, String sharePagePath,
                                          WebCallBack.DataShare dataShare) {
        // This is the only share path that passes a dataShare. playingUrl stays null.
        startShareActivity(act, shareUrl, targetUrl, shareContent, vid, title, activityTitle, shareType,
                utmType, "1", null, shareAppId, sharePagePath, dataShare);
    }

    /**
     * Fixes playingUrl and dataShare to null, so only plain extras reach ShareActivity and no
     * event is posted.
     */
    public static void shareInternal(Activity act, String shareUrl, String targetUrl, String shareContent,
                                      String vid, String title, String activityTitle, int shareType,
                                      String utmType, String lite,
                                      String shareAppId, String sharePagePath) {
        startShareActivity(act, shareUrl, targetUrl, shareContent, vid, title, activityTitle, shareType,
                utmType, lite, null, shareAppId, sharePagePath, null);
    }

    public static void startShareActivity(Activity act, String shareUrl, String targetUrl,
                                           String shareContent, String vid, String title,
                                           String activityTitle, int shareType, String utmType,
                                           String lite, String playingUrl,
                                           String shareAppId, String sharePagePath,
                                           WebCallBack.DataShare dataShare) {
        Intent intent = new Intent(act, ShareActivity.class);
        // All twelve values go out as extras under fixed keys. Null strings are stored as null
        // extras, not left out.
        intent.putExtra("targetUrl", targetUrl);
        intent.putExtra("shareurl", shareUrl);
        intent.putExtra("sharecontent", shareContent);
        intent.putExtra("vid", vid);
        intent.putExtra("title", title);
        intent.putExtra("activity_title", activityTitle);
        intent.putExtra("share_type", shareType);
        intent.putExtra("utm_type", utmType);
        intent.putExtra("lite", lite);
        intent.putExtra("playingUrl", playingUrl);
        intent.putExtra("shareAppId", shareAppId);
        intent.putExtra("sharePagePath", sharePagePath);
        // The event is posted sticky before ShareActivity is started; the screen reads it when created.
        if (dataShare != null) {
            EventBus.getDefault().postSticky(dataShare);
        }
        act.startActivity(intent);
    }

    /** 跳转主页，传递 scheme 来源标识给主页面。 */
    public static void openMainFromScheme(Activity act, boolean isScheme) {
        Intent intent = new Intent();
        intent.setClass(act, BDJMainActivity.class);
        intent.putExtra("isscheme", isScheme);
        act.startActivity(intent);
    }

    /** 通过推送通知跳转到主页，携带 vid 和 webview 类型。 */
    public static void openMainFromPush(Activity act, boolean isNotification, String vid, String webviewType) {
        Intent intent = new Intent();
        intent.setClass(act, BDJMainActivity.class);
        intent.putExtra("notification", isNotification);
        intent.putExtra("EXTRA_WEBVIEW_TYPE", webviewType);
        intent.putExtra("push_vid", vid);
        act.startActivity(intent);
    }

    /** 根据 URL 判断使用系统 WebView 还是应用内 WebView 容器 Activity。 */
    public static Intent buildWebIntent(Context context, String url) {
        // A null or empty URL, or a URL without the substring "is_system=1", gets WebViewActivity.
        // The test is a plain substring match: "a?is_system=1" selects SystemWebViewActivity,
        // while "a?is_system=0" stays in-app.
        if (TextUtils.isEmpty(url) || !url.contains("is_system=1")) {
            return new Intent(context, WebViewActivity.class);
        }
        return new Intent(context, SystemWebViewActivity.class);
    }

    /** 安装 APK 文件。 */
    public static void installApk(String filePath) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK is needed because the installer is started from the application context at the
        // end of this method, not from an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        File file = new File(filePath);
        // From N onward the installer gets a read grant on a FileProvider URI, using the same
        // authority as openCamera. Older versions take a file URI directly.
        if (SystemPropUtils.isAtLeastN()) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri fileUri = FileProvider.getUriForFile(BDJApplication.getAppContext(),
                    "com.syvazo.baduanjin.fileprovider", file);
            intent.setDataAndType(fileUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        BDJApplication.getAppContext().startActivity(intent);
    }

    /** 检查 canRequestPackageInstalls，允许则直接安装，否则先打开设置页引导授权，再尝试安装。 */
    public static void installApkWithPermissionCheck(String filePath) {
        // The unknown-sources check exists only from Android O. Earlier versions go straight to
        // installApk.
        if (SystemPropUtils.isAtLeastO()) {
            if (BDJApplication.getAppContext().getPackageManager().canRequestPackageInstalls()) {
                AppLogger.debug("TD_IntentUtils", "可以直接安装");
                installApk(filePath);
            } else {
                AppLogger.debug("TD_IntentUtils", "不可以直接安装");
                // The "package:" URI scopes the settings screen to this app. installApk is then
                // called at once, without waiting for the settings screen to return.
                Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                        Uri.parse("package:" + BDJApplication.getAppContext().getPackageName()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                BDJApplication.getAppContext().startActivity(intent);
                installApk(filePath);
            }
        } else {
            installApk(filePath);
        }
    }

    /** 检测微信客户端是否已安装（包名 com.tencent.mm）。 */
    public static boolean isWeChatInstalled(Context context) {
        PackageManager manager = context.getPackageManager();
        try {
            // Presence is tested by asking for the package's info. Any exception, such as
            // NameNotFoundException when the package is absent, yields false.
            manager.getPackageInfo("com.tencent.mm", PackageManager.GET_ACTIVITIES);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Every fallback to code login in this class goes through here, so all of them share the
     * one-second debounce.
     */
    public static void startLogin(Context context, boolean newTask, int requestCode) {
        startLoginDelayed(context, newTask, requestCode);
    }

    /** 打开 WebView 并显示联系提示条，sourceType 为提示条来源。 */
    public static void openWebWithContactTip(Context context, String url, int sourceType) {
        // This variant's fixed entries are: close-all-pages and receive-alert on, the contact tip
        // shown with the caller's source, and the page id "TJP015". openWebView adds the URL
        // afterwards.
        HashMap<String, Object> params = new HashMap<>();
        params.put("EXTRA_WEBVIEW_CLOSE_ALLPAGE", true);
        params.put("EXTRA_WEBVIEW_RECEIVE_ALART", true);
        params.put("EXTRA_WEBVIEW_SHOW_CONTACT_TIP_VIEW", true);
        params.put("EXTRA_WEBVIEW_SHOW_CONTACT_TIP_SOURCE", sourceType);
        params.put("EXTRA_WEBVIEW_C_PAGE", "TJP015");
        openWebView(context, url, params);
    }

    /**
     * Returns true only when the package check passes and the VIEW intent starts without throwing.
     * A missing client or a failed start shows a toast and returns false.
     */
    public static boolean openMiniProgram(Context context, String miniProgramUrl) {
        try {
            if (!isWeChatInstalled(context)) {
                ToastHelper.showShort("请安装微信后重试");
                return false;
            }
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(miniProgramUrl));
            // NEW_TASK lets any Context, including the application context, start the external
            // app.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            ToastHelper.showShort("跳转微信小程序失败");
            return false;
        }
    }

    /** 打开 WebView，可配置是否触发点击回调以及返回时是否回到主页。 */
    public static void openWebWithBack(Context context, String url, boolean shouldCallClick, boolean goBackToMain) {
        // Uses the same base entries as openWebWithContactTip, but turns the contact tip off,
        // fixes the tip source at 1, and adds the caller's two booleans.
        HashMap<String, Object> params = new HashMap<>();
        params.put("EXTRA_WEBVIEW_CLOSE_ALLPAGE", true);
        params.put("EXTRA_WEBVIEW_RECEIVE_ALART", true);
        params.put("EXTRA_WEBVIEW_SHOW_CONTACT_TIP_VIEW", false);
        params.put("EXTRA_WEBVIEW_SHOULD_CALL_CLICK", shouldCallClick);
        params.put("EXTRA_WEBVIEW_SHOULD_BACK_MAIN_ACTIVITY", goBackToMain);
        params.put("EXTRA_WEBVIEW_SHOW_CONTACT_TIP_SOURCE", 1);
        params.put("EXTRA_WEBVIEW_C_PAGE", "TJP015");
        openWebView(context, url, params);
    }

    /** 打开 WebView，控制是否检查页面关闭。 */
    public static void openWebWithCheckClose(Context context, String url, boolean check) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("EXTRA_WEBVIEW_CLOSE_ALLPAGE", true);
        params.put("EXTRA_WEBVIEW_RECEIVE_ALART", true);
        // Here the caller's check value goes in under EXTRA_WEBVIEW_NEED_CHECK_CLOSE. No
        // contact-tip visibility entry is added.
        params.put("EXTRA_WEBVIEW_NEED_CHECK_CLOSE", check);
        params.put("EXTRA_WEBVIEW_SHOW_CONTACT_TIP_SOURCE", 1);
        params.put("EXTRA_WEBVIEW_C_PAGE", "TJP015");
        openWebView(context, url, params);
    }

    /** 用系统 WebView 容器（SystemWebViewActivity）打开链接。 */
    public static void openSystemWebView(Context context, String url, Boolean noCommonParam) {
        // Skips buildWebIntent, so the system container is used even when the URL lacks
        // "is_system=1".
        Intent intent = new Intent(context, SystemWebViewActivity.class);
        HashMap<String, Object> params = new HashMap<>();
        params.put("EXTRA_WEBVIEW_URL", url);
        // noCommonParam is a boxed Boolean, so a null value goes into the map as null.
        params.put("EXTRA_WEBVIEW_NO_COMMON_PARAM", noCommonParam);
        intent.putExtra("EXTRA_WEBVIEW_PARAMS_MAP", params);
        context.startActivity(intent);
    }

    /** 打开 WebView 并透传标题和图片 URL。 */
    public static void openWebWithTitlePic(Activity act, boolean noCommonParam, String title,
                                            String url, String picUrl) {
        HashMap<String, Object> params = new HashMap<>();
        // openWebView later writes this same key again with the same url.
        params.put("EXTRA_WEBVIEW_URL", url);
        params.put("EXTRA_WEBVIEW_TITLE", title);
        params.put("EXTRA_WEBVIEW_PIC", picUrl);
        params.put("EXTRA_WEBVIEW_NO_COMMON_PARAM", noCommonParam);
        openWebView(act, url, params);
    }

    /** 最简形式：仅 URL。 */
    public static void openWebByUrl(Context context, String url) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("EXTRA_WEBVIEW_URL", url);
        openWebView(context, url, params);
    }

    /**
     * Same entries as openWebWithTitlePic without noCommonParam, and it accepts any Context
     * instead of an Activity.
     */
    public static void openWebWithTitle(Context context, String title, String url, String picUrl) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("EXTRA_WEBVIEW_URL", url);
        params.put("EXTRA_WEBVIEW_TITLE", title);
        params.put("EXTRA_WEBVIEW_PIC", picUrl);
        openWebView(context, url, params);
    }

    /** WebView 启动方法，补上 URL 参数后启动对应的 WebView 容器。 */
    public static void openWebView(Context context, String url, HashMap<String, Object> params) {
        // The container is chosen from the URL before the map is touched.
        Intent intent = buildWebIntent(context, url);
        // A null map is replaced, so callers may pass null. A non-null map is changed in place,
        // because EXTRA_WEBVIEW_URL is written into the caller's own HashMap.
        if (params == null) {
            params = new HashMap<>();
        }
        params.put("EXTRA_WEBVIEW_URL", url);
        // HashMap is Serializable, so the whole map travels as one extra under
        // EXTRA_WEBVIEW_PARAMS_MAP.
        intent.putExtra("EXTRA_WEBVIEW_PARAMS_MAP", params);
        context.startActivity(intent);
    }

    /** 以 startActivityForResult 方式打开 WebView，用于需要接收返回结果的场景。 */
    public static void openWebForResult(Activity act, String url, int requestCode) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("EXTRA_WEBVIEW_URL", url);
        params.put("EXTRA_WEBVIEW_C_PAGE", "TJP015");
        openWebViewForResult(act, url, params, requestCode);
    }

    /**
     * Mirrors openWebView, but needs an Activity so the result comes back to it under requestCode.
     */
    public static void openWebViewForResult(Activity act, String url, HashMap<String, Object> params, int requestCode) {
        Intent intent = buildWebIntent(act, url);
        if (params == null) {
            params = new HashMap<>();
        }
        params.put("EXTRA_WEBVIEW_URL", url);
        intent.putExtra("EXTRA_WEBVIEW_PARAMS_MAP", params);
        act.startActivityForResult(intent, requestCode);
    }

    /** 快捷登录默认入口，以新任务标志启动。 */
    public static void openQuickLoginDefault(Context context) {
        // Passes no request code, so startQuickLoginSafely uses LoginUtil.REQUEST_CODE_LOGIN.
        startQuickLoginSafely(context, true);
    }

    /** 安全启动快捷登录。若快捷登录抛出异常，自动退回验证码登录。 */
    public static void startQuickLoginSafely(final Context context, boolean newTask, int... requestCodes) {
        int requestCode;
        // Exactly one value is used. None, or several, fall back to LoginUtil.REQUEST_CODE_LOGIN.
        if (requestCodes != null && requestCodes.length == 1) {
            requestCode = requestCodes[0];
        } else {
            requestCode = LoginUtil.REQUEST_CODE_LOGIN;
        }
        // Any exception from the quick-login path, such as reading the stored result or starting
        // the one-key screen, is printed. The code then falls back to debounced code login with
        // the same newTask flag and request code.
        try {
            IntentLauncher.startQuickLogin(context, newTask, requestCode);
        } catch (Exception e) {
            e.printStackTrace();
            IntentLauncher.startLogin(context, newTask, requestCode);
        }
    }
}
