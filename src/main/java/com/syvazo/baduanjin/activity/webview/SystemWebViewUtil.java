/*
 * Binds one Activity's WebView to native features. It applies the WebView settings, then installs
 * a chrome client for JS dialogs, fullscreen video and file choosers, and a view client that
 * routes custom-scheme and app-launch URLs. It also exposes a JavaScript bridge to the page under
 * both "Android" and "android". Most bridge calls carry URL-encoded JSON and a numeric callback
 * id; replies go back through evaluateJavascript to TDBridge.receiveMessage, and native events
 * reach the page through TDBridge.trigger. The host Activity must forward onActivityResult so
 * chooser results reach the pending ValueCallback fields, and must call
 * registerEventBus/unRegisterEventBus so the @Subscribe handlers receive share, projection and
 * native-to-H5 events; fields such as currentCallBack, asynCallbackId and mOpenProjectionId carry
 * a pending reply from a bridge call to that later event.
 */
package com.syvazo.baduanjin.activity.webview;

import callback.PermissionCallback;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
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
import android.view.Window;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.VideoView;

import app.net.ApiRequests;
import app.net.BaseApiClient;
import app.net.ResponseCallback;
import app.net.ResponseCallbackAdapter;

import app.login.ShareToFriendUtil;
import app.login.WeChatLogin;

import cn.smssdk.R;

import com.syvazo.baduanjin.activity.BDJMainActivity;
import com.syvazo.baduanjin.models.event.EventClickShare;
import com.syvazo.baduanjin.models.event.EventNative2H5;
import com.syvazo.baduanjin.models.event.EventProfileRefresh;
import com.syvazo.baduanjin.models.event.EventProjectState;
import com.syvazo.basic.dialog.DialogAppInstall;
import com.syvazo.basic.dialog.DialogUtils;
import com.syvazo.basic.permission.PermissionsActivity;
import com.syvazo.basic.utils.AccountUtils;
import com.syvazo.basic.utils.ActivityUtils2;
import com.syvazo.basic.utils.ApkDownloadTask;
import com.syvazo.basic.utils.BitmapUtils;
import com.syvazo.basic.utils.CommonUtils;
import com.syvazo.basic.utils.ContextUtils;
import com.syvazo.basic.utils.FileUtils;
import com.syvazo.basic.utils.ImageLoadUtils;
import com.syvazo.basic.utils.IntentLauncher;
import com.syvazo.basic.utils.AppLogger;
import com.syvazo.basic.utils.LoginUtil;
import com.syvazo.basic.utils.ShareUtils;
import com.syvazo.basic.utils.SignedJsonUtil;
import com.syvazo.basic.utils.ToastUtil;
import com.syvazo.basic.utils.UrlRouter;
import com.ixdatia.datasdk.model.ReleaseInfo;

import image.ImageRequest;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import app.device.DeviceInfo;
import app.device.ServiceLocator;

import app.report.ReportBuilder;

import app.upload.AsyncTaskRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance wraps one WebView for the life of its Activity; the constructor ends by calling
 * initWebView, which attaches every client and the bridge before it issues the first load of mUrl,
 * so no request happens without them.
 */
public class SystemWebViewUtil {

    private final String TAG = SystemWebViewUtil.class.getSimpleName();
    private static final String DOWNLOAD_PATH = "webview/";
    /**
     * Action code compared against the action argument of the three-argument doAction; that switch
     * has a case only for this value, so other codes just store the callback.
     */
    private static final String ACTION_SHARE = "1";
    private static final String ACTION_REWARDVIDEO = "2";
    /**
     * Request codes for startActivityForResult; onActivityResult uses them to tell the single-Uri
     * openFileChooser path (1) from the Uri[] path started by onShowFileChooser (2), so each
     * result goes to the matching pending callback.
     */
    private static final int FILECHOOSER_RESULTCODE = 1;
    private static final int FILECHOOSER_RESULTCODE_LOLL = 2;
    /**
     * JS function name from the three-argument doAction; rewardComplete and shareClick call it
     * once and then reset it to "", and an empty value means no named callback is pending.
     */
    private String currentCallBack = "";
    /**
     * Numeric callback id from the two-argument doAction; -1 means none pending, and because
     * jsCallbackId drops negative ids, resetting to -1 after use turns a second completion event
     * into a no-op.
     */
    private int asynCallbackId = -1;
    /**
     * Pending single-Uri callback from openFileChooser; onActivityResult delivers to it for
     * FILECHOOSER_RESULTCODE and then nulls it so a value is not delivered twice.
     */
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Pending Uri[] callback from onShowFileChooser; answered in onActivityResult for
     * FILECHOOSER_RESULTCODE_LOLL or right away with null when permission is denied.
     */
    private ValueCallback<Uri[]> mUploadMessages;
    private final Activity mContext;
    private final WebView mWebView;
    private final String mUrl;
    private final WebViewInterface mWebViewInterface;
    private ApkDownloadTask downloadTask = null;
    /**
     * Fullscreen video state: mCustomView is non-null exactly while a custom view is shown, and
     * onShowCustomView uses it to refuse a second one; onHideCustomView clears the container, the
     * view and the VideoView together.
     */
    private View mCustomView;
    private FullscreenHolder mFullscreenContainer;
    private WebChromeClient.CustomViewCallback mCustomViewCallback;
    private VideoView mVideoView;
    /**
     * Shared match-parent params used both to put the custom view into its holder and to put the
     * holder on the decor view.
     */
    private static final FrameLayout.LayoutParams COVER_SCREEN_PARAMS = new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    private boolean mCurrentWebView = false;
    private String mShuGeGeAuthCallBack;
    /**
     * URL substrings that need a logged-in account; isNeedLogin matches them with contains, so
     * query strings or suffixes after them still match.
     */
    private final String[] mNeedLogins = {
            "demoapp://dance_challenge"
    };
    /**
     * "file:" plus the absolute path of the temp image made for the camera; onActivityResult
     * returns it when the camera answers RESULT_OK with no data Intent.
     */
    private String mCameraPhotoPath = null;
    /**
     * Callback id saved by openProjection; projectionChange answers it once when the state becomes
     * 1 and then resets it to "".
     */
    private String mOpenProjectionId = "";
    /**
     * Icon URL for openShareUrl, held in a field so the image-load callback reads the base-URL
     * form written just before the load starts.
     */
    private String mImagUrl = null;
    public SystemWebViewUtil(Activity context, WebView webView, String url, WebViewInterface webViewInterface) {
        mContext = context;
        mWebView = webView;
        mUrl = url;
        mWebViewInterface = webViewInterface;
        initWebView();
    }

    /**
     * 视频完成动作监听
     */
    public class VideoCompletionListener implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

        /**
         * Private, so only the outer class creates it; one instance per listener role is set on
         * the VideoView found in onShowCustomView.
         */
        private VideoCompletionListener() {
        }

        /**
         * Returning false leaves the error unhandled, and MediaPlayer then calls the
         * OnCompletionListener, so an error also ends fullscreen through onCompletion.
         */
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            return false;
        }

        /**
         * End of playback leaves fullscreen through the outer onHideCustomView, which also
         * detaches these listeners.
         */
        @Override
        public void onCompletion(MediaPlayer mp) {
            onHideCustomView();
        }

    }

    private void initWebView() {
        // A translucent window format is set before the WebView starts drawing; it applies to the
        // whole Activity window.
        mContext.getWindow().setFormat(PixelFormat.TRANSLUCENT);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setBuiltInZoomControls(true);//设置显示缩放控件
        mWebView.getSettings().setSupportZoom(true);
        // DOM storage is switched on inside a try so a settings failure only logs and the rest of
        // the setup still runs.
        try {
            mWebView.getSettings().setDomStorageEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mWebView.getSettings().setDisplayZoomControls(false);
        mWebView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        // The same bridge type is added under two names so pages can call either window.Android or
        // window.android; the two instances are separate but both hold this Activity.
        mWebView.addJavascriptInterface(new WebAppInterface(mContext), "Android");
        mWebView.addJavascriptInterface(new WebAppInterface(mContext), "android");
        mWebView.getSettings().setDefaultTextEncodingName("utf-8");
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(false);
        // The app tag is appended first and the whole string is then passed through
        // changeUserAgent, so its "/" characters become "-" as well; for example "Mozilla/5.0
        // Chrome/90 baduanjin-Android-2.1" becomes "Mozilla-5.0 Chrome-90 baduanjin-Android-2.1".
        mWebView.getSettings().setUserAgentString(changeUserAgent(mWebView.getSettings().getUserAgentString() + " baduanjin-Android-" + DeviceInfo.versionName));
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onHideCustomView() {
                SystemWebViewUtil.this.onHideCustomView();
            }

            // An empty full-size FrameLayout stands in as the loading view while fullscreen video
            // buffers, so no default spinner is drawn.
            @Override
            public View getVideoLoadingProgressView() {
                FrameLayout frameLayout = new FrameLayout(mContext);
                frameLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return frameLayout;
            }

            // Returning true tells the WebView the app shows the alert itself; the page's alert()
            // blocks until result.confirm or result.cancel is called from one of the listeners
            // below.
            @Override
            public boolean onJsAlert(WebView view, String url, final String message, final JsResult result) {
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
                        // Only the first back press, with repeat count 0, cancels the result;
                        // returning false still lets the dialog's own back handling dismiss it.
                        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                            //监听到返回按钮点击事件
                            result.cancel();
                            return false;//是否阻止以下默认行为，返回true不往下执行
                        }
                        return false;
                    }
                });
                return true;
            }

            @Override
            public boolean onJsBeforeUnload(WebView view, String url, String message,
                                            JsResult result) {
                return super.onJsBeforeUnload(view, url, message, result);
            }

            // Same dialog as onJsAlert, but here the choice matters: confirm makes the page's
            // confirm() return true and cancel makes it return false.
            @Override
            public boolean onJsConfirm(WebView view, String url, final String message,
                                       final JsResult result) {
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
                        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                            //监听到返回按钮点击事件
                            result.cancel();
                            return false;//是否阻止以下默认行为，返回true不往下执行
                        }
                        return false;
                    }
                });
                return true;
            }

            // The prompt dialog is prefilled with defaultValue; the text in the field when the
            // positive button is pressed becomes the page's prompt() return value.
            @Override
            public boolean onJsPrompt(final WebView view, String url, String message,
                                      String defaultValue, final JsPromptResult result) {
                final AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
                builder.setTitle("对话框").setMessage(message);
                final EditText et = new EditText(view.getContext());
                et.setSingleLine();
                et.setText(defaultValue);
                builder.setView(et).setPositiveButton("确定", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        result.confirm(et.getText().toString());
                    }
                }).setNeutralButton("取消", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        result.cancel();
                    }
                });

                // Every key is consumed, back included, so the dialog cannot be closed from the
                // keyboard and the page stays blocked until a button is pressed.
                builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        return true;
                    }
                });
                // Any other cancellation of the dialog still cancels the JsPromptResult, so the
                // page's prompt() is not left waiting.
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
                // Load progress from 0 to 100 is forwarded unchanged to the host interface.
                mWebViewInterface.onProgressChanged(newProgress);
            }

            @Override
            public void onReceivedIcon(WebView view, Bitmap icon) {
                super.onReceivedIcon(view, icon);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // title 是当前url中的http/https地址时，不赋值给标题
                super.onReceivedTitle(view, title);
                if (!TextUtils.isEmpty(title)) {
                    if (view.getUrl().contains(title)) {
                        if ((title.contains("http:") || title.contains("https:"))) {
                            return;
                        }
                    }
                }
                mWebViewInterface.onReceivedTitle(title);
            }

            @Override
            public void onRequestFocus(WebView view) {
                super.onRequestFocus(view);
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                // With no view there is nothing to show, and the callback is left untouched.
                if (view == null) {
                    return;
                }
                // 如果全屏视图已经存在，那么立刻隐藏新的视图
                if (mCustomView != null && callback != null) {
                    callback.onCustomViewHidden();
                    return;
                }
                // Keeping the screen on can throw SecurityException; that is only logged, so
                // fullscreen still opens.
                try {
                    view.setKeepScreenOn(true);
                } catch (SecurityException e) {
                    Log.e(TAG, "WebView is not allowed to keep the screen on");
                }
                // Fullscreen video is forced into sensor landscape; onHideCustomView sets portrait
                // again.
                mContext.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                // The decor view is cast to FrameLayout so the holder can cover the whole window
                // above the normal content.
                ViewGroup decor = (FrameLayout) mContext.getWindow()
                        .getDecorView();
                // FullscreenHolder paints black and swallows touches, so taps never reach the
                // hidden page behind the video.
                mFullscreenContainer = new FullscreenHolder(mContext);
                mCustomView = view;
                mFullscreenContainer.addView(mCustomView, COVER_SCREEN_PARAMS);
                decor.addView(mFullscreenContainer, COVER_SCREEN_PARAMS);
                // Adds FLAG_FULLSCREEN to the window; onHideCustomView clears the same flag.
                setFullscreen(true);
                // onHideCustomView shows it again; while it is hidden, back hides the video.
                mWebView.setVisibility(View.GONE);
                // Only when the fullscreen view is a FrameLayout whose focused child is a
                // VideoView are completion and error listeners attached; other players do not
                // leave fullscreen on their own when they finish.
                if (view instanceof FrameLayout) {
                    // 从视频全屏的view中寻找VideoView
                    FrameLayout frame = (FrameLayout) view;
                    if (frame.getFocusedChild() instanceof VideoView) {
                        mVideoView = (VideoView) frame.getFocusedChild();
                        mVideoView.setOnErrorListener(new VideoCompletionListener());
                        mVideoView.setOnCompletionListener(new VideoCompletionListener());
                    }
                }
                // Stored after the view is attached; onHideCustomView does nothing while this is
                // null.
                mCustomViewCallback = callback;
                super.onShowCustomView(view, callback);
            }

            @Override
            public boolean onShowFileChooser(
                    WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // An unanswered earlier callback is resolved with null before it is replaced, so
                // the page's previous chooser request is closed out.
                if (mUploadMessages != null) {
                    mUploadMessages.onReceiveValue(null);
                }
                mUploadMessages = filePathCallback;
                // The chooser opens only after camera and storage permissions are granted;
                // returning true at the end tells the WebView the app will answer filePathCallback
                // later.
                PermissionsActivity.startActivityAndInfo(mContext, new PermissionCallback() {
                    @Override
                    public void onClick(boolean granted) {
                        if (granted) {
                            // Devices whose lowercased manufacturer contains a fixed substring go
                            // through handleVivoFileChooser; all others use setupCameraIntents.
                            // Both launch a chooser with request code FILECHOOSER_RESULTCODE_LOLL.
                            String brand = android.os.Build.MANUFACTURER;
                            if (brand.toLowerCase().contains("vivo")) {
                                handleVivoFileChooser();
                            } else {
                                setupCameraIntents(); /*设置相机节点信息*/
                            }
                        } else {
                            ToastUtil.getInstance().showToast(mContext, "需要相机和存储权限才能拍照/录视频");
                            // On denial the pending callback gets null and is cleared, which
                            // closes the page's chooser request without a file.
                            if (mUploadMessages != null) {
                                mUploadMessages.onReceiveValue(null);
                                mUploadMessages = null;
                            }
                        }
                    }
                }, "获取相机及存储权限，用于拍照、选择相册图片/视频并上传", Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE);
                return true;
            }

            // Single-Uri chooser entry points; each one stores the callback and opens
            // ACTION_GET_CONTENT with FILECHOOSER_RESULTCODE. This one accepts any type, while the
            // two below ask for images only, and acceptType and capture are not used.
            public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
                mUploadMessage = uploadMsg;
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("*/*");
                mContext.startActivityForResult(
                        Intent.createChooser(intent, "File Browser"),
                        FILECHOOSER_RESULTCODE);
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                mUploadMessage = uploadMsg;
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("image/*");
                mContext.startActivityForResult(
                        Intent.createChooser(intent, "File Chooser"),
                        FILECHOOSER_RESULTCODE);
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                mUploadMessage = uploadMsg;
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("image/*");
                mContext.startActivityForResult(
                        Intent.createChooser(intent, "File Chooser"),
                        FILECHOOSER_RESULTCODE);
            }

        });
        mWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
                // Every download the page starts is logged, then handed to downloadAPK whatever
                // its mime type or length.
                AppLogger.info(TAG, String.format("onDownloadStart: url:%s", url));
                downloadAPK(url);
            }
        });
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onLoadResource(WebView view, String url) {
                AppLogger.info(TAG, String.format("onLoadResource: url:%s", url));
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // The host is told before the superclass runs; the page title is only logged here,
                // since titles reach the host through onReceivedTitle and setData.
                mWebViewInterface.onPageFinished(url);
                AppLogger.info(TAG, String.format("onPageFinished: url:%s", url));
                AppLogger.info(TAG, String.format("onPageFinished: title:%s", view.getTitle()));
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                mWebViewInterface.onPageStarted(url);
                AppLogger.info(TAG, String.format("onPageStarted: url:%s", url));
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // The legacy error callback, with an int code and a failing URL, is forwarded
                // unchanged to the host.
                mWebViewInterface.onReceivedError(errorCode, description, failingUrl);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                AppLogger.info(TAG, String.format("shouldOverrideUrlLoading: url:%s ", url));
                // The host sees every URL before routing, including the ones consumed by the
                // branches below.
                mWebViewInterface.shouldOverrideUrlLoading(url);
                if (url.contains("demoapp://sharewx")) {
                    showShareWx(url);
                    return true;
                } else if (url.contains("demoapp://locationwx")) {
                    showWXMiniProgram(url);
                    return true;
                } else if (url.contains("demoapp://shareopen")) {
                    openShareUrl(url);
                    return true;
                } else if (url.contains("demoapp://")) {
                    mCurrentWebView = url.contains("demoapp://login");
                    // A URL that matches mNeedLogins while logged out opens quick login instead of
                    // the target, and the target URL is not kept.
                    if (isNeedLogin(url) && !AccountUtils.isLoggedIn()) {
                        ToastUtil.getInstance().showToast(mContext, "请先登录");
                        IntentLauncher.openQuickLoginDefault(mContext);
                        return true;
                    } else {
                        try {
                            Uri uri = Uri.parse(url);
                            // The scheme URL is opened as ACTION_VIEW with app_scheme_open=true,
                            // and shouldFinish may then close this Activity, depending on the
                            // URI's host and its from value.
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            intent.putExtra("app_scheme_open", true);
                            mContext.startActivity(intent);
                            shouldFinish(uri);
                            return true;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    return true;
                } else if (url.startsWith("alipays")) {
                    return startDeepLinkApp(url);
                } else if (url.startsWith("http:") || url.startsWith("https:")) {
                    return false;
                } else if (url.startsWith("intent://")) {
                    Intent intent;
                    try {
                        intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setComponent(null);
                        intent.setSelector(null);
                        List<ResolveInfo> resolves = mContext.getPackageManager()
                                .queryIntentActivities(intent, 0);
                        if (resolves.size() > 0) {
                            // A request code of -1 means no result is expected back from the
                            // launched activity.
                            mContext.startActivityIfNeeded(intent, -1);
                        }
                        return true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return false;
                } else if (url.startsWith("tbopen://")) {
                    return startDeepLinkApp(url);
                } else if (url.startsWith("snssdk1128://")) {
                    return startDeepLinkApp(url);
                } else if (url.startsWith("jsbridge://auth?callback")) {
                    // 第三方授权回调
                    int callbackIndex = url.indexOf("callback=");
                    if (callbackIndex >= 0) {
                        mShuGeGeAuthCallBack = url.substring(callbackIndex + "callback=".length());
                    }
                    // When logged in, the page at once receives a JS call built from the uid and
                    // the callback; otherwise the login screen opens with a partner flag and the
                    // stored callback waits to be read through getShuGeGeAuthCallBack.
                    if (AccountUtils.isLoggedIn()) {
                        view.loadUrl(SignedJsonUtil.buildJsCallback(AccountUtils.getUid(), mShuGeGeAuthCallBack));
                    } else {
                        Uri uri = Uri.parse("demoapp://login?demopartner=1");
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        intent.setAction(Intent.ACTION_VIEW);
                        try {
                            mContext.startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    return true;
                } else if (url.startsWith("mailto:")) {
                    // mailto: links go to ACTION_SENDTO with the full URL as data; there is no try
                    // here, so a device without a mail handler throws from startActivity.
                    Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse(url));
                    mContext.startActivity(emailIntent);
                    return true;
                } else {
                    // Other schemes are first offered to UrlRouter; only when it declines does the
                    // WebView load the URL. The method returns true in both cases because loadUrl
                    // has already taken over.
                    if (!UrlRouter.tryOpenExternal(mContext, url)) {
                        view.loadUrl(url);
                    }
                }
                return true;
            }

        });
        // The first load comes last, after the settings, the bridge and both clients are in place.
        mWebView.loadUrl(mUrl);
    }

    public String getShuGeGeAuthCallBack() {
        return mShuGeGeAuthCallBack;
    }

    public boolean isCurrentWebView() {
        return mCurrentWebView;
    }

    /**
     * host 与 scheme 一致且 from=0 时结束当前activity
     */
    private void shouldFinish(Uri uri) {
        // The page closes only when the URI host equals the string resource named scheme and from
        // is exactly "0"; for example from=1, or no from at all, keeps the Activity open.
        String scheme = mContext.getString(R.string.scheme);
        String host = uri.getHost();
        String from = uri.getQueryParameter("from");
        if (TextUtils.equals(scheme, host)) {
            if (!TextUtils.isEmpty(from)) {
                if (TextUtils.equals("0", from)) {
                    mContext.finish();
                }
            }
        }
    }

    /**
     * 打开分享
     */
    private void openShareUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // The URL is first decoded by ShareUtils, then read for icon, ptype, title, desc, link and
        // scene; a link that is present is Base64-decoded with the DEFAULT flag (0).
        String decodedUrl = ShareUtils.decodeShareUrl(url);
        final ShareToFriendUtil mShareFriendUtil = new ShareToFriendUtil(mContext);
        Uri uri = Uri.parse(decodedUrl);
        if (uri != null) {
            mImagUrl = uri.getQueryParameter("icon");
            final String ptype = uri.getQueryParameter("ptype");
            String title = uri.getQueryParameter("title");
            String desc = uri.getQueryParameter("desc");
            String link = uri.getQueryParameter("link");
            String scene = uri.getQueryParameter("scene");
            if (!TextUtils.isEmpty(link)) {
                try {
                    link = new String(Base64.decode(link.getBytes(StandardCharsets.UTF_8), 0));
                    AppLogger.info("", link);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            mShareFriendUtil.setShareInfoSimple(desc, link, title, scene);
            // The share itself is issued from the image callback, so it happens only when icon is
            // non-empty and the 100x100 image loads.
            if (!TextUtils.isEmpty(mImagUrl)) {
                mImagUrl = CommonUtils.INSTANCE.withBaseUrl(mImagUrl);
                ImageLoadUtils.loadImageWithCallback(mImagUrl, 100, 100, new ImageRequest.ImageLoadCallback() {
                    @Override
                    public void onResourceReady(Bitmap bitmap) {
                        if (mShareFriendUtil != null) {
                            mShareFriendUtil.setImages(bitmap, mImagUrl);
                        }
                        // ptype picks the target: "1" calls shareToWxChat, "2" shareToWxMoments,
                        // "3" shareToQqFriends, "4" shareToQzone; any other value shares nothing,
                        // and an empty ptype defaults to shareToWxChat.
                        if (!TextUtils.isEmpty(ptype)) {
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

    /**
     * 显示微信分享
     */
    private void showShareWx(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // The URL is decoded the same way as in openShareUrl; the page value is Base64-decoded and
        // handed with meta_name to setMiniProgram, so the share can carry mini-program data.
        url = ShareUtils.decodeShareUrl(url);
        Uri uri = Uri.parse(url);
        if (uri != null) {
            final String title = uri.getQueryParameter("title");
            uri.getQueryParameter("type");
            String icon = uri.getQueryParameter("icon");
            final String desc = uri.getQueryParameter("desc");
            final String link = uri.getQueryParameter("link");
            final String playingUrl = uri.getQueryParameter("playingUrl");
            final String lite = uri.getQueryParameter("lite");
            final String vid = uri.getQueryParameter("vid");
            //小程序需要的参数
            final String meta_name = uri.getQueryParameter("meta_name");
            String page = uri.getQueryParameter("page");
            String pagesDecoded = "";
            if (!TextUtils.isEmpty(page)) {
                try {
                    pagesDecoded = new String(Base64.decode(page.getBytes(StandardCharsets.UTF_8), 0));
                    AppLogger.info(TAG, pagesDecoded);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            final ShareToFriendUtil mShareFriendUtil = new ShareToFriendUtil(mContext, null, 0, "");
            mShareFriendUtil.setLiteFlag(lite);
            mShareFriendUtil.setShareInfo(desc, link, title, vid, playingUrl);
            // As in openShareUrl, sharing happens only after the icon loads; a URL with no icon
            // parameter shares nothing.
            if (!TextUtils.isEmpty(icon)) {
                String temp_mImagUrl = CommonUtils.INSTANCE.withBaseUrl(icon);
                // A final copy of the decoded page is made so the anonymous callback can capture
                // it.
                String finalPagesDecoded = pagesDecoded;
                ImageLoadUtils.loadImageWithCallback(temp_mImagUrl, 100, 100, new ImageRequest.ImageLoadCallback() {
                    @Override
                    public void onResourceReady(Bitmap bitmap) {
                        if (mShareFriendUtil != null) {
                            mShareFriendUtil.setImages(bitmap, temp_mImagUrl);
                            mShareFriendUtil.setMiniProgram(meta_name, finalPagesDecoded);
                            mShareFriendUtil.shareToWxChat();
                        }
                    }
                });
            }
        }
    }

    /**
     * 显示微信小程序
     */
    private void showWXMiniProgram(String url) {
        // The launch happens only when page is present; it is Base64-decoded with the DEFAULT
        // flag, and any decode or launch exception is logged and nothing opens.
        Uri uri = Uri.parse(url);
        if (uri != null) {
            String meta_name = uri.getQueryParameter("meta_name");
            String page = uri.getQueryParameter("page");
            if (!TextUtils.isEmpty(page)) {
                try {
                    String pagesDecoded = new String(Base64.decode(page.getBytes(StandardCharsets.UTF_8), 0));
                    AppLogger.info(TAG, pagesDecoded);
                    WeChatLogin.launchMiniProgramWithConfirm(mContext, meta_name, pagesDecoded);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 显示升级弹窗，并下载安装包
     */
    private void showUpdateDialog(final ReleaseInfo result) {
        // Nothing is shown once the Activity is finishing; a newVersion of "0" only shows the
        // "already latest" toast.
        if (mContext != null && !mContext.isFinishing()) {
            if ("0".equals(result.newVersion)) {
                ToastUtil.getInstance().showToast(mContext, "当前版本是最新版本,不需要升级");
                return;
            }
            final DialogAppInstall dialogAppInstall = DialogAppInstall.create(mContext);
            dialogAppInstall.configure(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap cancels any download already running, so only one ApkDownloadTask
                    // writes at a time; the new task is started after timing begins at
                    // startTiming.
                    if (downloadTask != null) {
                        downloadTask.cancel(true);
                    }
                    final ReportBuilder logData = new ReportBuilder();
                    downloadTask = new ApkDownloadTask(mContext, new ApkDownloadTask.DownloadListener2() {
                        private String fileSize;

                        @Override
                        public void onFinish(String fileName) {
                            // The APK path is the download directory joined with the file name the
                            // task reports; the upgrade event records duration, URL, the last
                            // reported total size, target version, md5, type "3" and code 0.
                            IntentLauncher.installApk(DeviceInfo.getDownloadDirectory() + fileName);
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
                        public void onProgress(int progress, String sizeText, String totalSize) {
                            dialogAppInstall.setProgress(progress);
                            // The last progress report's total size is kept so onFinish can log
                            // it.
                            fileSize = totalSize;
                        }
                    });
                    logData.startTiming("down_duration");
                    AsyncTaskRunner.execute(downloadTask, new String[]{result.url, mContext.getString(R.string.app_name)});
                }
            }, result).show();
            // The dialog is put into its downloading state right after show, before any tap.
            dialogAppInstall.setDownloading(true);
        }
    }

    private boolean startDeepLinkApp(String url) {
        // Used for several app schemes: the URL opens in a new task as ACTION_VIEW. It returns
        // true even when no app handles it, so the WebView never loads these schemes.
        try {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * 设置那些固定的打开h5是需要登录的。那么进入到h5中直接就需要登录
     */
    private boolean isNeedLogin(String url) {
        boolean flag = false;
        for (int i = 0; i < mNeedLogins.length; i++) {
            if (url.contains(mNeedLogins[i])) {
                flag = true;
                break;
            }
        }
        return flag;
    }

    public String changeUserAgent(String userAgentString) {
        // Every "/" becomes "-"; an empty or null input yields the literal string "null", not an
        // empty string.
        if (!TextUtils.isEmpty(userAgentString)) {
            userAgentString = userAgentString.replace("/", "-");
        } else {
            userAgentString = "null";
        }
        return userAgentString;
    }

    public void downloadAPK(String url) {
        // An empty URL is ignored. Otherwise the external download directory is chosen when
        // external storage is mounted, and the app cache directory when it is not.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        String storageState = Environment.getExternalStorageState();
        // 获取下载的目录
        String downloadPath;
        if (storageState.equals(Environment.MEDIA_MOUNTED)) {
            downloadPath = DeviceInfo.getDownloadDirectory();
        } else {
            downloadPath = mContext.getCacheDir().getPath();
        }

    }

    /**
     * Must be called from the host Activity's onActivityResult; requests with other codes are
     * ignored here.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == FILECHOOSER_RESULTCODE) {
            // Without a pending single-Uri callback there is nothing to answer.
            if (mUploadMessage == null) return;
            Uri imageUri = null;
            // Cancel or missing data delivers null at once and clears the callback; the null
            // checks further down then keep it from being answered a second time.
            if (intent == null || resultCode != Activity.RESULT_OK) {
                mUploadMessage.onReceiveValue(imageUri);
                mUploadMessage = null;
            } else {
                imageUri = intent.getData();
            }
            // The picked content Uri is looked up for its DATA file path. If found, the image is
            // shrunk by handleFile and the new file's Uri is delivered instead of the original.
            if (imageUri != null) {
                ContentResolver cr = mContext.getContentResolver();
                Cursor cursor = cr.query(imageUri,
                        new String[]{MediaStore.Images.ImageColumns.DATA},
                        null, null, null);
                try {
                    if (cursor != null && cursor.getCount() > 0) {
                        cursor.moveToFirst();
                        String filePath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA));
                        if (filePath != null) {
                            File compressedFile = handleFile(new File(filePath));
                            imageUri = Uri.fromFile(compressedFile);
                            mUploadMessage.onReceiveValue(imageUri);
                            mUploadMessage = null;
                            return;
                        }
                    }
                } catch (Exception e) {
                    // A lookup or compression exception falls through, and the cursor is still
                    // closed in the finally block.
                    e.printStackTrace();
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
            // Reached when no file path was found or compression failed; the original content Uri
            // is then delivered so the upload still goes ahead with the unshrunk file.
            if (mUploadMessage != null) {
                mUploadMessage.onReceiveValue(imageUri);
                mUploadMessage = null;
            }
        } else if (requestCode == FILECHOOSER_RESULTCODE_LOLL) {

            Uri[] results = null;

            // Check that the response is a good one
            if (resultCode == Activity.RESULT_OK) {
                // Camera apps writing to EXTRA_OUTPUT may return no Intent, so the saved camera
                // path stands in as the single result.
                if (intent == null) {
                    // If there is not data, then we may have taken a photo
                    if (mCameraPhotoPath != null) {
                        results = new Uri[]{Uri.parse(mCameraPhotoPath)};
                    }
                } else {
                    // A picked document is returned as a single Uri taken from the Intent's data
                    // string; multiple selections are not read.
                    String dataString = intent.getDataString();
                    if (dataString != null) {
                        results = new Uri[]{Uri.parse(dataString)};
                    }
                }
            }
            mUploadMessages.onReceiveValue(results);
            mUploadMessages = null;
        }


    }

    /**
     * A pending named callback from the three-argument doAction takes priority and is called once;
     * otherwise the id from the two-argument doAction is answered, and -1 there means jsCallbackId
     * sends nothing.
     */
    public void rewardComplete() {
        // 激励视频完成
        if (!TextUtils.isEmpty(currentCallBack)) {
            jsCallback(currentCallBack);
            currentCallBack = "";
        } else {
            WebCallBack webCallBack = new WebCallBack();
            webCallBack.callbackId = asynCallbackId;
            jsCallbackId(webCallBack);
            asynCallbackId = -1;
        }
    }

    /**
     * The black container that holds the fullscreen video view above the page.
     */
    public static class FullscreenHolder extends FrameLayout {

        public FullscreenHolder(Context ctx) {
            super(ctx);
            setBackgroundColor(ctx.getResources().getColor(android.R.color.black));
        }

        @Override
        @SuppressLint("ClickableViewAccessibility")
        public boolean onTouchEvent(MotionEvent evt) {
            // Every touch is consumed so nothing under the fullscreen video reacts.
            return true;
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void setFullscreen(boolean enabled) {
        // Sets or clears only the FLAG_FULLSCREEN bit with OR or AND-NOT and leaves the other
        // window flags as they are; the change takes effect when setAttributes is called.
        Window win = mContext.getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        if (enabled) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
            // When leaving fullscreen, the custom view also resets its system UI flags, if it is
            // still attached.
            if (mCustomView != null) {
                mCustomView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            }
        }
        win.setAttributes(winParams);
    }


    public void onHideCustomView() {
        // Without all three fields there is no fullscreen session to end, so repeated or early
        // calls do nothing.
        if (mCustomView == null || mCustomViewCallback == null || mWebView == null) {
            return;
        }
        // 退出全屏播放模式，显示原始的view
        mContext.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mWebView.setVisibility(View.VISIBLE);
        // 退出全屏播放视频时移除保持屏幕常亮的标记
        try {
            mCustomView.setKeepScreenOn(false);
        } catch (SecurityException e) {
            Log.e(TAG, "WebView is not allowed to keep the screen on");
        }
        // Removing the holder from the decor view also removes the custom view it contains.
        ViewGroup decor = (FrameLayout) mContext.getWindow().getDecorView();
        if (decor != null) {
            // 移除存在的全屏View
            decor.removeView(mFullscreenContainer);
        }
        mFullscreenContainer = null;
        mCustomView = null;
        // 停止监听视频播放的完成情况
        if (mVideoView != null) {
            mVideoView.setOnErrorListener(null);
            mVideoView.setOnCompletionListener(null);
            mVideoView = null;
        }
        // 恢复为竖屏方向
        mContext.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    //-----------------------------------JS交互开始----------------------------------------

    public class WebAppInterface {
        /**
         * Shadows the outer mContext; the bridge methods use this one, which initWebView fills
         * with the same Activity.
         */
        Activity mContext;

        /**
         * Instantiate the interface and set the context
         */
        public WebAppInterface(Activity c) {
            mContext = c;
        }

        /**
         * Bridge methods are called from the WebView's JavaBridge thread, not the UI thread. This
         * one asks for release info with argument "1", shows a checking toast first, opens the
         * update dialog on success and shows the server message on failure.
         */
        @JavascriptInterface
        @SuppressWarnings("unused")
        public void checkUpdate() {
            ApiRequests.getInstance()
                    .requestWithCallback(null,
                            ApiRequests.getBasicService2().getReleaseInfo("1"),
                            new ResponseCallbackAdapter<ReleaseInfo>() {
                                @Override
                                public void onPreExecute() throws Exception {
                                    super.onPreExecute();
                                    ToastUtil.getInstance().showToast(mContext, R.string.detect_update, 0);
                                }

                                @Override
                                public void onSuccess(ReleaseInfo releaseInfo, ResponseCallback.ResponseMeta meta) throws Exception {
                                    // apk 下载
                                    showUpdateDialog(releaseInfo);
                                }

                                @Override
                                public void onFailure(String message, int status) throws Exception {
                                    ToastUtil.getInstance().showToast(mContext, message);
                                }
                            });
        }

        @JavascriptInterface
        @SuppressWarnings("unused")
        public void startApp(final String finalPakageName, final String finalUrl) {
            // 已安装则打开，否则下载安装
            Observable.create(new ObservableOnSubscribe<Boolean>() {
                @Override
                public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                    emitter.onNext(ContextUtils.isAvailable(mContext, finalPakageName));
                }
            }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean aBoolean) throws Exception {
                    if (aBoolean) {
                        OpenAPP(finalPakageName);
                    } else {
                        InstallAPP(finalUrl);
                    }
                }
            });
        }

        @JavascriptInterface
        @SuppressWarnings("unused")
        public void InstallAPP(String url) {
            AppLogger.info(TAG, "InstallAPP: " + url);
            // The page's URL goes straight to the outer downloadAPK, which ignores an empty URL.
            SystemWebViewUtil.this.downloadAPK(url);
        }

        @JavascriptInterface
        @SuppressWarnings("unused")
        public void OpenAPP(String PakageName) {
            AppLogger.info(TAG, "OpenAPP: " + PakageName);
            // An empty package name does nothing; a non-empty one is passed to
            // ContextUtils.launchApp.
            if (!TextUtils.isEmpty(PakageName)) {
                ContextUtils.launchApp(mContext, PakageName);
            }
        }

        @JavascriptInterface
        @SuppressWarnings("unused")
        public void Browser(String url) {
            AppLogger.info(TAG, "Browser: " + url);
            // An empty URL is ignored; any other URL opens as ACTION_VIEW outside the WebView.
            if (TextUtils.isEmpty(url)) {
                return;
            }
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            mContext.startActivity(intent);
        }

        @JavascriptInterface
        @SuppressWarnings("unused")
        public boolean CheckInstall(String PakageName) {
            AppLogger.info(TAG, "CheckInstall: " + PakageName);
            // The answer returns to JavaScript synchronously as the method's return value.
            return ContextUtils.isAvailable(mContext, PakageName);
        }


        @JavascriptInterface
        @SuppressWarnings("unused")
        public void saveImage(final String data, final String filename, final String callback) {
            // data is the Base64 image payload. An empty payload is ignored before any permission
            // prompt; otherwise write permission is requested, and the file is written only after
            // it is granted.
            if (TextUtils.isEmpty(data)) {
                return;
            }
            AppLogger.info(TAG, "saveImage: " + data);
            PermissionsActivity.startActivityAndInfo(mContext,
                    new PermissionCallback() {
                        @Override
                        public void onClick(boolean granted) {
                            if (granted) {
                                // The path is the image directory plus filename plus ".png";
                                // isInsideDirectory turns away names that resolve outside it, for
                                // example "../x" becomes a sibling path and only the failure toast
                                // is shown.
                                final String path = FileUtils.getImageDir(mContext) + filename + ".png";
                                if (!isInsideDirectory(FileUtils.getImageDir(mContext), path)) {
                                    mContext.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.getInstance().showToast2("保存失败，请重试");
                                        }
                                    });
                                    return;
                                }
                                // An existing file with the same name is deleted first, so the new
                                // image replaces it.
                                if (FileUtils.fileExists(path)) {
                                    FileUtils.deleteFile(path);
                                }
                                final int success = BitmapUtils.saveBase64ToFile(data, path);
                                mContext.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // saveBase64ToFile returning 0 counts as success: the file
                                        // is inserted into the media store, a scan broadcast is
                                        // sent, and the page's callback receives 0. Any other
                                        // value only shows the failure toast, and the callback is
                                        // not called.
                                        if (success == 0) {
                                            ToastUtil.getInstance().showToast2("已保存至相册");
                                            try {
                                                MediaStore.Images.Media.insertImage(mContext.getContentResolver(), path, filename, null);
                                                // 最后通知图库更新
                                                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                                Uri uri = Uri.fromFile(new File(path));
                                                intent.setData(uri);
                                                mContext.sendBroadcast(intent);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            jsCallback(callback, success);
                                        } else {
                                            ToastUtil.getInstance().showToast2("保存失败，请重试");
                                        }
                                    }
                                });
                            } else {
                                ToastUtil.getInstance().showToast(mContext, "请在手机设置中，打开示例应用访问您的存储权限");
                            }
                        }
                    },
                    "获取存储权限，用于保存文件", Manifest.permission.WRITE_EXTERNAL_STORAGE);

        }

        @JavascriptInterface
        @SuppressWarnings("unused")
        public void exitProjection(String data, String callbackId) {
            // Projection is stopped through the host by passing null, then the page is answered
            // with data "1"; a non-numeric callbackId is caught, and no reply is sent.
            if (mWebViewInterface != null) {
                mWebViewInterface.controlProjection(null);
            }
            try {
                WebCallBack webCallBack = new WebCallBack();
                webCallBack.callbackId = Integer.valueOf(callbackId);
                webCallBack.data = "1";
                jsCallbackId(webCallBack);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        @SuppressWarnings("unused")
        public void openProjection(String data, String callbackId) {
            // url is read from the JSON in data; bad JSON leaves it null, and an empty or missing
            // url starts nothing.
            String url = null;
            try {
                JSONObject jsonObject = new JSONObject(data);
                url = jsonObject.optString("url");
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (mWebViewInterface != null && !TextUtils.isEmpty(url)) {
                mWebViewInterface.controlProjection(url);
            }
            // The id is saved even when nothing started; the reply waits until projectionChange
            // sees state 1.
            mOpenProjectionId = callbackId;
        }

        //------------------------------
        @JavascriptInterface
        @SuppressWarnings("unused")
        public void close(String data) {
            // The data argument is not used; the host decides how to finish.
            mWebViewInterface.finishActivity();
        }

        @JavascriptInterface
        @SuppressWarnings("unused")
        public void doAction(String action, String data, String callback) {
            AppLogger.info(TAG, "action:" + action + ",data:" + data + ",callback:" + callback);
            // The callback name is stored before the action is checked, so any action, even an
            // unknown one, leaves it pending for shareClick or rewardComplete.
            currentCallBack = callback;
            switch (action) {
                case ACTION_SHARE:
                    try {
                        // data is URL-decoded and then parsed again for each field; a missing key
                        // yields "". page is Base64-decoded for the mini-program part of
                        // shareExtended.
                        String dataDe = URLDecoder.decode(data, "UTF-8");
                        String title = new JSONObject(dataDe).optString("title");
                        String desc = new JSONObject(dataDe).optString("desc");
                        String icon = new JSONObject(dataDe).optString("icon");
                        String link = new JSONObject(dataDe).optString("link");
                        String meta_name = new JSONObject(dataDe).optString("meta_name");
                        String page = new JSONObject(dataDe).optString("page");
                        String id = new JSONObject(dataDe).optString("id");
                        String pagesDecoded = "";
                        if (!TextUtils.isEmpty(page)) {
                            try {
                                pagesDecoded = new String(Base64.decode(page.getBytes(StandardCharsets.UTF_8), 0));
                                AppLogger.info("", pagesDecoded);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        IntentLauncher.shareExtended(mContext, icon, link, desc, id, title,
                                "分享", 2, "1", meta_name, pagesDecoded);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }

        @JavascriptInterface
        @SuppressWarnings("unused")
        public void doAction(final String data, final String callbackId) {
            // Empty data is dropped on the bridge thread; everything else runs on the UI thread
            // because it touches the WebView and starts activities.
            if (TextUtils.isEmpty(data)) {
                return;
            }
            mContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AppLogger.info(TAG, "doAction --  action:" + data + "  callbackId:" + callbackId);
                    try {
                        try {
                            // The id is kept for shareClick and rewardComplete; a non-numeric id
                            // leaves the previous value in place.
                            asynCallbackId = Integer.valueOf(callbackId);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        // data is URL-decoded and parsed by WebCallBack.fromJsonDataShare; action
                        // picks the case, and the DataShare payload supplies the fields each case
                        // reads.
                        WebCallBack webCallBack = WebCallBack.fromJsonDataShare(URLDecoder.decode(data, "UTF-8"));
                        switch (webCallBack.action) {
                            case 1000: {
                                // Action 1000 forwards the payload's direct value to the host,
                                // then replies at once with an empty reply carrying the same id.
                                mWebViewInterface.viewAction(1000, ((WebCallBack.DataShare) webCallBack.data).direct);
                                WebCallBack reply = new WebCallBack();
                                try {
                                    reply.callbackId = Integer.valueOf(callbackId);
                                    jsCallbackId(reply);
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }
                            }
                            break;
                            case 1001: {
                                // Without a payload the runnable simply ends; the return leaves
                                // only run, not the bridge call.
                                if (webCallBack.data == null) {
                                    return;
                                }
                                String pagesDecoded = null;
                                if (!TextUtils.isEmpty(((WebCallBack.DataShare) webCallBack.data).page)) {
                                    // A Base64 page is decoded with the DEFAULT flag and passed as
                                    // the mini-program path; when it is empty, null is passed
                                    // instead.
                                    pagesDecoded = new String(Base64.decode(((WebCallBack.DataShare) webCallBack.data).page.getBytes(StandardCharsets.UTF_8), 0));
                                }
                                IntentLauncher.shareExtended(mContext, ((WebCallBack.DataShare) webCallBack.data).icon,
                                        ((WebCallBack.DataShare) webCallBack.data).link,
                                        ((WebCallBack.DataShare) webCallBack.data).desc,
                                        ((WebCallBack.DataShare) webCallBack.data).id,
                                        ((WebCallBack.DataShare) webCallBack.data).title,
                                        "分享", 2, "1", ((WebCallBack.DataShare) webCallBack.data).meta_name, pagesDecoded);
                            }
                            break;
                            case 1002:
                                // Action 1002 answers the page only once login succeeds; if the
                                // user never logs in, no reply is sent.
                                LoginUtil.checkLogin(mContext, new LoginUtil.LoginCallback() {
                                    @Override
                                    public void onLogin() {
                                        WebCallBack webCallBack = new WebCallBack();
                                        try {
                                            webCallBack.callbackId = Integer.valueOf(callbackId);
                                            jsCallbackId(webCallBack);
                                        } catch (NumberFormatException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                                break;
                            case 1004:
                                mWebViewInterface.viewAction(1004, null);
                                break;
                            // 返回指定页面
                            case 1005:
                                // level is a relative history step, for example -2 goes back two
                                // entries, and it is applied only when the history is long enough.
                                if (mWebView.canGoBackOrForward(((WebCallBack.DataShare) webCallBack.data).level)) {
                                    mWebView.goBackOrForward(((WebCallBack.DataShare) webCallBack.data).level);
                                }
                                break;
                            // 返回主屏
                            case 1010:
                                // Action 1010 needs a non-empty tab; without one the home screen
                                // is not opened.
                                if (webCallBack.data != null && !TextUtils.isEmpty(((WebCallBack.DataShare) webCallBack.data).tab)) {
                                    backHome(((WebCallBack.DataShare) webCallBack.data).tab);
                                }
                                break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
        }

        private void backHome(String tab) {
            // Tab names map to indexes: "square" 1, "smallvideo" 2, "mine" 3; any other name, or
            // none, opens index 0.
            int tabNum = 0;
            if (!TextUtils.isEmpty(tab)) {
                switch (tab) {
                    // 广场
                    case "square":
                        tabNum = 1;
                        break;
                    // 短视频
                    case "smallvideo":
                        tabNum = 2;
                        break;
                    // 我的
                    case "mine":
                        tabNum = 3;
                        break;
                }
            }
            Intent intent = new Intent(mContext, BDJMainActivity.class);
            intent.putExtra("tab", tabNum);
            mContext.startActivity(intent);
        }

        @JavascriptInterface
        @SuppressWarnings("unused")
        public void setData(final String data, final String callbackId) {
            // As in doAction, empty data is dropped and the rest runs on the UI thread; data is
            // URL-decoded and datatype picks the case, with a missing datatype reading as 0 and
            // matching no case.
            if (TextUtils.isEmpty(data)) {
                return;
            }
            mContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AppLogger.info(TAG, "setData --  data:" + data + "  callbackId:" + callbackId);
                    try {
                        String dataDe = URLDecoder.decode(data, "UTF-8");
                        int dataType = new JSONObject(dataDe).optInt("datatype");
                        switch (dataType) {
                            case 100:
                                JSONObject jsonObject = new JSONObject(dataDe);
                                // The local data shadows the method parameter. A missing "data"
                                // object raises a NullPointerException, which the last catch logs,
                                // so no event is posted and no reply is sent.
                                String data = jsonObject.optJSONObject("data").optString("head_url");
                                EventBus.getDefault().post(new EventProfileRefresh(data));
                                try {
                                    int callbackInet = Integer.valueOf(callbackId);
                                    WebCallBack webCallBack = new WebCallBack();
                                    webCallBack.callbackId = callbackInet;
                                    jsCallbackId(webCallBack);
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }
                                break;
                            // 设置标题
                            case 101:
                                JSONObject titleJson = new JSONObject(dataDe);
                                String title = titleJson.optString("data");
                                // The title goes straight to the host, without the URL check
                                // applied in onReceivedTitle.
                                mWebViewInterface.onReceivedTitle(title);
                                break;
                            // 设置信息
                            case 102:
                                JSONObject pageConfig = new JSONObject(dataDe);
                                boolean fullScreen = pageConfig.optJSONObject("data").optBoolean("fullScreen");
                                String backButtonType = pageConfig.optJSONObject("data").optString("backButtonType");
                                // fullScreen is only ever switched on from here; backButtonType
                                // and networkExcptionAlert are always forwarded, as "" when
                                // missing.
                                if (fullScreen) {
                                    mWebViewInterface.fullScreen();
                                }
                                mWebViewInterface.setBackButtonType(backButtonType);
                                String networkExcptionAlert = pageConfig.optJSONObject("data").optString("networkExcptionAlert");
                                mWebViewInterface.setNetworkExcptionAlert(networkExcptionAlert);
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
        @SuppressWarnings("unused")
        public void getData(final String data, final String callbackid) {
            if (TextUtils.isEmpty(data)) {
                return;
            }
            mContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AppLogger.info(TAG, "getData --  data:" + data + "  callbackId:" + callbackid);
                    try {
                        String parse = URLDecoder.decode(data, "UTF-8");
                        WebCallBack webCallBack = WebCallBack.fromJsonDataShare(parse);
                        // datatype 200 returns account fields and 201 returns device fields; any
                        // other value sends no reply.
                        switch (webCallBack.datatype) {
                            case 200:
                                //用户信息
                                // Only a page on the host that this one was opened on gets the account.
                                if (!TextUtils.equals(Uri.parse(mUrl).getHost(), Uri.parse(String.valueOf(mWebView.getUrl())).getHost())) {
                                    break;
                                }
                                WebCallBack userInfoReply = new WebCallBack();
                                WebCallBack.UserInfo userInfo = new WebCallBack.UserInfo();
                                try {
                                    // A non-numeric callback id is caught and nothing is sent,
                                    // although the account values are read after the parse.
                                    int callbackId = Integer.valueOf(callbackid);
                                    userInfo.avatar = AccountUtils.getAvatar();
                                    userInfo.name = AccountUtils.getName();
                                    userInfo.token = AccountUtils.getToken();
                                    userInfo.sex = AccountUtils.getGender();
                                    userInfo.uid = AccountUtils.getUid();
                                    userInfoReply.data = userInfo;
                                    userInfoReply.callbackId = callbackId;
                                    jsCallbackId(userInfoReply);
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }
                                break;
                            case 201:
                                WebCallBack systemInfoReply = new WebCallBack();
                                WebCallBack.SystemInfo systemInfo = new WebCallBack.SystemInfo();
                                try {
                                    int callbackId = Integer.valueOf(callbackid);
                                    systemInfo.model = Build.MODEL;
                                    systemInfo.diu = DeviceInfo.getDeviceId(mContext);
                                    // Screen height and width are converted from px to dp; the
                                    // status bar height is sent as returned, and every value is
                                    // sent as a string.
                                    systemInfo.height = "" + ContextUtils.pxToDp(mContext, ActivityUtils2.getScreenHeight());
                                    systemInfo.width = "" + ContextUtils.pxToDp(mContext, ActivityUtils2.getScreenWidth(mContext));
                                    systemInfo.platform = "2";
                                    systemInfo.statusBarHeight = "" + ActivityUtils2.getStatusBarHeight(mContext);
                                    systemInfo.version = DeviceInfo.versionName;
                                    systemInfo.system = Build.VERSION.RELEASE;
                                    systemInfo.brand = Build.MANUFACTURER;// 手机品牌
                                    // The signed query from BaseApiClient is sent URL-decoded;
                                    // platform is fixed at "2" and debug at "0".
                                    systemInfo.parameters = URLDecoder.decode(BaseApiClient.getSignedQuery(), "UTF-8");
                                    systemInfo.anon_id = DeviceInfo.getHashedDeviceId();
                                    systemInfo.debug = "0";
                                    systemInfoReply.data = systemInfo;
                                    systemInfoReply.callbackId = callbackId;
                                    jsCallbackId(systemInfoReply);
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }
                                break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
        }

    }

    //------------------------------JS交互结束-------------------------------------------------------------------------------------------------------------------------------

    private void jsCallback(final String funName) {
        // Runs only while currentCallBack is non-empty, and calls funName with no arguments; the
        // script's result is only logged.
        if (TextUtils.isEmpty(currentCallBack)) {
            return;
        }
        mWebView.evaluateJavascript("javascript:" + funName + "()", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                AppLogger.info(TAG, "value:" + value);
            }
        });
    }

    private void jsCallback(final String funName, final int rewardId) {
        // The number is added as a bare literal, for example funName "saved" with 0 evaluates
        // "javascript:saved(0)".
        mWebView.evaluateJavascript("javascript:" + funName + "(" + rewardId + ")", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                AppLogger.info(TAG, "value:" + value);
            }
        });
    }

    private void jsCallbackId(final WebCallBack webCallBack) {
        // A null reply or a negative id, including the -1 reset value of asynCallbackId, is
        // dropped without touching the page.
        if (webCallBack == null || webCallBack.callbackId < 0) {
            return;
        }
        // The reply is serialised before posting and inlined as the argument of
        // TDBridge.receiveMessage; the evaluateJavascript call is posted to the UI thread, as
        // WebView methods require.
        final String callback = WebCallBack.toJson(webCallBack);
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mWebView.evaluateJavascript("javascript:TDBridge" +
                        ".receiveMessage(" + callback + ")", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        AppLogger.info(TAG, "value:" + value);
                    }
                });
            }
        });
    }

    // 通知h5触发事件
    public void bridgeTrigger(final WebCallBackTrigger webCallBackTrigger, final WebCallBackTrigger.OnJsCallBack onJsCallBack) {
        // Sends an event object to TDBridge.trigger on the UI thread. The script's result comes
        // back as a string and is parsed as an int for onJsCallBack, which must not be null: "1"
        // gives 1, while empty, "null" or other non-numeric text gives -100.
        if (webCallBackTrigger == null) {
            return;
        }
        final String callback = WebCallBackTrigger.toJson(webCallBackTrigger);
        AppLogger.info(TAG, "bridgeTrigger:" + callback);
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mWebView.evaluateJavascript("javascript:TDBridge.trigger(" + callback + ")", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        AppLogger.info(TAG, "value:" + value);
                        Integer valueInt = -100;
                        try {
                            if (!TextUtils.isEmpty(value)) {
                                valueInt = Integer.valueOf(value);
                            }
                        } catch (NumberFormatException e) {
                        }
                        onJsCallBack.event(valueInt);
                    }
                });
            }
        });
    }

    public void registerEventBus() {
        // Needed before any @Subscribe method here receives events; EventBus throws if this object
        // is registered twice, so pair each call with unRegisterEventBus.
        EventBus.getDefault().register(this);
    }

    public void unRegisterEventBus() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void projectionChange(EventProjectState eventProjectState) {
        // State 5 sends event 307 to the page and ignores its result; state 1 answers the id saved
        // by openProjection with data "1" once, then clears the id so later state-1 events send
        // nothing.
        if (eventProjectState.getProjectState() == 5) {
            WebCallBackTrigger webCallBackTrigger = new WebCallBackTrigger();
            webCallBackTrigger.event = 307;
            bridgeTrigger(webCallBackTrigger, new WebCallBackTrigger.OnJsCallBack() {
                @Override
                public void event(int data) {

                }
            });
        } else if (eventProjectState.getProjectState() == 1) {
            if (!TextUtils.isEmpty(mOpenProjectionId)) {
                try {
                    WebCallBack webCallBack = new WebCallBack();
                    webCallBack.callbackId = Integer.valueOf(mOpenProjectionId);
                    webCallBack.data = "1";
                    jsCallbackId(webCallBack);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mOpenProjectionId = "";
            }
        }
    }

    /**
     * 分享点击回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void shareClick(EventClickShare eventClickShare) {
        // Same hand-off as rewardComplete: the named callback first, else the numeric id; the
        // share type is only logged.
        String type = eventClickShare.type;
        AppLogger.info(TAG, "shareClick:" + type);
        if (!TextUtils.isEmpty(currentCallBack)) {
            jsCallback(currentCallBack);
            currentCallBack = "";
        } else {
            WebCallBack webCallBack = new WebCallBack();
            webCallBack.callbackId = asynCallbackId;
            jsCallbackId(webCallBack);
            asynCallbackId = -1;
        }
    }

    /**
     * native 传递出来h5的具体状态事件
     *
     * @param eventNative2H5 native -》h5
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventNative2H5(EventNative2H5 eventNative2H5) {
        // Only event 308 is forwarded to the page along with its data; other event codes are
        // ignored.
        if (eventNative2H5 == null) {
            return;
        }
        int typeEvent = eventNative2H5.mEvent;
        switch (typeEvent) {
            case 308:
                WebCallBackTrigger webCallBackTrigger = new WebCallBackTrigger();
                webCallBackTrigger.event = typeEvent;
                webCallBackTrigger.data = eventNative2H5.mData;
                bridgeTrigger(webCallBackTrigger, new WebCallBackTrigger.OnJsCallBack() {
                    @Override
                    public void event(int data) {

                    }
                });
                break;
        }
    }

    /**
     * Permission results in this class arrive through the PermissionCallback given to
     * PermissionsActivity, so nothing is handled here.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }

    /**
     * Both paths are made canonical, which resolves ".." and symbolic links, before the prefix
     * test. The separator is appended so "/x/images" does not accept "/x/images2/a.png". An
     * IOException counts as outside.
     */
    private boolean isInsideDirectory(String dir, String path) {
        try {
            String base = new File(dir).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return target.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }
    /**
     * Builds a chooser with a document picker for images and videos plus image and video capture
     * intents, each added only when an app resolves it; only the photo path is recorded in
     * mCameraPhotoPath. It returns true in every case.
     */
    private boolean handleVivoFileChooser() {
        Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
        contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
        contentSelectionIntent.setType("*/*");
        String[] mimetypes = {
                "image/*",
                "video/*",
                "video/mp4",
                "video/3gp",
                "video/avi",
                "video/mov"};
        contentSelectionIntent.putExtra(Intent.EXTRA_MIME_TYPES, mimetypes);
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // If the temp file cannot be created, the photo intent is still offered, but without
        // EXTRA_OUTPUT, and mCameraPhotoPath keeps its old value.
        File imageFile = null;
        try {
            imageFile = createImageFile();
            if (imageFile != null) {
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imageFile));
                mCameraPhotoPath = "file:" + imageFile.getAbsolutePath();
            }
        } catch (IOException ex) {
            Log.e(TAG, "Unable to create Image File", ex);
        }

        Intent takePictureIntent2 = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        File movieFile = null;
        try {
            movieFile = createVideoFile();
            if (movieFile != null) {
                takePictureIntent2.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(movieFile));
            }
        } catch (IOException ex) {
            Log.e(TAG, "Unable to create Video File", ex);
        }

        // 合并其他意图
        ArrayList<Intent> intentArrayList = new ArrayList<Intent>();
        if (takePictureIntent.resolveActivity(mContext.getPackageManager()) != null) {
            intentArrayList.add(takePictureIntent);
        }
        if (takePictureIntent2.resolveActivity(mContext.getPackageManager()) != null) {
            intentArrayList.add(takePictureIntent2);
        }
        Intent[] extraIntents = intentArrayList.toArray(
                new Intent[intentArrayList.size()]);
        Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
        chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent);
        chooserIntent.putExtra(Intent.EXTRA_TITLE, "选择文件");
        if (extraIntents.length > 0) {
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, extraIntents);
        }
        mContext.startActivityForResult(chooserIntent, FILECHOOSER_RESULTCODE_LOLL);
        return true;
    }
    /**
     * The non-special variant: a photo capture intent is kept only when its temp file was created,
     * and a video capture intent only when its file was created, which requires a resolving camera
     * app; both go in front of the document picker in the chooser.
     */
    private boolean setupCameraIntents() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(mContext.getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                photoFile = createImageFile();
                takePictureIntent.putExtra("PhotoPath", mCameraPhotoPath);
            } catch (IOException ex) {
                // Error occurred while creating the File
                Log.e(TAG, "Unable to create Image File", ex);
            }

            // Continue only if the File was successfully created
            if (photoFile != null) {
                mCameraPhotoPath = "file:" + photoFile.getAbsolutePath();
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                        Uri.fromFile(photoFile));
            } else {
                takePictureIntent = null;
            }
        }
        Intent takeVideoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        File videoFile = null;
        if (takeVideoIntent.resolveActivity(mContext.getPackageManager()) != null) {
            try {
                videoFile = createVideoFile();
                takeVideoIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(videoFile));
            } catch (IOException ex) {
                // Error occurred while creating the File
                Log.e(TAG, "Unable to create Video File", ex);
            }
        }
        Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
        contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
        contentSelectionIntent.setType("*/*");
        String[] mimetypes = {
                "image/*",
                "video/*",
                "video/mp4",
                "video/3gp",
                "video/avi",
                "video/mov"};
        contentSelectionIntent.putExtra(Intent.EXTRA_MIME_TYPES, mimetypes);
        // 合并其他意图
        ArrayList<Intent> intentArrayList = new ArrayList<Intent>();
        if (takePictureIntent != null) {
            intentArrayList.add(takePictureIntent);
        }
        if (videoFile != null) {
            intentArrayList.add(takeVideoIntent);
        }
        Intent[] extraIntents = intentArrayList.toArray(
                new Intent[intentArrayList.size()]);
        Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
        chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent);
        chooserIntent.putExtra(Intent.EXTRA_TITLE, "选择文件");
        if (extraIntents.length > 0) {
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, extraIntents);
        }
        mContext.startActivityForResult(chooserIntent, FILECHOOSER_RESULTCODE_LOLL);
        return true;
    }

    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES);
        File imageFile = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );
        return imageFile;
    }

    private File createVideoFile() throws IOException {
        // Create a video file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        // Same naming as createImageFile, with the MP4_ prefix and the .mp4 suffix, in the public
        // Movies directory.
        String imageFileName = "MP4_" + timeStamp + "_";
        File storageDir = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_MOVIES);
        File imageFile = File.createTempFile(
                imageFileName,  /* prefix */
                ".mp4",         /* suffix */
                storageDir      /* directory */
        );
        return imageFile;
    }

    private File handleFile(File file) {
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        final BitmapFactory.Options opt = new BitmapFactory.Options();
        // The first decode reads only the width and height. Each side is divided by 90 dp in
        // pixels, and the larger ratio, truncated, becomes inSampleSize; for example at density 3
        // a 4000x3000 image gives 14.8 and 11.1, so the rate is 14.
        opt.inJustDecodeBounds = true; //只解析图片边沿，获取宽高
        BitmapFactory.decodeFile(file.getAbsolutePath(), opt);
        float devX = opt.outWidth / (90 * dm.density);
        float devY = opt.outHeight / (90 * dm.density);
        int rate;
        if (devX < devY) {
            rate = (int) devY;
        } else {
            rate = (int) devX;
        }
        opt.inJustDecodeBounds = false;
        // The decoder rounds inSampleSize down to a power of two, so 14 samples by 8 (4000x3000
        // becomes 500x375), and a rate of 0 or 1 keeps full size.
        opt.inSampleSize = rate;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), opt);
        // The copy is written next to the source with the upload_ prefix; PNG is lossless, so the
        // quality value 50 has no effect.
        File compressedFile = new File(file.getParentFile(), "upload_" + file.getName());

        try (FileOutputStream out = new FileOutputStream(compressedFile)) {/* 保存Bitmap */
            bitmap.compress(Bitmap.CompressFormat.PNG, 50, out);
        } catch (IOException e) {
            // A write failure is only logged, and the File is still returned, so the caller
            // delivers its Uri whatever the write result.
            AppLogger.error("handleFile error, e" + e);
            e.printStackTrace();
        }
        return compressedFile;
    }

}
