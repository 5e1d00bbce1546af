/*
 * Exercises ShareActivity as IntentLauncher opens it, with the share SDKs answered by test hooks.
 * Tencent.shareAnswer decides QQ's reply, WeChatLogin.api can be replaced by a proxy, and
 * WXEntryActivity.onResp feeds WeChat's reply back in. Results are read from server.shareReports,
 * one map per report with ac set to share or share_fail and utm_medium naming the channel. They
 * are also read from server.shareCounts, keyed by video id, and from the EventShareSuccess events
 * this instance collects while it is registered. The consent experiment, Tencent.shareAnswer,
 * BDJApplication.share_id and the bus registration all outlive a test, so stop resets each one.
 */
package com.syvazo.baduanjin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.syvazo.baduanjin.fragment.CourseTabsTest.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import apiserver.ApiServer;
import com.syvazo.baduanjin.TestSession;
import com.syvazo.baduanjin.R;
import com.syvazo.baduanjin.activity.webview.WebCallBack;
import com.syvazo.baduanjin.app.BDJApplication;
import com.syvazo.basic.dialog.GeneralDialog;
import com.syvazo.basic.utils.IntentLauncher;
import com.syvazo.basic.utils.experiment.ABParamManager;
import com.syvazo.baduanjin.models.event.EventShareSuccess;
import com.syvazo.baduanjin.wxapi.WXEntryActivity;
import app.net.UrlConstants;
import app.login.WeChatLogin;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import java.lang.reflect.Proxy;
import com.tencent.tauth.Tencent;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import record.RecordUtils;

/** The share screen as the app and a page open it. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class ShareScreenTest {
    private ApiServer server;
    /**
     * A bare activity whose started intents WebPageTest.next reads to build the sheet.
     */
    private Activity host;

    @Before
    public void start() throws Exception {
        server = TestSession.start();
        RecordUtils.onPrivacyAgreed(RuntimeEnvironment.getApplication());
        BDJApplication.getCommonFunc();
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void stop() throws Exception {
        if (ABParamManager.isEnabled()) { // the share consent experiment goes off again
            // The experiment is switched off the same way it was switched on, through the server
            // strategy and a reload, and waitFor holds the test until the flag has actually
            // dropped.
            server.strategy.addProperty("share_consent", "0");
            ABParamManager.loadStrategy();
            waitFor(() -> !ABParamManager.isEnabled());
        }
        TestSession.end(server);
        Tencent.shareAnswer = null;
        BDJApplication.share_id = "";
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Filled only while this instance is registered on the default bus; JUnit makes a new instance
     * for each test, so it starts empty.
     */
    private final List<EventShareSuccess> successes = new ArrayList<>();

    @Subscribe
    public void onShared(EventShareSuccess event) {
        successes.add(event);
    }

    /** Opens the sheet for video 9 as the app does and taps a channel. */
    private ShareActivity shareVideo(int channel) {
        // The fourth string, 9, is the video id that appears as vid in reports and as the key of
        // shareCounts.
        IntentLauncher.shareBasic(host, "", "https://h5.sampleapp.example/s", "一起练", "9", "八段锦", null, 0, "1");
        // next checks that the started intent targets ShareActivity, builds it through setup and
        // idles the main looper.
        ShareActivity sheet = WebPageTest.next(host, ShareActivity.class);
        sheet.findViewById(channel).performClick();
        return sheet;
    }

    @Test
    public void qqSharesAreReportedAndCountedOncePerVideo() throws Exception {
        EventBus.getDefault().register(this);
        // With ret 0 the QQ hook answers with success.
        Tencent.shareAnswer = new JSONObject("{\"ret\":0}");
        ShareActivity sheet = shareVideo(R.id.iv_share_qq);
        // Waits for both effects of one success: a count for video 9 and exactly one report.
        waitFor(() -> server.shareCounts.containsKey("9") && server.shareReports.size() == 1);
        Map<String, String> report = server.shareReports.get(0);
        assertEquals("share", report.get("ac"));
        assertEquals("mobile_qq", report.get("utm_medium"));
        assertEquals("9", report.get("vid"));
        assertEquals(1, successes.size());
        assertTrue(sheet.isFinishing());

        // A second successful share of the same video adds a report and an event, but the server's
        // count for 9 stays at 1.
        shareVideo(R.id.iv_share_qq);
        waitFor(() -> server.shareReports.size() == 2 && successes.size() == 2);
        assertEquals(Integer.valueOf(1), server.shareCounts.get("9"));

        Tencent.shareAnswer = null; // the user backs out of QQ
        // With a null answer the share is reported as share_fail, with qq_zone as the channel.
        shareVideo(R.id.iv_share_qq_zone);
        waitFor(() -> server.shareReports.stream().anyMatch(r -> r.get("ac").equals("share_fail")));
        assertEquals("qq_zone", server.shareReports.stream().filter(r -> r.get("ac").equals("share_fail"))
                .findFirst().get().get("utm_medium"));
    }

    /** The server's strategy puts this device into the share consent experiment: the first share asks. */
    @Test
    public void inTheShareConsentExperimentTheFirstShareAsksAndAgreeingShares() throws Exception {
        // share_consent 1 in the strategy, followed by a reload, puts the device in the
        // experiment, and waitFor holds until ABParamManager reports it.
        server.strategy.addProperty("share_consent", "1");
        ABParamManager.loadStrategy();
        waitFor(ABParamManager::isEnabled);
        Tencent.shareAnswer = new JSONObject("{\"ret\":0}");
        shareVideo(R.id.iv_share_qq);
        // The first share shows a GeneralDialog and sends nothing: even after idling the looper
        // the server has no report.
        GeneralDialog ask = (GeneralDialog) ShadowDialog.getLatestDialog();
        assertEquals("即将跳转第三方QQ分享", ask.contentText);
        ShadowLooper.idleMainLooper();
        assertTrue(server.shareReports.isEmpty());

        // The left button agrees and the share goes through; a later share reports at once, and
        // the latest dialog is still ask, so no second question is shown.
        ask.leftButton.performClick();
        waitFor(() -> server.shareReports.size() == 1);
        shareVideo(R.id.iv_share_qq);
        waitFor(() -> server.shareReports.size() == 2);
        assertEquals(ask, ShadowDialog.getLatestDialog());
    }

    @Test
    public void aPageOpensTheSheetWithItsContentAndWeChatMissingIsSaid() {
        // The page's DataShare and description must reach the sheet as given: an equal DataShare
        // and the same description string.
        WebCallBack.DataShare data = new WebCallBack.DataShare();
        data.title = "八段锦";
        data.create_pic = "0";
        IntentLauncher.shareWithCallback(host, "", "https://h5.sampleapp.example/s", "一起练", "9",
                "八段锦", "分享", 2, "1", "", "", data);
        ShareActivity sheet = WebPageTest.next(host, ShareActivity.class);
        assertEquals(data, sheet.shareData);
        assertEquals("一起练", sheet.shareDesc);

        // Under Robolectric WeChat is absent, so the WeChat friends channel shows a toast about it
        // and closes the sheet.
        sheet.findViewById(R.id.iv_share_wx_friends).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("本机未安装微信，请安装微信后分享",
                ((android.widget.TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text)).getText().toString());
        assertTrue(sheet.isFinishing());
    }

    /** A page's image shared to a WeChat that takes files: WeChat gets a content URI of the image. */
    @Test
    public void aPagesImageGoesToWeChatAsAContentUri() {
        List<Object> sent = new ArrayList<>();
        // Proxy for the WeChat API: getWXAppSupportAPI returns a fixed level, isWXAppInstalled
        // answers true, and every other call stores its first argument in sent and answers true,
        // which captures the request passed to sendReq.
        WeChatLogin.api = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[] {IWXAPI.class},
                (proxy, m, args) -> m.getName().equals("getWXAppSupportAPI") ? (Object) 654314752
                        : m.getName().equals("isWXAppInstalled") || sent.add(args[0]));
        WebCallBack.DataShare data = new WebCallBack.DataShare();
        // With session 3 and the image given as a PNG data URI, the sheet hands WeChat a path
        // under the app's FileProvider authority.
        data.session = 3;
        data.imageData = "data:image/png;base64,iVBORw0KGgo=";
        IntentLauncher.shareWithCallback(host, "", "https://h5.sampleapp.example/s", "一起练", "9",
                "八段锦", "分享", 2, "1", "", "", data);
        WebPageTest.next(host, ShareActivity.class).findViewById(R.id.iv_share_wx_friends).performClick();
        // Reset before the assertions, so the proxy is gone even if they fail.
        WeChatLogin.api = null;
        WXImageObject image = (WXImageObject) ((SendMessageToWX.Req) sent.get(0)).message.mediaObject;
        assertTrue(image.imagePath, image.imagePath.startsWith("content://com.syvazo.baduanjin.TDFileProvider/"));
    }

    @Test
    public void theCloseButtonClosesTheSheet() {
        // A null video id still opens the sheet, and the close button alone finishes it.
        IntentLauncher.shareBasic(host, "", "https://h5.sampleapp.example/s", "一起练", null, "八段锦", null, 0, "1");
        ShareActivity sheet = WebPageTest.next(host, ShareActivity.class);
        sheet.closeButton.performClick();
        assertTrue(sheet.isFinishing());
    }

    /**
     * WeChat's answer to a share (no WeChat on the device, so the share id is the one a sent share
     * leaves): a failure is reported, a success counted once, posted, and it closes the sheet.
     */
    @Test
    public void weChatsAnswerIsReportedAndClosesTheSheet() throws Exception {
        EventBus.getDefault().register(this);
        IntentLauncher.shareBasic(host, "", "https://h5.sampleapp.example/s", "一起练", "9", "八段锦", null, 0, "1");
        ShareActivity sheet = WebPageTest.next(host, ShareActivity.class);
        BDJApplication.share_id = "9";
        // wxChatTag becomes the utm_medium of the report that follows.
        UrlConstants.wxChatTag = "wx_moment";

        SendMessageToWX.Resp cancelled = new SendMessageToWX.Resp();
        // -2 is the WeChat SDK's user-cancel code: it is reported as share_fail under wx_moment,
        // and the sheet stays open.
        cancelled.errCode = -2;
        Robolectric.buildActivity(WXEntryActivity.class).setup().get().onResp(cancelled);
        waitFor(() -> server.shareReports.size() == 1);
        assertEquals("share_fail", server.shareReports.get(0).get("ac"));
        assertEquals("wx_moment", server.shareReports.get(0).get("utm_medium"));
        assertFalse(sheet.isFinishing());

        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        // A fresh Resp keeps errCode at 0, which is success: video 9 is counted, one event is
        // posted, and both the sheet and the entry activity finish.
        entry.onResp(new SendMessageToWX.Resp());
        waitFor(() -> server.shareCounts.containsKey("9") && successes.size() == 1);
        assertTrue(sheet.isFinishing());
        assertTrue(entry.isFinishing());
    }
}
