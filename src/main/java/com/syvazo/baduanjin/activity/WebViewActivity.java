/*
 * Shows an H5 page in an X5 WebView and connects it to native screens, dialogs and analytics.
 * onCreate reads parameters from the intent (a serialized map or plain extras) and, on a scheme
 * launch, from the launch URI. It may then hand a custom-scheme url to another activity; otherwise
 * it builds the views and starts WebViewUtil with a WebViewInterface whose callbacks drive the
 * progress bar, title, error layout, full-screen mode and close/back requests. Back, close and
 * bridge requests meet in handleCloseAction, which can fetch payment status and show retention
 * dialogs or a contact-tip overlay before finishToMain. Fields such as url, isClose, closeAllPage,
 * retentionState, retentionCount and popupCount are shared between these paths and the lifecycle
 * callbacks, which fire bridge events 301/302 and record page tracking.
 */
package com.syvazo.baduanjin.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import analytics.EventTracker;

import app.net.ApiRequests;
import app.net.ResponseCallback.ResponseMeta;
import app.net.ResponseCallbackAdapter;

import com.syvazo.baduanjin.R;
import com.syvazo.baduanjin.activity.webview.WebCallBackTrigger;
import com.syvazo.baduanjin.activity.webview.WebViewInterface;
import com.syvazo.baduanjin.activity.webview.WebViewUtil;
import com.syvazo.baduanjin.app.BDJApplication;
import com.syvazo.baduanjin.app.BaseActivity;
import com.syvazo.baduanjin.broadcastReceiver.NetworkChangedReceiver;
import com.syvazo.baduanjin.dialog.RetentionAlertDialog;
import com.syvazo.baduanjin.dialog.RetentionGifDialog;
import com.syvazo.baduanjin.dialog.RetentionOneDialog;
import com.syvazo.baduanjin.dialog.RetentionTwoDialog;
import com.syvazo.baduanjin.dialog.SpecialOffersDialog;
import com.syvazo.baduanjin.models.event.EventCustomPlanRefresh;
import com.syvazo.baduanjin.views.ContactTipView;
import com.syvazo.baduanjin.views.tdwidget.TDTextView;
import com.syvazo.basic.dialog.DialogUtils;
import com.syvazo.basic.dialog.CustomProgressDialog;
import com.syvazo.basic.utils.AccountUtils;
import com.syvazo.basic.utils.ActivityUtils2;
import com.syvazo.basic.utils.AnalyticsUtils2;
import com.syvazo.basic.utils.CommonUtils;
import com.syvazo.basic.utils.DebugUtils;
import com.syvazo.basic.utils.ExercisePlayer;
import com.syvazo.basic.utils.ImageLoadUtils;
import com.syvazo.basic.utils.IntentLauncher;
import com.syvazo.basic.utils.AppLogger;
import com.syvazo.basic.utils.LoginUtil;
import com.syvazo.basic.utils.PrefsStore;
import com.syvazo.basic.utils.ShareUtils;
import com.syvazo.basic.utils.SignedJsonUtil;
import com.syvazo.basic.utils.ToastUtil;
import com.syvazo.basic.utils.WebUrlUtils;
import com.syvazo.basic.utils.UrlEncoder;
import com.syvazo.basic.utils.ViewUtils;
import com.syvazo.basic.utils.WeakHandler;
import com.syvazo.basic.utils.net.NetWorkHelper;
import com.ixdatia.datasdk.model.Account;
import com.ixdatia.datasdk.model.ConfigModel;
import com.ixdatia.datasdk.model.PaymentModel;
import com.ixdatia.datasdk.model.ReturnBeginner;
import com.ixdatia.datasdk.utils.HashMapReplaceNull;
import com.tencent.smtt.sdk.WebView;

import store.AssessmentStore;
import config.ConfigStore;

import app.device.DeviceInfo;
import app.device.ServiceLocator;

import org.greenrobot.eventbus.EventBus;

import java.io.Serializable;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import org.json.JSONException;
import org.json.JSONObject;

import app.state.ActivityTracker;

import com.gyf.immersionbar.ImmersionBar;

import app.tracking.PageTracker;

public class WebViewActivity extends BaseActivity {

    public static final String TAG = "WebViewActivity";
    /**
     * Set from the intent; when true, the close and back paths reopen the main screen through
     * IntentLauncher.openMainFromScheme instead of only finishing.
     */
    public boolean isFromSplash;
    public boolean isFromNovitiateGuide;
    /**
     * When true, initViews shows the evaluation layout with the pay button; only parseIntentParams
     * sets it.
     */
    public boolean fromEvaluation = false;
    /**
     * When true, every onResume calls checkPayAndContact, so the screen can leave by itself once
     * the server reports both payment and contact.
     */
    public boolean needCheckClose = false;

    public RelativeLayout contentLayout;
    /**
     * Comes from the intent, from an "is_full=1" substring in url (updateFullScreenUi) or from the
     * fullScreen bridge callback; nothing in this class sets it back to false.
     */
    public boolean isFull;

    public View closeButton;
    public LoginReceiver loginReceiver;
    public String picUrl;
    /**
     * Share text from the intent; at share time an empty value is replaced by pageTitle or
     * webTitle respectively.
     */
    public String shareTitle,shareContent;
    /**
     * Starting address, later overwritten by every onPageStarted, so share and tracking use the
     * page currently loading rather than the first one.
     */
    public String url;

    public WebViewUtil webViewUtil;

    /**
     * Set by the page through setBackButtonType; the value "h5" makes the back button, close
     * button and back key hand the decision to the page through bridge event 303.
     */
    public String backButtonType;
    public View toolbar;
    public TextView titleView;
    public ImageView backButton, backImage, shareButton;
    public FrameLayout evaluationLayout;
    public TDTextView payButton;
    public ContactTipView contactTipView;

    /**
     * Boxed flag read by handleCloseAction and updateFullScreenUi; parseIntentParams always
     * assigns a non-null value, so unboxing in those checks does not meet null.
     */
    public Boolean receiveAlert = Boolean.FALSE;
    public SpecialOffersDialog specialOffersDialog;

    /**
     * Number of contact-tip overlays shown; handleCloseAction stops showing new ones once it
     * reaches the size of the configured popover_content list.
     */
    public int popupCount = 0;

    public String cPage; // 当前页面

    /**
     * Posted 100 ms after the page reports full progress, and only while showContactTip is true.
     * Each branch clears its own flag, so it acts once per flag: with both flags set, the first
     * run only performs the JS click and clears shouldCallClick, and the overlay waits for the
     * next 100% progress report because showContactTip stays true.
     */
    public Runnable pageLoadRunnable = new Runnable() {
        @Override
        public void run() {
            if (shouldCallClick){
                shouldCallClick = false;
                webViewUtil.callJsAgreeUserPrivacy();
                webViewUtil.callJsBtnClick();
            } else if (showContactTip){
                showContactTip = false;
                popupCount++;
                showContactTipView();
                webViewUtil.callJsAgreeUserPrivacy();
            }
        }
    };

    public boolean shouldCallClick = false;
    public boolean showContactTip = false;
    /**
     * Passed to ContactTipView and checked in finish(); 1 is also the default when the intent does
     * not carry the key.
     */
    public int contactTipSource = 1;

    /**
     * Handles loading-dialog messages: what 0 replaces any current dialog with a new one, what 1
     * dismisses it. Messages are dropped when getOwner() returns null, that is when no activity is
     * available.
     */
    public static class DialogHandler extends WeakHandler {
        public DialogHandler(WebViewActivity owner) {
            super(owner);
        }

        @Override
        public void handleMessage(Message msg) {
            WebViewActivity owner = (WebViewActivity) getOwner();
            if (owner == null) return;
            if (!Thread.currentThread().isInterrupted()) {
                switch (msg.what) {
                    case 0:
                        // Show
                        if (owner.loadingDialog != null) {
                            // Dismisses the previous dialog first, so a repeated show message
                            // never leaves an older dialog on screen without a reference.
                            owner.loadingDialog.dismiss();
                        }
                        owner.loadingDialog = new CustomProgressDialog(owner, true);
                        owner.loadingDialog.showMessage(owner.getResources().getString(R.string.loading));
                        break;
                    case 1:
                        // Dismiss
                        if (owner.loadingDialog != null) {
                            owner.loadingDialog.dismiss();
                        }
                        break;
                }
            }
        }
    }

    /**
     * Created and dismissed only through dialogHandler messages, plus a final dismiss in
     * onDestroy.
     */
    public CustomProgressDialog loadingDialog = null;
    public ProgressBar progressBar;
    /**
     * Set by the page through setNetworkExcptionAlert("1") and never cleared; until then the
     * network listener shows no dialog.
     */
    public boolean networkError;
    /**
     * Last text passed to updateProjection, used to tell a changed video from a repeated one.
     */
    public String lastProjectionText;
    public ExercisePlayer projectionHelper;
    /**
     * Created with the instance; onDestroy removes all of its pending messages and callbacks,
     * including pageLoadRunnable.
     */
    public final Handler dialogHandler = new DialogHandler(this);

    /**
     * Decides what closing means, checking in this order: launch from splash or scheme reopens
     * main; closeAllPage with receiveAlert may ask the server first and show retention UI;
     * closeAllPage with return_back "1" does nothing; other closeAllPage cases go to main;
     * everything else only finishes.
     */
    private void handleCloseAction() {
        // The schemeType "0" case applies here only together with schemeLaunch, unlike
        // onBackPressed, which accepts schemeType "0" alone.
        if (isFromSplash || (schemeLaunch && isLiteApp) || (schemeLaunch && "0".equals(schemeType))) {
            IntentLauncher.openMainFromScheme(activity, isFromSplash);
            finish();
            AppLogger.debugDefaultTag("触发了关闭逻辑5");
            return;
        }
        if (closeAllPage) {
            DebugUtils.run(() -> Log.d("tagg", "WebViewActivity onClose, toMain"));
            // Retention flow: only with a popover value of "1" is the payment status fetched, and
            // the outcome waits for the callback.
            if (receiveAlert) {
                String popover = AssessmentStore.getConfig() == null ? null : AssessmentStore.getConfig().popover;
                if (popover != null && "1".equals(popover)) {

                    ApiRequests.getInstance().requestWithCallback(null,
                            ApiRequests.getBasicService2().requestPayStatus(),
                            new ResponseCallbackAdapter() {
                                public void handlePayment(
                                        PaymentModel obj, ResponseMeta meta) {
                                    // A null model leaves the activity open and showing the page;
                                    // nothing is finished.
                                    if (obj == null) {
                                        return;
                                    }
                                    boolean payment = obj.payment.equals("1");
                                    boolean contact = obj.contact.equals("1");
                                    ReturnBeginner return_beginner = obj.return_beginner;
                                    // A return_beginner block for an unpaid user selects the
                                    // two-stage retention dialogs; in every other case the
                                    // popover-content alerts or the contact tip are used.
                                    if (return_beginner != null && !payment) {
                                        String popup_image_1 = return_beginner.popup_image_1;
                                        String popup_image_2 = return_beginner.popup_image_2;
                                        int popup_image_1_countdown = return_beginner.popup_image_1_countdown;
                                        int popup_image_2_countdown = return_beginner.popup_image_2_countdown;
                                        int use_coupon = return_beginner.use_coupon;
                                        int type = return_beginner.type;

                                        // 已记录过数据
                                        if (retentionState == -1) {
                                            finishToMain();
                                            return;
                                        }

                                        // Type 1 shows the special-offers sheet with popup_image_1
                                        // first; after its primary button sets retentionState to
                                        // 1, the next close shows RetentionOneDialog with
                                        // popup_image_2. Type 2 does the same with the GIF dialog
                                        // and RetentionTwoDialog. Any other type shows nothing and
                                        // leaves the screen open.
                                        if (type == 1) {
                                            if (retentionState == 1) {
                                                showRetentionOneDialog(popup_image_2, use_coupon);
                                            } else {
                                                postSpecialOffersDialog(popup_image_1, use_coupon, popup_image_2);
                                            }
                                        } else if (type == 2) {
                                            if (retentionState == 1) {
                                                showRetentionTwoDialog(popup_image_2, popup_image_2_countdown, use_coupon);
                                            } else {
                                                showRetentionGifDialog(popup_image_1, popup_image_1_countdown, use_coupon, popup_image_2, popup_image_2_countdown);
                                            }
                                        }
                                    } else {
                                        // count is the number of configured popover texts, 0 when
                                        // the config or the list is missing; it caps both the
                                        // alert dialogs and the contact-tip overlays.
                                        int count = 0;
                                        if (AssessmentStore.getConfig() != null
                                                && AssessmentStore.getConfig().popover_content != null) {
                                            count = AssessmentStore.getConfig().popover_content.size();
                                        }

                                        // Unpaid and no contact: one alert per close while
                                        // retentionCount < count. With count 3, the first three
                                        // closes show alerts for indexes 0, 1 and 2 (if a button
                                        // is pressed each time), and the fourth close finishes.
                                        if (!payment && !contact) {
                                            if (retentionCount >= count) {
                                                finishToMain();
                                                return;
                                            }

                                            RetentionAlertDialog dialog = new RetentionAlertDialog(activity, retentionCount,
                                                    new RetentionAlertDialog.RetentionAlertListener() {
                                                        @Override
                                                        public void onReceiveClick() {
                                                            // retentionCount advances only in these two listener
                                                            // callbacks, so the same index is shown again if the
                                                            // dialog goes away without either button.
                                                            retentionCount++;
                                                            // The count is increased before being sent, so the
                                                            // first "receive" press sends "1,1,0".
                                                            webViewUtil.callJsRetentionBtnClick("1," + retentionCount + ",0");
                                                        }

                                                        @Override
                                                        public void onCloseClick() {
                                                            retentionCount++;
                                                        }
                                                    });
                                            dialog.show();

                                            List<String> popover_content = AssessmentStore.getConfig().popover_content;
                                            if (popover_content.size() > retentionCount) {
                                                dialog.bindData(popover_content.get(retentionCount), retentionCount);
                                            }
                                        } else if (payment && !contact) {
                                            if (contactTipView != null) {
                                                return;
                                            }

                                            if (popupCount >= count) {
                                                finishToMain();
                                                return;
                                            }

                                            // 触发增强提示
                                            popupCount++;
                                            showContactTipView();
                                        } else {
                                            finishToMain();
                                        }
                                    }
                                }

                                @Override
                                public void onFailure(String error, int errorCode) {
                                    // A failed status request does not keep the user on the page;
                                    // it goes to main as if no retention applied.
                                    finishToMain();
                                }

                                @Override
                                public void onSuccess(Object data, ResponseMeta meta) {
                                    handlePayment((PaymentModel) data, meta);
                                }

                            });
                    // Returns without finishing; the response callback above decides whether to
                    // stay, show a dialog or leave.
                    return;
                }
                finishToMain();
                return;
            }
            // The same config value makes updateFullScreenUi remove backImage and, without
            // receiveAlert, hide the close and back buttons.
            String return_back = AssessmentStore.getConfig() == null ? null : AssessmentStore.getConfig().return_back;
            if (return_back != null && "1".equals(return_back)) {
                //不操作，停留在H5
                return;
            }
            finishToMain();


        } else {
            AppLogger.debugDefaultTag("触发了关闭逻辑6");
            finish();
        }
    }

    /**
     * Offline, the activity simply finishes. Online, it steps back in the WebView history,
     * reporting the leave before goBack so the key being closed is the page that is left, and it
     * falls back to handleCloseAction once the history is empty.
     */
    private void handleBackPressed() {
        AppLogger.debugDefaultTag("触发了关闭逻辑8");
        if (!NetWorkHelper.isNetworkConnected(activity)) {
            finish();
        } else {
            if (webView.canGoBack()) {
                reportPageLeave();
                webView.goBack();
            } else {
                handleCloseAction();
            }
        }
    }

    /**
     * Drives the exercise player from page text. The player is created lazily with title "6".
     * Empty text releases it. A new non-empty text different from a non-empty previous one calls
     * playVideo, while the first text or a repeat calls showVideo: "" → "a" shows, "a" → "b"
     * plays, "b" → "b" shows.
     */
    private void updateProjection(String projectionText) {
        if (projectionHelper == null) {
            projectionHelper = new ExercisePlayer(WebViewActivity.this);
            projectionHelper.setTitle("6");
        }

        if (TextUtils.isEmpty(projectionText)) {
            projectionHelper.release();
            lastProjectionText = projectionText;
            return;
        }

        if (!TextUtils.isEmpty(lastProjectionText) && !TextUtils.equals(lastProjectionText, projectionText)) {
            projectionHelper.playVideo(projectionText, 0);
        } else {
            projectionHelper.showVideo(projectionText, 0);
        }
        lastProjectionText = projectionText;
    }

    /**
     * liteappId is filled only from the intent map; the URI path only sets isLiteApp.
     */
    public String liteappId;
    public boolean isLiteApp = false;
    public int pSource;
    public String fVid;

    /**
     * Runs after parseIntentParams and only on a scheme launch, so a launch URI always replaces
     * url: with its "url" parameter when that is non-empty and passes WebUrlUtils.isTrustedUrl,
     * otherwise with null. p_source is read through ShareUtils.parseIntSafe, and only the presence
     * of liteapp_id matters.
     */
    private void parseUriParams() {
        if (!schemeLaunch) {
            return;
        }
        Uri schemeUri = parseSchemeUri();
        if (schemeUri != null) {
            String schemeUrl = schemeUri.getQueryParameter("url");
            url = !TextUtils.isEmpty(schemeUrl) && WebUrlUtils.isTrustedUrl(schemeUrl) ? schemeUrl : null;
            String liteappIdParam = schemeUri.getQueryParameter("liteapp_id");

            String p_source = schemeUri.getQueryParameter("p_source");
            if (!TextUtils.isEmpty(p_source)) {
                pSource = ShareUtils.parseIntSafe(p_source);
            }

            if (!TextUtils.isEmpty(liteappIdParam)) {
                isLiteApp = true;
            }
        }
    }

    /**
     * Keeps only the listed keys of a JSON object, with each value turned into a string. keys is a
     * comma list split without trimming. For example, keys "uid,mobile" and params
     * {"uid":5,"name":"x"} give {"uid":"5"}. It returns null for empty keys, for params that are
     * not a JSON object, or when no listed key has a non-null value.
     */
    private String filterJsonParams(String keys, String params) {
        if (TextUtils.isEmpty(keys)) {
            return null;
        }

        String[] keysArray = keys.split(",");
        JSONObject paramsObj;
        JSONObject filterParamsObj = null;
        try {
            paramsObj = new JSONObject(params);
            filterParamsObj = new JSONObject();
            for (int i = 0; i < keysArray.length; i++) {
                String key = keysArray[i];
                if (!paramsObj.isNull(key)) {
                    filterParamsObj.put(key, paramsObj.optString(key));
                }
            }

            if (filterParamsObj.length() > 0) {
                return filterParamsObj.toString();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Listens for the two login actions handled by LoginReceiver; RECEIVER_NOT_EXPORTED keeps
     * broadcasts from other apps out.
     */
    private void registerLoginReceiver() {
        loginReceiver = new LoginReceiver();
        IntentFilter loginFilter = new IntentFilter();
        loginFilter.addAction("com.syvazo.baduanjin.login.h5.shugege");
        loginFilter.addAction("com.syvazo.baduanjin.login.h5");
        registerReceiver(loginReceiver, loginFilter, Context.RECEIVER_NOT_EXPORTED);
    }

    public NetworkChangedReceiver networkReceiver;

    /**
     * Listens for connectivity changes. State 1 together with networkError shows a dialog whose
     * confirm button finishes the activity and whose other button only closes it. The listener is
     * attached right after registration, on the same call.
     */
    private void registerNetworkReceiver() {
        networkReceiver = new NetworkChangedReceiver();
        IntentFilter networkFilter = new IntentFilter();
        networkFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(networkReceiver, networkFilter);
        networkReceiver
                .setListener(
                        new NetworkChangedReceiver.NetworkStateListener() {
                            @Override
                            public void onNetworkStateChanged(int networkState) {
                                if (networkState == 1 && networkError) {
                                    // 网络断开时弹提示框
                                    DialogUtils.showConfirmDialog(activity, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface arg0, int id) {
                                            WebViewActivity.this.finish();
                                        }
                                    }, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface arg0, int id) {
                                        }
                                    }, "", "网络连接中断，请检测手机网络环境", "返回", "");
                                }
                            }
                        });
    }

    /**
     * Clears the field after unregistering, so a second call does nothing instead of unregistering
     * twice.
     */
    private void unregisterLoginReceiver() {
        LoginReceiver receiver = loginReceiver;
        if (receiver != null) {
            unregisterReceiver(receiver);
            loginReceiver = null;
        }
    }

    private void unregisterNetworkReceiver() {
        NetworkChangedReceiver receiver = networkReceiver;
        if (receiver != null) {
            unregisterReceiver(receiver);
            networkReceiver = null;
        }
    }

    // 按需切换 X5 内核的点击图片扫描开关
    public static void X5ImageScanSwitch(Context context, int switchValue) {
        // The X5 settings live in a package-scoped preferences file. The value is written only
        // when it differs from the stored one (reading 100 when absent), and commit() writes
        // synchronously before onCreate goes on.
        SharedPreferences sharedPreferences = context.getSharedPreferences(context.getPackageName()
                + "_tbs_public_settings", 0);
        AppLogger.debug(TAG,
                "x5 image click setting = "
                + sharedPreferences.getInt("key_tbs_general_feature_switch_click_image_scan", 100));
        if (sharedPreferences.getInt("key_tbs_general_feature_switch_click_image_scan", 100) != switchValue) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt("key_tbs_general_feature_switch_click_image_scan", switchValue);
            editor.commit();
        }
    }

    /**
     * Error layout shown by onReceivedError for failed http(s) loads; retryText inside it reloads
     * lastUrl.
     */
    public ConstraintLayout rootLayout;
    public TextView retryText;

    /**
     * Captured once in initWebView, before any navigation, so retry reloads the starting address,
     * not the page that failed.
     */
    public String lastUrl = "";

    /**
     * Finds the views and wires their clicks; it must run after setContentView and before
     * updateFullScreenUi and initWebView, which use these fields. The back button follows the same
     * routing as the close button in initTitleBar, without that button's tracking event.
     */
    private void initViews() {
        retryText = findViewById(R.id.tv_retry);
        retryText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetWorkHelper.isNetworkConnected(activity)) {
                    rootLayout.setVisibility(View.GONE);
                    webView.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.VISIBLE);
                    webView.loadUrl(lastUrl);
                } else {
                    ToastUtil.getInstance().showToast(R.string.network_not_available);
                }
            }
        });
        rootLayout = findViewById(R.id.cl_root);
        contentLayout = findViewById(R.id.content_layout);
        topBar = findViewById(R.id.top_bar);
        toolbar = findViewById(R.id.toolbar);
        backButton = findViewById(R.id.button_back);
        // A custom back icon path from preferences is resolved against the base URL; without one
        // the layout's own icon stays.
        if (!TextUtils.isEmpty(PrefsStore.getIconH5Back(activity))) {
            ImageLoadUtils.loadImageDefault(CommonUtils.INSTANCE.withBaseUrl(ShareUtils.nonNull(PrefsStore.getIconH5Back(activity))), backButton);
        }

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ("h5".equals(backButtonType)) {
                    //h5按钮返回逻辑
                    triggerH5Back();
                } else if (fromNotification && TextUtils.equals(fitnessFlag, "1")) {
                    IntentLauncher.openMainFromPush(WebViewActivity.this, true, "", "31");
                    handleBackPressed();
                } else if (isClose) {
                    handleCloseAction();
                } else {
                    handleBackPressed();
                }
            }
        });
        errorView = findViewById(R.id.layout_error_view);
        webView = findViewById(R.id.webview);
        errorView.setVisibility(View.VISIBLE);

        backImage = findViewById(R.id.button_back_image);
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleCloseAction();
            }
        });

        evaluationLayout = findViewById(R.id.fl_evaluation_layout);
        payButton = findViewById(R.id.btn_learn);
        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Disables the button for 800 ms to drop double taps that would open the pay page
                // twice.
                ViewUtils.disableForDelay(view, 800);
                // With assessment enabled, login is required and the mobile number is added to the
                // pay URL; otherwise the plain pay URL opens at once. trackLinkPageClick runs
                // right away in both cases, whatever the login outcome.
                if (AssessmentStore.Companion.isEnabled()) {
                    LoginUtil.checkLogin(activity, new LoginUtil.LoginCallback() {
                        @Override
                        public void onLogin() {
                            String payUrl = ShareUtils.appendQuery(
                                    BDJApplication.pay_url,
                                    "mobile=" + AccountUtils.getMobile());
                            IntentLauncher.openWebWithCheckClose(activity, payUrl, fromEvaluation);
                            finish();
                        }

                        @Override
                        public void onCancel() {
                            LoginUtil.LoginCallback.super.onCancel();
                        }
                    });
                } else {
                    IntentLauncher.openWebWithCheckClose(activity, BDJApplication.pay_url, fromEvaluation);
                    finish();
                }
                trackLinkPageClick();
            }
        });

        evaluationLayout.setVisibility(fromEvaluation ? View.VISIBLE : View.GONE);
        initTitleBar();
    }

    /**
     * Status-bar spacer; outside full screen its height is set to the status bar height.
     */
    public View topBar;

    /**
     * True when the URL loaded by onCreate, loadUrlWithUserinfo or the login reload contains
     * "is_close=1"; ordinary navigation inside the page does not update it.
     */
    public boolean isClose;

    private void updateIsCloseFromUrl(String url) {
        isClose = !TextUtils.isEmpty(url) && url.contains("is_close=1");
    }

    /**
     * Applies full-screen or normal chrome. Because isFull is only ever raised here, an
     * "is_full=1" URL or an earlier intent flag keeps the screen full. A config return_back of "1"
     * with closeAllPage removes backImage from the bar, and without receiveAlert also hides the
     * close and back buttons, so the user cannot leave from the toolbar.
     */
    private void updateFullScreenUi() {
        if (!isFull) {
            isFull = !TextUtils.isEmpty(url) && url.contains("is_full=1");
        }
        if (isFull) {
            contentLayout.setVisibility(View.GONE);
            toolbar.setVisibility(View.GONE);
            backButton.setVisibility(View.VISIBLE);
            topBar.setVisibility(View.GONE);
        } else {
            contentLayout.setVisibility(View.VISIBLE);
            toolbar.setVisibility(View.VISIBLE);
            backButton.setVisibility(View.GONE);
            topBar.setVisibility(View.VISIBLE);
            topBar.getLayoutParams().height = ActivityUtils2.getStatusBarHeight(activity);
        }
        if (AssessmentStore.getConfig() != null) {
            String returnBack = AssessmentStore.getConfig().return_back;
            if (returnBack != null && "1".equals(returnBack) && closeAllPage) {
                RelativeLayout barlayout = findViewById(R.id.content_layout);
                barlayout.removeView(backImage);
                if (!receiveAlert) {
                    closeButton.setVisibility(View.GONE);
                    backButton.setVisibility(View.GONE);
                }
            }
        }

    }

    /**
     * Wires the toolbar. The close button is always visible and sends tracking name "14" before
     * the same routing as the back button. The share button is shown when isShare is "1" or url
     * contains "is_share=1"; otherwise it is INVISIBLE, so it keeps its space. The initial title
     * prefers fixedTitle over pageTitle.
     */
    private void initTitleBar() {
        closeButton = findViewById(R.id.button_close);
        closeButton.setVisibility(View.VISIBLE);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trackEvent(getPageName(), "14");
                if ("h5".equals(backButtonType)) {
                    //h5按钮返回逻辑
                    triggerH5Back();
                } else if (fromNotification && TextUtils.equals(fitnessFlag, "1")) {
                    IntentLauncher.openMainFromPush(WebViewActivity.this, true, "", "31");
                    handleBackPressed();
                } else if (isClose) {
                    handleCloseAction();
                } else {
                    handleBackPressed();
                }
            }
        });

        shareButton = findViewById(R.id.button_share);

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
                // Asks the page first through bridge event 300: a reply of 300 means no native
                // share, and any other reply opens the native share sheet with the current url and
                // the fallback texts.
                WebCallBackTrigger<String> shareTrigger = new WebCallBackTrigger<>();
                shareTrigger.event = 300;
                webViewUtil.bridgeTrigger(shareTrigger, new WebCallBackTrigger.OnJsCallBack() {
                    @Override
                    public void event(int eventFlag) {
                        if (eventFlag == 300) {
                            return;
                        }
                        shareTitle = TextUtils.isEmpty(shareTitle) ? pageTitle : shareTitle;
                        shareContent = TextUtils.isEmpty(shareContent) ? webTitle : shareContent;
                        IntentLauncher.shareBasic(WebViewActivity.this, picUrl, url, shareContent, null, shareTitle, null, 0, "1");
                    }
                });
            }
        });

        titleView = findViewById(cn.smssdk.R.id.title);
        titleView.setVisibility(View.VISIBLE);
        // Starts blank; onReceivedTitle later sets the text to the page's title, even an empty
        // one, replacing fixedTitle or pageTitle.
        titleView.setText("");
        if (!TextUtils.isEmpty(fixedTitle)) {
            titleView.setText(fixedTitle);
        } else if (!TextUtils.isEmpty(pageTitle)) {
            titleView.setText(pageTitle);
        }
    }

    public final void initExtra() {
    }

    public View errorView = null;
    public WebView webView = null;
    /**
     * firstLoad limits the loading dialog to the first page start. hasOverridden is set on the
     * first untrusted URL and stays set, keeping backImage visible for the rest of the session.
     */
    public boolean firstLoad = true;
    public boolean hasOverridden = false;
    /**
     * Set only from the intent; it sends back and close into handleCloseAction and enables the
     * retention and return_back rules there.
     */
    public boolean closeAllPage = false;

    /**
     * Builds WebViewUtil with the callbacks that tie page events to this screen, applies tracking
     * and navigation settings, then loads the page. progressBar, titleView, backImage and
     * rootLayout must already exist, since the callbacks use them directly.
     */
    private void initWebView() {
        lastUrl = url;
        webViewUtil = new WebViewUtil(activity, webView, url, new WebViewInterface() {
            @Override
            public void controlProjection(String projectionText) {
                updateProjection(projectionText);
            }

            @Override
            public void onPageStarted(String view) {
                if (firstLoad) {
                    // Message 0 shows the loading dialog; onPageFinished and onReceivedError send
                    // 1 to dismiss it.
                    dialogHandler.sendEmptyMessage(0);
                    firstLoad = false;
                }
                url = view;
            }

            @Override
            public void onProgressChanged(int newProgress) {
                // At 100% the bar is hidden and, while a contact tip is pending, pageLoadRunnable
                // is re-posted. removeCallbacks first makes several 100% reports within 100 ms
                // lead to a single run.
                if (newProgress == 100) {
                    setTitle(cn.smssdk.R.string.app_name);
                    progressBar.setVisibility(View.GONE);

                    if (showContactTip){
                        dialogHandler.removeCallbacks(pageLoadRunnable);
                        dialogHandler.postDelayed(pageLoadRunnable, 100);
                    }
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                }
                progressBar.setProgress(newProgress);
            }

            @Override
            public void onPageFinished(String url) {
                dialogHandler.sendEmptyMessage(1);
            }

            @Override
            public void onReceivedTitle(String title) {
                if (!TextUtils.isEmpty(title)) {
                    AppLogger.info(TAG, "title: " + title);
                    webTitle = title;
                }
                titleView.setText(title);
            }

            @Override
            public boolean shouldOverrideUrlLoading(String url) {
                // Returning false lets the WebView load every URL itself; this callback only
                // decides whether backImage appears.
                if (!hasOverridden && !WebUrlUtils.isTrustedUrl(url)) {
                    hasOverridden = true;

                }
                if (hasOverridden) {
                    backImage.setVisibility(View.VISIBLE);
                }
                return false;
            }

            @Override
            public void onReceivedError(int errorCode, String description, String failingUrl) {
                backImage.setVisibility(View.VISIBLE);
                dialogHandler.sendEmptyMessage(1);
                AppLogger.info(TAG, String.format("onReceivedError: errorCode:%d desc:%s url:%s", errorCode, description, failingUrl));

                // Every load error is logged with its code, URL and description, whether or not
                // the error layout is shown.
                ServiceLocator.getLogger().logEvent("key_open_h5_fail", "errorCode", errorCode, "url", failingUrl, "description", description);
                // Only http or https URLs that are not .apk downloads swap the WebView for the
                // error layout; other failures keep the page visible with backImage shown.
                if (failingUrl.contains("http://") || failingUrl.contains("https://")) {
                    if (!failingUrl.contains(".apk")) {
                        rootLayout.setVisibility(View.VISIBLE);
                        webView.setVisibility(View.GONE);
                        progressBar.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void setNetworkExcptionAlert(String switchValue) {
                // Only "1" enables the disconnect dialog; any other value leaves the flag as it
                // was.
                if ("1".equals(switchValue)) {
                    networkError = true;
                }
            }

            // A page-requested exit always reopens main through the scheme helper, whatever the
            // launch source.
            @Override
            public void finishActivity() {
                IntentLauncher.openMainFromScheme(activity, isFromSplash);
                activity.finish();
                AppLogger.debugDefaultTag("触发了关闭逻辑2");
            }

            @Override
            public void fullScreen() {
                // isFull was just set, so navigation mode 1 is always sent here. Unlike
                // updateFullScreenUi, this path leaves topBar visible.
                isFull = true;
                webViewUtil.setNavmode(isFull ? 1 : 0);
                contentLayout.setVisibility(View.GONE);
                toolbar.setVisibility(View.GONE);
                backButton.setVisibility(View.VISIBLE);
            }

            @Override
            public void insertAd(int switchValue, int adType) {
                // Only adType 1 sets adInserted; switchValue and other types are ignored.
                if (adType == 1) {
                    adInserted = true;
                }
            }

            @Override
            public void controlTheme(int switchValue) {
                // 0 使用深色状态栏字体，其余使用浅色字体
                if (switchValue == 0) {
                    ImmersionBar.with(activity)
                            .statusBarDarkFont(true)
                            .init();
                } else {
                    ImmersionBar.with(activity)
                            .statusBarDarkFont(false)
                            .init();
                }
            }

            @Override
            public void viewAction(int type, final String arg) {
                // Bridge view actions: 1000 toggles the share button, 1004 runs the close logic,
                // 1005 the back logic, 2007 attaches source data to a page key given by arg. Other
                // codes are ignored.
                switch (type) {
                    case 1000:
                        //隐藏显示分享按钮逻辑
                        if ("show".equals(arg)) {
                            shareButton.setVisibility(View.VISIBLE);
                        } else {
                            shareButton.setVisibility(View.INVISIBLE);
                        }
                        break;

                    case 1004:
                        AppLogger.debugDefaultTag("触发了关闭逻辑3");
                        handleCloseAction();
                        break;

                    case 1005:
                        AppLogger.debugDefaultTag("触发了关闭逻辑4");
                        handleBackPressed();
                        break;

                    case 2007:
                        try {
                            // Without a p_source (0) no page JSON is stored. fVid is added only
                            // when it is neither empty nor "0"; for example pSource 3 and fVid
                            // "abc" store {"p_source":"3","f_vid":"abc"} under arg.
                            if (pSource == 0) {
                                return;
                            }
                            JSONObject pageJson = new JSONObject();
                            pageJson.put("p_source", "" + pSource);
                            if (!TextUtils.isEmpty(fVid) && !"0".equals(fVid)) {
                                pageJson.put("f_vid", fVid);
                            }
                            PageTracker.getInstance().setPageJson(arg, pageJson.toString());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;

                }
            }

            @Override
            public void setBackButtonType(String type) {
                backButtonType = type;
            }
        });

        // Automatic page tracking is enabled only when cPage is empty, which is also when
        // reportScrollStats uses WebViewUtil's current page key instead of pageUniqueKey. All
        // settings come before loadUrl so the first load already carries them.
        webViewUtil.setEnablePageTrack(ViewUtils.isEmptyText(cPage));
        webViewUtil.setCpage(ViewUtils.isEmptyText(cPage) ? "" : cPage);
        webViewUtil.registerEventBus();
        webViewUtil.setfVid(fVid);
        webViewUtil.setpSource("" + pSource);
        webViewUtil.setNavmode(isFull ? 1 : 0);
        webViewUtil.loadUrl();
    }

    public String pageTitle;
    public String isShare = "0";
    public String fixedTitle;
    public String fitnessFlag = "0";
    /**
     * When true, initData leaves url without the extra ShareUtils.appendQuery pass.
     */
    public boolean noCommonParam;

    /**
     * Fills the fields from the intent, also on onNewIntent. The map extra wins over plain extras.
     * Missing map entries keep the current value for url, titles, share data, splash and
     * full-screen flags, but reset the later keys to defaults (pSource 0, fVid "0", cPage "",
     * flags false, shouldBackMain true, contactTipSource 1). The plain-extras path does not read
     * isFull, pSource, fVid or liteapp_id.
     */
    private void parseIntentParams() {
        HashMap<String, Serializable> resultMap = (HashMap<String, Serializable>) getIntent().getSerializableExtra("EXTRA_WEBVIEW_PARAMS_MAP");
        if (resultMap != null) {
            url = (String) (resultMap.get("EXTRA_WEBVIEW_URL") == null ? url : resultMap.get("EXTRA_WEBVIEW_URL"));
            fixedTitle = (String) (resultMap.get("EXTRA_WEBVIEW_FIX_TITLE") == null ? fixedTitle : resultMap.get("EXTRA_WEBVIEW_FIX_TITLE"));
            picUrl = (String) (resultMap.get("EXTRA_WEBVIEW_PIC") == null ? picUrl : resultMap.get("EXTRA_WEBVIEW_PIC"));
            isShare = (String) (resultMap.get("EXTRA_WEBVIEW_ISSHARE") == null ? isShare : resultMap.get("EXTRA_WEBVIEW_ISSHARE"));

            noCommonParam = (boolean) (resultMap.get("EXTRA_WEBVIEW_NO_COMMON_PARAM") == null ? noCommonParam : resultMap.get("EXTRA_WEBVIEW_NO_COMMON_PARAM"));
            isFromSplash = (boolean) (resultMap.get("KEY_PARAM_IS_FROM_SPLASH") == null ? isFromSplash : resultMap.get("KEY_PARAM_IS_FROM_SPLASH"));
            isFromNovitiateGuide = (boolean) (resultMap.get("KEY_PARAM_IS_FROM_NOVITIATE_GUIDE") == null ? isFromSplash : resultMap.get("KEY_PARAM_IS_FROM_NOVITIATE_GUIDE"));

            isFull = (boolean) (resultMap.get("EXTRA_WEBVIEW_IS_FULL") == null ? isFull : resultMap.get("EXTRA_WEBVIEW_IS_FULL"));
            shareTitle = (String) (resultMap.get("EXTRA_WEBVIEW_SHARE_TITLE") == null ? shareTitle : resultMap.get("EXTRA_WEBVIEW_SHARE_TITLE"));
            shareContent = (String) (resultMap.get("EXTRA_WEBVIEW_SHARE_CONTENT") == null ? shareContent : resultMap.get("EXTRA_WEBVIEW_SHARE_CONTENT"));
            pageTitle = (String) (resultMap.get("EXTRA_WEBVIEW_TITLE") == null ? pageTitle : resultMap.get("EXTRA_WEBVIEW_TITLE"));
            // Copies the UA value from the map into the intent's own extras, so code that reads
            // the plain extra finds it whichever form the caller used.
            if (resultMap.get("EXTRA_WEBVIEW_TD_UA_PARAM") != null) {
                getIntent().putExtra("EXTRA_WEBVIEW_TD_UA_PARAM", (String) resultMap.get("EXTRA_WEBVIEW_TD_UA_PARAM"));
            }

            pSource = (int) (resultMap.get("p_source") == null ? 0 : resultMap.get("p_source"));
            fVid = (String) (resultMap.get("f_vid") == null ? "0" : resultMap.get("f_vid"));
            cPage = (String) (resultMap.get("EXTRA_WEBVIEW_C_PAGE") == null ? "" : resultMap.get("EXTRA_WEBVIEW_C_PAGE"));
            fromEvaluation = (boolean) (resultMap.get("EXTRA_WEBVIEW_FROM_EVALUATION_RESULT") == null ? false : resultMap.get("EXTRA_WEBVIEW_FROM_EVALUATION_RESULT"));
            needCheckClose = (boolean) (resultMap.get("EXTRA_WEBVIEW_NEED_CHECK_CLOSE") == null ? false : resultMap.get("EXTRA_WEBVIEW_NEED_CHECK_CLOSE"));
            closeAllPage = (boolean) (resultMap.get("EXTRA_WEBVIEW_CLOSE_ALLPAGE") == null ? false : resultMap.get("EXTRA_WEBVIEW_CLOSE_ALLPAGE"));
            receiveAlert = (boolean) (resultMap.get("EXTRA_WEBVIEW_RECEIVE_ALART") == null ? false : resultMap.get("EXTRA_WEBVIEW_RECEIVE_ALART"));
            showContactTip = (boolean) (resultMap.get("EXTRA_WEBVIEW_SHOW_CONTACT_TIP_VIEW") == null ? false : resultMap.get("EXTRA_WEBVIEW_SHOW_CONTACT_TIP_VIEW"));
            shouldCallClick = (boolean) (resultMap.get("EXTRA_WEBVIEW_SHOULD_CALL_CLICK") == null ? false : resultMap.get("EXTRA_WEBVIEW_SHOULD_CALL_CLICK"));
            shouldBackMain = (boolean) (resultMap.get("EXTRA_WEBVIEW_SHOULD_BACK_MAIN_ACTIVITY") == null ? true : resultMap.get("EXTRA_WEBVIEW_SHOULD_BACK_MAIN_ACTIVITY"));
            contactTipSource = (int) (resultMap.get("EXTRA_WEBVIEW_SHOW_CONTACT_TIP_SOURCE") == null ? 1 : resultMap.get("EXTRA_WEBVIEW_SHOW_CONTACT_TIP_SOURCE"));

            try {
                // A liteapp_id of the wrong type lands in the catch, leaving isLiteApp unchanged.
                liteappId = (String) (resultMap.get("liteapp_id") == null ? "" : resultMap.get("liteapp_id"));
                if (!TextUtils.isEmpty(liteappId)) {
                    isLiteApp = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            url = getIntent().getStringExtra("EXTRA_WEBVIEW_URL");
            fixedTitle = getIntent().getStringExtra("EXTRA_WEBVIEW_FIX_TITLE");
            picUrl = getIntent().getStringExtra("EXTRA_WEBVIEW_PIC");
            isShare = getIntent().getStringExtra("EXTRA_WEBVIEW_ISSHARE");

            noCommonParam = getIntent().getBooleanExtra("EXTRA_WEBVIEW_NO_COMMON_PARAM", false);
            isFromSplash = getIntent().getBooleanExtra("KEY_PARAM_IS_FROM_SPLASH", false);
            isFromNovitiateGuide = getIntent().getBooleanExtra("KEY_PARAM_IS_FROM_NOVITIATE_GUIDE", false);

            shareTitle = getIntent().getStringExtra("EXTRA_WEBVIEW_SHARE_TITLE");
            shareContent = getIntent().getStringExtra("EXTRA_WEBVIEW_SHARE_CONTENT");
            pageTitle = getIntent().getStringExtra("EXTRA_WEBVIEW_TITLE");
            fromEvaluation = getIntent().getBooleanExtra("EXTRA_WEBVIEW_FROM_EVALUATION_RESULT", false);
            needCheckClose = getIntent().getBooleanExtra("EXTRA_WEBVIEW_NEED_CHECK_CLOSE", false);
            closeAllPage = getIntent().getBooleanExtra("EXTRA_WEBVIEW_CLOSE_ALLPAGE", false);
            receiveAlert = getIntent().getBooleanExtra("EXTRA_WEBVIEW_RECEIVE_ALART", false);

            showContactTip = getIntent().getBooleanExtra("EXTRA_WEBVIEW_SHOW_CONTACT_TIP_VIEW", false);
            shouldCallClick = getIntent().getBooleanExtra("EXTRA_WEBVIEW_SHOULD_CALL_CLICK", false);
            shouldBackMain = getIntent().getBooleanExtra("EXTRA_WEBVIEW_SHOULD_BACK_MAIN_ACTIVITY", true);
            contactTipSource = getIntent().getIntExtra("EXTRA_WEBVIEW_SHOW_CONTACT_TIP_SOURCE", 1);

            cPage = getIntent().getStringExtra("EXTRA_WEBVIEW_C_PAGE");

            if (!TextUtils.isEmpty(getIntent().getStringExtra("EXTRA_WEBVIEW_TD_UA_PARAM"))) {
                getIntent().putExtra("EXTRA_WEBVIEW_TD_UA_PARAM", getIntent().getStringExtra("EXTRA_WEBVIEW_TD_UA_PARAM"));
            }
        }

        // Runs after url is known from either source, so the link-click report and the pid record
        // use the intent's address (before any scheme override).
        trackH5LinkClick();
        reportPageId(url);
    }

    /**
     * Stores {"pid": value} for this screen's pageUniqueKey when the URL has a pid query
     * parameter; a URL without one stores nothing, and any failure, such as a null URL, is only
     * printed.
     */
    public final void reportPageId(String h5Url) {
        try {
            String pid = parsePid(h5Url);
            if (!TextUtils.isEmpty(pid)) {
                JSONObject pageJson = new JSONObject();
                pageJson.put("pid", pid);
                PageTracker.getInstance().setPageJson(pageUniqueKey, pageJson.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends bridge event 303 so the page decides how to go back; the native side only logs the
     * reply.
     */
    private void triggerH5Back() {
        WebCallBackTrigger<String> backTrigger = new WebCallBackTrigger<>();
        backTrigger.event = 303;
        webViewUtil.bridgeTrigger(backTrigger,
                new WebCallBackTrigger.OnJsCallBack() {
                    @Override
                    public void event(int h5BackType) {
                        AppLogger.info(TAG, "h5BackType-value:" + h5BackType);
                    }
                });
    }

    /**
     * Intent parameters first, then the launch URI, so on a scheme launch the URI's url replaces
     * the intent's.
     */
    private void initData() {
        parseIntentParams();
        parseUriParams();

        if (url != null && !noCommonParam) {
            // An empty query argument still routes the URL through ShareUtils.appendQuery;
            // noCommonParam skips this.
            url = ShareUtils.appendQuery(url, "");
        }

        //点击跳转h5的精品推荐的榜单详情页
        if (!TextUtils.isEmpty(url) && url.contains("https://h5.fitapp.example/spa/hotrank/?is_full=1")) {
            AnalyticsUtils2.onEvent(this, "EVENT_XIUWU_BANGDAN_H51");
        }

    }

    /**
     * Number of retention-alert button presses; it is the index into popover_content and the
     * middle value sent to JS.
     */
    public int retentionCount = 0;

    /**
     * Retention stage: 0 at start, 1 after buying from a first-stage dialog (special offers or
     * GIF), -1 after buying from a second-stage dialog, which sends the next close straight to
     * main.
     */
    public int retentionState = 0;

    /**
     * Chooses finishToMain's behaviour; defaults to true and checkPayAndContact forces it back to
     * true.
     */
    public Boolean shouldBackMain = Boolean.TRUE;

    /**
     * 为链接附加用户信息后加载
     */
    private void loadUrlWithUserinfo(String url, String userInfo) {
        // An empty URL loads nothing and leaves isClose unchanged.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        try {
            String loadUrl;
            // User info is appended only for trusted URLs. The JSON is Base64-encoded (NO_WRAP,
            // UTF-8) and then URL-encoded, so a padding "=" becomes "%3D"; without user info or
            // for other hosts only the common appendQuery pass is applied.
            if (TextUtils.isEmpty(userInfo) || !WebUrlUtils.isTrustedUrl(url)) {
                loadUrl = ShareUtils.appendQuery(url, "");
            } else {
                loadUrl = ShareUtils.appendQuery(url, "userinfo=" + URLEncoder.encode(new String(Base64.encode(userInfo.getBytes("UTF-8"), Base64.NO_WRAP))));
            }
            // isClose follows the URL actually loaded, so the close button's routing matches the
            // new page.
            updateIsCloseFromUrl(loadUrl);
            this.webView.loadUrl(loadUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 退出时按来源通知刷新自定义计划
     */
    @Override
    public void finish() {
        super.finish();
        // Posts after super.finish(), and on every call, because several paths can call finish
        // more than once; source 1, the default, is the only one that requests a custom-plan
        // refresh.
        if (contactTipSource == 1) {
            EventBus.getDefault().post(new EventCustomPlanRefresh());
        }
    }

    @Override
    public boolean shouldCheckPush() {
        return true;
    }

    /**
     * Polled from onResume while needCheckClose is true. Only a response with both payment and
     * contact "1" leaves the screen, with shouldBackMain forced true so finishToMain opens main;
     * any other answer or a failure keeps the page open.
     */
    public final void checkPayAndContact() {
        ApiRequests.getInstance().requestWithCallback(null,
                ApiRequests.getBasicService2().requestPayStatus(),
                new ResponseCallbackAdapter() {
                    public void handlePayment(
                            PaymentModel obj, ResponseMeta meta) {
                        if (obj == null) {
                            return;
                        }

                        boolean payment = obj.payment.equals("1");
                        boolean contact = obj.contact.equals("1");

                        if (payment && contact) {
                            shouldBackMain = Boolean.TRUE;
                            finishToMain();
                        }
                    }

                    @Override
                    public void onSuccess(Object data, ResponseMeta meta) {
                        handlePayment((PaymentModel) data, meta);
                    }

                    @Override
                    public void onFailure(String error, int errorCode) {
                    }
                });

    }

    /**
     * Fetches app config with the device id and stores the result in ConfigStore; failures are
     * ignored. onCreate calls it only while BDJApplication.isAppConfigRequested is false.
     */
    private void requestAppConfig2() {
        String deviceInfo = DeviceInfo.getDeviceId(BDJApplication.getAppContext());
        ApiRequests.getInstance().requestWithCallback(null,
                ApiRequests.getBasicService2().requestAppConfig(deviceInfo),
                new ResponseCallbackAdapter() {
                    public void handleConfig(ConfigModel model, ResponseMeta meta) {
                        ConfigStore.saveConfig(model);
                    }

                    @Override
                    public void onSuccess(Object data, ResponseMeta meta) {
                        handleConfig((ConfigModel) data, meta);
                    }

                    @Override
                    public void onFailure(String error, int errorCode) {
                    }
                });
    }

    @Override
    public String getPackageName() {
        return super.getPackageName();
    }

    /**
     * With shouldBackMain, main is opened, this screen finishes, and ActivityTracker then finishes
     * every other tracked activity except main; otherwise only this screen closes.
     */
    public final void finishToMain() {
        if (shouldBackMain) {
            IntentLauncher.openMain(activity, true, false);
            finish();
            ActivityTracker.getInstance().finishAllExceptMain();
        } else {
            finish();
        }
    }

    /**
     * Runs before super.onCreate so getPageName already returns the map's cPage during the base
     * class setup; the plain-extra cPage is read only later in parseIntentParams.
     */
    public final void readCPageFromIntent() {
        HashMap<String, Serializable> resultMap = (HashMap<String, Serializable>) getIntent().getSerializableExtra("EXTRA_WEBVIEW_PARAMS_MAP");
        if (resultMap != null) {
            cPage = (String) (resultMap.get("EXTRA_WEBVIEW_C_PAGE") == null ? "" : resultMap.get("EXTRA_WEBVIEW_C_PAGE"));
        }
    }

    /**
     * Returns the pid query parameter, or null when the URL has none.
     */
    public final String parsePid(String h5Url) {
        Uri uri = Uri.parse(h5Url);
        return uri.getQueryParameter("pid");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result so WebViewUtil can finish any activity request it started for the
        // page.
        webViewUtil.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Back order: an open projection player first, then the page's own handling, then the close
     * logic, then push, splash or scheme exits, and finally WebView history. Offline, it simply
     * finishes. onKeyDown has a separate, different order for the back key.
     */
    @Override
    public void onBackPressed() {
        if (projectionBack()) return;

        if ("h5".equals(backButtonType)) {
            //h5按钮返回逻辑
            triggerH5Back();
        } else if (isClose || closeAllPage) {
            handleCloseAction();
        } else if (fromNotification && TextUtils.equals(fitnessFlag, "1")) {
            IntentLauncher.openMainFromPush(WebViewActivity.this, true, "", "31");
            super.onBackPressed();
        } else if (isFromSplash || (schemeLaunch && isLiteApp) || "0".equals(schemeType)) {
            IntentLauncher.openMainFromScheme(WebViewActivity.this, isFromSplash);
            super.onBackPressed();
        } else {
            if (!NetWorkHelper.isNetworkConnected(activity)) {
                finish();
            } else {
                if (goBackInWebView(webView)) {
                    return;
                }
                // A GONE WebView with no history step left is handed to onHideCustomView instead
                // of closing; the WebView is also GONE while the error layout is shown.
                if (webView.getVisibility() == View.GONE) {
                    webViewUtil.onHideCustomView();
                    return;
                }
                super.onBackPressed();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Only cPage is read this early; all other fields are filled by initData after
        // super.onCreate.
        readCPageFromIntent();
        super.onCreate(savedInstanceState);
        initData();

        if (url != null) {
            Uri uri = Uri.parse(url);
            List<String> availableSchemeList = ServiceLocator.getUserSession().getSchemeList();
            try {
                String skipScheme = uri.getQueryParameter("skip_scheme");
                // skip_scheme=1 turns off only the session-scheme check; the fixed scheme below is
                // still handed off.
                if (!"1".equals(skipScheme)) {
                    // A url on one of the session's app schemes is handed off like the ixdatia
                    // one below.
                    Iterator iterator = availableSchemeList.iterator();
                    while (iterator.hasNext()) {
                        String scheme = (String) iterator.next();
                        if (!TextUtils.isEmpty(scheme) && scheme.equals(uri.getScheme())) {
                            startActivity(new Intent(Intent.ACTION_VIEW, uri));
                            finish();
                            return;
                        }
                    }
                }
                // A ixdatia scheme url is handed off as an ACTION_VIEW intent, and this screen
                // closes before any layout is set.
                if ("ixdatia".equals(uri.getScheme())) {
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                    finish();
                    return;
                }
            } catch (Throwable ignore) {
            }
        }
        // Order matters: progressBar must exist before initWebView's callbacks run, initViews must
        // come before updateFullScreenUi and initWebView, and the receivers are registered after
        // the WebView so their handlers find webViewUtil set.
        setContentView(R.layout.activity_web_view);
        progressBar = findViewById(R.id.web_progressBar);
        progressBar.setMax(100);
        readFitnessFlag();
        // Always writes the X5 image-scan switch as 0 for this screen.
        X5ImageScanSwitch(this, 0);
        setSwipeEnable(false);
        initViews();
        updateFullScreenUi();
        initWebView();
        registerLoginReceiver();
        registerNetworkReceiver();
        updateIsCloseFromUrl(url);
        initExtra();
        showNotice();
        // Starts with dark status-bar text; the page can change it later through controlTheme.
        ImmersionBar.with(activity)
                .statusBarDarkFont(true)
                .init();
        if (!BDJApplication.isAppConfigRequested) {
            requestAppConfig2();
        }
    }

    /**
     * Reads is_fitness from the push_json extra. optString returns "" for a missing key, which
     * replaces the "0" default; invalid JSON keeps "0".
     */
    public final void readFitnessFlag() {
        String pushInfo = getIntent().getStringExtra("push_json");
        if (!TextUtils.isEmpty(pushInfo)) {
            try {
                JSONObject obj = new JSONObject(pushInfo);
                fitnessFlag = obj.optString("is_fitness");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * True when the projection player exists and consumed the back press.
     */
    public boolean projectionBack() {
        if (projectionHelper != null && projectionHelper.onBackPressed()) return true;
        return false;
    }

    @Override
    public void onDestroy() {
        // Pending messages and pageLoadRunnable are removed first so no loading dialog or overlay
        // appears after destruction.
        super.onDestroy();
        if (dialogHandler != null) {
            dialogHandler.removeCallbacksAndMessages(null);
        }
        if (contactTipView != null) {
            contactTipView = null;
        }
        // Everything below shares one try, so an exception at any step skips the rest, including
        // receiver unregistration.
        try {
            if (specialOffersDialog != null && specialOffersDialog.isShowing()) {
                specialOffersDialog.dismiss();
            }
            specialOffersDialog = null;
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            if (webViewUtil != null) {
                // Page keys are removed from PageTracker before WebViewUtil.release so none remain
                // for this screen.
                for (String pageKey : webViewUtil.getPageKeys()) {
                    PageTracker.getInstance().removePage(pageKey);
                }
                webViewUtil.release();
            }
            webView.resumeTimers();
            webView.destroy();
            webView.setVisibility(View.GONE);
            webView = null;
            unregisterLoginReceiver();
            unregisterNetworkReceiver();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Consumes every back-key press and returns false for other keys without calling super.
     * Offline, it finishes before even checking the projection player. History navigation comes
     * before the splash, scheme and push exits, unlike onBackPressed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!NetWorkHelper.isNetworkConnected(activity)) {
                finish();
                return true;
            }

            if (projectionBack()) return true;

            if ("h5".equals(backButtonType)) {
                //h5按钮返回逻辑
                triggerH5Back();
            } else if (isClose || closeAllPage) {
                handleCloseAction();
            } else if (goBackInWebView(webView)) {
                // 已在 WebView 内回退
            } else if (isFromSplash || (schemeLaunch && isLiteApp)) {
                IntentLauncher.openMainFromScheme(WebViewActivity.this, isFromSplash);
                finish();
            } else if (fromNotification && TextUtils.equals(fitnessFlag, "1")) {
                IntentLauncher.openMainFromPush(WebViewActivity.this, true, "", "31");
                handleBackPressed();
            } else if (isFromNovitiateGuide) {
                DebugUtils.run(() -> Log.d("tagg", "WebViewActivity physical back, toMain"));
                IntentLauncher.openMain(activity, true, false);
                finish();
            } else {
                finish();
            }
            return true;
        }
        return false;
    }

    /**
     * Steps back only when the WebView is visible and has history, reporting the leave; it returns
     * false otherwise, including while the error layout hides the WebView.
     */
    public final Boolean goBackInWebView(WebView webView) {
        Boolean res = false;
        if (webView.getVisibility() == View.VISIBLE && webView.canGoBack()) {
            webView.goBack();
            reportPageLeave();
            res = true;
        }
        return res;
    }

    public boolean adInserted;

    /**
     * A new intent replaces the stored one and re-reads its parameters, then loads url directly.
     * The URI parameters, appendQuery, isClose and the chrome are not re-applied.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        parseIntentParams();
        if (webView != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onPause() {
        // Scroll stats are stored before super.onPause and the exit report, so the exit record
        // carries them.
        reportScrollStats();
        super.onPause();
        boolean finishing = isFinishing();
        PageTracker.getInstance().reportPageExit(webViewUtil.getCurrentPageKey());
        AppLogger.debug(TAG, "onPause");
        AnalyticsUtils2.onPause(this);
        webView.onPause();
        // Only a finishing activity drops its page keys here; a plain pause keeps them for the
        // next onResume.
        if (finishing && webViewUtil != null) {
            for (String pageKey : webViewUtil.getPageKeys()) {
                PageTracker.getInstance().removePage(pageKey);
            }
        }
        // Tells the page it was paused (bridge event 302); the reply is ignored.
        WebCallBackTrigger<String> webView302Trigger = new WebCallBackTrigger<>();
        webView302Trigger.event = 302;
        webViewUtil.bridgeTrigger(webView302Trigger,
                new WebCallBackTrigger.OnJsCallBack() {
                    @Override
                    public void event(int value) {
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        AppLogger.debug(TAG, "onResume");
        AnalyticsUtils2.onResume(this);
        webView.onResume();
        // Tells the page it resumed (bridge event 301) and logs its reply before the current page
        // key is recorded as entered.
        WebCallBackTrigger<String> webView301Trigger = new WebCallBackTrigger<>();
        webView301Trigger.event = 301;
        webViewUtil.bridgeTrigger(webView301Trigger,
                new WebCallBackTrigger.OnJsCallBack() {
                    @Override
                    public void event(int value) {
                        AppLogger.info(TAG, "onResume-value:" + value);
                    }
                });

        PageTracker.getInstance().recordPageEnter(webViewUtil.getCurrentPageKey());
        if (needCheckClose) {
            checkPayAndContact();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public String getPageName() {
        // The tracking page name; it is "" when the map had no entry, and it may be null on the
        // plain-extras path.
        return cPage;
    }


    /**
     * 登录广播监听
     */
    public class LoginReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            AppLogger.debug(TAG, "receiver login");
            String action = intent.getAction();
            switch (action) {
                case "com.syvazo.baduanjin.login.h5.shugege":
                    if (!TextUtils.isEmpty(webViewUtil.getShuGeGeAuthCallBack())) {
                        webView.loadUrl(SignedJsonUtil.buildJsCallback(AccountUtils.getUid(), webViewUtil.getShuGeGeAuthCallBack()));
                    }
                    break;
                case "com.syvazo.baduanjin.login.h5":
                    String url = intent.getStringExtra("EXTRA_WEBVIEW_URL");
                    String params = intent.getStringExtra("EXTRA_WEBVIEW_PARAMS");
                    String userInfo = filterJsonParams(params, Account.toJsonString(AccountUtils.getAccount()));
                    // On the WebView itself, the requested URL loads with user info. Otherwise an
                    // empty "&uid=&" in the stored url is dropped and the uid appended, so
                    // "a?x=1&uid=&" becomes "a?x=1&uid=42" for uid 42.
                    if (webViewUtil.isCurrentWebView()) {//当前为WebView
                        loadUrlWithUserinfo(url, userInfo);
                    } else if (!TextUtils.isEmpty(WebViewActivity.this.url) && WebViewActivity.this.url.contains("&uid=&")) {
                        WebViewActivity.this.url = WebViewActivity.this.url.replace("&uid=&", "");
                        WebViewActivity.this.url = WebViewActivity.this.url + "&uid=" + AccountUtils.getUid();
                        AppLogger.debug(TAG, "mUrl " + WebViewActivity.this.url);
                        updateIsCloseFromUrl(WebViewActivity.this.url);
                        WebViewActivity.this.webView.loadUrl(WebViewActivity.this.url);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Inflates layout_contact_tip into a full-size ContactTipView placed on fl_root_view. The
     * close icon sends the user on through onContactTipClick, while the view's own listener only
     * removes it. contactTipView stays non-null while the overlay is attached, which
     * handleCloseAction uses to avoid showing a second one.
     */
    public final void showContactTipView() {
        FrameLayout fl_root = findViewById(R.id.fl_root_view);
        FrameLayout inflate = (FrameLayout) LayoutInflater.from(this).inflate(R.layout.layout_contact_tip, fl_root, false);
        View view = inflate.findViewById(R.id.iv_close);
        contactTipView = new ContactTipView(this, null, contactTipSource);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        contactTipView.setLayoutParams(layoutParams);
        contactTipView.addView(inflate);
        fl_root.addView(contactTipView);
        if (view != null) {
            view.setOnClickListener(v -> onContactTipClick(fl_root, v));
        }
        contactTipView.setListener(() -> onContactTipClose(fl_root));
    }

    /**
     * Removes the overlay and clears the field so the next close may show it again.
     */
    public final void onContactTipClose(FrameLayout parent) {
        parent.removeView(contactTipView);
        contactTipView = null;
    }

    /**
     * Tracks "18", removes the overlay and then triggers the page's button click.
     */
    public final void onContactTipClick(FrameLayout fl_root, View v) {
        trackEvent("TJP029", "18");

        fl_root.removeView(contactTipView);
        contactTipView = null;
        webViewUtil.callJsBtnClick();
    }

    /**
     * Tracking page names: VALUE_PAGE_1 for first-stage dialogs (GIF and special offers),
     * VALUE_PAGE_2 for second-stage ones.
     */
    private final static String VALUE_PAGE_1 = "TJP026";
    private final static String VALUE_PAGE_2 = "TJP027";

    /**
     * Sends one item-click event with page and item name; callers use "14" for the close button,
     * "16" for dialog closes, "17" for dialog buy buttons and "18" for the contact tip.
     */
    public final void trackEvent(String pName, String name) {
        HashMapReplaceNull event = new HashMapReplaceNull();
        event.put("p_page", pName);
        event.put("p_name", name);
        EventTracker.trackEvent("e_taiji_app_item_ck", event);
    }

    /**
     * Reports the opened link with its URL encoded; an empty url sends nothing.
     */
    public final void trackH5LinkClick() {
        if (!TextUtils.isEmpty(url)) {
            HashMapReplaceNull event = new HashMapReplaceNull();
            event.put("p_url", UrlEncoder.encode(url));
            event.put("event_id", "e_h5_link_click");
            EventTracker.report(event);
        }
    }

    public final void trackCloseClick(String pageName) {
        trackEvent(pageName, "16");
    }

    public final void trackBackClick(String pageName) {
        trackEvent(pageName, "17");
    }

    /**
     * Reports the pay-button click with the page name, the current page's pid and the h5_id of the
     * configured pay URL.
     */
    public final void trackLinkPageClick() {
        HashMapReplaceNull event = new HashMapReplaceNull();
        event.put("p_page", cPage);
        event.put("p_name", "9");
        event.put("p_pid", parsePid(url));
        try {
            event.put("p_h5id", parseH5Id(BDJApplication.pay_url));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        EventTracker.trackEvent("e_taiji_app_linkpage_ck", event);
    }

    private String parseH5Id(String url) {
        Uri uri = Uri.parse(url);
        return uri.getQueryParameter("h5_id");
    }

    /**
     * Second-stage dialog: buying sends "1,2,<model>" to the page and sets retentionState to -1,
     * so the next close leaves; closing goes to main. A finishing activity shows nothing.
     */
    public final void showRetentionOneDialog(String image, int model) {
        if (isFinishing()) {
            return;
        }
        RetentionOneDialog dialog = new RetentionOneDialog(activity, image, new RetentionOneDialog.Listener() {
            @Override
            public void onBuyNow() {
                trackBackClick(VALUE_PAGE_2);
                if (webViewUtil != null) {
                    webViewUtil.callJsAgreeUserPrivacy();
                    webViewUtil.callJsRetentionBtnClick("1,2," + model);
                }
                retentionState = -1;
            }

            @Override
            public void onClose() {
                trackCloseClick(VALUE_PAGE_2);
                finishToMain();
            }
        });
        dialog.show();
    }

    /**
     * First-stage GIF dialog; countTime is multiplied by 60 as a long, so 5 becomes 300. Buying
     * sends "1,1,<model>" and sets retentionState to 1; closing opens RetentionTwoDialog with the
     * second image and its own countdown.
     */
    public final void showRetentionGifDialog(String gifImage, int countTime, int model, String image, int time) {
        if (isFinishing()) {
            return;
        }
        RetentionGifDialog dialog = new RetentionGifDialog(activity, gifImage, countTime * 60L, new RetentionGifDialog.Listener() {
            @Override
            public void onBuyNow() {
                trackBackClick(VALUE_PAGE_1);
                if (webViewUtil != null) {
                    webViewUtil.callJsAgreeUserPrivacy();
                    webViewUtil.callJsRetentionBtnClick("1,1," + model);
                }
                retentionState = 1;
            }

            @Override
            public void onClose() {
                trackCloseClick(VALUE_PAGE_1);
                showRetentionTwoDialog(image, time, model);
            }
        });
        dialog.show();
    }

    /**
     * Second-stage countdown dialog, built like the GIF one: buying sends "1,2,<model>" and sets
     * -1, and closing goes to main.
     */
    public final void showRetentionTwoDialog(String image, int countTime, int model) {
        if (isFinishing()) {
            return;
        }
        RetentionTwoDialog dialog = new RetentionTwoDialog(activity, countTime * 60L, image, new RetentionTwoDialog.ActionListener() {
            @Override
            public void onBuyClicked() {
                trackBackClick(VALUE_PAGE_2);
                if (webViewUtil != null) {
                    webViewUtil.callJsAgreeUserPrivacy();
                    webViewUtil.callJsRetentionBtnClick("1,2," + model);
                }
                retentionState = -1;
            }

            @Override
            public void onCloseClicked() {
                trackCloseClick(VALUE_PAGE_2);
                finishToMain();
            }

        });
        dialog.show();
    }

    /**
     * Shows the sheet on a later pass of the content view's message queue; without a content view
     * nothing is shown.
     */
    public final void postSpecialOffersDialog(String url, int use_coupon, String popup_image_2) {
        View decorView = findViewById(android.R.id.content);
        if (decorView == null) return;
        decorView.post(() -> showSpecialOffersDialog(url, use_coupon, popup_image_2, decorView));
    }

    /**
     * The sheet is created once and reused, so its listeners keep the coupon and second image from
     * the first call; it is opened only when not already showing.
     */
    public final void showSpecialOffersDialog(String url1, int coupon, String url2, View decorView) {
        if (isFinishing()) {
            return;
        }
        if (specialOffersDialog == null) {
            specialOffersDialog = new SpecialOffersDialog(activity, url1);
            specialOffersDialog.setPrimaryListener(() -> onSpecialOfferPrimary(coupon));
            specialOffersDialog.setSecondaryListener(() -> onSpecialOfferSecondary(url2, coupon));
        }
        if (!specialOffersDialog.isShowing()) {
            specialOffersDialog.showAtLocation(decorView, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * Kotlin lambda target: buying from the sheet sends "1,1,<coupon>" and moves retentionState to
     * 1, so the next close shows RetentionOneDialog.
     */
    public final Unit onSpecialOfferPrimary(int coupon) {
        trackBackClick(VALUE_PAGE_1);
        if (webViewUtil != null) {
            webViewUtil.callJsAgreeUserPrivacy();
            webViewUtil.callJsRetentionBtnClick("1,1," + coupon);
        }
        retentionState = 1;
        return Unit.INSTANCE;
    }

    /**
     * Closing the sheet tracks the close and shows RetentionOneDialog straight away with the
     * second image.
     */
    public final Unit onSpecialOfferSecondary(String url2, int coupon) {
        trackCloseClick(VALUE_PAGE_1);
        showRetentionOneDialog(url2, coupon);
        return Unit.INSTANCE;
    }

    /**
     * Reports the exit of the current page key and then forgets it.
     */
    public final void reportPageLeave() {
        PageTracker.getInstance().reportPageExit(webViewUtil.getCurrentPageKey());
        PageTracker.getInstance().removePage(webViewUtil.getCurrentPageKey());
    }

    public String webTitle;

    /**
     * Stores current and maximum scroll rate and screen count under the same key rule as
     * initWebView: pageUniqueKey when cPage is set, otherwise WebViewUtil's current key. Nothing
     * is stored without a WebView or a key.
     */
    public final void reportScrollStats() {
        if (webView == null) {
            return;
        }

        String pageKey = ViewUtils.isEmptyText(cPage)
                ? (webViewUtil == null ? null : webViewUtil.getCurrentPageKey())
                : pageUniqueKey;
        if (TextUtils.isEmpty(pageKey)) {
            return;
        }

        try {
            int[] currentStats = computeScrollStats(false);
            int[] maxStats = computeScrollStats(true);

            Map<String, Object> scrollParams = new HashMap<>();
            scrollParams.put("slide_rate", currentStats[0]);
            scrollParams.put("slide_page", currentStats[1]);
            scrollParams.put("slide_rate_max", maxStats[0]);
            scrollParams.put("slide_page_max", maxStats[1]);

            PageTracker.getInstance().putPageParams(pageKey, scrollParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns scroll data into {rate 1..100, screens 1..10}. Values reported by WebViewUtil are used
     * first, and zero or negative ones fall back to the WebView's own measures. Example: viewport
     * 1000, content 4000, scroll 1500 → max scroll 3000, rate 50; bottom 1500+666.7 = 2166.7 →
     * floor 2 + 1 = 3, under ceil(4000/1000) = 4, so pages 3.
     */
    public final int[] computeScrollStats(boolean useMaxScrollY) {
        int viewportHeight = webViewUtil == null ? 0 : webViewUtil.getLastViewportHeight();
        int contentHeight = webViewUtil == null ? 0 : webViewUtil.getLastContentHeight();
        int scrollY = webViewUtil == null
                ? 0
                : (useMaxScrollY ? webViewUtil.getMaxScrollY() : webViewUtil.getLastScrollY());

        if (scrollY <= 0) {
            scrollY = webView.getScrollY();
        }
        if (viewportHeight <= 0) {
            viewportHeight = webView.computeVerticalScrollExtent();
        }
        if (viewportHeight <= 0) {
            viewportHeight = webView.getHeight();
        }
        if (contentHeight <= 0) {
            contentHeight = webView.computeVerticalScrollRange();
        }

        // Content no taller than the viewport counts as fully read: rate 100 on one screen.
        if (viewportHeight <= 0 || contentHeight <= 0 || contentHeight <= viewportHeight) {
            return new int[]{100, 1};
        }

        int maxScrollY = Math.max(1, contentHeight - viewportHeight);
        int clampedScrollY = Math.max(0, Math.min(scrollY, maxScrollY));
        // Rate never goes below 1, so a page at the very top reports 1 rather than 0.
        int slideRate = Math.max(1, Math.min(100, (int) Math.round(clampedScrollY * 100D / maxScrollY)));

        // Counts a screen as seen once two thirds of it are visible, which is why 2/3 of the
        // viewport is added to the scroll offset.
        double visibleBottom = clampedScrollY + 2D / 3D * viewportHeight;
        int viewedScreens = Math.min(
                (int) Math.floor(visibleBottom / viewportHeight) + 1,
                Math.max(1, (int) Math.ceil(contentHeight * 1D / viewportHeight)));
        int slidePage = Math.min(10, Math.max(1, viewedScreens));
        return new int[]{slideRate, slidePage};
    }
}
