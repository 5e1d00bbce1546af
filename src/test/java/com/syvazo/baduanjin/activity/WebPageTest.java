/*
 * Covers WebViewActivity and SystemWebViewActivity as IntentLauncher opens them. URL query flags
 * choose the bar, the share button, full-screen mode or the system web view, and the pages show an
 * error view with retry. The pay page's leave flow depends on the assessment config, the offer
 * switch and whether the server marks account 1001 as paid and as having added the contact. next
 * turns the host's latest started intent into a set-up activity of the expected class; it is also
 * used by other test classes. inner reaches the platform WebView's shadow to read loaded URLs and
 * evaluated JavaScript.
 */
package com.syvazo.baduanjin.activity;

import static com.syvazo.baduanjin.fragment.CourseTabsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;
import com.google.gson.Gson;
import com.ixdatia.datasdk.model.Account;
import com.ixdatia.datasdk.model.EvaluationConfig;
import com.syvazo.baduanjin.R;
import com.syvazo.baduanjin.app.BDJApplication;
import com.syvazo.basic.utils.AccountUtils;
import java.util.HashMap;
import java.util.Map;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import store.AssessmentStore;
import apiserver.ApiServer;
import com.syvazo.baduanjin.TestSession;
import com.syvazo.basic.utils.IntentLauncher;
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
        server = TestSession.start();
        RecordUtils.onPrivacyAgreed(RuntimeEnvironment.getApplication());
        BDJApplication.getCommonFunc();
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void stop() throws Exception {
        TestSession.end(server);
    }

    /**
     * Consumes one started intent from the sender's shadow; idling the main looper afterwards runs
     * what the page posted while being created.
     */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T page = Robolectric.buildActivity(type, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return page;
    }

    static ShadowWebView inner(WebViewActivity page) {
        // The cast relies on the wrapped view being the platform WebView, whose shadow records
        // loads and scripts.
        return shadowOf((android.webkit.WebView) page.webView.getView());
    }

    @Test
    public void aPageShowsItsBarSharesRetriesAndClosesOnBack() {
        // is_share=1 shows the share button, and with is_close=1 the back button stays hidden
        // while the bar, contentLayout, is visible.
        IntentLauncher.openWebByUrl(host, "https://h5.sampleapp.example/p?is_share=1&is_close=1");
        WebViewActivity page = next(host, WebViewActivity.class);
        assertEquals("https://h5.sampleapp.example/p?is_share=1&is_close=1", inner(page).getLastLoadedUrl());
        assertEquals(View.VISIBLE, page.contentLayout.getVisibility());
        assertEquals(View.VISIBLE, page.shareButton.getVisibility());
        assertEquals(View.GONE, page.backButton.getVisibility());

        // Sharing is handed to the page as a script: the last evaluated JavaScript triggers the
        // bridge with event 300.
        page.shareButton.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(inner(page).getLastEvaluatedJavascript().contains("TDBridge.trigger({\"event\":300"));

        // -2 is WebViewClient.ERROR_HOST_LOOKUP; the error swaps the web view for the error root,
        // and retry swaps them back.
        inner(page).getWebViewClient().onReceivedError((android.webkit.WebView) page.webView.getView(),
                -2, "net::ERR_NAME_NOT_RESOLVED", "https://h5.sampleapp.example/p?is_share=1&is_close=1");
        assertEquals(View.VISIBLE, page.rootLayout.getVisibility());
        assertEquals(View.GONE, page.webView.getVisibility());
        page.retryText.performClick();
        assertEquals(View.GONE, page.rootLayout.getVisibility());
        assertEquals(View.VISIBLE, page.webView.getVisibility());

        // With is_close=1 in the URL, a back press finishes the page.
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }

    @Test
    public void fullScreenHidesTheBarAndSystemPagesOpenInTheSystemWebView() {
        // is_full=1 hides the bar and shows the back button; is_system=1 routes to
        // SystemWebViewActivity, whose WebView loads the same URL.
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

    /** The pay page as the learn button opens it, for account 1001, with the config the splash keeps. */
    private ActivityController<WebViewActivity> payPage() {
        // Account 1001 is the uid the server's paidUsers and contactsAdded lists are keyed on in
        // the tests below.
        Account account = new Account();
        account.uid = "1001";
        account.token = "tk-1001";
        AccountUtils.saveAccount(account);
        // The config is parsed from server.assessPages with Gson; its popover_content supplies the
        // alert texts checked below.
        AssessmentStore.setConfig(new Gson().fromJson(server.assessPages, EvaluationConfig.class));
        // Opened with the flag set to true; the tests below then drive this page's back-press
        // handling.
        IntentLauncher.openWebWithCheckClose(host, server.baseUrl() + "h5/pay", true);
        ActivityController<WebViewActivity> pay = Robolectric.buildActivity(WebViewActivity.class,
                shadowOf(host).getNextStartedActivity()).setup();
        ShadowLooper.idleMainLooper();
        return pay;
    }

    @Test
    public void theLearnButtonAfterTheAssessmentOpensThePayPage() {
        BDJApplication.pay_url = server.baseUrl() + "h5/pay?id=1"; // as assess/submit leaves it
        Map<String, Object> extras = new HashMap<>();
        extras.put("EXTRA_WEBVIEW_FROM_EVALUATION_RESULT", true);
        extras.put("EXTRA_WEBVIEW_CLOSE_ALLPAGE", true);
        // Both extras go into the params map: the evaluation flag shows evaluationLayout, and the
        // pay button must open pay_url with the receive-alert flag and finish the result page.
        IntentLauncher.openWebView(host, server.baseUrl() + "h5/assess/result?id=1", new HashMap<>(extras));
        WebViewActivity result = next(host, WebViewActivity.class);
        assertEquals(View.VISIBLE, result.evaluationLayout.getVisibility());

        result.payButton.performClick();
        Intent pay = shadowOf(result).getNextStartedActivity();
        Map<?, ?> params = (Map<?, ?>) pay.getSerializableExtra("EXTRA_WEBVIEW_PARAMS_MAP");
        assertEquals(BDJApplication.pay_url, params.get("EXTRA_WEBVIEW_URL"));
        assertEquals(true, params.get("EXTRA_WEBVIEW_RECEIVE_ALART"));
        assertTrue(result.isFinishing());
    }

    @Test
    public void leavingThePayPageUnpaidCyclesTheConfigsAlertsThenGoesToMain() throws Exception {
        WebViewActivity pay = payPage().get();
        // Two rounds, n = 0 and 1: each back press must raise a new dialog whose message is
        // popover_content[n]; round 0 taps receive and round 1 taps close, and before lets waitFor
        // tell a new dialog from the last one.
        for (int n = 0; n < 2; n++) {
            Dialog before = ShadowDialog.getLatestDialog();
            pay.onBackPressed();
            waitFor(() -> ShadowDialog.getLatestDialog() != before);
            Dialog alert = ShadowDialog.getLatestDialog();
            assertEquals(AssessmentStore.getConfig().popover_content.get(n),
                    ((TextView) alert.findViewById(R.id.bdj_tv_message)).getText().toString());
            alert.findViewById(n == 0 ? R.id.bdj_tv_receive : R.id.bdj_iv_close).performClick();
        }
        // Tapping receive told the page through appBtnClick('1','1','0'); on failure the message
        // prints the script.
        assertTrue(inner(pay).getLastEvaluatedJavascript(), inner(pay).getLastEvaluatedJavascript().contains("appBtnClick('1','1','0')"));
        // A third back press, with both alerts used, finishes the page and starts the main screen.
        pay.onBackPressed();
        waitFor(() -> pay.isFinishing());
        assertEquals(BDJMainActivity.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void leavingUnpaidWithTheOfferOnShowsTheGifOfferThenTheSecondStage() throws Exception {
        server.offerOn = true; // pay.json's offer: type 2, coupon 1
        WebViewActivity pay = payPage().get();
        Dialog before = ShadowDialog.getLatestDialog();
        pay.onBackPressed();
        waitFor(() -> ShadowDialog.getLatestDialog() != before);
        Dialog gif = ShadowDialog.getLatestDialog();
        assertTrue(gif instanceof com.syvazo.baduanjin.dialog.RetentionGifDialog);
        // Buying from the GIF offer calls appBtnClick with a last argument of 1, where the receive
        // path passes 0.
        gif.findViewById(R.id.bdj_tv_buy_now).performClick();
        assertTrue(inner(pay).getLastEvaluatedJavascript().contains("appBtnClick('1','1','1')"));

        pay.onBackPressed(); // bought the first stage: only the second one now
        waitFor(() -> ShadowDialog.getLatestDialog() != gif);
        Dialog two = ShadowDialog.getLatestDialog();
        assertTrue(two instanceof com.syvazo.baduanjin.dialog.RetentionTwoDialog);
        // Closing the second-stage dialog finishes the page at once and opens the main screen.
        two.findViewById(R.id.bdj_iv_close).performClick();
        assertTrue(pay.isFinishing());
        assertEquals(BDJMainActivity.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void paidShowsTheContactTipAndWithTheContactAddedGoesToMain() throws Exception {
        server.paidUsers.add("1001"); // the test's own call marks the order paid
        ActivityController<WebViewActivity> controller = payPage();
        WebViewActivity pay = controller.get();
        pay.onBackPressed();
        // contactTipView stays null until the page has checked the paid state, so the wait is for
        // it to exist before checking that it is shown.
        waitFor(() -> pay.contactTipView != null);
        assertTrue(pay.contactTipView.isShown());

        // Once the server lists 1001's contact, a pause and resume are enough for the page to
        // check again, finish and start the main screen.
        server.contactsAdded.add("1001");
        controller.pause().resume();
        waitFor(() -> pay.isFinishing());
        assertEquals(BDJMainActivity.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
    }
}
