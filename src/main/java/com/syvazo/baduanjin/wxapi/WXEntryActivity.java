/*
 * Receives callbacks from the WeChat SDK. onCreate and onNewIntent hand the incoming intent to the
 * IWXAPI, which calls back onReq for messages opened from WeChat or onResp for the results of
 * login, share, mini-program launch, subscribe-message and business-webview requests. Each result
 * is routed onward: login codes go out as in-app broadcasts, share outcomes are reported to the
 * server and posted on EventBus, subscriptions are posted on EventBus, and signing or cancelled
 * payment goes to PayCoordinator. State is shared through static fields of BDJApplication,
 * ShareActivity, ShareToFriendUtil and WebViewData, which this class reads and resets. Every
 * onResp call and most onReq paths end with finish(), so the activity only passes results through.
 */
package com.syvazo.baduanjin.wxapi;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import app.net.ApiRequests;
import app.net.ResponseCallback;
import app.net.ResponseCallbackAdapter;
import app.net.UrlConstants;
import app.state.PayCoordinator;
import app.state.PayRequest;
import app.login.ShareToFriendUtil;
import app.tracking.PageTracker;

import com.syvazo.baduanjin.R;
import com.syvazo.baduanjin.activity.ShareActivity;
import com.syvazo.baduanjin.activity.webview.WebViewData;
import com.syvazo.baduanjin.app.BDJApplication;
import com.syvazo.baduanjin.models.WXSubscribeMessage;
import com.syvazo.baduanjin.models.event.EventShareSuccess;
import com.syvazo.baduanjin.models.event.EventWxSubscribe;
import com.syvazo.basic.utils.AnalyticsUtils2;
import com.syvazo.basic.utils.AppLogger;
import com.syvazo.basic.utils.IntentLauncher;
import com.syvazo.basic.utils.PrefsStore;
import com.syvazo.basic.utils.RequestSignUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.SubscribeMessage;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessWebview;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * 用于接收来自微信的消息
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    /**
     * Used as the log tag for the subscribe-message debug output in onResp.
     */
    public static final String TAG = WXEntryActivity.class.getSimpleName();

    /**
     * Created in onCreate; onNewIntent and sendAuth dereference it, so they rely on onCreate
     * having run first.
     */
    public IWXAPI wxApi;
    public final String accessTokenUrl = "https://api.weixin.qq.com/sns/oauth2/access_token?";
    /**
     * Sent as the requested permission scope by sendAuth.
     */
    public final String scope = "snsapi_userinfo";

    /**
     * Any ac other than exactly "share" is rewritten to "share_fail", so reportShare("shared", m)
     * is reported as share_fail. The UTM fields and the current share_id and share_tid are sent;
     * only a successful reply clears share_id, and failures are ignored.
     */
    public final void reportShare(String ac, String utmMedium) {
        if (!"share".equals(ac)) {
            ac = "share_fail";
        }
        Map<String, Object> params = new HashMap<>();
        params.put("ac", ac);
        params.put("vid", BDJApplication.share_id);
        params.put("tid", BDJApplication.share_tid);
        params.put("utm_campaign", "client_share");
        params.put("utm_source", "ixdatia_android");
        params.put("utm_medium", utmMedium);
        params.put("utm_type", UrlConstants.defaultCode);

        // Signing runs only after every parameter is in the map, and the same map is then sent, so
        // new keys belong above this line.
        RequestSignUtils.sign(params);
        ApiRequests.getInstance().requestWithCallback(null, ApiRequests.getBasicService2().shareCallback(params),
                new ResponseCallbackAdapter() {
                    @Override public void onSuccess(Object data, ResponseCallback.ResponseMeta responseMeta) {
                        //延迟清空分享id
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                BDJApplication.share_id = "";
                            }
                        }, 2000);
                    }

                    // A failed report leaves share_id set.
                    @Override public void onFailure(String errorMsg, int errorCode) {

                    }
                });
    }

    /**
     * Reports a successful share at most once per share id: it returns when no share id is set,
     * and skips ids already kept in preferences. On success the id is appended to that store and
     * share_id is cleared one second later.
     */
    public final void reportShareSuccess() {
        if (TextUtils.isEmpty(BDJApplication.share_id)) {
            return;
        }
        String shareId = PrefsStore.getShareVid(getApplicationContext());
        // The check is a contains test on the stored string, so any stored text that includes the
        // current id counts as already reported.
        if (!TextUtils.isEmpty(shareId) && !TextUtils.isEmpty(BDJApplication.share_id) && shareId.contains(BDJApplication.share_id)) {//已上报过的分享不再上报
            return;
        }
        ApiRequests.getInstance().requestWithCallback(null, ApiRequests.getBasicService2().shareSuccessSum(BDJApplication.share_id),
                new ResponseCallbackAdapter() {
                    @Override public void onSuccess(Object data, ResponseCallback.ResponseMeta responseMeta) {
                        // Storing the id before share_id is cleared means a later callback for the
                        // same share stops at the check above.
                        PrefsStore.appendShareVid(getApplicationContext(), BDJApplication.share_id);

                        //延迟清空分享id
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                BDJApplication.share_id = "";
                            }
                        }, 1000);
                    }

                    @Override public void onFailure(String errorMsg, int errorCode) {

                    }
                });
    }

    /**
     * extInfo comes from a message opened from WeChat or from a mini-program's return message;
     * is_backgroud_start is true only on the mini-program path. With empty extInfo and no
     * background start the method returns without finishing. Otherwise it marks the app as entered
     * from WeChat and handles one of three cases before finish(): a link containing "ixdatia", the
     * exact text "from=weixin_papay", or anything else, which just brings the app forward.
     */
    public final void handleLaunchData(String extInfo, boolean is_backgroud_start) {
        if (TextUtils.isEmpty(extInfo) && !is_backgroud_start) {
            return;
        }

        // Set before any branch, so it holds even when the link below fails to open.
        BDJApplication.isOtherLoginOrShare = true;

        if (!TextUtils.isEmpty(extInfo)) {
            if (extInfo.contains("ixdatia")) {
                try {
                    // replace removes every backspace in the string, not only the leading one that
                    // triggers it.
                    if (extInfo.startsWith("\b")) {
                        extInfo = extInfo.replace("\b", "");
                    }

                    Uri uri = Uri.parse(extInfo);

                    String liteAppId = uri.getQueryParameter("liteapp_id");
                    String uuid = uri.getQueryParameter("from_uuid");
                    String scene = uri.getQueryParameter("scene");
                    if (!TextUtils.isEmpty(scene)) {
                        BDJApplication.open_scene = scene;
                    }
                    // The source is reported when either query value is present, and a page-enter
                    // is recorded under a fresh random token.
                    if (!TextUtils.isEmpty(liteAppId) || !TextUtils.isEmpty(uuid)) {
                        reportLiteAppSource(liteAppId, uuid);

                        String uuidToken = UUID.randomUUID().toString();
                        PageTracker.getInstance().addPage(uuidToken, "P039");
                        PageTracker.getInstance().recordPageEnter(uuidToken);
                    }

                    // An implicit intent holding only the parsed URI and limited to this package;
                    // if no activity here matches it, startActivity throws and the catch below
                    // brings the app forward instead.
                    Intent intent = new Intent();
                    intent.setData(uri);
                    intent.setPackage(getPackageName());
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();

                    openApplicationFromBackground();
                }
            } else if (TextUtils.equals(extInfo, "from=weixin_papay")) {
                //微信签约成功
                PayRequest.PayRequestImpl request = new PayRequest.PayRequestImpl(WebViewData.mCurrentPayToken, 0, "签约成功", "", 2, "");
                // The result is stored before notifyPayStatus is called; status 1 is used here for
                // a completed signing, while the cancel path in onResp uses 2.
                PayCoordinator.getInstance().setPayResult(request);
                PayCoordinator.getInstance().notifyPayStatus(1);
            } else {
                openApplicationFromBackground();
            }
        } else {
            openApplicationFromBackground();
        }

        finish();
    }

    /**
     * Acts only on SendAuth responses, so share and other results reach this call from onResp and
     * are ignored. The login code is sent under "weixinlogin", and setPackage keeps the broadcast
     * inside this app.
     */
    public final void broadcastLoginResult(BaseResp baseResp, String action) {
        if (baseResp instanceof SendAuth.Resp) {
            SendAuth.Resp sendResp = (SendAuth.Resp) baseResp;
            Intent intent = new Intent();
            intent.putExtra("weixinlogin", sendResp.code);
            //发送广播到登陆界面进行下一步处理
            intent.setAction(action);
            intent.setPackage(getPackageName());
            sendBroadcast(intent);
        }
    }

    /**
     * The result is not handled because no callback is passed.
     */
    public final void reportLiteAppSource(String liteappId, String uuid) {
        ApiRequests.getInstance().requestWithCallback(null, ApiRequests.getApi().sendfromLiteApp(liteappId, uuid),
                null);
    }

    /**
     * Only delegates to the superclass.
     */
    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The third argument is the SDK's signature-check flag, here turned off; the app id comes
        // from a string resource.
        wxApi = WXAPIFactory.createWXAPI(this, getResources().getString(R.string.weixinappId), false);
        // handleIntent parses the intent and calls onReq or onResp on this activity.
        wxApi.handleIntent(getIntent(), WXEntryActivity.this);
    }

    @Override public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this newest intent rather than the one that
        // first started the activity.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override public void onPause() {
        super.onPause();
        // Paired with onPageStart in onResume so the analytics page span covers exactly the time
        // this activity is in the foreground.
        AnalyticsUtils2.onPageEnd(this, this.getClass().getName());
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // Only messages opened from WeChat are handled; other request types are ignored and the
        // activity stays open.
        if (baseReq.getType() == ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX) {
            String extInfo = "";
            ShowMessageFromWX.Req req = (ShowMessageFromWX.Req) baseReq;
            WXMediaMessage wxMsg = req.message;
            // The media object is cast to WXAppExtendObject, so this path expects messages that
            // carry app extend data.
            WXAppExtendObject extendObject = (WXAppExtendObject) wxMsg.mediaObject;
            extInfo = extendObject.extInfo;
            // false means an empty extInfo returns without finishing.
            handleLaunchData(extInfo, false);
            AppLogger.info("onResp", extInfo);
        }
    }

    @Override public void onResp(BaseResp baseResp) {
        // The failure branch covers cancelled and denied results of any type: a failed share is
        // reported, the share-clicked flag is reset, and a cancel broadcast is sent, which only
        // takes effect for login responses.
        if (baseResp.errCode != BaseResp.ErrCode.ERR_OK) {//失败
            //微信分享失败
            if (baseResp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
                // Passing "share_fail" means reportShare always reports a failure here.
                reportShare("share_fail", UrlConstants.wxChatTag);
            }
            ShareToFriendUtil.shareClicked = false;
            broadcastLoginResult(baseResp, "com.syvazo.baduanjin.action.ACTION_LOGIN_WX_CANCEL");
        } else {//成功
            broadcastLoginResult(baseResp, "com.syvazo.baduanjin.action.ACTION_LOGIN_WX_SUCCEED");

            if (baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            } else if (baseResp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {//分享成功
                // The server report runs before EventShareSuccess is posted, and both happen only
                // for share responses.
                reportShareSuccess();
                EventBus.getDefault().post(new EventShareSuccess());
            }

            // Runs for every successful response type, not only shares, and clears the static
            // reference after closing the share screen.
            if (ShareActivity.mShareActivity != null) {
                ShareActivity.mShareActivity.finish();
                ShareActivity.mShareActivity = null;
            }
            ShareToFriendUtil.shareClicked = false;
        }

        // This second dispatch runs whatever the error code was, after the success or failure
        // handling above.
        if (baseResp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {//微信小程序跳转到应用
            String extInfo = "";
            WXLaunchMiniProgram.Resp launchMiniProgramResp = (WXLaunchMiniProgram.Resp) baseResp;
            extInfo = launchMiniProgramResp.extMsg;
            // true means even an empty extMsg brings the app forward and finishes.
            handleLaunchData(extInfo, true);
            AppLogger.info("onResp", extInfo);
        } else if (baseResp.getType() == ConstantsAPI.COMMAND_SUBSCRIBE_MESSAGE) {//微信订阅消息
            SubscribeMessage.Resp subscribeMsgResp = (SubscribeMessage.Resp) baseResp;

            // scene is an int, hence the %d placeholder.
            String text = String.format("openid=%s\ntemplate_id=%s\nscene=%d\naction=%s\nreserved=%s",
                    subscribeMsgResp.openId, subscribeMsgResp.templateID, subscribeMsgResp.scene,
                    subscribeMsgResp.action, subscribeMsgResp.reserved);
            AppLogger.debug(TAG, "COMMAND_SUBSCRIBE_MESSAGE :" + text);

            // The SDK response fields are copied into the app's own model before being posted on
            // EventBus.
            WXSubscribeMessage message = new WXSubscribeMessage();
            message.setOpenid(subscribeMsgResp.openId);
            message.setTemplate_id(subscribeMsgResp.templateID);
            message.setScene(subscribeMsgResp.scene);
            message.setAction(subscribeMsgResp.action);
            message.setReserved(subscribeMsgResp.reserved);

            EventBus.getDefault().post(new EventWxSubscribe(message));
        } else if (baseResp instanceof WXOpenBusinessWebview.Resp) {//微信支付
            // Only a user cancel of the business webview is turned into a payment result; other
            // results of this type are not acted on here.
            if (baseResp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL && baseResp.getType() == ConstantsAPI.COMMAND_OPEN_BUSINESS_WEBVIEW) {//用户点击取消并返回
                PayRequest.PayRequestImpl request = new PayRequest.PayRequestImpl(WebViewData.mCurrentPayToken, baseResp.errCode, "取消支付", "",
                        0, "");
                PayCoordinator.getInstance().setPayResult(request);
                // Status 2 marks the cancel, against status 1 for a signing in handleLaunchData;
                // the SDK error code is passed through in the request.
                PayCoordinator.getInstance().notifyPayStatus(2);
            }
        }

        // onResp finishes for every response type.
        finish();
    }

    @Override public void onResume() {
        super.onResume();
        AnalyticsUtils2.onPageStart(this, this.getClass().getName());
    }

    /**
     * Scans up to 100 running tasks and moves to the front the first whose top activity belongs to
     * this package and is not this entry activity, then returns. If none matches, or the scan
     * throws SecurityException, the main tab at index 0 is opened instead.
     */
    public void openApplicationFromBackground() {
        try {
            // 获取ActivityManager
            ActivityManager activityManager =
                    (ActivityManager) getApplicationContext().getSystemService(ACTIVITY_SERVICE);
            // 获得当前运行的task(任务)
            List<ActivityManager.RunningTaskInfo> taskInfoList = activityManager.getRunningTasks(100);
            for (ActivityManager.RunningTaskInfo taskInfo : taskInfoList) {
                // 找到本应用的 task，并将它切换到前台
                if (taskInfo.topActivity.getPackageName().equals(getPackageName())
                        && !taskInfo.topActivity.getClassName().equals(WXEntryActivity.class.getName())) {
                    activityManager.moveTaskToFront(taskInfo.id, 0);
                    return;
                }
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }

        //未找到本应用的任务时重新打开主页
        IntentLauncher.openMainTab(this, 0);
    }

    /**
     * The reply reaches onResp, where broadcastLoginResult sends the code. This relies on wxApi
     * already being set by onCreate.
     */
    public void sendAuth() {
        final SendAuth.Req authReq = new SendAuth.Req();
        authReq.scope = scope;
        authReq.state = "wechat_sdk_chuanbang";
        wxApi.sendReq(authReq);
    }
}
