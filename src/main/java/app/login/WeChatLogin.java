/*
 * Wraps the WeChat open SDK for sign-in, sharing and opening mini programs. A static IWXAPI,
 * registered by the constructor or lazily by the static share helpers, serves most calls;
 * launchMiniProgram and subscribeMessage create their own instance instead. Login is a chain:
 * startLogin sends an auth request, and the returned code arrives in onActivityResult.
 * requestAccessToken then shows a progress dialog and runs accessTokenTask on a new thread, whose
 * reply goes to accessTokenHandler or the inherited handler. accessTokenHandler builds the Account
 * and starts userInfoTask, whose reply reaches userInfoHandler and then finishLogin. Share helpers
 * wrap a WXMediaMessage in a SendMessageToWX request and pick the chat or timeline scene from
 * shareMode.
 */
package app.login;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import app.device.DeviceInfo;
import app.net.DefaultApiClient;
import prefs.PrefsHelper;

import com.syvazo.baduanjin.R;
import com.syvazo.baduanjin.app.BDJApplication;
import com.syvazo.baduanjin.models.WXSubscribeMessage;
import com.syvazo.basic.dialog.DialogUtils;
import com.syvazo.basic.dialog.CustomProgressDialog;
import com.syvazo.basic.rpc.RpcException;
import com.syvazo.basic.utils.AppLogger;
import com.syvazo.basic.utils.BitmapUtils;
import com.syvazo.basic.utils.DateUtils;
import com.syvazo.basic.utils.FileUtils;
import com.syvazo.basic.utils.PrefsStore;
import com.syvazo.basic.utils.ToastUtil;
import com.syvazo.basic.utils.UrlParamBuilder;
import com.ixdatia.datasdk.model.Account;
import com.tencent.mm.opensdk.modelbiz.SubscribeMessage;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Date;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;
import org.json.JSONObject;

public class WeChatLogin extends LoginHelper {

    /**
     * Both endpoint strings end in "?" and are passed with a UrlParamBuilder to
     * DefaultApiClient.execute, which receives the query parameters separately.
     */
    public final String accessTokenUrl = "https://api.weixin.qq.com/sns/oauth2/access_token?";
    public final String userInfoUrl = "https://api.weixin.qq.com/sns/userinfo?";
    public static final String LOG_TAG = "o";
    /**
     * Shared by every instance and every static helper; it is replaced whenever registerApp runs,
     * and stays null if registration has never succeeded.
     */
    public static IWXAPI api;
    /**
     * Used only when DeviceInfo.debugEnabled is set; release builds always request the release
     * mini-program type.
     */
    public static int miniProgramType = WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_PREVIEW;
    /**
     * Only cleared here, at the start of shareText.
     */
    public static boolean shareInProgress = false;
    public final Context appContext;
    public final Activity activity;
    /**
     * Hands the auth code from requestAccessToken to accessTokenTask, which reads it on its worker
     * thread.
     */
    public String authCode;

    /**
     * The static API is registered here, so instance methods such as startLogin can use api
     * without checking it for null.
     */
    public WeChatLogin(Activity activity, Handler handler) {
        this.activity = activity;
        this.appContext = activity.getApplicationContext();
        this.handler = handler;
        registerApp(appContext);
    }


    /**
     * Registers first if needed so the installed check has an API object to ask.
     */
    public static boolean isWeChatInstalled(Context context) {
        if (api == null) {
            registerApp(context);
        }
        return api.isWXAppInstalled();
    }


    /**
     * Returns 0 on success and 1 on any failure. fos is set to null after a successful close so
     * the finally block does not close it a second time; it closes the stream only when the write
     * or flush threw.
     */
    public static int saveBytesToFile(byte[] imageBytes, String filePath) {
        int ret = 1;
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(filePath);
            fos.write(imageBytes);
            fos.flush();
            fos.close();
            fos = null;
            ret = 0;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return ret;
    }


    /**
     * Reads the app id from string resources, creates the API and registers it. Any exception is
     * only printed, so api keeps its previous value, which may be null.
     */
    public static void registerApp(Context context) {
        try {
            String appId = context.getString(R.string.weixin_app_id);
            api = WXAPIFactory.createWXAPI(context, appId, true);
            api.registerApp(appId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Turns a local file into a content URI under the app's FileProvider authority and grants the
     * WeChat package read access to it. Returns null when the file is null or does not exist.
     */
    public static String getFileUri(Context context, File shareImage) {
        if (shareImage != null && shareImage.exists()) {
            Uri uri = null;
            uri = FileProvider.getUriForFile(context, "com.syvazo.baduanjin.TDFileProvider", shareImage);
            context.grantUriPermission("com.tencent.mm", uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            String fileUri = uri.toString();
            return fileUri;
        } else {
            return null;
        }

    }


    public static boolean isAndroid7OrAbove() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }

    public static boolean isMiniProgramSupported() {
        // The support level reported by the installed WeChat is compared with a fixed threshold;
        // the result decides whether shareImage passes a content URI instead of a raw path. It
        // reads api directly, so api must already be set.
        return api.getWXAppSupportAPI() >= 654314752;
    }

    /**
     * shareMode 1 sends to a chat session and any other value posts to the timeline. All
     * exceptions are caught and printed, so a failed share gives no signal to the caller.
     */
    public static void shareImage(String shareImagePath, int shareMode) {
        try {
            if (api == null) {
                registerApp(BDJApplication.getAppContext());
            }
            if (!api.isWXAppInstalled()) {
                ToastUtil.getInstance().showToast(BDJApplication.getAppContext(), "本机未安装微信，请安装微信后分享");
                return;
            }
            // On Android 7 and above, with a WeChat that passes the support check, the raw path is
            // swapped for the content URI string from getFileUri. In every other case WeChat
            // receives the plain file path.
            if (isMiniProgramSupported() && isAndroid7OrAbove()) {
                File imageFile = new File(shareImagePath);

                Context appContext = BDJApplication.getAppContext();

                shareImagePath = getFileUri(appContext, imageFile);
            }

            WXImageObject imgObj = new WXImageObject();

            imgObj.imagePath = shareImagePath;

            WXMediaMessage msg = new WXMediaMessage(imgObj);


            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The current time in milliseconds serves as the transaction id, so two requests sent
            // within the same millisecond share an id.
            req.transaction = String.valueOf(System.currentTimeMillis());
            req.message = msg;
            if (shareMode == 1) {
                req.scene = SendMessageToWX.Req.WXSceneSession; //朋友
            } else {
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
            }
            api.sendReq(req);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // 分享图片
    public static void shareImageBytes(byte[] data, int shareMode) {
        // Always writes to the same file name, so each share overwrites the previous image. If
        // saving fails the method returns without a message to the user.
        String savePath = FileUtils.getExternalDir(BDJApplication.getAppContext()) + "/wx_share.png";
        if (saveBytesToFile(data, savePath) != 0) {
            return;
        }

        shareImage(savePath, shareMode);
    }

    /**
     * Same install check and scene choice as shareImage; the thumbnail is compressed by
     * BitmapUtils with 150 passed as its limit before being attached.
     */
    public static void shareWebpage(Context context, String url, String title, String description, Bitmap thumb, int shareMode) {
        try {
            if (api == null) {
                registerApp(context);
            }
            if (!api.isWXAppInstalled()) {
                ToastUtil.getInstance().showToast(BDJApplication.getAppContext(), "本机未安装微信，请安装微信后分享");
                return;
            }
            WXAppExtendObject appObj = new WXAppExtendObject();
            WXWebpageObject webPageObj = new WXWebpageObject(url);
            WXMediaMessage msg = new WXMediaMessage(webPageObj);
            msg.title = title;

            // An empty or null description is skipped, leaving the message description unset.
            if (!TextUtils.isEmpty(description)) {
                msg.description = description;
            }
            msg.thumbData = BitmapUtils.compressThumbnail(thumb, 150, false);
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = String.valueOf(System.currentTimeMillis());
            req.message = msg;
            if (shareMode == 1) {
                req.scene = SendMessageToWX.Req.WXSceneSession;//朋友
            } else {
                req.scene = SendMessageToWX.Req.WXSceneTimeline;//朋友圈
            }
            api.sendReq(req);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends the current millisecond time to the given prefix: "text" at time 1234 gives
     * "text1234", and null gives just "1234".
     */
    public static String appendTimestamp(String string) {
        if (string == null) {
            return String.valueOf(System.currentTimeMillis());
        } else {
            return string + System.currentTimeMillis();
        }
    }

    public static void shareText(String text, int shareMode) {
        try {
            shareInProgress = false;
            if (api == null) {
                registerApp(BDJApplication.getAppContext());
            }
            if (!api.isWXAppInstalled()) {
                ToastUtil.getInstance().showToast(BDJApplication.getAppContext(), "本机未安装微信，请安装微信后分享");
                return;
            }
            WXTextObject textObj = new WXTextObject();
            textObj.text = text;
            WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = textObj;
            // The text also fills the description field alongside the text object.
            msg.description = text;
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = appendTimestamp("text");
            req.message = msg;
            if (shareMode == 1) {
                req.scene = SendMessageToWX.Req.WXSceneSession;//朋友
            } else {
                req.scene = SendMessageToWX.Req.WXSceneTimeline;//朋友圈
            }
            api.sendReq(req);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param webPageUrl      低版本微信打开该链接
     * @param title           分享标题
     * @param description     分享描述
     * @param thumbnail       分享缩略图
     * @param extra           路径以"="结尾时追加到路径后
     * @param gh_id           小程序原始id
     * @param path            小程序页面路径
     */
    public static void shareMiniProgram(Context context, String webPageUrl, String title,
                                        String description, Bitmap thumbnail, String extra,
                                        String gh_id, String path) {
        // Unlike the other share helpers this body has no try/catch, so exceptions from the SDK or
        // from a null path reach the caller.
        if (api == null) {
            registerApp(context);
        }
        if (!api.isWXAppInstalled()) {
            ToastUtil.getInstance().showToast(BDJApplication.getAppContext(), "本机未安装微信，请安装微信后分享");
            return;
        }
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = webPageUrl;
        miniProgramObj.userName = gh_id;
        // Only a path ending in "=" takes the extra value: "pages/a?id=" with extra "42" becomes
        // "pages/a?id=42"; any other path is used unchanged and extra is ignored.
        if (path.endsWith("=")) {
            miniProgramObj.path = path + extra;
        } else {
            miniProgramObj.path = path;
        }
        if (!DeviceInfo.debugEnabled) {
            miniProgramObj.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        } else {
            AppLogger.info("", "openWXMiniProgram: " + miniProgramType);
            miniProgramObj.miniprogramType = miniProgramType;
        }
        WXMediaMessage msg = new WXMediaMessage();
        msg.description = description;
        msg.title = title;
        msg.mediaObject = miniProgramObj;

        msg.thumbData = BitmapUtils.compressThumbnail(thumbnail, 150, false);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.message = msg;
        // Mini-program cards are always sent to a chat session; there is no timeline option here.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }


    /**
     * Once the user has agreed, the stored preference flag makes later calls open the mini program
     * straight away with no dialog. Choosing reject passes a null listener, so nothing is stored
     * and the next call asks again.
     */
    public static void launchMiniProgramWithConfirm(final Activity activity,
                                                    final String gh_id, final String path) {
        if (PrefsHelper.getBoolean("KEY_AGREE_WX_MINI_PROGRAME")) {
            launchMiniProgram(activity, gh_id, path);
            return;
        }
        String message = "即将跳转微信小程序";
        DialogUtils.showConfirmDialog(activity, (dialog, which) -> {
                    launchMiniProgramAfterAgree(activity, gh_id, path, dialog, which);
                }, null, "", message,
                "同意", "拒绝");
    }

    /**
     * Saves the agreement before launching, so the flag stays set even if the launch then fails.
     */
    public static void launchMiniProgramAfterAgree(Activity activity, String gh_id, String path, DialogInterface dialog, int which) {
        try {
            PrefsHelper.putBoolean("KEY_AGREE_WX_MINI_PROGRAME", true);
            launchMiniProgram(activity, gh_id, path);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates a fresh API object from the activity instead of using the shared static one. After
     * showing the not-installed toast it still builds and sends the request.
     */
    public static void launchMiniProgram(Activity activity, String gh_id, String path) {
        try {
            String appId = activity.getString(R.string.weixin_app_id);

            IWXAPI iwxapi = WXAPIFactory.createWXAPI(activity, appId);
            if (!iwxapi.isWXAppInstalled()) {
                ToastUtil.getInstance().showToast2("本机未安装微信");
            }

            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = gh_id; // 填小程序原始id
            req.path = path;                  // 拉起小程序页面的可带参路径，不填默认拉起小程序首页
            if (!DeviceInfo.debugEnabled) {
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
            } else {
                AppLogger.info("", "openWXMiniProgram: " + miniProgramType);
                req.miniprogramType = miniProgramType;
            }
            iwxapi.sendReq(req);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The API object is created with the app id carried by the message model, not the resource app
     * id, and the SDK's send result is only logged.
     */
    public static void subscribeMessage(Activity activity, WXSubscribeMessage subscribeMessage) {
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(activity, subscribeMessage.getAppid());
        SubscribeMessage.Req req = new SubscribeMessage.Req();

        req.scene = subscribeMessage.getScene();
        req.templateID = subscribeMessage.getTemplate_id();
        req.reserved = subscribeMessage.getReserved();

        boolean ret = iwxapi.sendReq(req);
        AppLogger.debug(LOG_TAG, "openWXSubscribeMessage ret:" + ret);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The auth code is expected in the "weixinlogin" extra; a missing intent or an empty value
        // ends the flow with no callback.
        if (data == null) return;
        try {
            String weixinlogin = data.getStringExtra("weixinlogin");
            if (TextUtils.isEmpty(weixinlogin)) return;
            requestAccessToken(weixinlogin);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void startLogin(boolean mode) {
        if (!api.isWXAppInstalled()) {
            ToastUtil.getInstance().showToast(BDJApplication.getAppContext(), "本机未安装微信，请先下载安装微信");
            return;
        }
        shareMode = true;
        sendAuthRequest();
    }

    /**
     * Uses the static api directly, so registration must already have happened, as the constructor
     * ensures.
     */
    public static void sendAuthRequest() {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_chuanbang";
        api.sendReq(req);
    }

    /**
     * Ignores an empty code. Creates the progress dialog on first use and reshows it if it is
     * hidden, then stores the code in authCode before the worker thread starts so the task reads
     * the new value.
     */
    public final void requestAccessToken(String code) {
        if (TextUtils.isEmpty(code)) return;
        try {
            if (progressDialog == null) {
                progressDialog = new CustomProgressDialog(activity, true);
                progressDialog.setMessage(activity.getResources().getString(R.string.loading_message));
                progressDialog.show();
            } else if (!progressDialog.isShowing()) {
                progressDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        authCode = code;
        new Thread(accessTokenTask).start();
    }

    public Runnable accessTokenTask = new Runnable() {
        @Override
        public void run() {
            try {
                UrlParamBuilder urlParamBuilder = new UrlParamBuilder();
                urlParamBuilder.add("appid", activity.getResources().getString(R.string.weixin_app_id));
                urlParamBuilder.add("secret", activity.getResources().getString(R.string.weixin_app_secret));
                urlParamBuilder.add("grant_type", "authorization_code");
                urlParamBuilder.add("code", authCode);
                String accessTokenResult = DefaultApiClient.getInstance(activity).
                        execute(accessTokenUrl, urlParamBuilder, "GET", 15000, 30000);
                Message message = new Message();
                Bundle bundle = new Bundle();
                // With shareMode set, the raw reply goes to the inherited handler as message what
                // 2 and the dialog is dismissed here; otherwise the reply goes to
                // accessTokenHandler for parsing.
                if (shareMode) {
                    bundle.putString("result", accessTokenResult);
                    message.setData(bundle);
                    message.what = 2;
                    sendMessage(message);
                    if (progressDialog != null)
                        progressDialog.dismiss();
                    return;
                }
                bundle.putString("weixin", accessTokenResult);
                message.setData(bundle);
                accessTokenHandler.sendMessage(message);
            } catch (ConnectTimeoutException e) {
                e.printStackTrace();
                if (progressDialog != null)
                    progressDialog.dismiss();
                notifyResult(-1);
            } catch (RpcException e) {
                e.printStackTrace();
                if (progressDialog != null)
                    progressDialog.dismiss();
                notifyResult(-1);
            }
        }
    };

    /**
     * Created with the no-argument Handler constructor, so it is bound to the looper of the thread
     * that builds this object, and handleMessage runs there rather than on the worker thread.
     */
    public Handler accessTokenHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String result = msg.getData().getString("weixin");
            if (TextUtils.isEmpty(result)) return;
            try {
                JSONObject jsonObject = new JSONObject(result);
                String accessToken = jsonObject.optString("access_token");
                String expiresIn = jsonObject.optString("expires_in");
                String openId = jsonObject.optString("openid");
                // A reply missing the token or openid stops the flow silently, with no callback
                // and no dialog dismissal.
                if (TextUtils.isEmpty(accessToken) || TextUtils.isEmpty(openId))
                    return;
                long expireIn = Long.parseLong(expiresIn);
                Date expireTime = new Date();
                // expires_in is in seconds: a value of 7200 sets the expiry to now plus 7,200,000
                // ms, then formatted through DateUtils.
                expireTime.setTime(System.currentTimeMillis() + expireIn * 1000L);
                // Replaces any previous account. Type "1" and last login way "1" both record this
                // login source, and userInfoTask later reads token and openid from this object.
                account = new Account();
                account.token = accessToken;
                account.type = "1";
                account.expireTime = DateUtils.formatDate(expireTime);
                account.openid = openId;
                PrefsStore.setLastLoginWay(activity, "1");
                new Thread(userInfoTask).start();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    public Runnable userInfoTask = new Runnable() {
        @Override
        public void run() {
            try {
                UrlParamBuilder urlParamBuilder = new UrlParamBuilder();
                // Depends on accessTokenHandler having filled account.token and account.openid
                // before this thread starts.
                urlParamBuilder.add("access_token", account.token);
                urlParamBuilder.add("openid", account.openid);
                String userInfoResult = DefaultApiClient.getInstance(activity).
                        execute(userInfoUrl, urlParamBuilder, "GET", 15000, 30000);
                Message message = new Message();
                Bundle bundle = new Bundle();
                bundle.putString("weixin_userinfo", userInfoResult);
                message.setData(bundle);
                userInfoHandler.sendMessage(message);
            } catch (ConnectTimeoutException e) {
                e.printStackTrace();
                finishLogin();
            } catch (RpcException e) {
                e.printStackTrace();
                finishLogin();
            }
        }
    };

    public Handler userInfoHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String result = msg.getData().getString("weixin_userinfo");
            if (TextUtils.isEmpty(result)) return;
            try {
                JSONObject jsonObject = new JSONObject(result);
                // optString returns an empty string for a missing key, so absent profile fields
                // become empty values, not null.
                String name = jsonObject.optString("nickname");
                String avatar = jsonObject.optString("headimgurl");
                String unionid = jsonObject.optString("unionid");
                account.name = name;
                account.avatar = avatar;
                account.unionid = unionid;
                finishLogin();
            } catch (JSONException e) {
                e.printStackTrace();
                finishLogin();
            }
        }
    };

    /**
     * Marks the login type as "1" and hands off to the inherited login method with a callback
     * bound to the current activity.
     */
    private void finishLogin() {
        loginType = "1";
        login(new LoginCallback(activity));
    }

}
