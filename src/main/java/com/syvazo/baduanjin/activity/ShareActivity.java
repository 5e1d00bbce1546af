/*
 * Shows a share sheet for a page or video and hands the actual sharing to ShareToFriendUtil.
 * onCreate collects share data from intent extras, from a sticky WebCallBack.DataShare event and,
 * for scheme launches, from URI query parameters that override the extras. It then loads a 100x100
 * thumbnail, binds views, picks a layout mode, builds the helper and registers on EventBus last. A
 * sticky EventShareLogParam later supplies logging data and an optional share-activity card. Each
 * share button click posts an EventShareClick, logs tracking for listed pages and closes the
 * sheet.
 */
package com.syvazo.baduanjin.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import analytics.EventTracker;

import androidx.core.content.ContextCompat;

import com.syvazo.baduanjin.R;
import com.syvazo.baduanjin.activity.webview.WebCallBack;
import com.syvazo.baduanjin.app.BDJApplication;
import com.syvazo.baduanjin.app.BaseActivity;
import com.syvazo.baduanjin.models.event.EventShareClick;
import com.syvazo.baduanjin.models.event.EventShareLogParam;
import com.syvazo.baduanjin.models.event.ShareType;
import com.syvazo.basic.utils.PrefsStore;
import com.syvazo.basic.utils.ShareUtils;
import com.syvazo.basic.utils.ImageLoadUtils;
import com.syvazo.basic.utils.IntentLauncher;
import com.syvazo.basic.utils.AppLogger;
import com.syvazo.basic.utils.CommonUtils;
import com.syvazo.basic.utils.DateUtils;
import com.ixdatia.datasdk.model.VideoModel;
import com.ixdatia.datasdk.model.WXShareModel;

import image.ImageLoader;
import image.ImageRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import prefs.PrefsHelper;

import app.login.ShareToFriendUtil;

import tracking.ExposureTracker;
import tracking.TrackParamBuilder;

public class ShareActivity extends BaseActivity {

    /**
     * Points to the most recently created instance; onDestroy clears it through releaseShareInstance.
     */
    public static ShareActivity mShareActivity;

    public ShareToFriendUtil mShareFriendUtil;
    /**
     * Page codes (cPage values) whose share clicks are tracked with a share_option; onCreate fills
     * it, and a click on any other cPage skips that tracking.
     */
    public List shareCodes = new ArrayList();
    public ImageView thumbnailView;
    public ImageView avatarView;
    public TextView nameView, rankView;
    public ConstraintLayout rankPanel;
    public TextView descriptionView;
    public CardView videoShareCard;
    public ConstraintLayout vipBanner;
    public TextView closeButton;
    /**
     * Starts as "0", the value the close and back handlers test for; a scheme launch replaces it
     * with the type query parameter, which is null when that parameter is absent.
     */
    public String typeParam = "0";
    /**
     * Only parseSchemeIntent sets this, so plain extras launches never reopen the main screen on
     * close.
     */
    public boolean viewAction = false;

    /**
     * Clears the static pointer and finishes; onDestroy is its only caller here.
     */
    private void releaseShareInstance() {
        if (mShareActivity != null) {
            mShareActivity = null;
        }
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        // The exit animation pairs with the enter animation applyLayoutForMode plays when
        // playingUrl is set.
        if(!TextUtils.isEmpty(playingUrl)) {
            overridePendingTransition(0, R.anim.activity_close_exit);
        }
    }

    public View shareFriendContainer, secondaryView, contentView,playingView,vipBannerOverlay;
    public LinearLayout bottomBar;

    /**
     * Runs after the extras are read, so when the intent scheme equals R.string.scheme these query
     * parameters replace those values. getQueryParameter returns null for a missing parameter, so
     * absent ones become null rather than keeping the extra; onCreate then defaults only
     * shareTitle.
     */
    private void parseSchemeIntent() {
        String scheme = getIntent().getScheme();
        String schemeType = getResources().getString(R.string.scheme);
        if (!TextUtils.isEmpty(scheme) && scheme.equals(schemeType)) {
            Uri uri = getIntent().getData();
            if (uri != null) {
                shareTitle = uri.getQueryParameter("title");
                typeParam = uri.getQueryParameter("type");
                shareUrl = uri.getQueryParameter("icon");
                shareDesc = uri.getQueryParameter("desc");
                targetUrl = uri.getQueryParameter("link");
                videoId = uri.getQueryParameter("vid");
                playingUrl = uri.getQueryParameter("playingUrl");
                createPic = uri.getQueryParameter("create_pic");
                shareAppId = uri.getQueryParameter("meta_name");
                // page holds Base64 text with the mini-program page path; when it is absent or
                // fails to decode, sharePagePath becomes "", replacing any sharePagePath extra.
                String page = uri.getQueryParameter("page");
                String sharePagePathStr = "";
                if (!TextUtils.isEmpty(page)) {
                    try {
                        sharePagePathStr = new String(Base64.decode(page.getBytes("UTF-8"), Base64.DEFAULT));
                        AppLogger.info("", sharePagePathStr);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                sharePagePath = sharePagePathStr;
                // viewAction needs both a link and ACTION_VIEW; the close button and onBackPressed
                // use it.
                if (!TextUtils.isEmpty(targetUrl) && Intent.ACTION_VIEW.equals(getIntent().getAction())) {
                    viewAction = true;
                }
            }
        }
    }

    /**
     * Stays null until an image callback delivers the thumbnail; the fallback branch in onCreate
     * never loads one.
     */
    public Bitmap shareBitmap = null;
    public int shareType = 0;
    public String shareUrl;
    public String targetUrl;
    public String videoId;
    public String shareTitle, activityTitle;
    public String shareDesc;
    public String utmType;
    public String fModule;
    public String clientModule;
    public String cModule;
    public String cPage;
    public String dtid;
    public String elementJson;
    public String lite;
    public String playingUrl;
    public String createPic;

    public Context appContext;

    /**
     * Must run before applyLayoutForMode and initShareFriendUtil, which use the views bound here.
     */
    public void initView() {
        TextView headTitle = findViewById(R.id.tv_top_title);
        if (!TextUtils.isEmpty(activityTitle)) {
            headTitle.setText(activityTitle);
        }
        vipBannerOverlay = findViewById(R.id.vip_gaussian_blur);
        closeButton = findViewById(R.id.share_close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only a scheme VIEW launch whose type is "0" opens the main screen before
                // closing, so the user lands in the app rather than leaving it; a null or other
                // type just closes.
                if (viewAction & (!TextUtils.isEmpty(typeParam) && typeParam.equals("0"))) {
                    IntentLauncher.openMainFromScheme(ShareActivity.this, viewAction);
                }
                finish();
            }
        });
        shareFriendContainer = findViewById(R.id.line_share_friend);
        secondaryView =  findViewById(R.id.bt_view);
        contentView =  findViewById(R.id.share_contentview);
        bottomBar = findViewById(R.id.bottombar);
        // The banner, the playing sheet and the share-activity card are bound here too, since
        // the code below and onShareLogNewParam use them.
        vipBanner = findViewById(R.id.share_vip_banner);
        playingView = findViewById(R.id.share_playing_view);
        videoShareCard = findViewById(R.id.share_video_card);
        thumbnailView = findViewById(R.id.share_thumbnail);
        avatarView = findViewById(R.id.share_avatar);
        nameView = findViewById(R.id.share_name);
        rankView = findViewById(R.id.share_rank);
        rankPanel = findViewById(R.id.share_rank_panel);
        descriptionView = findViewById(R.id.share_description);
        // Resets the stored share_vip_banner value each time the sheet is built.
        PrefsHelper.putString("share_vip_banner", "");
        DateUtils.refreshDate();
        // The VIP banner and its blur overlay are shown together only when utmType is "7", and
        // hidden together otherwise.
        if ("7".equals(utmType)) {
            vipBanner.setVisibility(View.VISIBLE);
            vipBannerOverlay.setVisibility(View.VISIBLE);
        } else{
            vipBanner.setVisibility(View.GONE);
            vipBannerOverlay.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results of screens started for a share to the helper; skipped while the helper
        // is not yet built.
        if (mShareFriendUtil != null) {
            mShareFriendUtil.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Builds tracking JSON from elementJson and adds key only when it is not already there.
     * Example: elementJson {"dtid":"a"} with ("dtid","b") keeps "a"; empty or null elementJson
     * gives {"dtid":"b"}; malformed elementJson throws before reassignment, so the initial empty
     * object comes back without the key.
     */
    public final JSONObject putElementParam(String key, String value) {
        JSONObject jsonObject = new JSONObject();
        try {
            if (TextUtils.isEmpty(elementJson)) {
                jsonObject.put(key, value);
                return jsonObject;
            }
            jsonObject = new JSONObject(elementJson);
            if (!jsonObject.has(key)) {
                jsonObject.put(key, value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    @Override
    public void onBackPressed() {
        // Same rule as the close button, so back and close behave alike.
        if (viewAction & (!TextUtils.isEmpty(typeParam) && typeParam.equals("0"))) {
            IntentLauncher.openMainFromScheme(ShareActivity.this, viewAction);
        }
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        // Set before any other setup, so other code can reach the instance while onCreate is still
        // running.
        mShareActivity = this;
        appContext = getApplicationContext();
        shareCodes.add("P057");
        shareCodes.add("P058");
        shareCodes.add("P060");
        shareCodes.add("P063");
        targetUrl = getIntent().getStringExtra("targetUrl");
        shareUrl = getIntent().getStringExtra("shareurl");
        shareDesc = getIntent().getStringExtra("sharecontent");
        videoId = getIntent().getStringExtra("vid");
        shareTitle = getIntent().getStringExtra("title");
        activityTitle = getIntent().getStringExtra("activity_title");
        shareType = getIntent().getIntExtra("share_type", 0);
        utmType = getIntent().getStringExtra("utm_type");
        fModule = getIntent().getStringExtra("f_module");
        clientModule = getIntent().getStringExtra("clientModule");
        cModule = getIntent().getStringExtra("c_module");
        cPage = getIntent().getStringExtra("c_page");
        dtid = getIntent().getStringExtra("dtid");
        elementJson = getIntent().getStringExtra("elementJson");
        lite = getIntent().getStringExtra("lite");
        playingUrl = getIntent().getStringExtra("playingUrl");
        shareAppId = getIntent().getStringExtra("shareAppId");
        sharePagePath = getIntent().getStringExtra("sharePagePath");

        // The web page's share data arrives as a sticky event; onDestroy removes it.
        shareData = EventBus.getDefault().getStickyEvent(WebCallBack.DataShare.class);
        boolean youzan = getIntent().getBooleanExtra("youzan", false);
        if (shareData != null) {
            // createPic comes from the sticky data first; a scheme launch can overwrite it with
            // create_pic.
            createPic = shareData.create_pic;
        }
        // Called after every extra is read, so scheme values take precedence.
        parseSchemeIntent();
        // Catches both a missing title extra and a null from the scheme parameter.
        if (TextUtils.isEmpty(shareTitle)) {
            shareTitle = "乐学八段锦";
        }
        // This path keeps shareUrl as given; only the loaded url gets the base. The 100x100 bitmap
        // may arrive before or after initShareFriendUtil; either way the helper receives it.
        if (youzan) {
            ImageLoadUtils.loadImageWithCallback(CommonUtils.INSTANCE.withBaseUrl(ShareUtils.nonNull(shareUrl)), 100, 100, new ImageRequest.ImageLoadCallback() {
                @Override
                public void onResourceReady(Bitmap resource) {
                    shareBitmap = resource;
                    if (mShareFriendUtil != null) {
                        mShareFriendUtil.setImages(shareBitmap, shareUrl);
                    }
                }
            });
        } else if (!TextUtils.isEmpty(shareUrl)) {
            // The base-url form is stored back, so the helper and the callback pass the full url.
            shareUrl = CommonUtils.INSTANCE.withBaseUrl(shareUrl);
            ImageLoadUtils.loadImageWithCallback(CommonUtils.INSTANCE.withBaseUrl(shareUrl), 100, 100, new ImageRequest.ImageLoadCallback() {
                @Override
                public void onResourceReady(Bitmap resource) {
                    shareBitmap = resource;
                    if (mShareFriendUtil != null) {
                        mShareFriendUtil.setImages(shareBitmap, shareUrl);
                    }
                }
            });
        } else {
            // With no image url given, falls back to the stored share image url; no bitmap is
            // loaded, so the helper gets a null bitmap.
            shareUrl = PrefsStore.getShareImageUrl(appContext);
            shareUrl = CommonUtils.INSTANCE.withBaseUrl(shareUrl);
        }
        // Order matters: views are bound, then the layout is chosen, then the helper is built,
        // then EventBus registers. EventBus delivers a stored sticky EventShareLogParam during
        // register, and onShareLogNewParam ignores it while mShareFriendUtil is null, so
        // registering earlier would drop it.
        initView();
        applyLayoutForMode();
        initShareFriendUtil();
        EventBus.getDefault().register(this);
    }

    /**
     * Both branches apply the same bottom-sheet styling: playing view shown, friend list, bt_view
     * and content hidden, close button restyled with no side margins, window anchored to the
     * bottom at full width, and an open animation. A non-empty playingUrl is checked first, then
     * utmType "4"; anything else keeps the default layout.
     */
    public final void applyLayoutForMode() {
        if (!TextUtils.isEmpty(playingUrl)){
            playingView.setVisibility(View.VISIBLE);
            shareFriendContainer.setVisibility(View.GONE);
            secondaryView.setVisibility(View.GONE);
            contentView.setVisibility(View.GONE);
            closeButton.setBackgroundColor(ContextCompat.getColor(this,R.color.colorGrey900));
            closeButton.setTextColor(ContextCompat.getColor(this,R.color.black400));
            ((LinearLayout.LayoutParams) closeButton.getLayoutParams()).leftMargin = 0;
            ((LinearLayout.LayoutParams) closeButton.getLayoutParams()).rightMargin = 0;
            bottomBar.setBackgroundColor(ContextCompat.getColor(this,R.color.colorBackground));
            ((WindowManager.LayoutParams)getWindow().getAttributes()).gravity = Gravity.BOTTOM;
            ((WindowManager.LayoutParams)getWindow().getAttributes()).width = ViewGroup.LayoutParams.MATCH_PARENT;
            overridePendingTransition(R.anim.activity_open_enter, 0);
        }else if (TextUtils.equals("4",utmType)){
            playingView.setVisibility(View.VISIBLE);
            shareFriendContainer.setVisibility(View.GONE);
            secondaryView.setVisibility(View.GONE);
            contentView.setVisibility(View.GONE);
            closeButton.setBackgroundColor(ContextCompat.getColor(this,R.color.colorGrey900));
            closeButton.setTextColor(ContextCompat.getColor(this,R.color.black400));
            ((LinearLayout.LayoutParams) closeButton.getLayoutParams()).leftMargin = 0;
            ((LinearLayout.LayoutParams) closeButton.getLayoutParams()).rightMargin = 0;
            bottomBar.setBackgroundColor(ContextCompat.getColor(this,R.color.colorBackground));
            ((WindowManager.LayoutParams)getWindow().getAttributes()).gravity = Gravity.BOTTOM;
            ((WindowManager.LayoutParams)getWindow().getAttributes()).width = ViewGroup.LayoutParams.MATCH_PARENT;
            overridePendingTransition(R.anim.activity_open_enter, 0);
        }
    }

    public String shareAppId;
    public String sharePagePath;
    public WebCallBack.DataShare shareData;
    /**
     * One listener serves every share button; the helper attaches it in initShareFriendUtil.
     */
    private View.OnClickListener mShareClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Runs first, before any branching, and logs only while the share-activity card is
            // visible.
            trackShareOkClick();
            ShareType shareType = null;
            // An id outside the four share buttons leaves shareType null, so no EventShareClick is
            // posted.
            switch (view.getId()) {
                case R.id.iv_share_qq:
                    shareType = ShareType.qq;
                    break;
                case R.id.iv_share_wx_friends:
                    shareType = ShareType.weixin;
                    break;
                case R.id.iv_share_wx_friends_circle:
                    shareType = ShareType.weixinquan;
                    break;
                case R.id.iv_share_qq_zone:
                    shareType = ShareType.qqzone;
                    break;
                default:
                    break;
            }
            if (shareType != null) {
                EventShareClick event = new EventShareClick(shareType);
                EventBus.getDefault().post(event);
            }
            String shareTypes = null;
            // A null cPage is not in the list, so tracking is skipped.
            if (shareCodes.contains(cPage)) {
                TrackParamBuilder builder = new TrackParamBuilder();
                builder.setCPage(cPage);
                builder.setCModule(cModule);
                builder.setFModule(fModule);
                builder.setClientModule(clientModule);
                switch (view.getId()) {
                    case R.id.iv_share_qq:
                        try {
                            shareTypes = putElementParam("dtid", dtid)
                                    .put("share_option","mobile_qq")
                                    .toString();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    case R.id.iv_share_wx_friends:
                        try {
                            shareTypes = putElementParam("dtid", dtid)
                                    .put("share_option", "wx_chat")
                                    .toString();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    case R.id.iv_share_wx_friends_circle:
                        try {
                            // The moment option takes its dtid from BDJApplication.share_tid
                            // instead of the dtid extra.
                            shareTypes = putElementParam("dtid", BDJApplication.share_tid)
                                    .put("share_option", "wx_moment")
                                    .toString();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    case R.id.iv_share_qq_zone:
                        try {
                            shareTypes = putElementParam("dtid", dtid)
                                    .put("share_option","qq_zone")
                                    .toString();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                }
                // For an id outside the four cases shareTypes stays null and is passed to track as
                // null.
                builder.track("share", shareTypes);
            }
            // Every click closes the sheet, whether or not a share type matched.
            finish();
        }
    };

    // 初始化分享功能
    public final void initShareFriendUtil() {
        // shareBitmap may still be null here; a later image callback hands the bitmap to the
        // helper through setImages.
        mShareFriendUtil = new ShareToFriendUtil(ShareActivity.this, shareFriendContainer, shareType,utmType, shareData);
        mShareFriendUtil.setMiniProgram(shareAppId, sharePagePath);
        mShareFriendUtil.setLiteFlag(lite);
        mShareFriendUtil.setShareInfo(shareDesc, targetUrl, shareTitle, videoId, playingUrl);
        mShareFriendUtil.onPosterFlag(createPic);
        mShareFriendUtil.setImages(shareBitmap, shareUrl);
        mShareFriendUtil.setClickListener(mShareClickListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the sticky share data stops a later ShareActivity from reading this sheet's
        // data in onCreate.
        if (EventBus.getDefault().getStickyEvent(WebCallBack.DataShare.class) != null) {
            EventBus.getDefault().removeStickyEvent(WebCallBack.DataShare.class);
        }
        releaseShareInstance();
        EventBus.getDefault().unregister(this);

    }

    /**
     * True only after onShareLogNewParam has shown the card for a video with a share activity.
     */
    public final boolean isShareCardVisible() {
        return videoShareCard.getVisibility() == View.VISIBLE;
    }
    public final void trackShareOkClick() {
        if (isShareCardVisible()) {
            EventTracker.trackEvent("e_share_activity_share_ok_ck");
        }
    }

    /**
     * Being sticky, it also receives the last EventShareLogParam posted before register in
     * onCreate.
     */
    @Subscribe(sticky = true)
    public void onShareLogNewParam(EventShareLogParam event) {
        // The event is ignored until initShareFriendUtil has built the helper.
        if (mShareFriendUtil != null) {
            mShareFriendUtil.setLogParam(event.logNewParam);
            mShareFriendUtil.setVideo(event.videoinfo);
            final VideoModel videoModel = event.videoinfo;
            // The card is shown only when the video has a share_activity; a null video or a
            // missing activity hides it.
            if (videoModel != null && videoModel.getShare_activity() != null) {
                ExposureTracker.Builder builder = new ExposureTracker.Builder();
                // Exposure is logged as type "5" with the event's page and module; the card's
                // click handler logs with the same type.
                builder.setType("5")
                        .setCPage(event.logNewParam.c_page)
                        .setCModule(event.logNewParam.c_module)
                        .build().track();
                final WXShareModel.ShareActivity shareInfo = videoModel.getShare_activity();
                videoShareCard.setVisibility(View.VISIBLE);
                // A missing pic becomes a non-null value via nonNull before the base url is added;
                // the square placeholder covers both loading and failure.
                ImageRequest imageRequest = ImageLoader.load(this, CommonUtils.INSTANCE.withBaseUrl(ShareUtils.nonNull(shareInfo.pic)));
                imageRequest
                        .placeholder(R.drawable.img_placeholder_square)
                        .error(R.drawable.img_placeholder_square);
                imageRequest.listener(new ImageRequest.DrawableLoadListener() {
                    @Override
                    public void onDrawableReady(Drawable drawable) {
                        thumbnailView.setImageDrawable(drawable);
                    }

                    @Override
                    public void onLoadFail() {

                    }
                }).into(thumbnailView);
                // Status 1 shows the rank panel with a circular avatar, name, rank and a line
                // holding the viewer count and score; any other status hides the panel.
                if (shareInfo.status == 1) {
                    rankPanel.setVisibility(View.VISIBLE);
                    ImageLoader.load(this, CommonUtils.INSTANCE.withBaseUrl(ShareUtils.nonNull(shareInfo.avatar))).circleCrop().into(avatarView);
                    nameView.setText(shareInfo.name);
                    // Concatenating with "" passes a String, so setText does not treat the int
                    // rank as a string resource id.
                    rankView.setText("" + shareInfo.rank);
                    descriptionView.setText("分享的视频共有" + shareInfo.num + "人观看，受欢迎指数:" + ShareUtils.nonNull("" + shareInfo.score));
                } else {
                    rankPanel.setVisibility(View.GONE);
                }
                videoShareCard.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ExposureTracker.Builder builder = new ExposureTracker.Builder();
                        builder.setType("5")
                                .setCModule(event.logNewParam.c_module)
                                .setCPage(event.logNewParam.c_page)
                                .build()
                                .click();
                        // Opens the activity's url in the web view with
                        // EXTRA_WEBVIEW_NO_COMMON_PARAM set to true.
                        IntentLauncher.openWebView(activity, shareInfo.url, new HashMap() {
                            {
                                put("EXTRA_WEBVIEW_NO_COMMON_PARAM", true);
                            }
                        });
                    }
                });
            } else {
                videoShareCard.setVisibility(View.GONE);
            }
        }
    }
}
