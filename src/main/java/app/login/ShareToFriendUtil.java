/*
 * Builds a share payload (title, description, link, thumbnail) and sends it to WeChat chat, WeChat
 * Moments, QQ friends or Qzone, then reports each share to two backend endpoints. bindViews wires
 * the buttons found in the supplied root view. A click may first show a consent dialog, gated by a
 * stored flag and an experiment switch, then runs the matching shareTo method, then the external
 * clickListener. setShareInfo and setImages fill the payload fields; each shareTo method rebuilds
 * shareUrl from baseShareUrl by appending tracking parameters. State is shared with other code
 * through static fields on the application class and UrlConstants, which reportShare reads and
 * clears after a successful callback.
 */
package app.login;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;

import app.net.ApiRequests;
import app.net.ResponseCallback;
import app.net.ResponseCallbackAdapter;
import app.net.UrlConstants;

import com.syvazo.baduanjin.R;
import com.syvazo.baduanjin.activity.webview.WebCallBack;
import com.syvazo.baduanjin.app.BDJApplication;
import com.syvazo.baduanjin.models.TDVideoModel;
import com.syvazo.baduanjin.models.event.EventClickShare;
import com.syvazo.basic.dialog.DialogUtils;
import com.syvazo.basic.utils.AccountUtils;
import com.syvazo.basic.utils.AnalyticsUtils2;
import com.syvazo.basic.utils.BitmapUtils;
import com.syvazo.basic.utils.CommonUtils;
import com.syvazo.basic.utils.HashUtils;
import com.syvazo.basic.utils.ImageLoadUtils;
import com.syvazo.basic.utils.AppLogger;
import com.syvazo.basic.utils.PrefsStore;
import com.syvazo.basic.utils.ShareUtils;
import com.syvazo.basic.utils.RequestSignUtils;
import com.syvazo.basic.utils.ToastUtil;
import com.syvazo.basic.utils.experiment.ABParamManager;
import com.syvazo.basic.utils.net.NetWorkHelper;
import com.ixdatia.datasdk.model.VideoModel;
import com.ixdatia.datasdk.utils.HashMapReplaceNull;
import com.ixdatia.liblog.model.LogNewParam;

import org.greenrobot.eventbus.EventBus;
import image.ImageRequest;
import listener.ConfirmClickListener;
import prefs.PrefsHelper;

import java.util.HashMap;
import java.util.Map;

public class ShareToFriendUtil {
    private final String logTag = "ShareToFriendUtil";
    /**
     * Set to true on the WeChat chat and Moments click paths; nothing in this class reads it or
     * resets it.
     */
    public static boolean shareClicked;

    private final Activity activity;
    private final Context appContext;
    private View rootView;
    private View wxChatButton;
    private View qqFriendsButton;
    private View qzoneButton;
    private View wxMomentsButton;
    private View actionButton;
    private LayoutInflater inflater;
    private String shareTitle;
    private String momentsTitle;
    private String shareDesc;
    private String shareUrl;
    /**
     * The link exactly as setShareInfo stored it; every share method starts from this so tracking
     * parameters from an earlier share never pile up on shareUrl.
     */
    private String baseShareUrl;
    private String shareExtra;
    private String imageUrl;
    private String shareId;
    Bitmap thumbnail;
    private View.OnClickListener clickListener;
    private LogNewParam logParam;
    private TDVideoModel video;
    /**
     * Content kind reported as utm_share ("h5", "image" or "liteapp"); each share path assigns it
     * before reportShare runs, and reportShare blanks it for scenes other than "0" and "7".
     */
    private String shareChannel = "h5";
    /**
     * Only read inside the mini-program image callback; when true the loaded image is
     * centre-cropped and may have the description drawn onto it.
     */
    private boolean cropThumbnail = false;
    private String miniProgramUserName, miniProgramPath;
    private View posterView, posterTip;
    /**
     * Moments sharing prefers this bitmap and momentsTitle over thumbnail and shareTitle whenever
     * they are set.
     */
    Bitmap momentsBitmap;
    String shareScene;
    String liteFlag;

    /**
     * Optional share instructions from a web page: session values 2 to 4 pick the WeChat chat
     * content kind, and timeline 2 makes Moments send raw image bytes.
     */
    private WebCallBack.DataShare dataShare;
    /**
     * The most recent QQ share handler, kept so onActivityResult can forward the QQ result to it.
     */
    private QqAuth shareHandler;
    /**
     * Only the value 1 matters here: it makes each share method log an extra analytics event.
     */
    private int fromPage = 0;

    /**
     * Binds the buttons before calling setShareInfo, because setShareInfo may touch actionButton;
     * the null arguments load the default title, link and an empty description.
     */
    public ShareToFriendUtil(Activity activity, View rootView, int fromPage, String shareScene) {
        this.appContext = activity.getApplicationContext();
        this.activity = activity;
        this.rootView = rootView;
        this.fromPage = fromPage;
        inflater = (LayoutInflater) appContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.shareScene = shareScene;
        bindViews();
        setShareInfo(null, null, null, null, null);
    }

    /**
     * Constructor with no root view: no buttons are bound and inflater and shareScene stay null,
     * so it only suits direct calls to the public shareTo methods.
     */
    public ShareToFriendUtil(Activity activity) {
        this.appContext = activity.getApplicationContext();
        this.activity = activity;
        setShareInfo(null, null, null, null, null);
    }

    /**
     * Same as the first constructor, but also keeps the web page's DataShare instructions for
     * doShareToWxChat and shareToWxMoments.
     */
    public ShareToFriendUtil(Activity activity, View rootView, int fromPage, String shareScene, WebCallBack.DataShare dataShare) {
        this.appContext = activity.getApplicationContext();
        this.activity = activity;
        this.rootView = rootView;
        this.fromPage = fromPage;
        inflater = (LayoutInflater) appContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.shareScene = shareScene;
        this.dataShare = dataShare;
        bindViews();
        setShareInfo(null, null, null, null, null);
    }

    /**
     * 设置分享内容
     *
     * @param shareDesc  描述
     * @param shareUrl   分享链接
     * @param shareTitle 分享标题
     * @param shareId    分享ID
     */
    public void setShareInfo(String shareDesc, String shareUrl, String shareTitle, String shareId, String pluginId) {
        // An empty or null title falls back to the fixed app title.
        if (!TextUtils.isEmpty(shareTitle)) {
            this.shareTitle = shareTitle;
        } else {
            this.shareTitle = "乐学八段锦";
        }

        if (!TextUtils.isEmpty(shareUrl)) {
            this.shareUrl = shareUrl;
        } else {
            // An empty link falls back to a fixed default link.
            this.shareUrl = "http://m.share.example/";
        }
        // Snapshot taken after the fallback, so baseShareUrl is never empty.
        baseShareUrl = this.shareUrl;

        if (!TextUtils.isEmpty(shareDesc)) {
            // Descriptions over 120 characters are cut: a 150-character text becomes its first 120
            // characters plus "...", 123 in all.
            if (shareDesc.length() > 120) {
                this.shareDesc = shareDesc.substring(0, 120) + "...";
            } else {
                this.shareDesc = shareDesc;
            }
        } else {
            this.shareDesc = "";
        }

        // Only a non-empty id overwrites the field, so an id set earlier survives later calls that
        // pass null; after construction it is still null.
        if (!TextUtils.isEmpty(shareId)) {
            this.shareId = shareId;
        }

        shareExtra = pluginId;

        // A non-empty plugin id reveals the action button; nothing here hides it again.
        if (!TextUtils.isEmpty(pluginId)) {
            actionButton.setVisibility(View.VISIBLE);
        }
    }

    public void setShareInfoSimple(String shareDesc, String shareUrl, String shareTitle, String shareId) {
        setShareInfo(shareDesc, shareUrl, shareTitle, shareId, null);
    }

    /**
     * Fills in both images: a null bitmap becomes the bundled default share drawable, and an empty
     * URL becomes the stored share image URL prefixed with the base URL.
     */
    public void setImages(Bitmap thumbnail, String imageUrl) {
        this.thumbnail = thumbnail;
        if (thumbnail == null) {
            this.thumbnail = BitmapFactory.decodeResource(appContext.getResources(), R.drawable.image_share_default);
        }
        this.imageUrl = imageUrl;
        if (TextUtils.isEmpty(imageUrl)) {
            this.imageUrl = CommonUtils.INSTANCE.withBaseUrl(PrefsStore.getShareImageUrl(appContext));
        }
    }

    /**
     * Looks up the share buttons and attaches listeners; with no root view it does nothing,
     * otherwise the four share buttons are dereferenced, so the layout must contain them.
     */
    private void bindViews() {
        if (rootView == null) return;
        wxChatButton = rootView.findViewById(R.id.iv_share_wx_friends);
        qqFriendsButton = rootView.findViewById(R.id.iv_share_qq);
        qzoneButton = rootView.findViewById(R.id.iv_share_qq_zone);
        wxMomentsButton = rootView.findViewById(R.id.iv_share_wx_friends_circle);
        actionButton = rootView.findViewById(R.id.action_button);
        posterView = rootView.findViewById(R.id.include_poster);
        posterTip = rootView.findViewById(R.id.text_poster);

        // Consent gate: while the stored agreement flag is false and the experiment is enabled, a
        // dialog is shown first; refusing has a null listener, so nothing happens. All four
        // buttons share one flag key, so agreeing once for any channel skips the dialog for all of
        // them.
        wxChatButton.setOnClickListener(new ConfirmClickListener() {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                if (!PrefsHelper.getBoolean("KEY_AGREE_WX_MINI_PROGRAME")
                        && ABParamManager.isEnabled()) {
                    DialogUtils.showConfirmDialog(activity, (dialog, which) -> {
                        confirm(v, dialog, which);
                    }, null, "", "即将跳转第三方微信分享", "同意", "拒绝");
                } else {
                    onWxChatClick(v);
                }
            }

            // Stores the agreement before sharing, so later clicks go straight to the share; any
            // exception thrown by the share is caught and printed.
            public final void confirm(View v, DialogInterface dialog, int which) {
                try {
                    PrefsHelper.putBoolean("KEY_AGREE_WX_MINI_PROGRAME", true);
                    onWxChatClick(v);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        wxMomentsButton.setOnClickListener(new ConfirmClickListener() {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                if (!PrefsHelper.getBoolean("KEY_AGREE_WX_MINI_PROGRAME")
                        && ABParamManager.isEnabled()) {

                    DialogUtils.showConfirmDialog(activity, (dialog, which) -> {
                        confirm(v, dialog, which);
                    }, null, "", "即将跳转第三方微信分享", "同意", "拒绝");
                } else {
                    onWxMomentsClick(v);
                }
            }

            // Same consent-then-share step as the chat button, leading to the Moments share.
            private void confirm(View v, DialogInterface dialog, int which) {
                try {
                    PrefsHelper.putBoolean("KEY_AGREE_WX_MINI_PROGRAME", true);
                    onWxMomentsClick(v);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        qqFriendsButton.setOnClickListener(new ConfirmClickListener() {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                if (!PrefsHelper.getBoolean("KEY_AGREE_WX_MINI_PROGRAME")
                        && ABParamManager.isEnabled()) {
                    DialogUtils.showConfirmDialog(activity, (dialog, which) -> {
                        confirm(v, dialog, which);
                    }, null, "", "即将跳转第三方QQ分享", "同意", "拒绝");
                } else {
                    onQqFriendsClick(v);
                }
            }

            // Stores the shared agreement flag, then runs the QQ friends share.
            private void confirm(View v, DialogInterface dialog, int which) {
                try {
                    PrefsHelper.putBoolean("KEY_AGREE_WX_MINI_PROGRAME", true);
                    onQqFriendsClick(v);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        qzoneButton.setOnClickListener(new ConfirmClickListener() {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                if (!PrefsHelper.getBoolean("KEY_AGREE_WX_MINI_PROGRAME")
                        && ABParamManager.isEnabled()) {
                    DialogUtils.showConfirmDialog(activity, (dialog, which) -> {
                        confirm(v, dialog, which);
                    }, null, "", "即将跳转第三方QQ分享", "同意", "拒绝");
                } else {
                    onQzoneClick(v);
                }
            }

            // Stores the shared agreement flag, then runs the Qzone share.
            private void confirm(View v, DialogInterface dialog, int which) {
                try {
                    PrefsHelper.putBoolean("KEY_AGREE_WX_MINI_PROGRAME", true);
                    onQzoneClick(v);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Without a connection, a data-usage dialog appears first, and either of its buttons
        // forwards the click to clickListener; with a connection the click is forwarded at once.
        if (actionButton != null) {
            actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    if (!NetWorkHelper.isNetworkConnected(activity)) {
                        DialogUtils.showConfirmDialog(activity, new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        doNothing();
                                        if (clickListener != null) {
                                            clickListener.onClick(v);
                                        }
                                    }
                                },
                                new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        if (clickListener != null) {
                                            clickListener.onClick(v);
                                        }
                                    }
                                }, "网络提示", "提示：非WIFI模式会耗费手机流量，建议您在WIFI模式下载", "继续下载", "取消");
                    } else {
                        doNothing();
                        if (clickListener != null) {
                            clickListener.onClick(v);
                        }
                    }
                }
            });
        }

        // Scenes "21" and "22" offer WeChat only, so both QQ buttons are hidden.
        if (TextUtils.equals("21", shareScene) || TextUtils.equals("22", shareScene)) {
            qqFriendsButton.setVisibility(View.GONE);
            qzoneButton.setVisibility(View.GONE);
        }
    }

    /**
     * Dialog callback for the public shareToWxChat: stores consent and shares with no bitmap, so a
     * mini-program share loads its image first.
     */
    private void confirmWxChatShare(DialogInterface dialog, int which) {
        try {
            PrefsHelper.putBoolean("KEY_AGREE_WX_MINI_PROGRAME", true);
            doShareToWxChat(null);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Dialog callback for shareToWxMoments; after the flag is stored, the re-entered call passes
     * its own consent check.
     */
    private void confirmWxMomentsShare(DialogInterface dialog, int which) {
        try {
            PrefsHelper.putBoolean("KEY_AGREE_WX_MINI_PROGRAME", true);
            shareToWxMoments();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dialog callback for shareToQqFriends; the stored flag stops the re-entered call from showing
     * the dialog again.
     */
    private void confirmQqFriendsShare(DialogInterface dialog, int which) {
        try {
            PrefsHelper.putBoolean("KEY_AGREE_WX_MINI_PROGRAME", true);
            shareToQqFriends();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dialog callback for shareToQzone, following the same store-then-retry order.
     */
    private void confirmQzoneShare(DialogInterface dialog, int which) {
        try {
            PrefsHelper.putBoolean("KEY_AGREE_WX_MINI_PROGRAME", true);
            shareToQzone();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The post-send bookkeeping for WeChat chat: publishes shareId to the static slot that
     * reportShare reads, reports, then posts an EventBus event. It is public because the
     * asynchronous mini-program path also calls it.
     */
    public void recordWxChatShare() {
        BDJApplication.share_id = shareId;
        reportShare("wx_chat");
        EventBus.getDefault().post(new EventClickShare("wx_chat", ShareUtils.nonNull(shareId)));
    }

    public void setLiteFlag(String liteFlag) {
        this.liteFlag = liteFlag;
    }

    public void setLogParam(LogNewParam logParam) {
        this.logParam = logParam;
    }

    /**
     * 设置是否是小程序分享
     *
     * @param miniProgramUserName 小程序ID
     * @param miniProgramPath     小程序path带参
     */
    public void setMiniProgram(String miniProgramUserName, String miniProgramPath) {
        this.miniProgramUserName = miniProgramUserName;
        this.miniProgramPath = miniProgramPath;
    }

    public void setVideo(TDVideoModel video) {
        this.video = video;
    }

    /**
     * Must be forwarded from the hosting Activity so the QQ handler made by the last QQ share
     * receives its result; before any QQ share it does nothing.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (shareHandler != null) shareHandler.handleActivityResult(requestCode, resultCode, data);
    }

    /**
     * Sends two reports. The first is an unsigned share-click log built from fields, logParam and
     * video, with no callback. The second is a signed share callback built from the static ids; on
     * success it clears them.
     */
    private void reportShare(String way) {
        // Note this rewrites the field itself, so for other scenes utm_share is always empty.
        if (!"0".equals(shareScene) && !"7".equals(shareScene))
            shareChannel = "";
        HashMapReplaceNull<String, Object> params = new HashMapReplaceNull<>();
        params.put("vid", BDJApplication.share_id);
        params.put("utm_campaign", "client_share");
        params.put("utm_source", "exampleapp_android");
        params.put("utm_medium", way);
        params.put("utm_type", shareScene);
        params.put("lite", liteFlag);
        params.put("utm_share", shareChannel);

        if (logParam != null) {
            params.put("c_module", logParam.c_module);
            params.put("c_page", logParam.c_page);
            params.put("f_module", logParam.f_module);
            params.put("refreshno", logParam.refreshNo);
            if (!TextUtils.isEmpty(logParam.client_module)) {
                params.put("client_module", logParam.client_module);
            }
            params.put("cid", logParam.cid);
            if (!TextUtils.isEmpty(logParam.vid_pp)) {
                params.put("vid_pp", logParam.vid_pp);
            }
            if (!TextUtils.isEmpty(logParam.vid_pt)) {
                params.put("vid_pt", logParam.vid_pt);
            }
            if (!TextUtils.isEmpty(logParam.vid_len)) {
                params.put("vid_len", logParam.vid_len);
            }
        }
        if (video != null) {
            params.put("page", ((VideoModel) video).page);
            params.put("posrank", video.getPosRank());
            params.put("showrank", video.getShowRank());
            params.put("rtoken", video.getRtoken());
            params.put("recinfo", video.getRecinfo());
            params.put("template", video.getTemplate());
            params.put("key", video.keySearch);
            // For v_type 5, vid stays as share_id from above even when empty. Otherwise vid falls
            // back to the video's own id when share_id is empty: share_id "" with video vid "abc"
            // reports vid "abc".
            if (video.getV_type() == 5) {
                params.put("vid_type", video.getV_type());
            } else {
                params.put("vid_type", video.getVideo_type());
                if (TextUtils.isEmpty(BDJApplication.share_id)) {
                    params.put("vid", video.getVid());
                } else {
                    params.put("vid", BDJApplication.share_id);
                }
            }
            params.put("item_type", video.getItem_type());
            // "0" maps to "1", "7" to "0" and any other scene to "-1".
            params.put("vtype", convertVtype(shareScene));
            params.put("vuid", video.getUid());
            params.put("vid_group", video.getVid_group());
            params.put("traceid", video.getTraceid());
        }

        ApiRequests.getInstance().requestWithCallback(
                null
                , ApiRequests.getApi().shareClick(params)
                , null
        );

        Map<String, Object> shareParams = new HashMap<String, Object>();
        shareParams.put("ac", "share");
        shareParams.put("vid", BDJApplication.share_id);
        shareParams.put("tid", BDJApplication.share_tid);
        shareParams.put("utm_campaign", "client_share");
        shareParams.put("utm_source", "exampleapp_android");
        shareParams.put("utm_medium", way);
        // Every share method sets defaultCode to shareScene before calling here, so this normally
        // equals utm_type in the first report.
        shareParams.put("utm_type", UrlConstants.defaultCode);
        if (video != null) {
            shareParams.put("vtype", convertVtype(shareScene));
            shareParams.put("vuid", video.getUid());
        }
        RequestSignUtils.sign(shareParams);
        ApiRequests.getInstance().requestWithCallback(
                null
                , ApiRequests.getBasicService2().shareCallback(shareParams)
                , new ResponseCallbackAdapter() {
                    @Override
                    public void onSuccess(Object data, ResponseCallback.ResponseMeta meta) {
                        // Clears the static ids two seconds after a successful callback; after a
                        // failure they stay set until the next share overwrites them.
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                BDJApplication.share_id = "";
                                BDJApplication.share_tid = "";
                            }
                        }, 2000);
                    }

                    @Override
                    public void onFailure(String msg, int code) {

                    }
                }
        );
    }

    /**
     * clickListener runs after the share attempt even when the share stopped early, for example
     * when QQ is missing.
     */
    private void onQqFriendsClick(View v) {
        shareToQqFriends();
        if (clickListener != null) {
            clickListener.onClick(v);
        }
    }

    private void onQzoneClick(View v) {
        shareToQzone();
        if (clickListener != null) {
            clickListener.onClick(v);
        }
    }

    /**
     * Public entry that repeats the consent check because it can be called without a button; after
     * showing the dialog it returns, and the confirm callback re-enters with the flag set. The
     * scene code and the shared share flag are set before the install check, so they change even
     * when QQ is missing.
     */
    public void shareToQqFriends() {
        if (!PrefsHelper.getBoolean("KEY_AGREE_WX_MINI_PROGRAME")
                && ABParamManager.isEnabled()) {
            DialogUtils.showConfirmDialog(activity, (dialog, which) -> {
                confirmQqFriendsShare(dialog, which);
            }, null, "", "即将跳转第三方微信分享", "同意", "拒绝");
            return;
        }
        UrlConstants.defaultCode = shareScene;
        BDJApplication.isOtherLoginOrShare = true;
        if (fromPage == 1) {
            AnalyticsUtils2.onEvent(appContext, "EVENT_SHARE_VIDEO_QQ_FOUR");
        }
        if (!QqAuth.isQqInstalled(BDJApplication.getAppContext())) {
            ToastUtil.getInstance().showToast(BDJApplication.getAppContext(), "本机未安装QQ，请安装QQ后分享");
            return;
        }
        shareUrl = baseShareUrl;
        shareUrl += getUrlSeparator() + "utm_medium=mobile_qq&utm_type=" + shareScene + "&share_uid=" + AccountUtils.getUid();
        // Writes the prefixed URL back into imageUrl, so later shares read the stored field.
        if (TextUtils.isEmpty(imageUrl)) {
            imageUrl = CommonUtils.INSTANCE.withBaseUrl(PrefsStore.getShareImageUrl(appContext));
        } else {
            imageUrl = CommonUtils.INSTANCE.withBaseUrl(imageUrl);
        }

        // A new handler is created for each share and kept in the field so onActivityResult
        // reaches this one.
        shareHandler = new QqAuth(activity, new Handler(), shareScene);

        shareHandler.shareToQq(shareHandler.buildQqShareBundle(shareTitle, imageUrl, shareUrl, shareDesc));
        shareChannel = "h5";
        // Published before reportShare, which reads the id from the static slot rather than from
        // this field.
        BDJApplication.share_id = shareId;
        reportShare("mobile_qq");
        EventBus.getDefault().post(new EventClickShare("mobile_qq", ShareUtils.nonNull(shareId)));
    }

    /**
     * Same flow as shareToQqFriends, with the Qzone medium tag and Qzone bundle.
     */
    public void shareToQzone() {
        if (!PrefsHelper.getBoolean("KEY_AGREE_WX_MINI_PROGRAME")
                && ABParamManager.isEnabled()) {
            DialogUtils.showConfirmDialog(activity, (dialog, which) -> {
                confirmQzoneShare(dialog, which);
            }, null, "", "即将跳转第三方微信分享", "同意", "拒绝");
            return;
        }
        UrlConstants.defaultCode = shareScene;
        BDJApplication.isOtherLoginOrShare = true;
        if (fromPage == 1) {
            AnalyticsUtils2.onEvent(appContext, "EVENT_SHARE_VIDEO_QQ_FRIENDS_FOUR");
        }
        if (!QqAuth.isQqInstalled(BDJApplication.getAppContext())) {
            ToastUtil.getInstance().showToast(BDJApplication.getAppContext(), "本机未安装QQ，请安装QQ后分享");
            return;
        }

        shareUrl = baseShareUrl;
        shareUrl += getUrlSeparator() + "utm_medium=qq_zone&utm_type=" + shareScene + "&share_uid=" + AccountUtils.getUid();

        if (TextUtils.isEmpty(imageUrl)) {
            imageUrl = CommonUtils.INSTANCE.withBaseUrl(PrefsStore.getShareImageUrl(appContext));
        } else {
            imageUrl = CommonUtils.INSTANCE.withBaseUrl(imageUrl);
        }

        shareHandler = new QqAuth(activity, new Handler(), shareScene);
        shareHandler.shareToQzone(shareHandler.buildQzoneShareBundle(shareTitle, imageUrl, shareUrl, shareDesc));
        shareChannel = "h5";
        BDJApplication.share_id = shareId;
        reportShare("qq_zone");
        EventBus.getDefault().post(new EventClickShare("qq_zone", ShareUtils.nonNull(shareId)));
    }

    /**
     * Public entry for WeChat chat; unlike the QQ methods it needs no return, because the share
     * sits in the else branch.
     */
    public void shareToWxChat() {
        if (!PrefsHelper.getBoolean("KEY_AGREE_WX_MINI_PROGRAME")
                && ABParamManager.isEnabled()) {
            DialogUtils.showConfirmDialog(activity, (dialog, which) -> {
                confirmWxChatShare(dialog, which);
            }, null, "", "即将跳转第三方微信分享", "同意", "拒绝");
        } else {
            doShareToWxChat(null);
        }
    }

    /**
     * Picks the WeChat chat content in priority order: web-page instructions (session above 1),
     * then a mini-program share when a path is set, else a plain web page. The bitmap argument is
     * a ready mini-program thumbnail; null makes it load one. The final share argument is 1 on
     * every chat path and 0 on every Moments path.
     */
    private void doShareToWxChat(Bitmap bitmap) {
        BDJApplication.isOtherLoginOrShare = true;
        UrlConstants.wxChatTag = "wx_chat";
        UrlConstants.defaultCode = shareScene;
        if (fromPage == 1) {
            AnalyticsUtils2.onEvent(appContext, "EVENT_SHARE_VIDEO_WEIXIN_FOUR");
        }
        if (!WeChatLogin.isWeChatInstalled(BDJApplication.getAppContext())) {
            ToastUtil.getInstance().showToast(BDJApplication.getAppContext(), "本机未安装微信，请安装微信后分享");
            return;
        }

        shareUrl = baseShareUrl;
        shareUrl += getUrlSeparator() + "utm_medium=wx_chat&utm_type=" + shareScene + "&share_uid=" + AccountUtils.getUid();
        // The hash is added only when the link has no "hash" text yet and a video is set; its
        // input is the video id, the account uid and a fixed suffix.
        if (!shareUrl.contains("hash") && video != null) {
            shareUrl += "&hash=" + HashUtils.hash(video.getVid() + AccountUtils.getUid() + "HASH_SALT_PLACEHOLDER");
        }

        // Session 2 sends a web page, 3 an image or a web-page fallback, and 4 text; other values
        // above 1 send nothing, but the share is still recorded below.
        if (dataShare != null && dataShare.session > 1) {
            switch (dataShare.session) {
                case 2:
                    WeChatLogin.shareWebpage(appContext, shareUrl, shareTitle, shareDesc, thumbnail, 1);
                    shareChannel = "h5";
                    break;
                case 3:
                    if (!TextUtils.isEmpty(dataShare.imageData)) {
                        // Image data may carry a "prefix,payload" header; only the part after the
                        // first comma is Base64-decoded.
                        byte[] decoded = Base64.decode(dataShare.imageData.contains(",") ? dataShare.imageData.split(",")[1] :
                                dataShare.imageData, Base64.DEFAULT);
                        WeChatLogin.shareImageBytes(decoded, 1);
                        shareChannel = "image";
                    } else {
                        WeChatLogin.shareWebpage(appContext, shareUrl, shareTitle, shareDesc, thumbnail, 1);
                        shareChannel = "h5";
                    }
                    break;
                case 4:
                    // Text shares leave shareChannel at whatever value it last held.
                    String sharedText = dataShare.text == null ? "" : dataShare.text;
                    WeChatLogin.shareText(sharedText, 1);
                    break;
            }
        } else if (!TextUtils.isEmpty(miniProgramPath)) {

            // With no usable bitmap the image is loaded asynchronously at 300 by 240, and both the
            // share and the recording happen in the callback. When cropping, a 500-pixel-wide
            // image yields a 300-pixel strip starting at x = 100.
            if (bitmap == null || bitmap.isRecycled()) {
                ImageLoadUtils.loadImageWithCallback(CommonUtils.INSTANCE.withBaseUrl(ShareUtils.nonNull(imageUrl)), 300, 240, new ImageRequest.ImageLoadCallback() {
                    @Override
                    public void onResourceReady(final Bitmap bitmap) {
                        thumbnail = bitmap;
                        if (cropThumbnail) {
                            Bitmap cropImage = null;
                            if (bitmap.getWidth() > 300) {
                                cropImage = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - 300) / 2, 0, 300, bitmap.getHeight());
                            }
                            if (!TextUtils.isEmpty(shareDesc)) {
                                thumbnail = BitmapUtils.createShareImage(appContext.getResources(),
                                        cropImage != null ? cropImage : bitmap, shareDesc);
                            } else {
                                thumbnail = cropImage != null ? cropImage : bitmap;
                            }
                        }
                        WeChatLogin.shareMiniProgram(appContext, shareUrl, shareTitle, shareDesc, thumbnail,
                                shareId, miniProgramUserName, miniProgramPath);
                        shareChannel = "liteapp";
                        recordWxChatShare();
                    }
                });
                // The return skips the recording at the end, since the callback records once the
                // share is actually sent; if the load never calls back, nothing is shared or
                // recorded.
                return;
            } else {
                WeChatLogin.shareMiniProgram(appContext, shareUrl, shareTitle, shareDesc, bitmap,
                        shareId, miniProgramUserName, miniProgramPath);
                shareChannel = "liteapp";
            }
        } else {
            WeChatLogin.shareWebpage(appContext, shareUrl, shareTitle, shareDesc, thumbnail, 1);
            shareChannel = "h5";
        }

        recordWxChatShare();
    }

    /**
     * Moments variant: title and bitmap fall back to the chat values, and the link also carries a
     * millisecond timestamp. With timeline 2 the image data is decoded directly, with no empty
     * check.
     */
    public void shareToWxMoments() {
        if (!PrefsHelper.getBoolean("KEY_AGREE_WX_MINI_PROGRAME")
                && ABParamManager.isEnabled()) {
            DialogUtils.showConfirmDialog(activity, (dialog, which) -> {
                confirmWxMomentsShare(dialog, which);
            }, null, "", "即将跳转第三方微信分享", "同意", "拒绝");
            return;
        }
        String title = TextUtils.isEmpty(momentsTitle) ? shareTitle : momentsTitle;
        Bitmap bitmap = momentsBitmap == null ? thumbnail : momentsBitmap;

        BDJApplication.isOtherLoginOrShare = true;
        UrlConstants.wxChatTag = "wx_moment";
        UrlConstants.defaultCode = shareScene;
        if (fromPage == 1) {
            AnalyticsUtils2.onEvent(appContext, "EVENT_SHARE_VIDEO_WEIXIN_FRIENDS_FOUR");
        }
        if (!WeChatLogin.isWeChatInstalled(BDJApplication.getAppContext())) {
            ToastUtil.getInstance().showToast(BDJApplication.getAppContext(), "本机未安装微信，请安装微信后分享");
            return;
        }

        shareUrl = baseShareUrl;
        shareUrl += getUrlSeparator() + "utm_medium=wx_moment&utm_type=" + shareScene
                + "&share_uid=" + AccountUtils.getUid() + "&timestamp=" + System.currentTimeMillis();
        if (!shareUrl.contains("hash") && video != null) {
            shareUrl += "&hash=" + HashUtils.hash(video.getVid() + AccountUtils.getUid() + "HASH_SALT_PLACEHOLDER");
        }

        if (dataShare != null && dataShare.timeline == 2) {
            byte[] decoded = Base64.decode(dataShare.imageData.contains(",") ? dataShare.imageData.split(",")[1] :
                    dataShare.imageData, Base64.DEFAULT);
            WeChatLogin.shareImageBytes(decoded, 0);
        } else if (!TextUtils.isEmpty(title)) {
            // The description gets the bracketed app tag; with no title, the same tagged text
            // serves as both title and description.
            WeChatLogin.shareWebpage(appContext, shareUrl, title, "【乐学八段锦】" + shareDesc, bitmap, 0);
        } else {
            WeChatLogin.shareWebpage(appContext, shareUrl, "【乐学八段锦】" + shareDesc, "【乐学八段锦】" + shareDesc, bitmap, 0);
        }
        // Worked out after the send from the same timeline test, so it matches the content
        // actually sent.
        shareChannel = dataShare != null && dataShare.timeline == 2 ? "image" : "h5";
        BDJApplication.share_id = shareId;
        reportShare("wx_moment");
        EventBus.getDefault().post(new EventClickShare("wx_moment", ShareUtils.nonNull(shareId)));
    }

    /**
     * The button has already passed consent, so shareToWxChat shares directly; clickListener runs
     * right away, possibly before an asynchronous mini-program share finishes.
     */
    private void onWxChatClick(View v) {
        shareClicked = true;
        shareToWxChat();
        if (clickListener != null) {
            clickListener.onClick(v);
        }
    }

    private void onWxMomentsClick(View v) {
        shareClicked = true;
        shareToWxMoments();
        if (clickListener != null) {
            clickListener.onClick(v);
        }
    }

    /**
     * Only the flag "1" shows the poster entry; other values leave the views unchanged.
     */
    public void onPosterFlag(String posterFlag) {
        if (TextUtils.equals(posterFlag, "1")) {
            showPoster();
        }
    }

    /**
     * The tip appears on the first two showings: a stored count of 0 shows it and stores 1, 1
     * shows it and stores 2, and 2 or more hides it. Qzone is hidden whenever the poster is
     * offered.
     */
    private void showPoster() {
        if (posterView != null) {
            posterView.setVisibility(View.VISIBLE);
            int number = PrefsStore.getIntValue(appContext, "KEY_SHARE_CREATE_PIC_TAG");
            AppLogger.info(logTag, "showPoster: number --" + number);
            if (number < 2) {
                posterTip.setVisibility(View.VISIBLE);
                PrefsStore.setIntPref(appContext, "KEY_SHARE_CREATE_PIC_TAG", ++number);
            } else {
                posterTip.setVisibility(View.GONE);
            }
        }
        if (qzoneButton != null) {
            qzoneButton.setVisibility(View.GONE);
        }
    }

    private void doNothing() {

    }

    /**
     * Reads the shareUrl field, so callers reset it to the base link before asking; a link with
     * any "?" gets "&".
     */
    private String getUrlSeparator() {
        if (shareUrl != null && shareUrl.contains("?")) {
            return "&";
        } else {
            return "?";
        }
    }

    /**
     * Maps only scenes "0" and "7", the same two scenes for which reportShare keeps shareChannel.
     */
    private String convertVtype(String shareScene) {
        if ("0".equals(shareScene)) {
            return "1";
        } else if ("7".equals(shareScene)) {
            return "0";
        } else {
            return "-1";
        }
    }

    /**
     * Called after every button's share attempt and by the action button; null means no follow-up.
     */
    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
