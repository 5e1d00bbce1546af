package com.syvazo.baduanjin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import apiserver.ApiServer;
import com.syvazo.baduanjin.R;
import com.ixdatia.datasdk.app.ApiClient;
import com.syvazo.baduanjin.activity.webview.WebCallBack;
import com.syvazo.baduanjin.app.BDJApplication;
import com.syvazo.basic.utils.IntentLauncher;
import java.io.File;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import record.RecordUtils;

/** The share screen as the app and a page open it. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class ShareScreenTest {
    private ApiServer server;
    private Activity host;

    @Before
    public void start() throws Exception {
        server = ApiServer.start(new File("stubs/server/data"), 0);
        ApiClient.resetBaseUrl(server.baseUrl());
        RecordUtils.onPrivacyAgreed(RuntimeEnvironment.getApplication());
        BDJApplication.getCommonFunc();
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void aPageOpensTheSheetWithItsContentAndWeChatMissingIsSaid() {
        WebCallBack.DataShare data = new WebCallBack.DataShare();
        data.title = "八段锦";
        data.create_pic = "0";
        IntentLauncher.shareWithCallback(host, "", "https://h5.sampleapp.example/s", "一起练", "9",
                "八段锦", "分享", 2, "1", "", "", data);
        ShareActivity sheet = WebPageTest.next(host, ShareActivity.class);
        assertEquals(data, sheet.shareData);
        assertEquals("一起练", sheet.shareDesc);

        sheet.findViewById(R.id.iv_share_wx_friends).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("本机未安装微信，请安装微信后分享",
                ((android.widget.TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text)).getText().toString());
        assertTrue(sheet.isFinishing());
    }

    @Test
    public void theCloseButtonClosesTheSheet() {
        IntentLauncher.shareBasic(host, "", "https://h5.sampleapp.example/s", "一起练", null, "八段锦", null, 0, "1");
        ShareActivity sheet = WebPageTest.next(host, ShareActivity.class);
        sheet.closeButton.performClick();
        assertTrue(sheet.isFinishing());
    }
}
