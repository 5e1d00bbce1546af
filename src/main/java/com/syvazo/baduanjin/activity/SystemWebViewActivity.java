/*
 * Hosts an H5 page in a WebView and connects it to native navigation, sharing, login and video
 * projection. onCreate reads the URL and flags from the intent or a scheme URI, may hand a
 * custom-scheme URL to another activity and stop, and otherwise builds the bars, the
 * loading-dialog handler, the SystemWebViewUtil bridge and two broadcast receivers. Page callbacks
 * write shared fields (url, isCloseFlag, backButtonType, isFullScreen, networkAlert) that every
 * back path reads to choose between notifying the page, leaving, or stepping back in history.
 * Lifecycle changes and share taps reach the page as bridge triggers with numeric event ids.
 * initViews must run before initWebViewUtil and updateFullScreen, which use the views it looks up.
 */
package com.syvazo.baduanjin.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvazo.baduanjin.R;
import com.syvazo.baduanjin.activity.webview.SystemWebViewUtil;
import com.syvazo.baduanjin.activity.webview.WebCallBackTrigger;
import com.syvazo.baduanjin.activity.webview.WebViewInterfaceImpl;
import com.syvazo.baduanjin.app.BaseActivity;
import com.syvazo.baduanjin.broadcastReceiver.NetworkChangedReceiver;
import com.syvazo.basic.dialog.DialogUtils;
import com.syvazo.basic.dialog.CustomProgressDialog;
import com.syvazo.basic.rpc.NoSignalException;
import com.syvazo.basic.utils.AccountUtils;
import com.syvazo.basic.utils.AnalyticsUtils2;
import com.syvazo.basic.utils.CommonUtils;
import com.syvazo.basic.utils.ContextUtils;
import com.syvazo.basic.utils.ExercisePlayer;
import com.syvazo.basic.utils.ImageLoadUtils;
import com.syvazo.basic.utils.IntentLauncher;
import com.syvazo.basic.utils.AppLogger;
import com.syvazo.basic.utils.PrefsStore;
import com.syvazo.basic.utils.ShareUtils;
import com.syvazo.basic.utils.SignedJsonUtil;
import com.syvazo.basic.utils.WebUrlUtils;
import com.syvazo.basic.utils.net.NetWorkHelper;
import com.ixdatia.datasdk.model.Account;

import java.io.Serializable;
import java.net.URLEncoder;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 展示 H5 的 WebView 页面
 */
public class SystemWebViewActivity extends BaseActivity {

    public static final String TAG = SystemWebViewActivity.class.getSimpleName();
    /**
     * Container around the WebView; initViews makes it visible.
     */
    public View contentView = null;
    public RelativeLayout topBar;
    public View navBar;
    public WebView webView = null;
    public ImageView closeButton;

    /**
     * Current page address. It is rewritten on every onPageStarted, so after in-page navigation it
     * holds the latest page, which is what the share action sends.
     */
    public String url;
    /**
     * h5传入（得到）的title
     */
    public String receivedTitle;
    public View closeView;
    public View backView;
    public View forwardView;
    public View reloadView;

    @Override
    public String getPageName() {
        return pageName;
    }

    //视图
    public View backLayout;
    public ImageView shareButton;
    /**
     * 分享内容
     */
    public String shareTitle, shareContent, picUrl;
    public String title;
    public ImageView backIcon;
    public String pageName;
    /**
     * 加载进度条
     */
    public ProgressBar progressBar;
    public SystemWebViewUtil webViewUtil;
    //自定义handler
    public Handler progressHandler = null;
    public String fixTitle;
    /**
     * "1" shows the share button. The default "0" is replaced by whatever the intent carries,
     * which may be null when the plain-extras path finds no value.
     */
    public String isShare = "0";
    public boolean isFromSplash;
    public boolean noCommonParam;
    public TextView titleView;
    /**
     * Makes the loading dialog appear only for the first page start, not for later navigations.
     */
    public boolean firstLoad = true;
    /**
     * Set when the launch URI carries a non-empty liteapp_id; it makes leaving the page open the
     * main screen first.
     */
    public boolean isLiteApp = false;
    /**
     * Written by the page through the bridge; "h5" sends every back action to the page instead of
     * handling it natively.
     */
    public String backButtonType;
    public String errorMessage;
    /**
     * True when the last URL this class loaded contains is_close=1; back actions then leave the
     * page instead of walking history.
     */
    public boolean isCloseFlag;
    /**
     * Sticky flag: once any untrusted URL is navigated to, it stays true and keeps the back icon
     * visible.
     */
    public boolean isExternalUrlLoaded = false;
    public CustomProgressDialog webLoadingDialog = null;
    public LoginReceiver loginReceiver;
    public NetworkChangedReceiver networkReceiver;
    /**
     * Turned on only when the page asks for it with "1"; no shown code turns it off again.
     */
    public boolean networkAlert;
    public boolean isFullScreen;
    /**
     * Last projection source passed to updateProjection; it chooses between showing and switching
     * video.
     */
    public String projectionParam;
    /**
     * Created lazily on the first projection request and kept for the activity's lifetime.
     */
    public ExercisePlayer projectionHelper;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        webViewUtil.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        //添加回调js方法
        if ("h5".equals(backButtonType)) {
            this.callbackH5Back();
        } else if (isCloseFlag) {
            this.exitPage();
        } else {
            if (isFromSplash || ((schemeLaunch && isLiteApp) || ("0".equals(schemeType)))) {
                IntentLauncher.openMainFromScheme(this, isFromSplash);
                super.onBackPressed();
                return;
            }
            if (!NetWorkHelper.isNetworkConnected(activity)) {
                finish();
                return;
            }
            // The == test works because the returned Boolean comes from autoboxing, which always
            // yields the cached Boolean.TRUE or Boolean.FALSE.
            if (goBackIfPossible(webView) == Boolean.TRUE) {
                return;
            }
            // A hidden WebView is treated as a custom view covering it, so back asks the helper to
            // hide that view instead of leaving.
            if (webView.getVisibility() == View.GONE) {
                webViewUtil.onHideCustomView();
                return;
            }
            super.onBackPressed();
        }

    }

    /**
     * Opens the main screen before finishing when the page was entered from the splash screen, as
     * a lite app, or through a scheme launch of type "0". Otherwise it only finishes.
     */
    public final void exitPage() {
        if (isFromSplash || (schemeLaunch && isLiteApp) || (schemeLaunch && "0".equals(schemeType))) {
            IntentLauncher.openMainFromScheme(activity, isFromSplash);
            finish();
        } else {
            finish();
        }
    }

    /**
     * Goes back only when the WebView is visible and has history, and reports whether it did.
     */
    public final Boolean goBackIfPossible(WebView v) {
        Boolean goBack = false;
        if (v.getVisibility() == View.VISIBLE && v.canGoBack()) {
            v.goBack();
            goBack = true;
        }
        return goBack;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        progressBar = findViewById(R.id.pb_x5);
        progressBar.setMax(100);
        X5ImageScanSwitch(this, 0);
        setSwipeEnable(false);
        initUrl();
        if (openIxdatiaScheme()) {
            finish();
            return;
        }
        initViews();
        initHandler();
        initWebViewUtil();
        initNavButtons();
        registerLoginReceiver();
        registerNetworkReceiver();
        updateFullScreen();
        updateCloseFlag(this.url);
    }

    /**
     * Example: the first call with "a" finds projectionParam empty and calls showVideo. Repeating
     * "a" calls showVideo again, because the source is unchanged. "b" then differs from "a", so
     * playVideo switches the source. An empty src releases the player and stores the empty value,
     * so the next non-empty source counts as a first call again.
     */
    public final void updateProjection(String src) {
        if (projectionHelper == null) {
            projectionHelper = new ExercisePlayer(this);
            projectionHelper.setTitle("6");
        }

        if (TextUtils.isEmpty(src)) {
            projectionHelper.release();
            this.projectionParam = src;
            return;
        }

        if (TextUtils.isEmpty(this.projectionParam) || TextUtils.equals(this.projectionParam, src)) {
            projectionHelper.showVideo(src, 0);
        } else {
            projectionHelper.playVideo(src, 0);
        }

        this.projectionParam = src;
    }

    /**
     * Returns true only when the URL's scheme matches exactly and the VIEW intent starts. Any
     * throwable, such as no app handling the intent, is swallowed, and the method falls through to
     * false so the page loads normally.
     */
    public final boolean openIxdatiaScheme() {
        if (this.url != null) {
            Uri uri = Uri.parse(this.url);
            try {
                final String urlScheme = uri.getScheme();
                if ("ixdatia".equals(urlScheme)) {
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                    return true;
                }
            } catch (Throwable e) {
            }
        }
        return false;
    }

    //赋值
    private void readIntentParams() {
        // In the params-map path an absent key keeps the field's current value. A value of the
        // wrong type throws ClassCastException from the cast. The plain-extras path instead
        // overwrites every field, using null for missing strings and false for missing booleans.
        @SuppressWarnings("unchecked")
        HashMap<String, Serializable> paramsMap = (HashMap<String, Serializable>) getIntent().getSerializableExtra("EXTRA_WEBVIEW_PARAMS_MAP");
        if (paramsMap != null) {
            url = (String) (paramsMap.get("EXTRA_WEBVIEW_URL") == null ? url : paramsMap.get("EXTRA_WEBVIEW_URL"));
            fixTitle = (String) (paramsMap.get("EXTRA_WEBVIEW_FIX_TITLE") == null ? fixTitle : paramsMap.get("EXTRA_WEBVIEW_FIX_TITLE"));
            picUrl = (String) (paramsMap.get("EXTRA_WEBVIEW_PIC") == null ? picUrl : paramsMap.get("EXTRA_WEBVIEW_PIC"));
            isShare = (String) (paramsMap.get("EXTRA_WEBVIEW_ISSHARE") == null ? isShare : paramsMap.get("EXTRA_WEBVIEW_ISSHARE"));
            noCommonParam = (Boolean) (paramsMap.get("EXTRA_WEBVIEW_NO_COMMON_PARAM") == null ? noCommonParam : paramsMap.get("EXTRA_WEBVIEW_NO_COMMON_PARAM"));
            isFromSplash = (Boolean) (paramsMap.get("KEY_PARAM_IS_FROM_SPLASH") == null ? isFromSplash : paramsMap.get("KEY_PARAM_IS_FROM_SPLASH"));
            shareTitle = (String) (paramsMap.get("EXTRA_WEBVIEW_SHARE_TITLE") == null ? shareTitle : paramsMap.get("EXTRA_WEBVIEW_SHARE_TITLE"));
            shareContent = (String) (paramsMap.get("EXTRA_WEBVIEW_SHARE_CONTENT") == null ? shareContent : paramsMap.get("EXTRA_WEBVIEW_SHARE_CONTENT"));
            title = (String) (paramsMap.get("EXTRA_WEBVIEW_TITLE") == null ? title : paramsMap.get("EXTRA_WEBVIEW_TITLE"));
        } else {
            url = getIntent().getStringExtra("EXTRA_WEBVIEW_URL");
            fixTitle = getIntent().getStringExtra("EXTRA_WEBVIEW_FIX_TITLE");
            picUrl = getIntent().getStringExtra("EXTRA_WEBVIEW_PIC");
            isShare = getIntent().getStringExtra("EXTRA_WEBVIEW_ISSHARE");
            noCommonParam = getIntent().getBooleanExtra("EXTRA_WEBVIEW_NO_COMMON_PARAM", false);
            isFromSplash = getIntent().getBooleanExtra("KEY_PARAM_IS_FROM_SPLASH", false);
            shareTitle = getIntent().getStringExtra("EXTRA_WEBVIEW_SHARE_TITLE");
            shareContent = getIntent().getStringExtra("EXTRA_WEBVIEW_SHARE_CONTENT");
            title = getIntent().getStringExtra("EXTRA_WEBVIEW_TITLE");
        }
    }

    /**
     * Runs after readIntentParams, so for a scheme launch the URI's url query parameter replaces
     * the intent URL, and the field becomes null if the query has no url parameter.
     */
    private void readLiteAppUri() {
        if (schemeLaunch) {
            Uri uri = parseSchemeUri();
            if (uri != null) {
                url = uri.getQueryParameter("url");
                if (!TextUtils.isEmpty(uri.getQueryParameter("liteapp_id"))) {
                    isLiteApp = true;
                }
            }
        }
    }

    /**
     * Reads the stored int, defaulting to 100 when absent, and writes switchValue only if it
     * differs. The first call with 0 therefore writes 0, and later calls skip the write. commit()
     * writes synchronously on the calling thread.
     */
    public static void X5ImageScanSwitch(Context context, int switchValue) {
        final String SP_NAME_TBS_FEATURE_SETTING = context.getPackageName() + "_tbs_public_settings";
        final String SP_KEY_CLICK_IMAGE_SCAN_SWITCH = "key_tbs_general_feature_switch_click_image_scan";
        SharedPreferences sp = context.getSharedPreferences(SP_NAME_TBS_FEATURE_SETTING, Context.MODE_PRIVATE);
        int scanSwitch = sp.getInt(SP_KEY_CLICK_IMAGE_SCAN_SWITCH, 100);
        AppLogger.debug(TAG, "x5 image click setting = " + scanSwitch);
        if (scanSwitch != switchValue) {
            SharedPreferences.Editor editor = sp.edit();
            editor.putInt(SP_KEY_CLICK_IMAGE_SCAN_SWITCH, switchValue);
            editor.commit();
        }
    }

    /**
     * Listens for the two login actions registered in registerLoginReceiver and refreshes the page
     * with the newly logged-in account.
     */
    public class LoginReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            AppLogger.debug(TAG, "receiver login");
            String action = intent.getAction();
            switch (action) {
                case "com.syvazo.baduanjin.login.h5":
                    String urlReceived = intent.getStringExtra("EXTRA_WEBVIEW_URL");
                    String paramsString = intent.getStringExtra("EXTRA_WEBVIEW_PARAMS");
                    // Only the comma-separated keys the page asked for are copied out of the
                    // account JSON before being handed to the page.
                    String filtedJson = filterJsonParams(paramsString, Account.toJsonString(AccountUtils.getAccount()));
                    // When the helper reports the current WebView, a trusted, non-empty URL from
                    // the broadcast is loaded with the filtered user info. Otherwise the stored
                    // url is reloaded with its empty uid marker replaced by the account uid.
                    if (webViewUtil.isCurrentWebView()) {
                        if (!TextUtils.isEmpty(urlReceived) && WebUrlUtils.isTrustedUrl(urlReceived)) {
                            loadUrlWithParams(urlReceived, filtedJson);
                        }
                    } else if (!TextUtils.isEmpty(url)) {
                        if (url.contains("&uid=&")) {
                            url = url.replace("&uid=&", "");
                            url = url + "&uid=" + AccountUtils.getUid();
                            AppLogger.debug(TAG,"mUrl "+url);
                            // The rebuilt URL can change is_close, so the flag is recomputed
                            // before loading.
                            updateCloseFlag(url);
                            webView.loadUrl(url);
                        }
                    }
                    break;
                case "com.syvazo.baduanjin.login.h5.shugege":
                    // Nothing is sent unless the page has stored a callback name; the built
                    // JavaScript is run through loadUrl with the uid.
                    if (TextUtils.isEmpty(webViewUtil.getShuGeGeAuthCallBack())) {
                        return;
                    }
                    webView.loadUrl(SignedJsonUtil.buildJsCallback(AccountUtils.getUid(), webViewUtil.getShuGeGeAuthCallBack()));
                    break;
            }
        }
    }

    /**
     * Example: keys "uid,nick" against {"uid":"42","nick":null} give {"uid":"42"}, because isNull
     * skips JSON null. Values are copied as strings through optString. Keys are not trimmed, so
     * "uid, nick" looks up " nick". The result is null when the key list is empty, nothing
     * matches, or the JSON fails to parse.
     */
    public final String filterJsonParams(String paramsString, String jsonString) {
        if (TextUtils.isEmpty(paramsString)) {
            return null;
        }
        String[] params = paramsString.split(",");
        String jsonStringAfterFilter = null;
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            JSONObject filteredJson = new JSONObject();
            for (int i = 0; i < params.length; i++) {
                String param = params[i];
                if (!jsonObject.isNull(param)) {
                    filteredJson.put(param, jsonObject.optString(param));
                }
            }
            if (filteredJson.length() > 0) {
                jsonStringAfterFilter = filteredJson.toString();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonStringAfterFilter;
    }

    /**
     * Paired with unregisterLoginReceiver in onDestroy; clearing the field there makes a second
     * unregister call do nothing.
     */
    public final void registerLoginReceiver() {
        loginReceiver = new LoginReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.syvazo.baduanjin.login.h5.shugege");
        intentFilter.addAction("com.syvazo.baduanjin.login.h5");
        registerReceiver(loginReceiver, intentFilter);
    }

    public final void unregisterLoginReceiver() {
        if (loginReceiver != null) {
            unregisterReceiver(loginReceiver);
            loginReceiver = null;
        }
    }

    /**
     * The listener reacts only to state 1, and only after the page turned networkAlert on. It then
     * shows a confirm dialog about the lost connection, where one listener finishes this activity
     * and the other does nothing.
     */
    public final void registerNetworkReceiver() {
        networkReceiver = new NetworkChangedReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkReceiver, intentFilter);
        networkReceiver.setListener(new NetworkChangedReceiver.NetworkStateListener() {
            @Override
            public void onNetworkStateChanged(int state) {
                if (state == 1) {
                    if (networkAlert) {
                        DialogUtils.showConfirmDialog(activity, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                SystemWebViewActivity.this.finish();
                            }
                        }, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }, "", "网络连接中断，请检测手机网络环境", "返回", "");
                    }
                }
            }
        });
    }

    public final void unregisterNetworkReceiver() {
        if (networkReceiver != null) {
            unregisterReceiver(networkReceiver);
            networkReceiver = null;
        }
    }

    /**
     * 更新全屏标志
     */
    public final void updateFullScreen() {
        // An empty URL leaves the bars as the layout defines them.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // This is a substring test, so "is_full=10" also matches. The result hides both bars and
        // shows the floating close button; otherwise the reverse.
        this.isFullScreen = url.contains("is_full=1");
        // 根据url参数进行调整导航栏
        if (isFullScreen) {
            topBar.setVisibility(View.GONE);
            navBar.setVisibility(View.GONE);
            closeButton.setVisibility(View.VISIBLE);
        } else {
            topBar.setVisibility(View.VISIBLE);
            navBar.setVisibility(View.VISIBLE);
            closeButton.setVisibility(View.GONE);
        }
    }

    /**
     * 更新关闭标志
     */
    public final void updateCloseFlag(String url) {
        // An empty URL keeps the previous flag. Navigations inside the page update url in
        // onPageStarted but do not recompute this flag.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        this.isCloseFlag = url.contains("is_close=1");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (progressHandler != null) {
            // Passing null removes every pending message, so no dialog show or dismiss runs after
            // destruction.
            progressHandler.removeCallbacksAndMessages(null);
        }
        // All teardown sits in one try block, so when onCreate finished early and webView and
        // webViewUtil were never set, the resulting exception is caught rather than escaping
        // onDestroy. Any step after a failing one is skipped.
        try {
            if (webLoadingDialog != null) {
                webLoadingDialog.dismiss();
            }
            // WebView timers are process-wide, so resuming them before destroy keeps other
            // WebViews running if the timers were paused.
            webView.resumeTimers();
            webView.destroy();
            webView.setVisibility(View.GONE);
            webView = null;
            webViewUtil.unRegisterEventBus();
            unregisterLoginReceiver();
            unregisterNetworkReceiver();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!NetWorkHelper.isNetworkConnected(activity)) {
                finish();
                return true;
            }
            if (projectionBack()) {
                return true;
            }
            if (webView.getVisibility() == View.GONE) {
                webViewUtil.onHideCustomView();
                return true;
            }
            if ("h5".equals(backButtonType)) {
                this.callbackH5Back();
            } else if (isCloseFlag) {
                this.exitPage();
            } else if (goBackIfPossible(this.webView) == Boolean.FALSE) {
                if (isFromSplash || (schemeLaunch && isLiteApp)) {
                    IntentLauncher.openMainFromScheme(this, isFromSplash);
                    finish();
                } else {
                    finish();
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        url = getIntent().getStringExtra("EXTRA_WEBVIEW_URL");
        fixTitle = getIntent().getStringExtra("EXTRA_WEBVIEW_FIX_TITLE");
        picUrl = getIntent().getStringExtra("EXTRA_WEBVIEW_PIC");
        isShare = getIntent().getStringExtra("EXTRA_WEBVIEW_ISSHARE");

        if (webView != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        AnalyticsUtils2.onPause(this);
        // Pauses the WebView and then sends event 302 to the page, ignoring any reply.
        webView.onPause();
        //添加回调js方法
        WebCallBackTrigger webCallBackTrigger = new WebCallBackTrigger();
        webCallBackTrigger.event = 302;
        webViewUtil.bridgeTrigger(webCallBackTrigger, new WebCallBackTrigger.OnJsCallBack() {
            @Override
            public void event(int id) {

            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        webViewUtil.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsUtils2.onResume(this);
        // Resumes the WebView and sends event 301. onPageFinished sends the same id, so the page
        // also receives it after each load.
        webView.onResume();
        //添加回调js方法
        WebCallBackTrigger webCallBackTrigger = new WebCallBackTrigger();
        webCallBackTrigger.event = 301;
        webViewUtil.bridgeTrigger(webCallBackTrigger, new WebCallBackTrigger.OnJsCallBack() {
            @Override
            public void event(int id) {

            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @SuppressWarnings("deprecation")
    public final void loadUrlWithParams(String url, String userInfo) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        try {
            String urlToGo;
            if (TextUtils.isEmpty(userInfo)) {
                urlToGo = ShareUtils.appendQuery(url, "");
            } else {
                urlToGo = ShareUtils.appendQuery(url, "userinfo=" + URLEncoder.encode(new String(Base64.encode(userInfo.getBytes("UTF-8"), Base64.NO_WRAP))));
            }
            updateCloseFlag(urlToGo);
            webView.loadUrl(urlToGo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True only when a projection player exists and it consumed the back action itself.
     */
    public boolean projectionBack() {
        return projectionHelper != null && projectionHelper.onBackPressed();
    }

    private void initViews() {
        topBar = findViewById(2131297364);
        navBar = findViewById(R.id.nav_bar);
        closeButton = findViewById(R.id.button_back);
        // A back icon configured in preferences replaces the close button's image, resolved
        // against the base URL.
        if (!TextUtils.isEmpty(PrefsStore.getIconH5Back(activity))) {
            ImageLoadUtils.loadImageDefault(CommonUtils.INSTANCE.withBaseUrl(PrefsStore.getIconH5Back(activity)), closeButton);
        }
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same back chain as backLayout: the page first, then the close flag, then
                // handleBack.
                if ("h5".equals(backButtonType)) {
                    callbackH5Back();
                } else if (isCloseFlag) {
                    exitPage();
                } else {
                    handleBack();
                }
            }
        });
        contentView = findViewById(R.id.webView);
        webView = findViewById(R.id.x5_wbTips);
        contentView.setVisibility(View.VISIBLE);

        backIcon = findViewById(R.id.back_icon);
        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back icon always exits the page, skipping WebView history.
                exitPage();
            }
        });
        initShareAndTitle();
    }

    /**
     * Online: step back in history or exit the page. Offline: finish directly, without the
     * main-screen hop.
     */
    private void handleBack() {
        if (NetWorkHelper.isNetworkConnected(activity)) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                exitPage();
            }
        } else {
            finish();
        }
    }

    public final void initHandler() {
        // Created during onCreate on the main thread, so messages run there and may touch views
        // and dialogs.
        progressHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (!Thread.currentThread().isInterrupted()) {
                    switch (msg.what) {
                        case 0:
                            // Any existing dialog is dismissed before a new one replaces it, so
                            // repeated 0 messages never stack dialogs.
                            if (webLoadingDialog != null) {
                                webLoadingDialog.dismiss();
                            }
                            webLoadingDialog = new CustomProgressDialog(activity, true);
                            webLoadingDialog.showMessage(getResources().getString(R.string.webview_loading));
                            break;
                        case 1:
                            if (webLoadingDialog != null) {
                                webLoadingDialog.dismiss();
                            }
                            break;
                        default:
                            break;
                    }
                }
                super.handleMessage(msg);
            }
        };
    }

    public final void initUrl() {
        // Intent values first, then the scheme URI may override url. The common query is appended
        // unless the caller set noCommonParam.
        readIntentParams();
        readLiteAppUri();
        if (url != null && !noCommonParam) {
            url = ShareUtils.appendQuery(url, "");
        }
        if (!TextUtils.isEmpty(url)) {
            // Logs an analytics event when one specific ranking page is opened.
            if (url.contains("https://h5.webapp.example/spa/hotrank/?is_full=1")) {
                AnalyticsUtils2.onEvent(this, "EVENT_XIUWU_BANGDAN_H52");
            }
        }
    }

    public final void initShareAndTitle() {
        backLayout = findViewById(R.id.back_layout);
        backLayout.setVisibility(View.VISIBLE);
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("h5".equals(backButtonType)) {
                    callbackH5Back();
                } else if (isCloseFlag) {
                    exitPage();
                } else {
                    handleBack();
                }
            }
        });
        shareButton = findViewById(R.id.share_buttton);
        // Visible when the intent sets isShare to "1" or the URL contains is_share=1. INVISIBLE
        // keeps the button's layout space.
        if (!TextUtils.isEmpty(isShare) && isShare.equals("1")) {
            shareButton.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(url) && url.contains("is_share=1")) {
            shareButton.setVisibility(View.VISIBLE);
        } else {
            shareButton.setVisibility(View.INVISIBLE);
        }
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //添加回调js方法
                WebCallBackTrigger webCallBackTrigger = new WebCallBackTrigger();
                // The page receives event 300 first. A reply id of 300 skips native sharing; any
                // other id opens the share sheet, with empty share title and content falling back
                // to the intent title and the page title.
                webCallBackTrigger.event = 300;
                webViewUtil.bridgeTrigger(webCallBackTrigger, new WebCallBackTrigger.OnJsCallBack() {
                    @Override
                    public void event(int id) {
                        if (id != 300) {
                            shareTitle = (TextUtils.isEmpty(shareTitle) ? title : shareTitle);
                            shareContent = (TextUtils.isEmpty(shareContent) ? receivedTitle : shareContent);
                            IntentLauncher.shareBasic(activity, picUrl, url, shareContent, null, shareTitle, null, 0, "1");
                        }

                    }
                });
            }
        });
        titleView = findViewById(R.id.title);
        titleView.setVisibility(View.VISIBLE);
        // Starts blank; a fixed title from the intent wins, otherwise onReceivedTitle fills it
        // later.
        titleView.setText("");
        if (!TextUtils.isEmpty(fixTitle)) {
            titleView.setText(fixTitle);
        }
    }

    public final void initNavButtons() {
        closeView = findViewById(R.id.button_close);
        backView = findViewById(R.id.button_back_nav);
        forwardView = findViewById(R.id.button_forward);
        reloadView = findViewById(R.id.button_refresh);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes directly, without the main-screen hop that exitPage makes.
                finish();
            }
        });
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (webView == null) {
                    return;
                }
                if (!NetWorkHelper.isNetworkConnected(activity)) {
                    finish();
                }
                if (webView.canGoBack()) {
                    webView.goBack();
                }
            }
        });
        forwardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (webView == null) {
                    return;
                }
                if (webView.canGoForward()) {
                    webView.goForward();
                }
            }
        });
        reloadView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (webView == null) {
                    return;
                }
                webView.reload();
            }
        });
    }

    /**
     * Sends event 303 so the page decides what back means; the native side only logs the returned
     * id.
     */
    public final void callbackH5Back() {
        WebCallBackTrigger webCallBackTrigger = new WebCallBackTrigger();
        webCallBackTrigger.event = 303;
        webViewUtil.bridgeTrigger(webCallBackTrigger, new WebCallBackTrigger.OnJsCallBack() {
            @Override
            public void event(int id) {
                AppLogger.info(TAG, "h5BackType" + "-value:" + id);
            }
        });
    }

    public final void initWebViewUtil() {
        // The helper is built with the WebView and URL from earlier steps and reports page events
        // through this callback object.
        webViewUtil = new SystemWebViewUtil(activity, webView, url, new WebViewInterfaceImpl() {
            @Override
            public boolean shouldOverrideUrlLoading(String url) {
                // Returns false, so the WebView loads every URL itself. The first untrusted URL
                // sets the sticky flag that keeps the back icon shown.
                if (!isExternalUrlLoaded) {
                    if (!WebUrlUtils.isTrustedUrl(url)) {
                        isExternalUrlLoaded = true;
                    }
                }
                if (isExternalUrlLoaded) {
                    backIcon.setVisibility(View.VISIBLE);
                }
                return false;
            }

            @Override
            public void onReceivedTitle(String title) {
                if (!TextUtils.isEmpty(title)) {
                    AppLogger.info(TAG, "title: " + title);
                    // Kept even when a fixed title is displayed, because sharing uses it as a
                    // fallback for the content.
                    receivedTitle = title;
                    if (TextUtils.isEmpty(fixTitle)) {
                        titleView.setText(title);
                    }
                }
            }

            @Override
            public void onReceivedError(int errorCode, String description, String failingUrl) {
                // Dismisses the loading dialog and replaces the failed page with a centred error
                // message built from a no-signal exception.
                backIcon.setVisibility(View.VISIBLE);
                progressHandler.sendEmptyMessage(1);
                AppLogger.info(TAG, String.format("onReceivedError: errorCode:%d desc:%s url:%s", errorCode, description, failingUrl));
                errorMessage = ContextUtils.getErrorMessageWithDetail(activity, new NoSignalException(), R.string.web_error_message);
                webView.loadDataWithBaseURL(null, "<Center>" + errorMessage + "</Center>", "text/html", "utf-8", null);
            }

            @Override
            public void onPageStarted(String url) {
                // Only the first page start shows the loading dialog; every start records the new
                // address in url.
                if (firstLoad) {
                    progressHandler.sendEmptyMessage(0);
                    firstLoad = false;
                }
                SystemWebViewActivity.this.url = url;
            }

            @Override
            public void onPageFinished(String url) {
                //添加加载完毕调用js方法
                progressHandler.sendEmptyMessage(1);
                WebCallBackTrigger webCallBackTrigger = new WebCallBackTrigger();
                webCallBackTrigger.event = 301;
                webViewUtil.bridgeTrigger(webCallBackTrigger, new WebCallBackTrigger.OnJsCallBack() {
                    @Override
                    public void event(int id) {

                    }
                });
            }

            @Override
            public void fullScreen() {
                // Same as the full-screen branch of updateFullScreen. No page callback shown here
                // restores the bars.
                SystemWebViewActivity.this.isFullScreen = true;
                topBar.setVisibility(View.GONE);
                navBar.setVisibility(View.GONE);
                closeButton.setVisibility(View.VISIBLE);
            }

            @Override
            public void finishActivity() {
                // Always opens the main screen before finishing, whatever the launch source.
                IntentLauncher.openMainFromScheme(activity, isFromSplash);
                activity.finish();
            }

            @Override
            public void onProgressChanged(int newProgress) {
                // At 100 the bar is hidden and the window title reset; any other value shows it.
                if (newProgress == 100) {
                    // 网页加载完成
                    setTitle(R.string.app_name);
                    progressBar.setVisibility(View.GONE);
                } else {
                    // 加载中
                    progressBar.setVisibility(View.VISIBLE);
                }
                progressBar.setProgress(newProgress);
            }

            @Override
            public void viewAction(int event, String data) {
                // 1000 shows the share button for "show" and hides it otherwise, 1004 exits the
                // page, and 1005 runs handleBack. Other ids are ignored.
                switch (event) {
                    case 1000:
                        if ("show".equals(data)) {
                            shareButton.setVisibility(View.VISIBLE);
                        } else {
                            shareButton.setVisibility(View.INVISIBLE);
                        }
                        break;
                    case 1004:
                        exitPage();
                        break;
                    case 1005:
                        handleBack();
                        break;
                }
            }

            @Override
            public void controlProjection(String src) {
                updateProjection(src);
            }

            @Override
            public void setNetworkExcptionAlert(String networkExcptionAlert) {
                // Only "1" changes the field, and it can only switch the alert on.
                if ("1".equals(networkExcptionAlert)) {
                    networkAlert = true;
                }
            }

            @Override
            public void setBackButtonType(String backButtonType) {
                SystemWebViewActivity.this.backButtonType = backButtonType;
            }
        });
        // Paired with unRegisterEventBus in onDestroy.
        webViewUtil.registerEventBus();
    }
}
