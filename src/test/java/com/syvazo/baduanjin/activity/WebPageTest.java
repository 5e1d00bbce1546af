package com.syvazo.baduanjin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import apiserver.ApiServer;
import com.ixdatia.datasdk.app.ApiClient;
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
import org.robolectric.shadows.ShadowWebView;
import record.RecordUtils;

/** H5 pages opened through IntentLauncher; X5 is not loaded here, so its web view runs on the system one. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class WebPageTest {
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

    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T page = Robolectric.buildActivity(type, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return page;
    }

    static ShadowWebView inner(WebViewActivity page) {
        return shadowOf((android.webkit.WebView) page.webView.getView());
    }

    @Test
    public void aPageShowsItsBarSharesRetriesAndClosesOnBack() {
        IntentLauncher.openWebByUrl(host, "https://h5.sampleapp.example/p?is_share=1&is_close=1");
        WebViewActivity page = next(host, WebViewActivity.class);
        assertEquals("https://h5.sampleapp.example/p?is_share=1&is_close=1", inner(page).getLastLoadedUrl());
        assertEquals(View.VISIBLE, page.contentLayout.getVisibility());
        assertEquals(View.VISIBLE, page.shareButton.getVisibility());
        assertEquals(View.GONE, page.backButton.getVisibility());

        page.shareButton.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(inner(page).getLastEvaluatedJavascript().contains("TDBridge.trigger({\"event\":300"));

        inner(page).getWebViewClient().onReceivedError((android.webkit.WebView) page.webView.getView(),
                -2, "net::ERR_NAME_NOT_RESOLVED", "https://h5.sampleapp.example/p?is_share=1&is_close=1");
        assertEquals(View.VISIBLE, page.rootLayout.getVisibility());
        assertEquals(View.GONE, page.webView.getVisibility());
        page.retryText.performClick();
        assertEquals(View.GONE, page.rootLayout.getVisibility());
        assertEquals(View.VISIBLE, page.webView.getVisibility());

        page.onBackPressed();
        assertTrue(page.isFinishing());
    }

    @Test
    public void fullScreenHidesTheBarAndSystemPagesOpenInTheSystemWebView() {
        IntentLauncher.openWebByUrl(host, "https://h5.sampleapp.example/p?is_full=1");
        WebViewActivity page = next(host, WebViewActivity.class);
        assertEquals(View.GONE, page.contentLayout.getVisibility());
        assertEquals(View.VISIBLE, page.backButton.getVisibility());

        IntentLauncher.openWebByUrl(host, "https://h5.sampleapp.example/help?is_system=1");
        SystemWebViewActivity system = next(host, SystemWebViewActivity.class);
        assertEquals("https://h5.sampleapp.example/help?is_system=1", shadowOf(system.webView).getLastLoadedUrl());
        system.closeView.performClick();
        assertTrue(system.isFinishing());
    }
}
