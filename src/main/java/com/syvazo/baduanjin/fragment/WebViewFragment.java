/*
 * Shows a web page inside a fragment, with a title strip, a progress bar and an error panel that
 * has a reload button. onCreate reads the URL, title and title flag from the arguments and
 * registers a login receiver on the host activity. onCreateView binds the views, but the WebView
 * itself is built only by lazyLoad, once the view exists and a load has been requested, in
 * whichever order these happen. Lifecycle and visibility changes are passed to the page as
 * numbered bridge events through WebViewUtil. The web page keys that WebViewUtil reports are
 * tracked in PageTracker alongside the base page key.
 */
package com.syvazo.baduanjin.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.smssdk.R;

import app.device.ServiceLocator;
import app.tracking.PageTracker;

import com.syvazo.baduanjin.activity.webview.WebCallBackTrigger;
import com.syvazo.baduanjin.activity.webview.WebViewInterfaceImpl;
import com.syvazo.baduanjin.activity.webview.WebViewUtil;
import com.syvazo.basic.rpc.NoSignalException;
import com.syvazo.basic.utils.AccountUtils;
import com.syvazo.basic.utils.AppLogger;
import com.syvazo.basic.utils.ContextUtils;
import com.syvazo.basic.utils.ShareUtils;
import com.syvazo.basic.utils.SignedJsonUtil;
import com.syvazo.basic.utils.ToastUtil;
import com.syvazo.basic.utils.net.NetWorkHelper;
import com.ixdatia.datasdk.model.Account;
import com.tencent.smtt.sdk.WebView;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

public class WebViewFragment extends BaseFragment {
    public static final String TAG = WebViewFragment.class.getSimpleName();

    /**
     * ButterKnife assigns these fields by resource id when onCreateView binds the view; they are
     * null before that.
     */
    @BindView(2131297382)
    LinearLayout rlFgWeb;

    @BindView(2131298068)
    TextView tvWebTitle;
    /*进度条*/
    @BindView(2131296737)
    ProgressBar mProg;
    @BindView(2131297171)
    LinearLayout llWebTitle;

    /**
     * Built in initWebView unless already set; methods null-check it because it does not exist
     * until the first lazy init.
     */
    public WebView webView;
    /**
     * Exists only after initWebView; a null value means the page has not been initialized yet.
     */
    public WebViewUtil webViewUtil;
    /**
     * Starts as the argument URL and then follows every page start; LoginReceiver may rewrite it.
     */
    public String currentUrl;
    public Integer webViewId;
    /**
     * Snapshot taken after readArguments; the reload button loads this URL, not the last page
     * visited.
     */
    public String initialUrl;
    /**
     * The title bar and its subviews are looked up in initViews, and the bar is kept hidden there.
     */
    public RelativeLayout titleBar;
    public TextView titleView;
    public TextView subtitleView;
    public View titleDivider;

    public String pageTitle;
    /**
     * Read from the arguments with a default of false; updateTitleVisibility switches the title
     * strip on it.
     */
    public boolean showTitle;

    public LoginReceiver loginReceiver;
    @BindView(2131296509)
    ConstraintLayout llLoadError;
    @BindView(2131297958)
    TextView tvReload;
    /**
     * 错误界面提示信息
     */
    public String errorMessage;

    /**
     * Handles two login broadcast actions registered in onCreate; any other action falls through
     * the switch untouched.
     */
    public class LoginReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            AppLogger.debug(TAG, "receiver login");
            switch (intent.getAction()) {
                case "com.syvazo.baduanjin.login.h5":
                    // The params extra is a comma-separated list of account JSON keys; only those
                    // keys are passed to the page.
                    String url = intent.getStringExtra("EXTRA_WEBVIEW_URL");
                    String params = intent.getStringExtra("EXTRA_WEBVIEW_PARAMS");
                    params = filterJsonParams(params, Account.toJsonString(AccountUtils.getAccount()));
                    // If this fragment's WebViewUtil is the current one, it loads the broadcast
                    // URL with user info. Otherwise, a current URL holding the empty placeholder
                    // "&uid=&" is rewritten with the real uid and reloaded.
                    if (webViewUtil != null && webViewUtil.isCurrentWebView()) {
                        loadUrlInternal(url, params);
                    } else if (webView != null && !TextUtils.isEmpty(currentUrl) && currentUrl.contains("&uid=&")) {
                        currentUrl = currentUrl.replace("&uid=&", "");
                        currentUrl = currentUrl + "&uid=" + AccountUtils.getUid();
                        AppLogger.debug(TAG, "mUrl " + currentUrl);
                        webView.loadUrl(currentUrl);
                    }
                    break;
                case "com.syvazo.baduanjin.login.h5.shugege":
                    // Builds a JavaScript callback string from the uid and the stored auth
                    // callback name, and loads it into the page. Nothing is sent when no callback
                    // name is stored.
                    if (webViewUtil != null && webView != null) {
                        String shuGeGeAuthCallBack = webViewUtil.getShuGeGeAuthCallBack();
                        if (!TextUtils.isEmpty(shuGeGeAuthCallBack)) {
                            String loginStatus = SignedJsonUtil.buildJsCallback(AccountUtils.getUid(), shuGeGeAuthCallBack);
                            webView.loadUrl(loginStatus);
                        }
                    }
                    break;
            }
        }
    }

    /**
     * userInfo is encoded as UTF-8, then Base64 without line wraps, then URL-encoded. For example,
     * {"uid":"42"} becomes userinfo=eyJ1aWQiOiI0MiJ9. Empty userInfo appends an empty query.
     * webView must already exist, as it does once webViewUtil is set.
     */
    private void loadUrlInternal(String url, String userInfo) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        try {
            String encoded = TextUtils.isEmpty(userInfo) ? "" : "userinfo=" + URLEncoder.encode(new String(Base64.encode(userInfo.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP)));
            webView.loadUrl(ShareUtils.appendQuery(url, encoded));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void readArguments() {
        Bundle arguments = getArguments();
        // With no arguments, all fields keep their defaults and currentUrl stays null.
        if (arguments != null) {
            currentUrl = arguments.getString("EXTRA_WEBVIEW_URL");
            pageTitle = arguments.getString("EXTRA_WEBVIEW_TITLE");
            webViewId = arguments.getInt("EXTRA_WEBVIEW_ID", 0);
            showTitle = arguments.getBoolean("EXTRA_WEBVIEW_SHOW_TITLE", false);
        }
        if (currentUrl != null) {
            // The URL is passed through ShareUtils.appendQuery with an empty query before
            // initialUrl copies it, so both start equal.
            currentUrl = ShareUtils.appendQuery(currentUrl, "");
        }
        initialUrl = currentUrl;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onAttach has already stored the host activity by now, which registerLoginReceiver needs.
        readArguments();
        registerLoginReceiver();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppLogger.info("MainActivity,HomeFragment", "WebViewFragment:onCreateView");
        View v = inflater.inflate(2131493040, container, false);
        // Binding must come before initViews and updateTitleVisibility, because both use bound
        // fields such as tvWebTitle.
        ButterKnife.bind(this, v);
        initViews(v);
        updateTitleVisibility();
        return v;
    }

    private void initWebView() {
        if (webView == null) {
            // An existing WebView is reused; lazyLoad's initRequested guard keeps this method from
            // running twice.
            webView = new WebView(getContext());
        }
        webView.setBackgroundColor(getActivity().getResources().getColor(2131100274));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rlFgWeb.addView(webView, params);
        tvReload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 网络可用则直接重连，
                if (NetWorkHelper.isNetworkConnected(getHostActivity())) {
                    llLoadError.setVisibility(View.GONE);
                    webView.setVisibility(View.VISIBLE);
                    mProg.setVisibility(View.VISIBLE);
                    webView.loadUrl(initialUrl);
                } else {
                    ToastUtil.getInstance().showToast(2131820987);
                }
            }
        });
        // WebViewUtil receives currentUrl as it is at this moment, and its callbacks drive the
        // progress bar and error panel.
        webViewUtil = new WebViewUtil(getActivity(), webView, currentUrl, new WebViewInterfaceImpl() {

            @Override
            public void onReceivedError(int errorCode, String description, String failingUrl) {
                //网络请求 错误处理（未连接）
                errorMessage = ContextUtils.getErrorMessageWithDetail(getHostActivity(), new NoSignalException(), 2131820546);
                // The error text is loaded as centered HTML, and then the WebView is hidden behind
                // the error panel. A key_open_h5_fail event records the code, URL and description.
                String message = "<Center>" + errorMessage + "</Center>";
                webView.loadDataWithBaseURL(null, message, "text/html", "utf-8", null);
                llLoadError.setVisibility(View.VISIBLE);
                webView.setVisibility(View.GONE);
                ServiceLocator.getLogger().logEvent("key_open_h5_fail",
                        "errorCode", errorCode
                        , "url", failingUrl
                        , "description", description);
            }

            @Override
            public void onProgressChanged(int newProgress) {
                // The bar is hidden only at exactly 100; any other value shows it again.
                if (newProgress == 100) {
                    //加载完毕进度条消失
                    mProg.setVisibility(View.GONE);
                } else {
                    mProg.setVisibility(View.VISIBLE);
                }
                mProg.setProgress(newProgress);
            }

            @Override
            public void onPageStarted(String url) {
                currentUrl = url;

            }

            @Override
            public void onPageFinished(String url) {
                super.onPageFinished(url);
                // Event 301 is sent after every finished page as well as on resume and visible.
                triggerBridgeEvent(301);
            }

            @Override
            public void viewAction(int action, String args) {
                // Only action 1005 is handled; it goes back only when the network is up and there
                // is history.
                if (action == 1005) {
                    // 网络可用且可以后退
                    if (NetWorkHelper.isNetworkConnected(getHostActivity()) && webView.canGoBack()) {
                        webView.goBack();
                    }
                }
            }
        });
        // The event bus is registered before the first load starts.
        webViewUtil.registerEventBus();
        webViewUtil.loadUrl();

    }

    /**
     * For example, paramsJson "uid,nick" with origin {"uid":"42","nick":"A","token":"t"} gives
     * {"uid":"42","nick":"A"}. Keys are not trimmed, so " nick" would not match. Missing or
     * JSON-null keys are skipped, and values become strings through optString. An empty list, no
     * matching key or invalid origin JSON returns null.
     */
    private String filterJsonParams(String paramsJson, String originJson) {
        if (TextUtils.isEmpty(paramsJson)) {
            return null;
        }
        String[] params = paramsJson.split(",");
        try {
            JSONObject jsonObject = new JSONObject(originJson);
            JSONObject resultJsonObject = new JSONObject();
            for (int i = 0; i < params.length; i++) {
                String key = params[i];
                if (!jsonObject.isNull(key)) {
                    resultJsonObject.put(key, jsonObject.optString(key));
                }
            }
            if (resultJsonObject.length() > 0) {
                return resultJsonObject.toString();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    private void registerLoginReceiver() {
        loginReceiver = new LoginReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.syvazo.baduanjin.login.h5.shugege");
        filter.addAction("com.syvazo.baduanjin.login.h5");
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts from within this app.
        getHostActivity().registerReceiver(loginReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    private void unregisterLoginReceiver() {
        // The null check and reset make a repeated call do nothing.
        if (loginReceiver != null) {
            getHostActivity().unregisterReceiver(loginReceiver);
            loginReceiver = null;
        }
    }

    public final void updateTitleVisibility() {
        // Depends on titleDivider from initViews, so it must run after initViews.
        if (showTitle) {
            titleDivider.setVisibility(View.VISIBLE);
            llWebTitle.setVisibility(View.VISIBLE);
            tvWebTitle.setText(pageTitle);
        } else {
            llWebTitle.setVisibility(View.GONE);
            titleDivider.setVisibility(View.GONE);
        }
    }

    public final void initViews(View view) {
        titleBar = view.findViewById(2131297037);
        titleView = titleBar.findViewById(R.id.title);
        subtitleView = titleBar.findViewById(2131297733);
        titleDivider = view.findViewById(2131298140);
        tvWebTitle.setText(pageTitle);
        subtitleView.setVisibility(View.GONE);
        titleDivider.setVisibility(View.GONE);
        titleBar.setVisibility(View.GONE);
        llWebTitle.setVisibility(View.VISIBLE);
        // Marks the view as ready and runs a lazyLoad that was requested earlier. initRequested is
        // cleared first so that lazyLoad goes on to initWebView.
        viewCreated = true;
        if (initRequested) {
            initRequested = false;
            lazyLoad();
        }
    }

    /**
     * initRequested records that a load was asked for, and viewCreated records that views exist;
     * lazyLoad uses both flags.
     */
    public boolean initRequested = false;
    public boolean viewCreated = false;

    public void sendPendingEvent() {
        // Event 305 is sent only for visible transitions after the first load request.
        if (initRequested) {
            triggerBridgeEvent(305);
        }
    }

    @Override
    public void lazyLoad() {
        // Trace: visible before view sets initRequested and returns; initViews later clears it and
        // calls back here to build the WebView. With the view present, the first call initializes,
        // and each later call only sends event 305.
        if (viewCreated) {
            sendPendingEvent();
        }
        if (initRequested) {
            return;
        }
        initRequested = true;
        if (!viewCreated) {
            return;
        }

        AppLogger.debugDefaultTag("initWebView");
        initWebView();
    }

    @Override
    public void onDestroy() {
        // super.onDestroy clears the base page first. WebViewUtil is released before the WebView
        // is destroyed, and its page keys are removed afterwards.
        super.onDestroy();
        if (webViewUtil != null) {
            webViewUtil.release();
        }
        if (webView != null) {
            webView.destroy();

        }

        if (webViewUtil != null) {
            for (String pageKey : webViewUtil.getPageKeys()) {
                PageTracker.getInstance().removePage(pageKey);
            }
        }
        unregisterLoginReceiver();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The web page exit is reported only while visible, matching onResume, before the WebView
        // is paused and event 302 is sent.
        if (isVisibleToUser()) {
            if (webViewUtil != null) {
                if (webViewUtil.getCurrentPageKey() != null) {
                    PageTracker.getInstance().reportPageExit(webViewUtil.getCurrentPageKey());
                }
            }
        }
        AppLogger.info(TAG, "onPause");
        if (webView != null) {
            webView.onPause();
        }
        triggerBackgroundEvent(302);
    }

    @Override
    public void onResume() {
        super.onResume();
        AppLogger.info(TAG, "onResume");
        if (webView != null) {
            webView.onResume();
        }
        if (isVisibleToUser()) {
            if (webViewUtil != null) {
                // The current web page key is recorded as entered on every visible resume, and
                // event 301 is sent on every resume.
                PageTracker.getInstance().recordPageEnter(webViewUtil.getCurrentPageKey());
            }
        }
        triggerBridgeEvent(301);
    }

    @Override
    public String getPageKey() {
        return null;
    }

    public final void triggerBridgeEvent(int event) {
        if (webViewUtil == null) {
            return;
        }
        // A new trigger carrying the event number is built per call, with a JavaScript callback
        // that does nothing; nothing happens before WebViewUtil exists.
        WebCallBackTrigger trigger = new WebCallBackTrigger<>();
        trigger.event = event;
        webViewUtil.bridgeTrigger(trigger, new WebCallBackTrigger.OnJsCallBack() {
            @Override
            public void event(int event) {

            }
        });
    }

    public final void triggerBackgroundEvent(int event) {
        if (webViewUtil == null) {
            return;
        }
        // Same steps as triggerBridgeEvent; used for event 302 on pause and on becoming invisible.
        WebCallBackTrigger trigger = new WebCallBackTrigger<>();
        trigger.event = event;
        webViewUtil.bridgeTrigger(trigger, new WebCallBackTrigger.OnJsCallBack() {
            @Override
            public void event(int event) {

            }
        });
    }

    @Override
    public void onInvisible() {
        // The base method reports the fragment's own exit if it is resumed. Then the page gets
        // event 302 and its current page key is marked as exited.
        super.onInvisible();
        AppLogger.debug(TAG, "onInvisible");
        triggerBackgroundEvent(302);
        if (webViewUtil != null) {
            if (webViewUtil.getCurrentPageKey() != null) {
                PageTracker.getInstance().reportPageExit(webViewUtil.getCurrentPageKey());
            }
        }
    }

    @Override
    public void onVisible() {
        // The base method runs lazyLoad and registers the fragment page. Then the current web page
        // is re-added under its stored name, its enter is recorded and event 301 is sent.
        super.onVisible();
        AppLogger.debug(TAG, "onVisible");
        if (webViewUtil != null) {
            if (webViewUtil.getCurrentPageKey() != null) {
                PageTracker.getInstance().addPage(webViewUtil.getCurrentPageKey(), PageTracker.getInstance().getPageName(webViewUtil.getCurrentPageKey()));
                PageTracker.getInstance().recordPageEnter(webViewUtil.getCurrentPageKey());
            }
        }
        triggerBridgeEvent(301);
    }
}
