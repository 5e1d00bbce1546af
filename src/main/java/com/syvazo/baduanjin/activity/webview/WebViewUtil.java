/*
 * Connects an X5 WebView inside a FragmentActivity to native features of the app. It sets up the
 * WebView settings and user agent, installs chrome, navigation, download and touch/scroll clients,
 * and exposes WebAppInterface to page script under both "Android" and "android". Page script calls
 * WebAppInterface with numeric action or datatype codes plus a callback id; replies go back
 * through jsCallbackId, which evaluates window.TDBridge.receiveMessage, and native-initiated
 * events go through bridgeTrigger. Pending replies live in shared fields (currentCallBack,
 * asynCallbackId, mOpenProjectionId, mCallBackQueue, mUploadMessage/mUploadMessages) until a later
 * event, EventBus post or onActivityResult answers them. The owner constructs it (which already
 * starts loading), calls registerEventBus, forwards onActivityResult and calls release when done.
 */
package com.syvazo.baduanjin.activity.webview;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import callback.PermissionCallback;
import app.state.PermissionManager;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.VideoView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import app.net.ApiRequests;
import app.net.BaseApiClient;
import app.net.ResponseCallback;
import app.net.ResponseCallbackAdapter;

import kotlin.Unit;

import app.login.ShareToFriendUtil;
import app.login.WeChatLogin;
import wechat.WxLoginUtil;

import cn.smssdk.R;

import com.syvazo.baduanjin.activity.BDJMainActivity;
import com.syvazo.baduanjin.app.BDJApplication;
import com.syvazo.baduanjin.app.BaseActivity;
import com.syvazo.baduanjin.models.TDVideoModel;
import com.syvazo.baduanjin.models.WXSubscribeMessage;
import com.syvazo.baduanjin.models.event.EventClickShare;
import com.syvazo.baduanjin.models.event.EventNative2H5;
import com.syvazo.baduanjin.models.event.EventProfileRefresh;
import com.syvazo.baduanjin.models.event.EventProjectState;
import com.syvazo.baduanjin.models.event.EventScoreTaskInstalled;
import com.syvazo.baduanjin.models.event.EventWxSubscribe;
import com.syvazo.basic.dialog.DialogAppInstall;
import com.syvazo.basic.dialog.DialogUtils;
import com.syvazo.basic.dialog.SingleChooseDialog;
import com.syvazo.basic.permission.PermissionsActivity;
import com.syvazo.basic.utils.AccountUtils;
import com.syvazo.basic.utils.ActivityUtils2;
import com.syvazo.basic.utils.ApkDownloadTask;
import com.syvazo.basic.utils.AppLogger;
import com.syvazo.basic.utils.ContextUtils;
import com.syvazo.basic.utils.FileUtils;
import com.syvazo.basic.utils.HashUtils;
import com.syvazo.basic.utils.ImageLoadUtils;
import com.syvazo.basic.utils.IntentLauncher;
import com.syvazo.basic.utils.BitmapUtils;
import com.syvazo.basic.utils.CommonUtils;
import com.syvazo.basic.utils.LoginUtil;
import com.syvazo.basic.utils.MarketUtils;
import com.syvazo.basic.utils.ShareUtils;
import com.syvazo.basic.utils.SignedJsonUtil;
import com.syvazo.basic.utils.SystemPropUtils;
import com.syvazo.basic.utils.ToastUtil;
import com.syvazo.basic.utils.UrlRouter;
import com.google.gson.JsonObject;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;
import com.ixdatia.datasdk.GsonTypeAdapter.JsonHelper;
import com.ixdatia.datasdk.model.Account;
import com.ixdatia.datasdk.model.ReleaseInfo;
import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewClientExtension;
import com.tencent.smtt.export.external.extension.proxy.ProxyWebViewClientExtension;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewCallbackClient;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import kotlin.Pair;

import kotlin.jvm.functions.Function2;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import app.tracking.PageTracker;

import app.device.ServiceLocator;

import image.ImageRequest;


import analytics.EventTracker;

import app.upload.AsyncTaskRunner;

import app.device.DeviceInfo;

import app.report.ReportBuilder;

public class WebViewUtil {

    /**
     * Action codes compared against the first argument of the three-argument doAction; only
     * ACTION_SHARE has a branch there.
     */
    private static final String ACTION_MENU_SHOOT = "3";
    private static final String ACTION_REWARDVIDEO = "2";
    private static final String ACTION_SHARE = "1";
    /**
     * Static, so every instance shares these values; release resets both pay callbacks to empty
     * strings.
     */
    private static String wxPayCallback = "";
    private static String aliPayCallback = "";

    private final String TAG = WebViewUtil.class.getSimpleName();
    private final WebViewInterface mWebViewInterface;
    private final FragmentActivity mContext;
    private final WebView mWebView;
    private final String mUrl;
    /**
     * Size limit for mCallBackQueue. The flush in addCallBackQueueMsg runs only when size is
     * already greater than this, so the map can hold 101 entries before the next add empties it.
     */
    private final int MAX_CALL_CACHE = 100;
    /**
     * js回调id栈
     */
    private final Map<String, WebCallBack> mCallBackQueue = new HashMap<>();
    /**
     * rewardComplete and shareClick call this name once through jsCallback and then reset it to
     * empty.
     */
    private String currentCallBack = ""; //Js的回调函数
    /**
     * While this is -1, jsCallbackId(WebCallBack) returns without sending, so replies to it are
     * silently dropped.
     */
    private int asynCallbackId = -1; //Js回调栈id
    /**
     * Callback from the legacy openFileChooser overloads; onActivityResult answers it with a
     * single Uri (or null) for FILECHOOSER_RESULTCODE and then nulls it.
     */
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Callback from onShowFileChooser; it is answered with a Uri array or null by onActivityResult
     * (codes 200 and 201), by a permission denial, or by cancelling the chooser dialog, and each
     * path nulls it after answering so it is not answered twice.
     */
    private ValueCallback<Uri[]> mUploadMessages;
    /**
     * Non-null only while a fullscreen custom view is shown; onShowCustomView sets it and
     * onHideCustomView clears it.
     */
    private View mCustomView;
    private FullscreenHolder mFullscreenContainer;
    private IX5WebChromeClient.CustomViewCallback mCustomViewCallback;
    /**
     * Request code shared by the three openFileChooser overloads and checked first in
     * onActivityResult.
     */
    private static final int FILECHOOSER_RESULTCODE = 1;
    /**
     * Set only when the fullscreen view's focused child is a VideoView, so the end of playback can
     * close fullscreen.
     */
    private VideoView mVideoView;
    /**
     * The update download in progress; a further click in the update dialog cancels it before
     * starting a new one.
     */
    private ApkDownloadTask downloadTask = null;
    private boolean mCurrentWebView = false;
    /**
     * One shared params object used both for the custom view inside the holder and for the holder
     * inside the decor view.
     */
    private static final FrameLayout.LayoutParams COVER_SCREEN_PARAMS =
            new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
    /**
     * Target file for picture capture; onActivityResult for request code 200 returns a Uri for
     * this file.
     */
    private File mTempPhotoFile;
    private String pSource = "";
    private String fVid = "";
    private String oid = "";
    private Dialog mProgressView;
    /**
     * Created lazily by wxGetOpenId; wxReceiver is registered there and unregistered on cancel, in
     * the login callback, or in release.
     */
    private WxLoginUtil wxLoginUtil;
    private BroadcastReceiver wxReceiver;
    /**
     * URL fragments that need a logged-in account; isNeedLogin matches them with contains.
     */
    private final String[] mNeedLogins = new String[]{"sampleapp://dance_challenge" };
    private String currentPayToken = "";

    /**
     * Callback id saved by openProjection; projectionChange answers it when the projection state
     * becomes 1 and then empties it.
     */
    private String mOpenProjectionId = "";
    private boolean isFirstCheckDownloadAdFinished = true;

    /**
     * Substrings that send a URL to startDeepLinkApp; seeded from R.array.scheme_allow_list in
     * initWebView and extended by setData datatype 202.
     */
    private final List<String> mSchemeAllowList = new ArrayList<>();
    /**
     * Last installed-package event; checkTask reports it once and then clears it.
     */
    private EventScoreTaskInstalled mEventScoreTaskInstalled;
    /**
     * Set to true by doAction 1011.
     */
    private boolean interceptTouchEvent = false;
    /**
     * Tracking key of the current page, produced by genUrlKey in onPageStarted or setData 102;
     * doAction 2008 reports its exit.
     */
    private String currentPageKey = null;
    /**
     * Set by doAction 1005 when the requested level is -1, so the following doAction 2008 also
     * removes the current page from PageTracker.
     */
    private boolean isRollback = false;
    private boolean isPageTrackEnable = true;
    /**
     * Every key added in onPageStarted; getPageKeys returns this set itself.
     */
    private final HashSet<String> pageKeys = new HashSet<>();
    /**
     * Guide area in pixels computed by setData 102 from percentage coordinates.
     */
    private Rect slideRect = null;
    private String cPage = "";
    /**
     * Sent to the page as navmode in getData 201.
     */
    private int navmode = 0;
    public static final int REFRESH_SEND_FLOWER_PAGE = 100;
    /**
     * Scroll and size metrics written by CallbackClient.updateScrollMetrics and reset to 0 in
     * onPageStarted.
     */
    private int lastScrollY = 0;
    private int maxScrollY = 0;
    private String mShuGeGeAuthCallBack;
    private int lastViewportHeight = 0;
    private int lastContentHeight = 0;
    /**
     * Set on ACTION_UP; the next onOverScrolled fires one tracking event and clears it.
     */
    private boolean touch_up = false;
    private static final String DOWNLOAD_PATH = "webview/";
    /**
     * One client shared by setWebViewCallbackClient and the X5 extension below, so both hook paths
     * update the same scroll and touch state.
     */
    private final CallbackClient mCallbackClient = new CallbackClient();

    /**
     * Forwards the X5 extension's touch and scroll hooks to mCallbackClient; invalidate and
     * onReceivedViewSource do nothing.
     */
    private final IX5WebViewClientExtension mWebViewClientExtension = new ProxyWebViewClientExtension() {

        @Override
        public void invalidate() {
        }

        @Override
        public boolean onTouchEvent(MotionEvent event, View view) {
            return mCallbackClient.onTouchEvent(event, view);
        }

        @Override
        public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY, View view) {
            mCallbackClient.onOverScrolled(scrollX, scrollY, clampedX, clampedY, view);
        }


        @Override
        public void onScrollChanged(int l, int t, int oldl, int oldt, View view) {
            mCallbackClient.onScrollChanged(l, t, oldl, oldt, view);
        }

        @Override
        public boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent, View view) {
            return mCallbackClient.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent, view);
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent event, View view) {
            return mCallbackClient.dispatchTouchEvent(event, view);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent motionEvent, View view) {
            return mCallbackClient.onInterceptTouchEvent(motionEvent, view);
        }

        @Override
        public void computeScroll(View view) {
            mCallbackClient.computeScroll(view);
        }

        @Override
        public void onReceivedViewSource(String s) {
        }

        @Override
        public void onResponseReceived(WebResourceRequest request, WebResourceResponse response, int statusCode) {
            super.onResponseReceived(request, response, statusCode);
            if (request != null) {
                Map<String, String> requestHeaders = request.getRequestHeaders();
                if (requestHeaders != null) {
                    for (Map.Entry<String, String> entry : requestHeaders.entrySet()) {
                        entry.getKey();
                        entry.getValue();
                    }
                }
            }
            if (response != null) {
                Map<String, String> responseHeaders = response.getResponseHeaders();
                if (responseHeaders != null) {
                    for (Map.Entry<String, String> entry : responseHeaders.entrySet()) {
                        entry.getKey();
                        entry.getValue();
                    }
                }
            }
        }

        // Returns true for every autoplay notification, whatever the url.
        @Override
        public boolean notifyAutoAudioPlay(String url, JsResult result) {
            return true;
        }
    };

    /**
     * Serves doAction codes 2004-2006; assigned in the constructor after initWebView and destroyed
     * in release.
     */
    private final WebViewActionHandler mWebViewActionHandler;
    /**
     * Icon URL for openShareUrl, held in a field so the image callback uses the value already
     * resolved by withBaseUrl.
     */
    private String mImagUrl = null;

    /**
     * initWebView ends with loadUrl(mUrl), so loading starts inside the constructor; calling
     * loadUrl() afterwards loads the same URL again. URLs containing /spa/painting/task/ set
     * BDJApplication.isForceCloseSplash, which release resets to false.
     */
    public WebViewUtil(FragmentActivity context, WebView webView, String url, WebViewInterface webViewInterface) {
        mContext = context;
        mWebView = webView;
        mUrl = url;
        mWebViewInterface = webViewInterface;
        if (!TextUtils.isEmpty(url) && url.contains("/spa/painting/task/") ) {
            BDJApplication.isForceCloseSplash = true;
        }
        initWebView();
        // This field stays null until initWebView has returned; code that uses it runs from
        // page-script actions.
        mWebViewActionHandler = new WebViewActionHandler(context);
    }

    public void loadUrl() {
        mWebView.loadUrl(mUrl);
    }

    private String genUrlKey(String url) {
        int i = url.indexOf("startid=");
        return i > 0 ? "h5-" + HashUtils.hash(url.substring(0, i)) : "h5-" + HashUtils.hash(url);
    }

    // 添加请求回调
    private void addCallBackQueueMsg(WebCallBack data) {
        // Negative ids mean no reply is expected, so they are never queued. When more than
        // MAX_CALL_CACHE entries wait, each is answered as it stands through jsCallbackId and the
        // map is emptied before the new entry goes in. The key is the id as a string, so a
        // repeated id replaces the older entry.
        if (data.callbackId < 0) return;
        if (mCallBackQueue.size() > MAX_CALL_CACHE) {
            for (Map.Entry<String, WebCallBack> e : mCallBackQueue.entrySet()) {
                jsCallbackId(e.getValue());
            }
            mCallBackQueue.clear();
        }
        mCallBackQueue.put(data.callbackId + "", data);
    }

    // 删除请求回调
    private void delCallBackQueueMsg(WebCallBack data) {
        // Called from both the success and failure callbacks of actions 2004-2006; negative ids
        // were never queued, so they are skipped.
        if (data.callbackId < 0) return;
        mCallBackQueue.remove(data.callbackId + "");

    }

    /**
     * The name is "JPEG_" plus a yyyyMMdd_HHmmss time stamp and "_", and File.createTempFile
     * inserts extra characters before ".jpg" so repeated calls in the same second still get
     * distinct files in the public Pictures directory.
     */
    private File createImageFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        return File.createTempFile("JPEG_" + timeStamp + "_", ".jpg",
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
    }

    /**
     * Configures settings, user agent and all clients, then loads mUrl; it runs once from the
     * constructor, so every field it reads (mUrl, mContext, mWebView, mWebViewInterface) must be
     * assigned before it is called.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void initWebView() {
        //保留网页原始颜色
        mContext.getWindow().setFormat(PixelFormat.TRANSLUCENT);
        // JavaScript must stay on, since every page-to-native call goes through the interfaces
        // added below.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setBuiltInZoomControls(true);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setSupportZoom(true);
        mWebView.getSettings().setAllowFileAccess(true);
        try {
            // A failure here only prints the stack trace; setup continues without DOM storage.
            mWebView.getSettings().setDomStorageEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mWebView.getSettings().setDisplayZoomControls(false);
        // Pins text zoom at 100 percent so the system font size does not rescale page text.
        mWebView.getSettings().setTextZoom(100);
        mWebView.getSettings().setMediaPlaybackRequiresUserGesture(false);//对视频设置手势不触发
        // The bridge class is registered twice, as two separate WebAppInterface instances under
        // "Android" and "android"; both read and write the same WebViewUtil fields.
        mWebView.addJavascriptInterface(new WebAppInterface(mContext), "Android");
        mWebView.addJavascriptInterface(new WebAppInterface(mContext), "android");
        mWebView.getSettings().setDefaultTextEncodingName("utf-8");
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(false);
        // Loads the initial scheme allow list used by shouldOverrideUrlLoading; setData 202 may
        // add more at run time.
        String[] allowList = mContext.getResources().getStringArray(R.array.scheme_allow_list);
        mSchemeAllowList.addAll(Arrays.asList(allowList));
        // Value of the td_third_attach_ua query parameter of mUrl, appended to the user agent; a
        // parse failure leaves it empty.
        String tdPageAttachUaParam = "";
        try {
            if (mUrl.contains("td_third_attach_ua")) {
                tdPageAttachUaParam = Uri.parse(mUrl).getQueryParameter("td_third_attach_ua");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The user agent is extended unless the intent extra EXTRA_WEBVIEW_TD_UA_PARAM is "2". The
        // result has the form "<default UA> Sampleapp-Android-<versionName>
        // USER-INFO-<token><td_third_attach_ua value>".
        boolean isTdUa = true;
        if (mContext.getIntent().getExtras() != null) {
            String extra = mContext.getIntent().getExtras().getString("EXTRA_WEBVIEW_TD_UA_PARAM");
            if ("2".equals(extra)) isTdUa = false;
        }
        String ua = mWebView.getSettings().getUserAgentString();
        if (isTdUa) {
            StringBuilder builder = new StringBuilder();
            builder.append(ua).append(" Sampleapp-Android-")
                    .append(DeviceInfo.versionName)
                    .append(" ").append("USER-INFO-")
                    .append(AccountUtils.getToken())
                    .append(tdPageAttachUaParam);
            ua = builder.toString();
        }
        mWebView.getSettings().setUserAgentString(ua);
        mWebView.setWebChromeClient(new WebChromeClient() {
            // Three openFileChooser overloads cover different WebView calling shapes. Each sets
            // isOtherLoginOrShare, keeps the callback in mUploadMessage and starts a system
            // chooser with FILECHOOSER_RESULTCODE; the two-argument one accepts any MIME type, the
            // others only images.
            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                BDJApplication.isOtherLoginOrShare = true;
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                mContext.startActivityForResult(Intent.createChooser(i, "选择文件"), FILECHOOSER_RESULTCODE);
            }

            public void openFileChooser(ValueCallback uploadMsgs, String acceptType) {
                BDJApplication.isOtherLoginOrShare = true;
                mUploadMessage = uploadMsgs;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("*/*");
                mContext.startActivityForResult(Intent.createChooser(i, "选择文件"), FILECHOOSER_RESULTCODE);
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                BDJApplication.isOtherLoginOrShare = true;
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                mContext.startActivityForResult(Intent.createChooser(i, "选择文件"), FILECHOOSER_RESULTCODE);
            }


            // Returning true means the app shows its own dialog, so the JsResult must be confirmed
            // or cancelled by a button or by back. Only the first back press (repeat count 0)
            // cancels, and returning false from the key listener lets the dialog still handle the
            // key.
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                DialogUtils.showConfirmDialog(mContext, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        result.confirm();
                    }
                }, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        result.cancel();
                    }
                }, "", message, "确定", "取消").setOnKeyListener(new DialogInterface.OnKeyListener() {

                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        if (keyCode == KeyEvent.KEYCODE_BACK
                                && event.getRepeatCount() == 0) {

                            result.cancel();
                        }
                        return false;
                    }
                });
                return true;
            }

            @Override
            public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
                return super.onJsBeforeUnload(view, url, message, result);
            }

            // Same dialog flow as onJsAlert: OK confirms, cancel or the first back press cancels,
            // and returning true keeps the WebView from showing its own dialog.
            @Override
            public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
                DialogUtils.showConfirmDialog(mContext, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        result.confirm();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        result.cancel();
                    }
                }, "", message, "确定", "取消").setOnKeyListener(new DialogInterface.OnKeyListener() {

                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        if (keyCode == KeyEvent.KEYCODE_BACK
                                && event.getRepeatCount() == 0) {

                            result.cancel();
                        }
                        return false;
                    }
                });
                return true;
            }

            @Override
            public boolean onJsPrompt(com.tencent.smtt.sdk.WebView view, String url, String message, String defaultValue, JsPromptResult result) {

                // The positive button returns the typed text through confirm; the neutral button
                // cancels. The key listener returns true for every key, so back never reaches the
                // dialog, and the cancel listener answers any other way the dialog gets cancelled.
                AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext()).setTitle("对话框").setMessage(message);

                final EditText et = new EditText(view.getContext());
                et.setSingleLine();
                et.setText(defaultValue);
                builder.setView(et).setPositiveButton("确定", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        result.confirm(et.getText().toString());
                    }
                }).setNeutralButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        result.cancel();
                    }
                });
                builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        return true;
                    }
                });
                builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        result.cancel();
                    }
                });
                builder.create().show();
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Page load progress, as reported by the WebView, is passed straight to the host
                // interface.
                mWebViewInterface.onProgressChanged(newProgress);
            }

            @Override
            public void onReceivedIcon(com.tencent.smtt.sdk.WebView arg0, Bitmap arg1) {
                super.onReceivedIcon(arg0, arg1);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Titles containing "http:" or "https:" are not forwarded, so the host keeps its
                // previous title; empty titles are still forwarded.
                if (!TextUtils.isEmpty(title) && (title.contains("http:") || title.contains("https:"))) {
                    return;
                }
                mWebViewInterface.onReceivedTitle(title);
            }

            @Override
            public void onRequestFocus(com.tencent.smtt.sdk.WebView arg0) {
                super.onRequestFocus(arg0);
            }

            @Override
            public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
                // Only one fullscreen view at a time: a second request while mCustomView is set is
                // told at once that it was hidden.
                if (view == null) {
                    return;
                }
                if (mCustomView != null && callback != null) {
                    callback.onCustomViewHidden();
                    return;
                }
                try {
                    view.setKeepScreenOn(true);
                } catch (SecurityException e) {
                    android.util.Log.e(TAG, "WebView is not allowed to keep the screen on");
                }
                // Switches to sensor landscape, wraps the video view in a black FullscreenHolder
                // on top of the decor view and sets FLAG_FULLSCREEN; onHideCustomView undoes each
                // step and returns to portrait.
                mContext.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                ViewGroup mDecorView = (FrameLayout) mContext.getWindow().getDecorView();
                mFullscreenContainer = new FullscreenHolder(mContext);
                mCustomView = view;
                mFullscreenContainer.addView(mCustomView, COVER_SCREEN_PARAMS);
                mDecorView.addView(mFullscreenContainer, COVER_SCREEN_PARAMS);
                setFullscreen(true);
                // onHideCustomView shows it again; while it is hidden, back hides the video.
                mWebView.setVisibility(View.GONE);
                // When the focused child is a VideoView, playback completion calls
                // onHideCustomView so fullscreen ends by itself.
                if (view instanceof FrameLayout) {
                    FrameLayout tp = (FrameLayout) view;
                    if (tp.getFocusedChild() instanceof VideoView) {
                        mVideoView = (VideoView) tp.getFocusedChild();
                        mVideoView.setOnErrorListener(new VideoCompletionListener());
                        mVideoView.setOnCompletionListener(new VideoCompletionListener());
                    }
                }
                // Saved for onHideCustomView, which returns without doing anything while this is
                // null.
                mCustomViewCallback = callback;
                super.onShowCustomView(view, callback);
            }

            @Override
            public boolean onShowFileChooser(WebView webView,
                                             ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {
                // An earlier, still-pending chooser is answered with null first so its page is not
                // left waiting.
                if (mUploadMessages != null) {
                    mUploadMessages.onReceiveValue(null);
                }
                mUploadMessages = filePathCallback;
                // With capture enabled the camera opens directly; otherwise openPicture shows the
                // camera/gallery chooser dialog. In both cases the answer arrives later via
                // onActivityResult or the dialog, so true is returned now.
                boolean isCapture = fileChooserParams.isCaptureEnabled();
                if (isCapture) {
                    openCamera();
                } else {
                    openPicture(filePathCallback);
                }
                return true;
            }

            // Supplies an empty, full-size FrameLayout as the video loading view.
            @Override
            public View getVideoLoadingProgressView() {//视频加载的时候的进度条
                FrameLayout frameLayout = new FrameLayout(mContext);
                frameLayout.setLayoutParams(new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT));
                return frameLayout;
            }

            @Override
            public void onHideCustomView() {
                WebViewUtil.this.onHideCustomView();
            }
        });
        // Every download the page starts goes to downloadAPK, whatever its MIME type or size.
        mWebView.setDownloadListener(new DownloadListener() {

            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                AppLogger.info(TAG, String.format("onDownloadStart: url:%s", url));
                downloadAPK(url);
            }
        });

        // Registers the same CallbackClient both directly and through the X5 extension; the
        // extension is only set when getX5WebViewExtension returns non-null.
        mWebView.setWebViewCallbackClient(mCallbackClient);
        if (mWebView.getX5WebViewExtension() != null) {
            mWebView.getX5WebViewExtension().setWebViewClientExtension(mWebViewClientExtension);
        }

        mWebView.setWebViewClient(new WebViewClient() {

            /**
             * 资源加载监听
             */
            @Override
            public void onLoadResource(WebView view, String url) {
                AppLogger.info(TAG, String.format("onLoadResource: url:%s", url));
            }

            /**
             * 页面结束监听
             */
            @Override
            public void onPageFinished(WebView view, String url) {
                // The host is told first; logging and the superclass call follow.
                mWebViewInterface.onPageFinished(url);
                AppLogger.info(TAG, String.format("onPageFinished: url:%s", url));
                AppLogger.info(TAG, String.format("onPageFinished: title:%s", view.getTitle()));
                super.onPageFinished(view, url);
            }

            /**
             * 页面开始加载
             */
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                mWebViewInterface.onPageStarted(url);
                AppLogger.info(TAG, String.format("onPageStarted: url:%s", url));
                // Scroll metrics describe only the current page, so they restart at 0 for each new
                // load.
                lastScrollY = 0;
                maxScrollY = 0;
                lastViewportHeight = 0;
                lastContentHeight = 0;

                // When tracking is on, the previous page key is reported as exited before the new
                // key is created, recorded in pageKeys and registered with PageTracker with an
                // empty page name (setData 102 later supplies the name).
                if (isPageTrackEnable) {
                    if (!TextUtils.isEmpty(currentPageKey)){
                        PageTracker.getInstance().reportPageExit(currentPageKey);
                    }
                    String urlKey = genUrlKey(url);
                    pageKeys.add(urlKey);
                    currentPageKey = urlKey;
                    PageTracker.getInstance().addPage(currentPageKey, "");
                }
            }

            /**
             * 页面加载错误
             */
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                AppLogger.debugDefaultTag("onReceivedError:" + failingUrl);
                // Errors on URLs containing "sampleapp.example/" go to the host (which can show
                // its own error state); all other failures are only logged as a key_open_h5_fail
                // event.
                if (!TextUtils.isEmpty(failingUrl) && failingUrl.contains("sampleapp.example/")) {
                    mWebViewInterface.onReceivedError(errorCode, description, failingUrl);
                } else {
                    ServiceLocator.getLogger().logEvent(
                            "key_open_h5_fail",
                            "errorCode", errorCode,
                            "url", failingUrl,
                            "description", description
                    );
                }
            }


            /**
             * 页面跳转链接确定
             */
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                AppLogger.info(TAG, String.format("shouldOverrideUrlLoading: url:%s ", url));

                // Marks a painting task page the same way the constructor does for the initial
                // URL.
                if (!TextUtils.isEmpty(url) && url.contains("/spa/painting/task") ) {
                    BDJApplication.isForceCloseSplash = true;
                }

                if (mWebViewInterface.shouldOverrideUrlLoading(url)) {
                    return true;
                } else if (url.contains("sampleapp://sharewx")) {
                    showShareWx(url, null);
                    return true;
                } else if (url.contains("sampleapp://locationwx")) {
                    showWXMiniProgram(mContext,url);
                    return true;
                } else if (url.contains("sampleapp://shareopen")) {
                    openShareUrl(url);
                    return true;
                } else if (url.contains("sampleapp://")) {
                    mCurrentWebView = url.contains("sampleapp://login");
                    // URLs matching mNeedLogins while logged out show a toast and open login with
                    // request code 233 instead of running.
                    if (isNeedLogin(url) && !AccountUtils.isLoggedIn()) {
                        ToastUtil.getInstance().showToast(mContext, "请先登录");
                        IntentLauncher.startLogin(mContext, false, 233);
                        return true;
                    }

                    try {
                        if (url.contains("sampleapp://webviewurl")) {
                            Uri uri = Uri.parse(url);
                            if (uri != null) {
                                AppLogger.debug(TAG, "触发跳转：" + url);
                                // A webviewurl link without a "url" parameter is handed to
                                // openActionView as a normal deep link.
                                String actionUrl = uri.getQueryParameter("url");
                                if (TextUtils.isEmpty(actionUrl)) {
                                    openActionView(url);
                                    return true;
                                }

                                String pSourceParam = uri.getQueryParameter("p_source");
                                String fVidParam = uri.getQueryParameter("f_vid");
                                String isRemoveParams = uri.getQueryParameter("is_remove_params");

                                // Missing p_source or f_vid on the link fall back to the values
                                // this instance holds, so referral data carries into the next
                                // page.
                                if (TextUtils.isEmpty(pSourceParam) && !TextUtils.isEmpty(pSource)) {
                                    pSourceParam = pSource;
                                }
                                if (TextUtils.isEmpty(fVidParam) && !TextUtils.isEmpty(fVid)) {
                                    fVidParam = fVid;
                                }

                                String liteappId = uri.getQueryParameter("liteapp_id");
                                final String finalF_vid = fVidParam;
                                final String finalP_source = pSourceParam;
                                // The target URL is URL-decoded before opening; p_source is
                                // converted with parseIntSafe, and is_remove_params "1" adds
                                // EXTRA_WEBVIEW_NO_COMMON_PARAM.
                                IntentLauncher.openWebView(mContext, URLDecoder.decode(actionUrl, "UTF-8"), new HashMap<String, Object>() {{
                                    if (!TextUtils.isEmpty(liteappId)) {
                                        put("liteapp_id", liteappId);
                                    }
                                    if (!TextUtils.isEmpty(finalF_vid)) {
                                        put("f_vid", finalF_vid);
                                    }

                                    if (!TextUtils.isEmpty(finalP_source)) {
                                        put("p_source", ShareUtils.parseIntSafe(finalP_source));
                                    }
                                    if (TextUtils.equals(isRemoveParams, "1")) {
                                        put("EXTRA_WEBVIEW_NO_COMMON_PARAM", true);
                                    }
                                }});
                                return true;
                            }
                        }
                        openActionView(url);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                }
                // Plain web links load in this WebView.
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    return false;
                }

                if (url.startsWith("intent://")) {
                    try {
                        // The intent is stripped of component and selector and marked BROWSABLE,
                        // then started only if some activity resolves it. The URL counts as
                        // handled once parsing succeeds even when nothing resolves; a parse
                        // failure returns false and the WebView tries to load it.
                        Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addCategory("android.intent.category.BROWSABLE");
                        intent.setComponent(null);
                        intent.setSelector(null);
                        List<ResolveInfo> resolves = mContext.getPackageManager().queryIntentActivities(intent, 0);

                        if (resolves.size() > 0) {
                            mContext.startActivityIfNeeded(intent, -1);
                        }
                        return true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return false;
                }

                // Any URL containing an allow-list entry is opened as a deep link, which always
                // returns true.
                for (String allowItem : mSchemeAllowList) {
                    if (url.contains(allowItem)) {
                        return startDeepLinkApp(url);
                    }
                }

                if (url.startsWith("jsbridge://auth?callback")) {
                    int index = url.indexOf("callback=");
                    if (index >= 0) {
                        mShuGeGeAuthCallBack = url.substring(index + 9);
                    }
                    if (AccountUtils.isLoggedIn()) {
                        view.loadUrl(SignedJsonUtil.buildJsCallback(AccountUtils.getUid(), mShuGeGeAuthCallBack));
                    } else {
                        Uri uri = Uri.parse("sampleapp://login?shugege=1");
                        Intent intent = new Intent("android.intent.action.VIEW", uri);
                        intent.setAction(Intent.ACTION_VIEW);
                        try {
                            mContext.startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    return true;
                }

                // mailto: links open an ACTION_SENDTO intent.
                if (url.startsWith("mailto:")) {
                    Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(url));
                    mContext.startActivity(intent);
                    return true;
                }

                // Schemes UrlRouter does not treat as external are loaded into this WebView
                // directly.
                if (!UrlRouter.isExternalScheme(mContext, url)) {
                    view.loadUrl(url);
                    return true;
                }

                // Ignored schemes return false, leaving them to the WebView's default handling.
                if (UrlRouter.isIgnoredScheme(url)) {
                    return false;
                }
                return startDeepLinkApp(url);
            }
        });
        mWebView.loadUrl(mUrl);
    }

    /**
     * The status becomes one quoted argument, e.g. "2" gives appBtnClick('2').
     */
    public void callJsRetentionBtnClick(String clickStatus) {
        callJsMethod("appBtnClick", clickStatus);
    }

    public void callJsBtnClick(){
        callJsMethod("appBtnClick", "1");
    }

    public void callJsAgreeUserPrivacy(){
        // A null argument is turned into '' by buildJsArgs, so the call becomes appCheckXieYi('').
        callJsMethod("appCheckXieYi", null);
    }

    private String buildJsArgs(String json) {
        // Splits on commas and quotes each trimmed part, so the value cannot carry a comma inside
        // one argument. Example: "a, b," gives 'a','b','' because split with limit -1 keeps the
        // trailing empty part; "x" gives 'x' and empty or null gives ''.
        if (TextUtils.isEmpty(json)) {
            return "''";
        }
        if (!json.contains(",")) {
            return wrapJsString(json);
        }

        String[] parts = json.split(",", -1);
        StringBuilder args = new StringBuilder();
        for (int i = 0; i < parts.length; i++) {
            if (i > 0) {
                args.append(",");
            }
            String item = parts[i] == null ? "" : parts[i].trim();
            args.append(wrapJsString(item));
        }
        return args.toString();
    }

    private String wrapJsString(String value) {
        // Backslashes are escaped first, so the backslashes added for quotes and line breaks are
        // not doubled. Example: it's becomes 'it\'s'.
        String safeValue = value == null ? "" : value;
        safeValue = safeValue.replace("\\", "\\\\")
                .replace("'", "\\'")
                .replace("\n", "\\n")
                .replace("\r", "\\r");
        return "'" + safeValue + "'";
    }

    private void callJsMethod(String functionName, String json) {
        // Runs on the UI thread because the WebView is used there; skips with an error log when
        // the function name is empty, and catches any exception so a bad call cannot end the
        // posted task with an exception.
        mContext.runOnUiThread(() -> {
            try {
                if (mWebView == null || TextUtils.isEmpty(functionName)) {
                    AppLogger.error(TAG, "callJsMethod skip, webView or method is empty");
                    return;
                }
                String jsonStr = "javascript:" + functionName + "(" + buildJsArgs(json) + ")";
                mWebView.evaluateJavascript(jsonStr, value -> AppLogger.debug(TAG,"value:" + value));
                AppLogger.debug(TAG, "callJsMethod:" + jsonStr);
            } catch (Exception e) {
                e.printStackTrace();
                AppLogger.error(TAG, "callJsMethod error:" + e.getMessage());
            }
        });
    }

    public void downloadAPK(final String url) {
        // Empty URLs are ignored. Without storage permission the permission screen is shown first;
        // a grant continues with downloadWithPermission, a refusal shows a toast on the UI thread.
        if (!TextUtils.isEmpty(url)) {
            if (!ServiceLocator.getPermissionManager().hasStoragePermission()) {
                PermissionsActivity.startActivityAndInfo(mContext, new PermissionCallback() {
                    @Override
                    public void onClick(boolean isOpen) {
                        if (isOpen) {
                            downloadWithPermission(url);
                        } else {
                            mContext.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.getInstance().showToast("请在手机设置中，打开乐学八段锦访问您的存储权限", 0, true);
                                }
                            });
                        }
                    }
                }, "获取权限，用于保存文件", Manifest.permission.WRITE_EXTERNAL_STORAGE);
            } else {
                downloadWithPermission(url);
            }

        }
    }

    private void downloadWithPermission(final String url) {
        String savePath;
        // Picks the save directory: the device download directory plus "webview/" when external
        // storage is mounted, otherwise the app cache under "/appcache/webview/".
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            savePath = DeviceInfo.getDownloadDirectory() + DOWNLOAD_PATH;
        } else {
            savePath = mContext.getCacheDir().getPath() + "/appcache/" + DOWNLOAD_PATH;
        }
        AppLogger.debugDefaultTag("downloadAPK url:" + url + "  savePath：" + savePath);
    }

    public void openActionView(String actionUrl) {
        // Starts an ACTION_VIEW intent flagged with app_scheme_open, then lets shouldFinish decide
        // whether this screen closes; any failure, such as no matching activity, is only printed.
        try {
            Uri uri = Uri.parse(actionUrl);
            Intent action = new Intent(Intent.ACTION_VIEW, uri);
            action.putExtra("app_scheme_open", true);
            mContext.startActivity(action);
            shouldFinish(uri);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void shouldFinish(Uri uri) {
        // Closes this activity only when the link's host equals the app's own webview scheme host
        // and its from parameter is exactly "0"; any other value or no value keeps it open.
        String myself = mContext.getString(R.string.scheme_host_webview_url);
        String host = uri.getHost();
        String from = uri.getQueryParameter("from");
        if (TextUtils.equals(myself, host) && !TextUtils.isEmpty(from)) {
            if (TextUtils.equals("0", from)) {
                mContext.finish();
            }
        }
    }

    private boolean startDeepLinkApp(String actionUrl) {
        // Returns true on success and on failure alike, so the caller always treats the URL as
        // handled.
        try {
            Intent action = new Intent(Intent.ACTION_VIEW, Uri.parse(actionUrl));
            action.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(action);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    private void showUpdateDialog(final ReleaseInfo result) {
        Activity activity = mContext;
        // Does nothing when the activity is finishing. A newVersion of "0" means no update and
        // only shows a toast.
        if (activity != null && !activity.isFinishing()) {
            if ("0".equals(result.newVersion)) {
                ToastUtil.getInstance().showToast(mContext, "当前版本是最新版本,不需要升级");
                return;
            }
            final DialogAppInstall dialogAppInstall = DialogAppInstall.create(mContext);
            dialogAppInstall.configure(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only one download runs at a time; a further click cancels the previous task.
                    if (downloadTask != null) {
                        downloadTask.cancel(true);
                    }
                    final ReportBuilder logData = new ReportBuilder();
                    downloadTask = new ApkDownloadTask(mContext, new ApkDownloadTask.DownloadListener2() {
                        private String fileSize;

                        @Override
                        public void onFinish(String path) {
                            // The listener receives a path relative to the download directory, so
                            // the full path is rebuilt before installing; the upgrade event
                            // carries the timing started below.
                            IntentLauncher.installApk(DeviceInfo.getDownloadDirectory() + path);
                            dialogAppInstall.dismiss();
                            logData.endTiming("down_duration");
                            logData.put("url", result.url);
                            logData.put("file_size", fileSize);
                            logData.put("target_version", result.version);
                            logData.put("md5", result.md5);
                            logData.put("type", "3");
                            logData.put("code", 0);
                            ServiceLocator.getLogger().logEvent("app_upgrade", logData.build());
                        }

                        @Override
                        public void onFail() {
                            dialogAppInstall.dismiss();
                            ToastUtil.getInstance().showToast(mContext, "安装包下载失败，请重试");
                        }

                        @Override
                        public void onProgress(int progress, String s, String s1) {
                            dialogAppInstall.setProgress(progress);
                        }
                    });
                    // Timing starts just before the task runs, so down_duration covers only the
                    // download. The task gets the release URL and the app name.
                    logData.startTiming("down_duration");
                    AsyncTaskRunner.execute(downloadTask, new String[]{result.url, mContext.getString(R.string.app_name)});
                }
            }, result).show();
            // Marked as downloading right after show.
            dialogAppInstall.setDownloading(true);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Request codes: 1 answers the legacy chooser, 100 finishes a reward, 201 carries a picked
        // image and 200 a captured photo for onShowFileChooser.
        AppLogger.debug(TAG, "onActivityResult -- requestCode:" + requestCode + "  resultCode: " + resultCode);
        if (requestCode == FILECHOOSER_RESULTCODE) {
            if (null == mUploadMessage)
                return;
            // A cancelled or empty result gives null, which still has to be passed to the page
            // below.
            Uri result = intent == null || resultCode != Activity.RESULT_OK ? null
                    : intent.getData();
            // When the content provider gives a file path, the image is replaced by the downscaled
            // copy from handleFile; if the query fails the original Uri is sent.
            if (result != null) {
                ContentResolver pro = mContext.getContentResolver();
                String[] filePathColumn = {MediaStore.Images.Media.DATA};
                Cursor cursor = pro.query(result, filePathColumn, null, null, null);
                try {
                    if (cursor != null && cursor.getCount() > 0) {
                        cursor.moveToFirst();
                        String imgPath = cursor.getString(cursor.getColumnIndex(filePathColumn[0]));
                        AppLogger.debugDefaultTag("imgPath = " + imgPath);
                        if (imgPath != null) {
                            result = Uri.fromFile(handleFile(new File(imgPath)));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
            // The legacy callback is answered once and dropped.
            if (mUploadMessage != null) {
                mUploadMessage.onReceiveValue(result);
                mUploadMessage = null;
            }
        } else if (requestCode == 100) {
            // Only RESULT_OK completes the pending reward.
            if (resultCode == Activity.RESULT_OK) {
                rewardComplete();
            }
        } else if (requestCode == 201) {
            // No intent data: the pending chooser gets null so the page is not left waiting.
            if (intent == null) {
                if (mUploadMessages != null) {
                    mUploadMessages.onReceiveValue(null);
                    mUploadMessages = null;
                }
                return;
            }
            try {
                Uri uri = intent.getData();
                if (uri != null) {
                    String filePath;
                    // Content Uris are resolved to a file path through MediaStore's DATA column;
                    // Uris without an authority use their path directly. A null cursor returns
                    // with the callback still pending.
                    if (!TextUtils.isEmpty(uri.getAuthority())) {
                        Cursor cursor = mContext.getContentResolver().query(uri, new String[]{
                                MediaStore.Images.Media.DATA}, null, null, null);
                        if (null == cursor) {
                            return;
                        }
                        cursor.moveToFirst();
                        try {
                            filePath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                        } finally {
                            cursor.close();
                        }
                    } else {
                        filePath = uri.getPath();
                    }
                    AppLogger.debug(TAG, "IMAGE_MEDIA -- path: " + filePath + "  " + FileUtils.describeFile(filePath));
                    // The page gets a file Uri for the resolved path; a null path sends nothing.
                    if (filePath != null) {
                        Uri[] results = new Uri[]{Uri.fromFile(new File(filePath))};
                        AppLogger.debug(TAG, "CROP_IMAGE -- results: " + results);
                        if (mUploadMessages != null) {
                            mUploadMessages.onReceiveValue(results);
                            mUploadMessages = null;
                        }
                    }
                }
            } catch (Exception e) {
                ContextUtils.logError(e);
            }
        } else if (requestCode == 200) {
            if (mTempPhotoFile != null) {
                AppLogger.debug(TAG, "IMAGE_CAMERA -- mTempPhotoFile: " + mTempPhotoFile.getAbsolutePath() + "  " + FileUtils.describeFile(mTempPhotoFile));
            }
            // Returns the Uri of mTempPhotoFile when it exists, else null; resultCode is not
            // consulted here.
            if (mTempPhotoFile != null) {
                Uri[] results = new Uri[]{Uri.fromFile(mTempPhotoFile)};
                AppLogger.debug(TAG, "CROP_IMAGE -- results: " + results + "  " + FileUtils.describeFile(mTempPhotoFile));
                if (mUploadMessages != null) {
                    mUploadMessages.onReceiveValue(results);
                    mUploadMessages = null;
                }
            } else {
                if (mUploadMessages != null) {
                    mUploadMessages.onReceiveValue(null);
                    mUploadMessages = null;
                }
            }
        }
    }

    //对图片进行处理
    private File handleFile(File f) {
        // Decodes bounds first to read the size without loading pixels, then decodes again with a
        // sample size aimed at a 90 dp edge and writes the result next to the original as
        // "upload_<name>".
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(f.getAbsolutePath(), options);
        int imageWidth = options.outWidth;

        int imageHeight = options.outHeight;
        int inSampleSize = 0;
        //设置目标图片的宽高和目标图片的密度，这里设置成宽度为90dp，单位是像素
        inSampleSize = Math.max(((int) (imageWidth / (dm.density * 90))), ((int) (imageHeight / (dm.density * 90))));
        // With density 3 the target is 270 px; a 4000x3000 image gives max(4000/270, 3000/270) =
        // max(14, 11) = 14. Images smaller than 270 px give 0, which the decoder treats as no
        // subsampling.
        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;
        //将文件转换成bitmap
        Bitmap resultBitmap = BitmapFactory.decodeFile(f.getAbsolutePath(), options);
        //新文件
        File resultFile = new File(f.getParentFile(), "upload_" + f.getName());
        try {
            //将bitmap转换成文件
            try (FileOutputStream out = new FileOutputStream(resultFile)) {
                // PNG is lossless, so the quality value 50 has no effect on the written file.
                resultBitmap.compress(Bitmap.CompressFormat.PNG, 50, out);
            }
        } catch (IOException e) {
            AppLogger.errorDefaultTag("handleFile error, e" + e);
            e.printStackTrace();
        }

        return resultFile;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void setFullscreen(boolean enabled) {
        Window win = mContext.getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        if (enabled) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
            if (mCustomView != null) {
                mCustomView.setSystemUiVisibility(View.VISIBLE);
            }
        }
        win.setAttributes(winParams);
    }

    /**
     * Used as both the completion and error listener of the fullscreen VideoView: completion
     * closes fullscreen, errors return false so the player's default error handling runs.
     */
    public class VideoCompletionListener implements
            MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

        private VideoCompletionListener() {
        }

        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            return false;
        }

        @Override
        public void onCompletion(MediaPlayer mp) {
            onHideCustomView();
        }

    }

    public void onHideCustomView() {
        // Runs only while a custom view, its callback and the WebView all exist. It clears
        // fullscreen, shows the WebView again, removes the holder from the decor view, detaches
        // the VideoView listeners and returns to portrait.
        if (mCustomView == null || mCustomViewCallback == null || mWebView == null) {
            return;
        }
        mContext.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mWebView.setVisibility(View.VISIBLE);
        try {
            mCustomView.setKeepScreenOn(false);
        } catch (SecurityException e) {
            android.util.Log.e(TAG, "WebView is not allowed to keep the screen on");
        }
        ViewGroup mDecorView = (FrameLayout) mContext.getWindow().getDecorView();
        if (mDecorView != null) {
            mDecorView.removeView(mFullscreenContainer);
        }
        mFullscreenContainer = null;
        mCustomView = null;
        if (mVideoView != null) {
            mVideoView.setOnErrorListener(null);
            mVideoView.setOnCompletionListener(null);
            mVideoView = null;
        }
        mContext.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    public static class FullscreenHolder extends FrameLayout {

        public FullscreenHolder(Context ctx) {
            super(ctx);
            // Black background behind the fullscreen video.
            setBackgroundColor(ctx.getResources().getColor(android.R.color.black));
        }

        /**
         * Consumes every touch so nothing reaches the hidden WebView underneath.
         */
        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouchEvent(MotionEvent evt) {
            return true;
        }
    }

    public void rewardComplete(String pageid, String id, String token) {
        // Sends {"callbackId": token, "data": pageid} straight to receiveMessage; an empty token
        // sends nothing.
        if (!TextUtils.isEmpty(token)) {
            JsonObject json = new JsonObject();
            json.addProperty("callbackId", token);
            json.addProperty("data", pageid);
            jsCallbackId(json.toString());
        }
    }

    public void rewardComplete() {
        // A named window callback from the three-argument doAction takes priority and is called
        // once; otherwise the numeric id from the two-argument doAction gets an empty reply and is
        // reset to -1.
        if (!TextUtils.isEmpty(currentCallBack)) {
            jsCallback(currentCallBack);
            currentCallBack = "";
        }else {
            WebCallBack callBack = new WebCallBack();
            callBack.callbackId = asynCallbackId;
            jsCallbackId(callBack);
            asynCallbackId = -1;
        }
    }

    @Deprecated
    private void jsCallback(String methodname) {
        // Does nothing while currentCallBack is empty; builds "javascript:window.<name>()".
        if (TextUtils.isEmpty(currentCallBack)) return;
        mWebView.evaluateJavascript("javascript:" + "window." + methodname + "()",
                new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        AppLogger.info(TAG, "value:" + value);
                    }
                });
    }

    @Deprecated
    private void jsCallback(String methodname, int data) {
        // Same call with a numeric argument, e.g. ("done", 3) evaluates window.done(3).
        mWebView.evaluateJavascript("javascript:" + "window." + methodname + "(" + data + ")",
                new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        AppLogger.info(TAG, "value:" + value);
                    }
                });
    }

    /**
     * 执行jsCallbackId
     * @param callBack
     */
    private void jsCallbackId(WebCallBack callBack) {
        // Null or negative ids send nothing; otherwise the callback is turned into JSON and sent.
        if (callBack == null || callBack.callbackId < 0) return;
        String json = WebCallBack.toJson(callBack);
        AppLogger.info(TAG, "jsCallbackId  callBack :" + callBack.callbackId);
        jsCallbackId(json);
    }

    private void jsCallbackId(final String json) {
        // The json is placed unquoted as the argument, so callers must pass a valid JavaScript
        // expression: an object literal from toJson, or a quoted string as saveImageNative builds.
        mContext.runOnUiThread(() -> {
            mWebView.evaluateJavascript("javascript:window.TDBridge.receiveMessage(" + json + ")",
                    value -> AppLogger.debug(TAG,"value:" + value));
        });
    }

    public void release() {
        // Undoes what this object set up: EventBus registration, night mode, the action handler,
        // the splash flag, the login receiver and Rx subscriptions; it also resets the static pay
        // fields and WebViewData.mCurrentPayToken shared with other instances.
        unRegisterEventBus();

        if (mWebView != null) {
            ActivityUtils2.clearNightMode(mWebView);
        }
        if (mWebViewActionHandler != null) {
            mWebViewActionHandler.onDestroy();
        }
        BDJApplication.isForceCloseSplash = false;
        if (wxReceiver != null) {
            mContext.unregisterReceiver(wxReceiver);
            wxReceiver = null;
        }
        dispose();
        isFirstCheckDownloadAdFinished = true;
        WebViewData.mCurrentPayToken = "";
        wxPayCallback = "";
        aliPayCallback = "";
    }

    public void registerEventBus() {
        // Must be called once before the @Subscribe methods below receive events; EventBus throws
        // when the same object registers twice, and release unregisters it.
        EventBus.getDefault().register(this);

    }
    private void unRegisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public void bridgeTrigger(WebCallBackTrigger trigger, final WebCallBackTrigger.OnJsCallBack onJsCallBack) {
        // Sends a native event into page script; the callback always receives an Integer, never
        // null.
        if (trigger == null) {
            return;
        }
        final String callback = WebCallBackTrigger.toJson(trigger);
        AppLogger.info(TAG, "bridgeTrigger:" + callback);
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mWebView.evaluateJavascript("javascript:window.TDBridge.trigger(" + callback + ")",
                        new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {
                                AppLogger.info(TAG, "value:" + value);
                                // The script result arrives as a string: "1" gives 1, while an
                                // empty value, "null" or a quoted string fails to parse and leaves
                                // -100.
                                Integer result = -100;
                                try {
                                    if (!TextUtils.isEmpty(value)) {
                                        result = Integer.valueOf(value);
                                    }
                                } catch (NumberFormatException e) {
                                }
                                onJsCallBack.event(result);
                            }
                        });
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventNative2H5(EventNative2H5 event) {
        // Only event code 308 is forwarded to the page, with its data; the page's return value is
        // ignored.
        if (event == null) return;
        if (event.mEvent == 308) {
            WebCallBackTrigger callBackTrigger = new WebCallBackTrigger();
            callBackTrigger.event = 308;
            callBackTrigger.data = event.mData;
            bridgeTrigger(callBackTrigger, value -> {

            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void projectionChange(EventProjectState state) {
        // State 5 sends trigger 307 to the page. State 1 answers a pending openProjection with
        // "1"; the saved id is cleared even if it is not a number.
        if (state.getProjectState() == 5) {
            WebCallBackTrigger callBackTrigger = new WebCallBackTrigger();
            callBackTrigger.event = 307;
            bridgeTrigger(callBackTrigger, value -> {

            });
        } else if (state.getProjectState() == 1 && !TextUtils.isEmpty(mOpenProjectionId)) {
            try {
                WebCallBack callBack = new WebCallBack();
                callBack.callbackId = Integer.valueOf(mOpenProjectionId);
                callBack.data = "1";
                jsCallbackId(callBack);
            } catch (Exception e) {
                e.printStackTrace();
            }
            mOpenProjectionId = "";
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void saveTaskInstalled(EventScoreTaskInstalled event) {
        // Only the latest event is kept; an earlier one not yet read by checkTask is replaced.
        AppLogger.info(TAG, "saveTaskInstalled:" + event.packageName);
        mEventScoreTaskInstalled = event;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void shareClick(EventClickShare event) {
        // Completes a share the same way rewardComplete() does: the named callback first,
        // otherwise the numeric id.
        String type = event.type;
        AppLogger.info(TAG, "shareClick:" + type);
        if (!TextUtils.isEmpty(currentCallBack)) {
            jsCallback(currentCallBack);
            currentCallBack = "";
        }else {
            WebCallBack callBack = new WebCallBack();
            callBack.callbackId = asynCallbackId;
            jsCallbackId(callBack);
            asynCallbackId = -1;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void wxSubscribeMessage(EventWxSubscribe wxSubscribeMessage) {
        // Copies reserved, action, openid, scene, template_id and appid into a new message and
        // sends it to the id saved by the two-argument doAction, then resets that id to -1.
        WXSubscribeMessage message = wxSubscribeMessage.getmWxSubscribeMessage();
        AppLogger.info(TAG, "EventWxSubscribe:" + message.getAction());
        WebCallBack callBack = new WebCallBack();
        callBack.data = new WXSubscribeMessage();
        ((WXSubscribeMessage)callBack.data).setReserved(message.getReserved());
        ((WXSubscribeMessage)callBack.data).setAction(message.getAction());
        ((WXSubscribeMessage)callBack.data).setOpenid(message.getOpenid());
        ((WXSubscribeMessage)callBack.data).setScene(message.getScene());
        ((WXSubscribeMessage)callBack.data).setTemplate_id(message.getTemplate_id());
        ((WXSubscribeMessage)callBack.data).setAppid(message.getAppid());
        callBack.callbackId = asynCallbackId;
        jsCallbackId(callBack);
        asynCallbackId = -1;
    }

    private void dispose() {
        // clear disposes every subscription but keeps the container usable, so addDisposable can
        // add more after release.
        if (mCompositeSubscription != null) {
            if (mCompositeSubscription.size() > 0) {
                mCompositeSubscription.clear();
            }
        }
    }

    protected CompositeDisposable mCompositeSubscription;

    public void addDisposable(Disposable subscription) {
        // Null subscriptions are ignored; the container is created on first use.
        if (subscription == null) {
            return;
        }
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeDisposable();
        }
        mCompositeSubscription.add(subscription);
    }

    private void saveImageNativeResult(String callbackId, int data) {
        // A callback id that is not a number is caught and no reply is sent.
        try {
            WebCallBack callBack = new WebCallBack();
            callBack.callbackId = Integer.parseInt(callbackId);
            callBack.data = data;
            jsCallbackId(callBack);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void setPageRefererJson(String pageKey) throws JSONException {
        // Adds p_source and f_vid only when set and not "0", and oid when set; with none of them
        // the page's JSON is left unchanged.
        JSONObject referer = new JSONObject();
        if (!TextUtils.isEmpty(pSource) && !TextUtils.equals("0", pSource)) {
            referer.put("p_source", pSource);
        }
        if (!TextUtils.isEmpty(fVid) && !"0".equals(fVid)) {
            referer.put("f_vid", fVid);
        }
        if (!TextUtils.isEmpty(oid)) {
            referer.put("oid", oid);
        }
        if (referer.length() > 0) {
            PageTracker.getInstance().setPageJson(pageKey, referer.toString());
        }
    }

    public class WebAppInterface {
        FragmentActivity mContext;

        /**
         * Instantiate the interface and set the context
         */
        public WebAppInterface(FragmentActivity c) {
            mContext = c;
        }

        /**
         * Tab names map to indexes: square 1, mine 3, message and smallvideo 2; home, unknown or
         * empty give 0, which goes through startMain with the flag instead of opening the tab
         * directly.
         */
        private void backHome(String tab, int flag) {
            int index = 0;
            if (!TextUtils.isEmpty(tab)) {
                switch (tab) {
                    case "square":
                        index = 1;
                        break;
                    case "mine":
                        index = 3;
                        break;
                    case "message":
                    case "smallvideo":
                        index = 2;
                        break;
                    case "home":
                    default:
                        break;
                }
            }
            if (index == 0) {
                IntentLauncher.startMain(mContext, flag);
            } else {
                Intent intent = new Intent(mContext, BDJMainActivity.class);
                intent.putExtra("tab", index);
                mContext.startActivity(intent);
            }
        }


        /**
         * 保存图片  base64 data数据 自身保存成图片
         */
        private void saveImageNative(String base64Data, String fileName, String callbackId, boolean isJson) {
            // Empty data is ignored without a reply. Storage permission is requested on every
            // call, and each outcome (saved, save failed, permission refused) sends one reply.
            if (TextUtils.isEmpty(base64Data)) {
                return;
            }

            PermissionsActivity.startActivityAndInfo(mContext, new PermissionCallback() {
                @Override
                public void onClick(boolean isOpen) {
                    if (isOpen) {
                        Bitmap bitmap = BitmapUtils.base64ToBitmap(base64Data);

                        BitmapUtils.BmpInfoBean bmpInfoBean = BitmapUtils.saveBitmap(
                                bitmap,
                                fileName == null ? "temp_image" : fileName,
                                0,
                                1440);
                        // JSON mode replies with one quoted string literal: for id "7" the page
                        // receives receiveMessage('7,{"success":1}'); plain mode sends a numeric 1
                        // or 0 through saveImageNativeResult.
                        if (bmpInfoBean.state) { // 保存成功
                            if (isJson) {
                                String json = "";
                                try {
                                    json = new JSONObject().put("success", 1).toString();
                                    jsCallbackId(new StringBuilder().append("'").append(callbackId).append(",")
                                            .append(json).append("'").toString());
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                saveImageNativeResult(callbackId, 1);
                            }
                        } else {
                            if (isJson) {
                                String json = "";

                                try {
                                    if (!TextUtils.isEmpty(bmpInfoBean.errmsg)){
                                        json = new JSONObject().put("success", 0).put("errmsg", bmpInfoBean.errmsg).toString();
                                    }else {
                                        json = new JSONObject().put("success", 0).toString();
                                    }

                                    jsCallbackId(new StringBuilder().append("'").append(callbackId).append(",")
                                            .append(json).append("'").toString());
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                saveImageNativeResult(callbackId, 0);
                            }
                        }
                    } else {
                        // 返回失败
                        if (isJson) {
                            String json = "";
                            try {
                                json = new JSONObject().put("success", 0).put("errmsg","申请存储权限失败").toString();
                                jsCallbackId(new StringBuilder().append("'").append(callbackId).append(",")
                                        .append(json).append("'").toString());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            saveImageNativeResult(callbackId, 0);
                        }
                    }
                }
            }, "获取存储权限，用于保存图片", Manifest.permission.WRITE_EXTERNAL_STORAGE);

        }

        /**
         * base64转bitmap
         */
        @JavascriptInterface
        @Deprecated
        public void saveImage(String base64Data, String fileName, String callbackId) {
            // Old three-argument form; replies with a plain 1 or 0.
            saveImageNative(base64Data, fileName, callbackId, false);
        }

        /**
         * base64转bitmap
         */
        @JavascriptInterface
        public void saveImage(String data, String callbackId) {
            // Expects JSON with "data" and "filename"; optString yields "" for a missing filename,
            // so the "temp_image" fallback in saveImageNative is not used on this path. Invalid
            // JSON is caught and no reply is sent.
            try {
                JSONObject dataJson = new JSONObject(data);

                saveImageNative(dataJson.optString("data"),
                        dataJson.optString("filename"),
                        callbackId,
                        true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void setData(final String data, final String callbackid) {
            // Empty data is ignored. The rest runs on the UI thread, URL-decodes the data and
            // switches on its datatype; any exception abandons the remaining steps of that case.
            if (TextUtils.isEmpty(data)) return;
            mContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AppLogger.info(TAG, "setData --  data:" + data + "  callbackId:" + callbackid);
                    try {
                        String registerInfo = URLDecoder.decode(data, "UTF-8");
                        JSONObject json = new JSONObject(registerInfo);
                        switch (json.optInt("datatype")) {
                            case 101: // 页面title 设置
                                String title = json.optString("data");
                                mWebViewInterface.onReceivedTitle(title);
                                break;
                            case 102: // 页面类型以及信息 设置
                                // 102 configures the page: theme, fullscreen, back button type,
                                // oid, screenshot blocking, network alert, tracking page name,
                                // guide area and ad timing. A missing "data" object throws and
                                // stops at this line.
                                int controlTheme = json.optJSONObject("data").optInt("controlTheme");
                                mWebViewInterface.controlTheme(controlTheme);

                                boolean isFullScreen = json.optJSONObject("data").optBoolean("fullScreen");
                                String backButtonType = json.optJSONObject("data").optString("backButtonType");

                                String oidPar = json.optJSONObject("data").optString("oid");
                                if (!TextUtils.isEmpty(oidPar)) {
                                    oid = oidPar;
                                }
                                String forbiddenScreenCapture = json.optJSONObject("data").optString("forbiddenScreenCapture");
                                if(isFullScreen){// 全屏逻辑
                                    mWebViewInterface.fullScreen();
                                }
                                // forbiddenScreenCapture "1" sets FLAG_SECURE; nothing here clears
                                // it for this window.
                                if("1".equals(forbiddenScreenCapture)){ // 防截屏
                                    mContext.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
                                }
                                mWebViewInterface.setBackButtonType(backButtonType);

                                String networkExcptionAlert = json.optJSONObject("data").optString("networkExcptionAlert");
                                mWebViewInterface.setNetworkExcptionAlert(networkExcptionAlert);

                                // The tracking key is rebuilt from the WebView's current URL, so
                                // it matches the key onPageStarted made for the same page.
                                final String stringExtra = mWebView.getUrl();
                                currentPageKey = genUrlKey(stringExtra);
                                AppLogger.debug(TAG,"102  currentPageKey:" + currentPageKey);
                                String pageName = json.optJSONObject("data").optString("page");
                                if (isPageTrackEnable) {
                                    PageTracker.getInstance().addPage(currentPageKey, pageName);
                                    PageTracker.getInstance().recordPageEnter(currentPageKey);
                                    setPageRefererJson(currentPageKey);
                                }

                                //引导点击
                                JSONObject guide = json.optJSONObject("data").optJSONObject("slideBoundingClientRect");
                                // Percent values are scaled by the WebView size: with x 10, y 20,
                                // width 50, height 30 on a 1080x1920 view, the Rect gets 108, 384,
                                // 540 and 576.
                                if (guide != null) {
                                    // 此坐标是百分比坐标，需要进行转换
                                    int width = mWebView.getWidth();
                                    int height = mWebView.getHeight();
                                    slideRect = new Rect(guide.optInt("x") * width / 100, guide.optInt("y") * height / 100,
                                            guide.optInt("width") * width / 100, guide.optInt("height") * height / 100);
                                }
                                JSONObject isReadAd = json.optJSONObject("data").optJSONObject("ad");
                                // getInt throws if enter or leave is missing, which ends this case
                                // without calling insertAd.
                                if (isReadAd != null){
                                    int enter = isReadAd.getInt("enter");
                                    int leave = isReadAd.getInt("leave");
                                    mWebViewInterface.insertAd(enter,leave);
                                }

                                break;
                            case 103: // 下载内容 list
                                JSONObject listJson = json.optJSONObject("data");
                                String list = listJson.optString("list");
                                String page = listJson.optString("page");
                                String index = listJson.optString("index");
                                boolean isAll = listJson.optBoolean("isAll");
                                AppLogger.info(TAG," page=  " + page + " index=  " + index + " isAll " + isAll );
                                // Missing list, page or index shows a toast and stops.
                                if (TextUtils.isEmpty(list) || TextUtils.isEmpty(page) || TextUtils.isEmpty(index)) {
                                    ToastUtil.getInstance().showToast("出错啦");
                                    return;
                                }

                                try {
                                    List<TDVideoModel> videoList = JsonHelper.getInstance().fromJsonArray(list, TDVideoModel.class);
                                    if (videoList != null) {
                                        for (int i = 0; i < videoList.size(); i++) {
                                            TDVideoModel model = videoList.get(i);
                                            model.setPage((i / 20 + 1) + "");
                                            model.setPosition((i + 1) + "");
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;
                            case 104:
                                mWebViewInterface.viewAction(999, "");
                                break;
                            case 105:
                            default:
                                break;
                            case 106: //用户信息相关处理
                                AppLogger.info(TAG,"tag-dev-pay setData -update_user_info-  data:" + data);
                                break;
                            // The allowlist field is a JSON array string. When any entry is
                            // missing, the whole list is appended, so entries already present can
                            // appear twice; lookups use contains, so duplicates do not change
                            // routing.
                            case 202:
                                String jsonAryStr = json.optJSONObject("data").optString("allowlist");
                                List<String> allowList = JsonHelper.getGson().fromJson(jsonAryStr, new TypeToken<List<String>>() {
                                }.getType());
                                if (mSchemeAllowList != null && !mSchemeAllowList.containsAll(allowList)) {
                                    mSchemeAllowList.addAll(allowList);
                                }
                                break;
                            case 100:
                                // Posts a profile refresh with the new avatar URL, then replies to
                                // the callback id if it is numeric.
                                String headUrl = json.optJSONObject("data").optString("head_url");
                                EventBus.getDefault().post(new EventProfileRefresh(headUrl));
                                try {
                                    int callbackId = Integer.valueOf(callbackid);
                                    WebCallBack callBack = new WebCallBack();
                                    callBack.callbackId = callbackId;
                                    jsCallbackId(callBack);
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }
                                break;
                        }
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        }

        @JavascriptInterface
        public void doAction(final String action, final String data, final String callbackId) {
            // Stores the callback id as the name of a window function that rewardComplete or
            // shareClick later calls; only action "1" (share) does work here.
            currentCallBack = callbackId;
            switch (action) {
                case ACTION_SHARE:
                    try {
                        // The data is URL-decoded JSON; page is base64 and decoded before being
                        // passed to shareExtended, and a bad value leaves it empty.
                        String jsonTitle = URLDecoder.decode(data, "UTF-8");
                        String title = new JSONObject(jsonTitle).optString("title"); //标题
                        String shareDesc = new JSONObject(jsonTitle).optString("desc"); //详情描述
                        String shareIcon = new JSONObject(jsonTitle).optString("icon"); //分享图标
                        String shareLink = new JSONObject(jsonTitle).optString("link"); //分享URL
                        String metaValue = new JSONObject(jsonTitle).optString("meta_name"); //原始ID
                        String pageBase64 = new JSONObject(jsonTitle).optString("page");    //微信分享对应小程序页面路径
                        String pId = new JSONObject(jsonTitle).optString("id");
                        String pageValue = "";
                        if (!TextUtils.isEmpty(pageBase64)) {
                            try {
                                pageValue = new String(Base64.decode(pageBase64.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT));
                                AppLogger.info("", pageValue);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        IntentLauncher.shareExtended(mContext, shareIcon, shareLink, shareDesc, pId, title, "分享", 2, "1",metaValue,pageValue);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }

        @JavascriptInterface
        public void checkUpdate() {
            // Toasts while checking, shows the server error on failure, and hands the release info
            // to showUpdateDialog on success.
            ApiRequests.getInstance().requestWithCallback(null,
                    ApiRequests.getBasicService2().getReleaseInfo("1"),
                    new ResponseCallbackAdapter<ReleaseInfo>() {

                        @Override
                        public void onSuccess(ReleaseInfo result, ResponseCallback.ResponseMeta responseMeta) throws Exception {
                            showUpdateDialog(result);
                        }

                        @Override
                        public void onPreExecute() throws Exception {
                            super.onPreExecute();
                            ToastUtil.getInstance().showToast(mContext, R.string.app_verifying_version, 0);
                        }

                        @Override
                        public void onFailure(String error, int code) throws Exception {
                            ToastUtil.getInstance().showToast(mContext, error);
                        }
                    }
            );
        }

        @JavascriptInterface
        public void mTDRequest(final String registerInfo, String callbackid) {
            AppLogger.info(TAG, "request  data:" + registerInfo + "  callbackId:" + callbackid);
            // Empty requests are ignored. The request carries the callback id, and the handlers
            // read it back from the okhttp request tag as a String.
            if (TextUtils.isEmpty(registerInfo)) {
                return;
            }
            try {
                WebCallBack.RequestData returnData = JsonHelper.getInstance().fromJson(registerInfo, WebCallBack.RequestData.class);
                if (returnData != null) {
                    returnData.callbackId = callbackid;
                    WebViewRequestUtil.request(returnData, new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            try {
                                AppLogger.info(TAG, "response error json:" + e.getMessage());
                                WebCallBack data = new WebCallBack();
                                // Failures reply with code 999 and the exception message; a
                                // non-numeric tag is caught and no reply is sent.
                                data.callbackId = Integer.parseInt((String) call.request().tag());
                                data.code = 999;
                                data.msg = e.getMessage();
                                jsCallbackId(data);
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }

                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            try {
                                String json = response.body().string();
                                AppLogger.info(TAG, "response json:" + String.valueOf(returnData));
                                WebCallBack data = new WebCallBack();
                                Object tag = response.request().tag();
                                // Without a tag there is no id to answer, so nothing is sent. A
                                // success reply carries the body as data; other status codes carry
                                // the code and the body as msg.
                                if (!(tag != null)) return;
                                data.callbackId = Integer.parseInt((String) tag);
                                if (response.isSuccessful()) {
                                    data.data = json;
                                } else {
                                    data.code = response.code();
                                    data.msg = json;
                                }
                                jsCallbackId(data);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        @JavascriptInterface
        public void close(String callbackId) {
            // The callback id is ignored and no reply is sent.
            mWebViewInterface.finishActivity();
        }

        @JavascriptInterface
        public void reloadPage() {
            // History and cache are cleared, then the initial mUrl is loaded, not the current page
            // URL.
            mWebView.clearHistory();
            mWebView.clearCache(true);
            mWebView.loadUrl(mUrl);
        }

        /**
         * Browser 启动浏览器
         *
         * @param str url
         */
        @JavascriptInterface
        public void Browser(String str) {
            // Empty strings are ignored; any other string becomes an ACTION_VIEW intent.
            AppLogger.info(TAG, "Browser: " + str);
            if (TextUtils.isEmpty(str)) {
                return;
            }
            Uri uri = Uri.parse(str);
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            mContext.startActivity(it);
        }

        /**
         * 检测app应用 是否安装
         */
        @JavascriptInterface
        public boolean CheckInstall(String pkgName) {
            // Returns the answer synchronously to the calling script.
            AppLogger.info(TAG, "CheckInstall: " + pkgName);
            return ContextUtils.isAvailable(mContext, pkgName);
        }

        /**
         * 下载APP应用
         */
        @JavascriptInterface
        public void InstallAPP(String url) {
            AppLogger.info(TAG, "InstallAPP: " + url);
            downloadAPK(url);
        }

        /**
         * 打开 APP 应用
         */
        @JavascriptInterface
        public void OpenAPP(String pkgName) {
            AppLogger.info(TAG, "OpenAPP: " + pkgName);
            if (!TextUtils.isEmpty(pkgName)) {
                ContextUtils.launchApp(mContext, pkgName);
            }
        }

        @Deprecated
        @JavascriptInterface
        public void checkTask(String data, String callbackid) {

            AppLogger.info(TAG, "checkTask  data:" + data + "  callbackId:" + callbackid);
            // An empty id returns without reply. A stored installed-package event is reported once
            // with its package name and then cleared; otherwise data is "". A non-numeric id is
            // caught and no reply is sent.
            if (TextUtils.isEmpty(callbackid))
                return;
            try {
                WebCallBack taskdata = new WebCallBack();
                taskdata.callbackId = Integer.valueOf(callbackid);
                if (mEventScoreTaskInstalled != null && !TextUtils.isEmpty(mEventScoreTaskInstalled.packageName)) {
                    WebCallBack.DownloadInfo downloadInfo = new WebCallBack.DownloadInfo();
                    downloadInfo.pkg_name = mEventScoreTaskInstalled.packageName;
                    taskdata.data = downloadInfo;
                    jsCallbackId(taskdata);
                    mEventScoreTaskInstalled = null;
                    AppLogger.info(TAG, "checkTask  data success" + data + "  callbackId:" + callbackid);
                } else {
                    taskdata.data = "";
                    jsCallbackId(taskdata);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        @JavascriptInterface
        public void exitProjection(String data, String callbackid) {
            // Stops projection through the host, then replies "1" to the given id.
            if (mWebViewInterface != null) {
                mWebViewInterface.controlProjection(null);
            }

            try {
                WebCallBack callBack = new WebCallBack();
                callBack.callbackId = Integer.valueOf(callbackid);
                callBack.data = "1";
                jsCallbackId(callBack);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void openProjection(String data, String callbackid) {
            // Only a non-empty "url" starts projection, but the callback id is stored either way;
            // its reply comes later from projectionChange.
            String castUrl = null;
            try {
                JSONObject dataJson = new JSONObject(data);
                castUrl = dataJson.optString("url");
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (mWebViewInterface != null && !TextUtils.isEmpty(castUrl)) {
                mWebViewInterface.controlProjection(castUrl);
            }
            mOpenProjectionId = callbackid;
        }

        @JavascriptInterface
        public void getData(final String data, final String callbackid) {
            // Empty data is ignored. The request is URL-decoded and its datatype selects the
            // reply, which is sent only when the callback id is numeric.
            if (TextUtils.isEmpty(data)) return;
            mContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AppLogger.info(TAG, "getData --  data:" + data + "  callbackId:" + callbackid);
                    try {
                        String registerInfo = URLDecoder.decode(data, "UTF-8");
                        WebCallBack request = WebCallBack.fromJsonDataShare(registerInfo);
                        WebCallBack callBack = null;
                        switch (request.datatype) {

                            case 200://获取用户信息
                                // Only a page on the host that this one was opened on gets the account.
                                if (!TextUtils.equals(Uri.parse(mUrl).getHost(), Uri.parse(String.valueOf(mWebView.getUrl())).getHost())) {
                                    break;
                                }
                                callBack = new WebCallBack();
                                try {
                                    int callbackId = Integer.valueOf(callbackid);

                                    WebCallBack.UserInfo info = new WebCallBack.UserInfo();
                                    info.avatar = AccountUtils.getAvatar();
                                    info.name = AccountUtils.getName();
                                    info.token = AccountUtils.getToken();
                                    info.sex = AccountUtils.getGender();
                                    info.uid = AccountUtils.getUid();
                                    callBack.data = info;
                                    callBack.callbackId = callbackId;

                                    jsCallbackId(callBack);
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }

                                break;
                            case 201://获取设备信息
                                // Device reply: screen size converted to dp and sent as strings,
                                // platform "2", debug "0", plus the signed common query decoded,
                                // the hashed device id, oaid, navmode and status bar height.
                                callBack = new WebCallBack();
                                try {
                                    int callbackId = Integer.valueOf(callbackid);

                                    WebCallBack.SystemInfo info = new WebCallBack.SystemInfo();
                                    info.model = android.os.Build.MODEL;
                                    info.guid = DeviceInfo.getGuid(mContext);
                                    info.height = ContextUtils.pxToDp(mContext, ActivityUtils2.getScreenHeight()) + "";
                                    info.width = ContextUtils.pxToDp(mContext, ActivityUtils2.getScreenWidth(mContext)) + "";
                                    info.platform = "2";
                                    info.version = DeviceInfo.versionName;
                                    info.brand = android.os.Build.MANUFACTURER;
                                    info.system = android.os.Build.VERSION.RELEASE;
                                    info.parameters = URLDecoder.decode(BaseApiClient.getSignedQuery(), "UTF-8");
                                    info.anon_id = DeviceInfo.getHashedDeviceId();
                                    info.navmode=navmode;
                                    info.oaid = DeviceInfo.getOaid();
                                    info.debug = "0";
                                    info.statusBarHeight = ActivityUtils2.getStatusBarHeight(mContext) + "";
                                    callBack.data = info;
                                    callBack.callbackId = callbackId;
                                    jsCallbackId(callBack);
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }
                                break;

                            case 202: //获取当前页面路径,和埋点的上一页

                                callBack = new WebCallBack();
                                // Not guarded like the cases above: a non-numeric id throws, the
                                // outer catch handles it and no reply is sent.
                                int callbackId = Integer.valueOf(callbackid);

                                WebCallBack.PageTrackInfo info = new WebCallBack.PageTrackInfo();
                                Pair<String, PageTracker.PageRecord> current = PageTracker.getInstance().getCurrentPage();
                                Pair<String, PageTracker.PageRecord> previous = PageTracker.getInstance().getPreviousPage();
                                // The current page's referral JSON is updated before its name is
                                // returned; previous page name and module are sent when
                                // PageTracker has one.
                                if (current != null) {
                                    info.cpage = current.getSecond().getPageName();
                                    setPageRefererJson(current.getFirst());
                                }

                                if (previous != null) {
                                    info.fpage = previous.getSecond().getPageName();
                                    info.fmodule = previous.getSecond().getModuleName();
                                }
                                info.p_source = pSource;
                                info.f_vid = fVid;

                                AppLogger.debug(TAG, "getData 202 pSource:" + pSource + "--fVid:" + fVid);

                                callBack.data = info;
                                callBack.callbackId = callbackId;
                                jsCallbackId(callBack);
                                break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        }

        @JavascriptInterface
        public void startApp(final String finalPakageName, final String finalUrl) {
            // The install check runs on the io scheduler and the result is handled on the main
            // thread; installed packages are opened, otherwise the URL goes to the download path.
            Observable.create(new ObservableOnSubscribe<Boolean>() {
                @Override
                public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                    emitter.onNext(ContextUtils.isAvailable(mContext, finalPakageName));
                }
            }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean installed) throws Exception {
                    if (installed) {
                        OpenAPP(finalPakageName);
                    } else {
                        InstallAPP(finalUrl);
                    }
                }
            });
        }

        @JavascriptInterface
        public void doAction(final String data, final String callbackid) {
            // Empty data is ignored; the rest runs on the UI thread.
            if (TextUtils.isEmpty(data)) return;
            mContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AppLogger.debug(TAG, "doAction 2 --  action:" + data + "  callbackId:" + callbackid);
                    try {
                        // A non-numeric id is caught and asynCallbackId keeps its previous value.
                        try {
                            asynCallbackId = Integer.valueOf(callbackid);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }

                        String registerInfo = URLDecoder.decode(data, "UTF-8");
                        // The common form keeps the raw data object (a LinkedTreeMap for cases
                        // 2007-2012) and gets the numeric id, so actions 2004-2006 can be queued
                        // and answered.
                        WebCallBack callBack = WebCallBack.fromJsonToCommon(registerInfo);
                        callBack.callbackId = asynCallbackId;

                        WebCallBack<WebCallBack.DataShare> request = WebCallBack.fromJsonDataShare(registerInfo);
                        // imageData is taken from a parse of the undecoded string, so URL
                        // decoding, which turns '+' into a space, does not alter the base64 image
                        // data.
                        WebCallBack<WebCallBack.DataShare> ignorebase64Request = WebCallBack.fromJsonDataShare(data);
                        if (request.data != null && ignorebase64Request.data != null) request.data.imageData = ignorebase64Request.data.imageData;
                        switch (request.action) {
                            case 2015:
                                // Starts the login flow that replies with the account, or with an
                                // empty reply on cancel.
                                wxGetOpenId(mContext, callbackid);
                                break;
                            case 1000: {
                                // Passes the direct value to the host, then sends an empty reply.
                                mWebViewInterface.viewAction(1000, request.data.direct);
                                WebCallBack directCallBack = new WebCallBack();
                                try {
                                    directCallBack.callbackId = Integer.valueOf(callbackid);
                                    jsCallbackId(directCallBack);
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }
                                break;
                            }
                            case 1001:
                                if (request.data != null) {
                                    // page is base64 and decoded for the share; type "1" shares
                                    // straight through showShareWx, anything else opens the share
                                    // sheet with the request data.
                                    String shareDescInfo = !TextUtils.isEmpty(request.data.page) ? new String(Base64.decode(request.data.page.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT)) : null;
                                    if (request.data.type != null && request.data.type.equals("1")) { // 直接分享微信
                                        showShareWx(null, request);
                                    } else {
                                        IntentLauncher.shareWithCallback(mContext, request.data.icon,
                                                request.data.link, request.data.desc,
                                                request.data.id, request.data.title, "分享", 2,
                                                "1", request.data.meta_name, shareDescInfo, request.data);
                                    }
                                }

                                break;
                            case 1002:
                                // The reply is sent only after LoginUtil reports a login, so a
                                // user who does not log in gets no reply.
                                LoginUtil.checkLogin(mContext, new LoginUtil.LoginCallback() {
                                    @Override
                                    public void onLogin() {
                                        WebCallBack callBack = new WebCallBack();
                                        try {
                                            int callbackId = Integer.valueOf(callbackid);
                                            callBack.callbackId = callbackId;
                                            jsCallbackId(callBack);
                                        } catch (NumberFormatException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                                break;
                            case 1004:
                                mWebViewInterface.viewAction(1004, null);
                                break;
                            case 1005:
                                // level -1 means one step back and marks a rollback for 2008. If
                                // the history cannot move that far, the host handles it as action
                                // 1005.
                                isRollback = request.data.level == -1;
                                if (mWebView.canGoBackOrForward(request.data.level)) {
                                    mWebView.goBackOrForward(request.data.level);
                                } else {
                                    mWebViewInterface.viewAction(1005, null);
                                }
                                break;
                            case 1006:
                                if (request.data != null) {
                                    TextUtils.isEmpty(request.data.direct);
                                }
                                break;
                            case 1011:
                                // No break: after setting the flag, 1011 runs the 2003 night mode
                                // code below.
                                interceptTouchEvent = true;
                                // 继续执行夜间模式处理
                            case 2003: //  判断是否开启 夜间模式
                                if (request.data != null) {
                                    // on 1 applies night mode to the WebView, any other value
                                    // clears it.
                                    if (request.data.on == 1) {
                                        ActivityUtils2.applyNightMode(mContext, mWebView);
                                    } else {
                                        ActivityUtils2.clearNightMode(mWebView);
                                    }
                                }

                                break;
                            case 2002:
                                if (request.data != null) {
                                    // orientation 1 switches to landscape with
                                    // FLAG_LAYOUT_NO_LIMITS and FLAG_FULLSCREEN; any other value
                                    // returns to portrait and clears both flags.
                                    if (request.data.orientation == 1) { // 横屏处理
                                        mContext.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                                        mContext.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                                        mContext.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                                    } else {
                                        mContext.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                                        mContext.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                                        mContext.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                                    }
                                }

                                break;
                            case 1008:
                                callBack = new WebCallBack();
                                // Replies with installed 1 or 0 for the package named in appid;
                                // without data no reply is sent.
                                if (request.data != null) {
                                    try {
                                        String appid = request.data.appid;
                                        boolean isInstall = ContextUtils.isAvailable(mContext, appid);
                                        WebCallBack.DataShare installedJson = new WebCallBack.DataShare();
                                        installedJson.installed = (isInstall ? 1 : 0);
                                        callBack = new WebCallBack();
                                        callBack.callbackId = Integer.valueOf(callbackid);
                                        callBack.data = installedJson;
                                        jsCallbackId(callBack);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                }
                                break;
                            case 1009: {
                                // Always replies. For the storage scope, code "0" means granted
                                // (already or just now) and "1" refused; other scopes or no data
                                // get an empty reply.
                                int callbackId = Integer.valueOf(callbackid);
                                final WebCallBack scopeCallBack = new WebCallBack();
                                scopeCallBack.callbackId = callbackId;
                                if (request.data != null) {
                                    if (request.data.scopeType != null && request.data.scopeType.equals("storage")) {
                                        final WebCallBack.DataShare scope = new WebCallBack.DataShare();
                                        scopeCallBack.data = scope;


                                        if (!PermissionManager.getInstance().hasPermissions(new String[]{
                                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                                Manifest.permission.READ_EXTERNAL_STORAGE
                                        })) {
                                            AppLogger.debugDefaultTag("申请存储权限");
                                            PermissionsActivity.startActivity(mContext, new PermissionCallback() {
                                                @Override
                                                public void onClick(boolean isOpen) {
                                                    if (isOpen) {
                                                        AppLogger.debugDefaultTag("允许存储权限");
                                                        scope.code = "0";
                                                    } else {
                                                        AppLogger.debugDefaultTag("拒绝存储权限");
                                                        scope.code = "1";

                                                    }

                                                    jsCallbackId(scopeCallBack);
                                                }
                                            }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                                        } else {
                                            AppLogger.debugDefaultTag("有存储权限");
                                            scope.code = "0";
                                            jsCallbackId(scopeCallBack);
                                        }
                                    } else {
                                        jsCallbackId(scopeCallBack);
                                    }
                                } else {
                                    jsCallbackId(scopeCallBack);
                                }


                                break;
                            }

                            case 1007:
                                // Returns without reply when data is null; otherwise sends the
                                // subscription request, whose outcome comes back later through the
                                // wxSubscribeMessage event.
                                if (request.data == null) return;
                                WXSubscribeMessage wxMessage = new WXSubscribeMessage();
                                wxMessage.setTemplate_id(request.data.template_id);
                                wxMessage.setScene(request.data.scene);
                                wxMessage.setAppid(request.data.appid);

                                WeChatLogin.subscribeMessage(mContext, wxMessage);
                                break;
                            default:
                                break;
                            case 2004:
                            case 2005:
                            case 2006:
                                // Queued before running so a reply can still be sent if the queue
                                // overflows. On success the reply is sent and removed from the
                                // queue; action 2004 also stores its data as a cookie for
                                // ".qq.com". On failure the entry is only removed.
                                addCallBackQueueMsg(callBack);
                                mWebViewActionHandler.doAction(callBack, new BaseActionHandler.H5ActionCallBack() {
                                    @Override
                                    public void onSuccess(WebCallBack result) {
                                        if (result.action == 2004) {
                                            mWebViewActionHandler.setCookie(".qq.com", JsonHelper.getInstance().toJson(result.data));
                                        }
                                        jsCallbackId(result);
                                        delCallBackQueueMsg(result);
                                    }

                                    @Override
                                    public void onFail(WebCallBack result) {
                                        delCallBackQueueMsg(result);
                                    }
                                });

                                break;
                            case 2007: {
                                AppLogger.debug(TAG, "2007");
                                // Sets the module name for the current page key and replaces
                                // pSource and fVid with the values sent by the page, then notifies
                                // the host with that key.
                                String monitorWeb = (String) ((LinkedTreeMap) callBack.data).get("module");
                                final String stringExtra = mWebView.getUrl();
                                String pageKey = genUrlKey(stringExtra);
                                String p_source = "" + ((LinkedTreeMap) callBack.data).get("p_source");
                                String f_vid = "" + ((LinkedTreeMap) callBack.data).get("f_vid");
                                PageTracker.getInstance().setModuleName(pageKey, monitorWeb);
                                pSource = "";
                                if (!TextUtils.isEmpty(p_source)) {
                                    pSource = p_source;
                                }
                                fVid = "";
                                if (!TextUtils.isEmpty(f_vid)) {
                                    fVid = f_vid;
                                }
                                mWebViewInterface.viewAction(2007, pageKey);
                                break;
                            }
                            case 2008:
                                AppLogger.debug(TAG, "2008 -- currentPageKey:" + currentPageKey);
                                // Reports the current page's exit; after a rollback from 1005 the
                                // page is also removed from PageTracker and the flag is reset.
                                PageTracker.getInstance().reportPageExit(currentPageKey);
                                if (isRollback) {
                                    PageTracker.getInstance().removePage(currentPageKey);
                                    isRollback = false;
                                }


                                break;
                            case 2009: {
                                AppLogger.debug(TAG, "2009");
                                // Opens the app store page for appPkg, with marketPkg naming the
                                // store.
                                String appPkg = (String) ((LinkedTreeMap) callBack.data).get("appPkg");
                                String marketPkg = (String) ((LinkedTreeMap) callBack.data).get("marketPkg");
                                MarketUtils.openMarket(mContext, appPkg, marketPkg);
                                break;
                            }
                            case 2010: {
                                AppLogger.debug(TAG, "2010");
                                // Opens the deeplink; the result is not sent back.
                                String deeplink = (String) ((LinkedTreeMap) callBack.data).get("deeplink");
                                startDeepLinkApp(deeplink);
                                break;
                            }
                            case 2011: {
                                AppLogger.debug(TAG, "2011");
                                String pkgName = (String) ((LinkedTreeMap) callBack.data).get("pkgName");
                                WebCallBack versionReply = new WebCallBack();
                                // Replies with the installed version code for pkgName; a
                                // non-numeric id throws and the outer catch skips the reply.
                                versionReply.callbackId = Integer.valueOf(callbackid);
                                versionReply.data = DeviceInfo.getVersionCode(mContext, pkgName);
                                jsCallbackId(versionReply);
                                break;
                            }
                            case 2012: {
                                AppLogger.debug(TAG, "2012");
                                ((LinkedTreeMap) callBack.data).get("sence_id");
                                LinkedTreeMap extras = (LinkedTreeMap) ((LinkedTreeMap) callBack.data).get("extras");
                                break;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        }
    }

    private void openShareUrl(String url) {
        // Empty URLs are ignored. The share parameters come from the decoded URL, and the link is
        // base64 and decoded when present.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        String shareUrl = ShareUtils.decodeShareUrl(url);
        final ShareToFriendUtil mShareFriendUtil = new ShareToFriendUtil(mContext);
        Uri uri = Uri.parse(shareUrl);
        if (uri != null) {
            mImagUrl = uri.getQueryParameter("icon");
            final String ptype = uri.getQueryParameter("ptype");
            String title = uri.getQueryParameter("title"); //标题
            String shareDesc = uri.getQueryParameter("desc"); //详情描述
            String shareLink = uri.getQueryParameter("link"); //分享URL
            String scene = uri.getQueryParameter("scene");
            if (!TextUtils.isEmpty(shareLink)) {
                try {
                    shareLink = new String(Base64.decode(shareLink.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT));
                    AppLogger.info("", shareLink);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            mShareFriendUtil.setShareInfoSimple(shareDesc, shareLink, title, scene);
            // Sharing runs only inside the image callback, so a link without an icon sets the
            // share info but shares nothing.
            if (!TextUtils.isEmpty(mImagUrl)) {
                mImagUrl = CommonUtils.INSTANCE.withBaseUrl(mImagUrl);
                ImageLoadUtils.loadImageWithCallback(mImagUrl, 100, 100, new ImageRequest.ImageLoadCallback() {
                    @Override
                    public void onResourceReady(Bitmap bitmap) {
                        if (mShareFriendUtil != null) {
                            mShareFriendUtil.setImages(bitmap, mImagUrl);
                        }
                        if (!TextUtils.isEmpty(ptype)) {
                            // ptype 1 shares to chat, 2 to moments, 3 to QQ friends, 4 to Qzone;
                            // other values share nothing and an empty ptype shares to chat.
                            switch (ptype) {
                                case "1":
                                    mShareFriendUtil.shareToWxChat();
                                    break;
                                case "2":
                                    mShareFriendUtil.shareToWxMoments();
                                    break;
                                case "3":
                                    mShareFriendUtil.shareToQqFriends();
                                    break;
                                case "4":
                                    mShareFriendUtil.shareToQzone();
                                    break;
                                default:
                                    break;
                            }
                        } else {
                            mShareFriendUtil.shareToWxChat();
                        }
                    }
                });
            }
        }
    }

    private void showShareWx(String jsonTitle, WebCallBack<WebCallBack.DataShare> request) {
        String title = null;
        String shareDesc = null;
        String shareIcon = null;
        String shareLink = null;
        String metaValue = null;
        String pageBase64 = null;
        String pageValue = "";
        String vid = null;
        String mpLite = null;
        String playingUrl = null;
        String createPic = null;

        // A URL string takes priority; otherwise the fields come from the request data, which also
        // forces the lite flag to "1" and gives no playingUrl.
        if (jsonTitle != null) { // 优先处理字符串
            Uri uri = Uri.parse(ShareUtils.decodeShareUrl(jsonTitle));
            title = uri.getQueryParameter("title"); //标题
            shareIcon = uri.getQueryParameter("icon"); //分享图标
            shareDesc = uri.getQueryParameter("desc"); //详情描述
            shareLink = uri.getQueryParameter("link"); //分享URL
            playingUrl = uri.getQueryParameter("playingUrl"); //播放地址
            mpLite = uri.getQueryParameter("lite");
            vid = uri.getQueryParameter("vid");
            metaValue = uri.getQueryParameter("meta_name"); //原始ID
            createPic = uri.getQueryParameter("create_pic");
            pageBase64 = uri.getQueryParameter("page");    //微信分享对应小程序页面路径
            if (!TextUtils.isEmpty(pageBase64)) {
                try {
                    pageValue = new String(Base64.decode(pageBase64.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT));
                    AppLogger.info(TAG, pageValue);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            if (request != null && request.data != null) {
                title = request.data.title; //标题
                shareIcon = request.data.icon; //分享图标
                shareDesc = request.data.desc; //详情描述
                shareLink = request.data.link; //分享URL
                vid = request.data.id;
                metaValue = request.data.meta_name; //原始ID
                pageBase64 = request.data.page;    //微信分享对应小程序页面路径
                createPic = request.data.create_pic;

                if (!TextUtils.isEmpty(pageBase64)) {
                    try {
                        pageValue = new String(Base64.decode(pageBase64.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT));
                        AppLogger.info(TAG, pageValue);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                mpLite = "1";
            }
        }
        // The request data is passed on to ShareToFriendUtil when present.
        ShareToFriendUtil shareFriendUtil;
        if (request != null && request.data != null) {
            shareFriendUtil = new ShareToFriendUtil(mContext, null, 0, "", request.data);
        } else {
            shareFriendUtil = new ShareToFriendUtil(mContext, null, 0, "");
        }
        shareFriendUtil.setLiteFlag(mpLite);
        shareFriendUtil.setShareInfo(shareDesc, shareLink, title, vid, playingUrl);
        shareFriendUtil.onPosterFlag(createPic);

        // Without an icon nothing is shared.
        if (!TextUtils.isEmpty(shareIcon)) {
            String temp_mImagUrl = CommonUtils.INSTANCE.withBaseUrl(shareIcon);

            ShareToFriendUtil mShareFriendUtil = shareFriendUtil;
            String metaName = metaValue;
            String finalPageValue = pageValue;
            ImageLoadUtils.loadImageWithCallback(temp_mImagUrl, 100, 100, new ImageRequest.ImageLoadCallback() {
                @Override
                public void onLoadFail() {
                    // A failed icon load falls back to the bundled default share icon and
                    // continues the same way as a successful load: set the mini program, then
                    // share to moments when request ptype is 2, otherwise to chat.
                    if (mShareFriendUtil != null) {
                        Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.default_share_icon);
                        mShareFriendUtil.setImages(bitmap, temp_mImagUrl);
                        mShareFriendUtil.setMiniProgram(metaName,finalPageValue);
                        if (request != null && request.data != null) {
                            if (request.data.ptype != 2) {
                                mShareFriendUtil.shareToWxChat();
                            } else {
                                mShareFriendUtil.shareToWxMoments();
                            }
                        } else {
                            mShareFriendUtil.shareToWxChat();
                        }
                    }
                }

                @Override
                public void onResourceReady(Bitmap bitmap) {
                    if (mShareFriendUtil != null) {

                        mShareFriendUtil.setImages(bitmap, temp_mImagUrl);
                        mShareFriendUtil.setMiniProgram(metaName, finalPageValue);
                        if (request != null && request.data != null) {
                            if (request.data.ptype != 2) {
                                mShareFriendUtil.shareToWxChat();
                            } else {
                                mShareFriendUtil.shareToWxMoments();
                            }
                        } else {
                            mShareFriendUtil.shareToWxChat();
                        }
                    }
                }
            });
        }

    }


    private void openPicture(ValueCallback<Uri[]> filePathCallback) {
        // Creates the temp photo file and shows the camera/gallery dialog only when the file could
        // be created.
        mTempPhotoFile = FileUtils.newTempImageFile(mContext);
        if (mTempPhotoFile != null) {
            startChooseUpload(mTempPhotoFile, filePathCallback);
        }
    }

    private void openCamera() {
        // Opens the camera directly for capture requests, writing into a fresh temp file.
        mTempPhotoFile = FileUtils.newTempImageFile(mContext);
        AppLogger.debug(TAG, "openCamera - mTempPhotoFile = " + mTempPhotoFile.getAbsolutePath());
        IntentLauncher.openCamera(mContext, mTempPhotoFile,
                1, "获取相机及存储权限,用于拍摄及获取图片");
    }

    private void startChooseUpload(final File tmpFile, final ValueCallback<Uri[]> filePathCallback) {//选择上传文件时,选择的对话框
        // Offers camera (0) and gallery (1). Each choice asks for permissions first; a refusal
        // toasts and answers the pending chooser with null.
        int[] which = new int[]{0, 0};
        String[] mapKey = new String[]{mContext.getString(R.string.change_pic_camera),
                mContext.getString(R.string.change_pic_photo)};
        Boolean[] checked = new Boolean[2];
        SingleChooseDialog dialog = new SingleChooseDialog(mContext, which, mapKey, checked);
        dialog.setOnChooseListener(new DialogUtils.OnSingleChooseListener() {
            @Override
            public void onSingleChoose(Dialog dialog, int which) {
                BDJApplication.isOtherLoginOrShare = true;
                switch (which) {
                    case 0:
                        PermissionsActivity.startActivityAndInfo(mContext, new PermissionCallback() {
                            @Override
                            public void onClick(boolean isOpen) {
                                if (isOpen) {
                                    Intent cameraIntent = new Intent();
                                    // The output Uri comes from the app FileProvider or is a plain
                                    // file Uri, depending on SystemPropUtils; the camera result
                                    // returns with request code 200.
                                    if (SystemPropUtils.useFileProvider()) {
                                        cameraIntent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                                        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(
                                                BDJApplication.getAppContext(), "com.syvazo.baduanjin.fileprovider", tmpFile));
                                    } else {
                                        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                                                Uri.fromFile(tmpFile));
                                    }
                                    cameraIntent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
                                    mContext.startActivityForResult(cameraIntent, 200);
                                } else {
                                    ToastUtil.getInstance().showToast(mContext, "请在手机设置中，允许乐学八段锦访问您的相机权限。");
                                    if (mUploadMessages != null) {
                                        mUploadMessages.onReceiveValue(null);
                                        mUploadMessages = null;
                                    }
                                }
                            }
                        }, "获取相机及存储权限，获取图片", Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        break;
                    case 1:
                        PermissionsActivity.startActivityAndInfo(mContext, new PermissionCallback() {
                            @Override
                            public void onClick(boolean isOpen) {
                                if (isOpen) {
                                    IntentLauncher.pickImageFromGallery(mContext);
                                } else {
                                    ToastUtil.getInstance().showToast(mContext, "请在手机设置中，允许乐学八段锦访问您的存储。");
                                    if (mUploadMessages != null) {
                                        mUploadMessages.onReceiveValue(null);
                                        mUploadMessages = null;
                                    }
                                }
                            }
                        }, "获取存储权限，获取图片", Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        break;
                }
            }
        });
        // Cancelling the dialog answers the pending chooser with null so the page is not left
        // waiting.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                if (mUploadMessages != null) {
                    mUploadMessages.onReceiveValue(null);
                    mUploadMessages = null;
                }
            }
        });
        try {
            // The dialog is not shown once the activity is finishing.
            if (mContext != null && !mContext.isFinishing()) {
                dialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void wxGetOpenId(FragmentActivity activity, final String callbackid){
        // The activity must be a BaseActivity; another type causes a ClassCastException here.
        if (wxLoginUtil == null) wxLoginUtil = new WxLoginUtil((BaseActivity) activity);

        // 注册广播
        if (wxReceiver == null) {
            // Registered only once while no receiver exists. Success hands the intent to
            // wxLoginUtil; cancel sends an empty reply and unregisters the receiver.
            wxReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if ("com.syvazo.baduanjin.action.ACTION_LOGIN_WX_SUCCEED".equals(intent.getAction()) || "com.syvazo.baduanjin.action.ACTION_LOGIN_WX_CANCEL".equals(intent.getAction())) {
                        // 1.注销广播 2.成功/取消 回调H5
                        String result = intent.getStringExtra("weixinlogin");
                        AppLogger.warnDefaultTag("receiver - " + intent.getAction() + "  code : " + (TextUtils.isEmpty(result) ? "" : "***"));
                        if ("com.syvazo.baduanjin.action.ACTION_LOGIN_WX_SUCCEED".equals(intent.getAction())) {
                            wxLoginUtil.handleLoginResult(intent);
                        } else if ("com.syvazo.baduanjin.action.ACTION_LOGIN_WX_CANCEL".equals(intent.getAction())) {
                            WebCallBack callBack = new WebCallBack();
                            callBack.callbackId = Integer.parseInt(callbackid);
                            jsCallbackId(callBack);
                            if (wxReceiver != null){
                                mContext.unregisterReceiver(wxReceiver);
                                wxReceiver = null;
                            }
                        }
                    }
                }
            };
            IntentFilter filters = new IntentFilter();
            filters.addAction("com.syvazo.baduanjin.action.ACTION_LOGIN_WX_CANCEL");
            filters.addAction("com.syvazo.baduanjin.action.ACTION_LOGIN_WX_SUCCEED");
            mContext.registerReceiver(wxReceiver, filters);
        }

        // An account is sent back as the reply; no account means no reply. The receiver is
        // unregistered in either case and an error message is logged as a login failure.
        wxLoginUtil.login(new Function2<Account, String, Unit>() {
            @Override
            public Unit invoke(Account account, String errMsg) {
                if (account != null) {
                    WebCallBack callBack = new WebCallBack();
                    callBack.callbackId = Integer.parseInt(callbackid);
                    callBack.data = account;
                    jsCallbackId(callBack);
                }

                if (wxReceiver != null){
                    mContext.unregisterReceiver(wxReceiver);
                    wxReceiver = null;
                }

                if (!TextUtils.isEmpty(errMsg)){
                    ServiceLocator.getLogger().logEvent("e_login_fail",
                            "p_error_code", 4,
                            "p_message", errMsg
                    );
                }
                return null;
            }
        });
        // Auth starts only after the callback and receiver are set up.
        wxLoginUtil.startAuth();
    }

    public static void showWXMiniProgram(Activity mContext, String uri) {
        // page is base64 and decoded into the mini program path; without a page nothing is
        // launched.
        Uri u = Uri.parse(uri);
        if (u != null) {
            String id = u.getQueryParameter("meta_name");
            String page = u.getQueryParameter("page");


            if (!TextUtils.isEmpty(page)) {
                try {
                    String pathPage = new String(Base64.decode(page.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT));
                    WeChatLogin.launchMiniProgramWithConfirm(mContext, id, pathPage);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


        }
    }

    public HashSet<String> getPageKeys() {
        // Returns the live set, so the caller sees later additions.
        return pageKeys;
    }

    public String getCurrentPageKey() {
        return currentPageKey;
    }

    public int getLastContentHeight() {
        return lastContentHeight;
    }

    public int getLastScrollY() {
        return lastScrollY;
    }

    public int getLastViewportHeight() {
        return lastViewportHeight;
    }

    public int getMaxScrollY() {
        return maxScrollY;
    }

    public String getShuGeGeAuthCallBack() {
        return mShuGeGeAuthCallBack;
    }

    public void setCpage(String cpage) {
        cPage = cpage;
    }

    public void setEnablePageTrack(boolean trackEnable) {
        isPageTrackEnable = trackEnable;
    }

    public void setNavmode(int mode) {
        navmode = mode;
    }

    public void setpSource(String pSource) {
        this.pSource = pSource;
    }


    public void setfVid(String fVid) {
        this.fVid = fVid;
    }

    public boolean isCurrentWebView() {
        return mCurrentWebView;
    }

    private boolean isNeedLogin(String link) {
        // True as soon as the link contains any entry of mNeedLogins.
        boolean isNeedLogin = false;
        for (int i = 0; i < mNeedLogins.length; i++) {
            if (link.contains(mNeedLogins[i])) {
                isNeedLogin = true;
                break;
            }
        }
        return isNeedLogin;
    }

    /**
     * Handles touch and scroll for the WebView; every method ends by calling the WebView's super_
     * version so its default touch and scroll handling still runs.
     */
    public class CallbackClient implements WebViewCallbackClient {

        private void updateScrollMetrics(int y, View view) {
            // Negative (overscrolled) positions count as 0, and maxScrollY only grows until
            // onPageStarted resets it.
            lastScrollY = Math.max(0, y);
            maxScrollY = Math.max(maxScrollY, lastScrollY);

            int viewportHeight = 0;
            int contentHeight = 0;
            try {
                viewportHeight = mWebView.computeVerticalScrollExtent();
                contentHeight = mWebView.computeVerticalScrollRange();
            } catch (Throwable ignore) {
            }

            // When the scroll APIs give nothing, the viewport falls back to the view height and
            // the content height to page height times scale, rounded up: 2000 at scale 2.625 gives
            // 5250.
            if (viewportHeight <= 0 && view != null) {
                viewportHeight = view.getHeight();
            }
            if (contentHeight <= 0 && mWebView != null) {
                try {
                    contentHeight = (int) Math.ceil(mWebView.getContentHeight() * mWebView.getScale());
                } catch (Throwable ignore) {
                }
            }
            // Only positive sizes overwrite the stored values, so a failed measurement keeps the
            // last good ones.
            if (viewportHeight > 0) {
                lastViewportHeight = viewportHeight;
            }
            if (contentHeight > 0) {
                lastContentHeight = contentHeight;
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event, View view) {
            // On touch down the parent from findViewParentIfNeeds is asked not to intercept, so
            // the WebView keeps the gesture; onOverScrolled releases this when a horizontal edge
            // is hit.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                findViewParentIfNeeds(view).requestDisallowInterceptTouchEvent(true);
            }
            if (event.getAction() == MotionEvent.ACTION_UP) {
                touch_up = true;
            }
            return mWebView.super_onTouchEvent(event);
        }

        @Override
        @TargetApi(Build.VERSION_CODES.GINGERBREAD)
        public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY, View view) {
            AppLogger.debug(TAG, "onOverScrolled clampedX:" + clampedX);
            // An over-scroll records the position, hands the gesture back to the parent on a
            // horizontal edge, and fires one tracking event after a finger lift.
            updateScrollMetrics(scrollY, view);
            if (clampedX) {
                findViewParentIfNeeds(view).requestDisallowInterceptTouchEvent(false);
            }
            if (touch_up) {
                touch_up = false;
                EventTracker.trackEvent("e_taiji_app_linkpage_ck", cPage, "11", "");
            }
            mWebView.super_onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        }

        @Override
        public void onScrollChanged(int l, int t, int oldl, int oldt, View view) {
            AppLogger.info(TAG, "onScrollChanged");
            // Normal scrolling updates the same metrics as over-scrolling.
            updateScrollMetrics(t, view);
            mWebView.super_onScrollChanged(l, t, oldl, oldt);
        }

        private ViewParent findViewParentIfNeeds(View view) {
            ViewParent parent = view.getParent();
            if (parent instanceof ViewPager) {
                return parent;
            } else if (parent instanceof View) {
                findViewParentIfNeeds(((View) parent));
            }
            return parent;
        }

        @Override
        public void invalidate() {
        }

        @Override
        @TargetApi(Build.VERSION_CODES.GINGERBREAD)
        public boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent, View view) {
            // Logs each call, then hands over to the WebView's own overScrollBy and returns its
            // result.
            Log.e("0705", "overScrollBy");
            return mWebView.super_overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent event, View view) {
            return mWebView.super_dispatchTouchEvent(event);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent motionEvent, View view) {
            return mWebView.super_onInterceptTouchEvent(motionEvent);
        }

        @Override
        public void computeScroll(View view) {
            mWebView.super_computeScroll();
        }


    }
}
