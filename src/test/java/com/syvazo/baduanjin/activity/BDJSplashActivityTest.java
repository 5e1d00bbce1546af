/*
 * Launches BDJSplashActivity from the package's launch intent and follows it through consent,
 * config loading and the choice of the next screen, all against the server replacement. Each test
 * shapes the outcome before launch. It may record consent with RecordUtils.onPrivacyAgreed, change
 * the server's assessPages or users, or set FlyVerify's static token and phone. runUntil advances
 * the main looper in 100 ms steps and sleeps briefly so answers from the server can arrive, and it
 * fails after 200 steps. tearDown ends the session and resets AssessmentStore's enabled flag and
 * the FlyVerify statics, which would otherwise reach the next test in the shared sandbox.
 */
package com.syvazo.baduanjin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import apiserver.ApiServer;
import com.syvazo.baduanjin.TestSession;
import cn.fly.verify.FlyVerify;
import com.syvazo.baduanjin.R;
import com.syvazo.baduanjin.dialog.VipAlertDialog;
import com.syvazo.baduanjin.login.BDJLoginByCodeActivity;
import com.syvazo.baduanjin.services.InitializeService;
import com.syvazo.basic.dialog.BDJDialogPrivateAlert;
import com.syvazo.basic.dialog.General2Dialog;
import com.syvazo.basic.utils.CommonUtils;
import com.syvazo.basic.utils.PrefsStore;
import config.ConfigStore;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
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
import record.RecordUtils;
import router.RouterHelper;
import store.AssessmentStore;

/** The start from the launcher: consent at first launch, a later launch, the VIP phone check. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class BDJSplashActivityTest {
    private ApiServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = TestSession.start();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() throws Exception {
        TestSession.end(server);
        AssessmentStore.setEnabled(false);
        FlyVerify.token = null;
        FlyVerify.phone = null;
    }

    /**
     * The manifest's launch intent gives the splash what a launcher would send; setup runs it
     * through create, start and resume.
     */
    private BDJSplashActivity launch() {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(BDJSplashActivity.class, intent).setup().get();
    }

    /** Runs the main looper as time passes until done (at most 20 s). */
    private static void runUntil(BooleanSupplier done) throws InterruptedException {
        // 200 steps of 100 ms each give the 20 s limit; the final assert turns a timeout into a
        // failure message.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        assertTrue("condition not reached", done.getAsBoolean());
    }

    /** The served config's assess is "1": the questionnaire's first page. */
    private static void assertWentOnToTheQuestionnaire(BDJSplashActivity splash) {
        // Matches the started screen against the class RouterHelper gives for the style of the
        // loaded config's first page, so the config must have loaded and a screen must have been
        // started.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(RouterHelper.pageClass(AssessmentStore.getConfig().pages.get(0).style).getName(),
                next.getComponent().getClassName());
    }

    @Test
    public void declining_linksOpenThePages_andTheExitButtonLeavesWithoutConsent() {
        BDJSplashActivity splash = launch();
        // With no consent recorded, setup alone puts the consent dialog on top.
        BDJDialogPrivateAlert consent = (BDJDialogPrivateAlert) ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        Spanned text = (Spanned) consent.agreementText.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // The agreement text carries three links; links[1] opens SimpleWebViewActivity with the
        // title extra checked next.
        assertEquals(3, links.length);
        links[1].onClick(consent.agreementText);
        Intent page = shadowOf(splash).getNextStartedActivity();
        assertEquals(SimpleWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("隐私政策", page.getStringExtra("EXTRA_WEBVIEW_TITLE"));

        // Denying closes the consent dialog and opens a General2Dialog whose cancel button exits
        // the app.
        consent.findViewById(R.id.tv_bdj_private_deny).performClick();
        assertFalse(consent.isShowing());
        General2Dialog mustAgree = (General2Dialog) ShadowDialog.getLatestDialog();
        assertEquals("退出应用", ((TextView) mustAgree.findViewById(R.id.cancel)).getText().toString());
        mustAgree.findViewById(R.id.cancel).performClick();

        // Exiting leaves no trace: the screen finishes, no consent is stored, and no service or
        // further screen was started.
        assertTrue(splash.isFinishing());
        assertFalse(PrefsStore.hasShownPrivateAlert(app));
        assertNull(shadowOf(app).getNextStartedService());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void agreeing_recordsConsent_startsTheSdks_loadsTheConfigs_andGoesOn() throws Exception {
        BDJSplashActivity splash = launch();
        // Agreeing stores consent and starts InitializeService at once, before the looper runs.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_bdj_private_know).performClick();

        assertTrue(PrefsStore.hasShownPrivateAlert(app));
        assertEquals(InitializeService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
        // Finishing marks the move on, and by then both served configs are stored.
        runUntil(splash::isFinishing);
        assertEquals("1", ConfigStore.getConfig().getHome_vip_check());
        assertNotNull(AssessmentStore.getConfig());
        assertWentOnToTheQuestionnaire(splash);
        // The assess request must carry the bucketlist and costid values listed here.
        assertTrue(server.requests.stream().anyMatch(q -> "assess".equals(q.get("mod"))
                && "3,7".equals(q.get("bucketlist")) && "c3".equals(q.get("costid"))));
        // withBaseUrl prefixes a relative path with the image base the served config sets.
        assertEquals("https://img.demo-app.example/img/c.png", CommonUtils.INSTANCE.withBaseUrl("img/c.png"));
    }

    /** The assessment config sends this user to the H5 assessment, and asks for log-in before buying. */
    @Test
    public void theAssessmentConfigCanOpenTheH5AssessmentAndAskForLogInBeforeBuying() throws Exception {
        // assess "0" switches from the questionnaire to the H5 assessment, and login_required 1
        // makes buying ask for log-in; consent is recorded so no dialog holds the launch.
        server.assessPages.addProperty("assess", "0");
        server.assessPages.addProperty("login_required", 1);
        RecordUtils.onPrivacyAgreed(app);
        BDJSplashActivity splash = launch();
        runUntil(splash::isFinishing);
        Intent web = shadowOf(splash).getNextStartedActivity();
        // The URL sits in the EXTRA_WEBVIEW_URL entry of the serializable map extra, not in an
        // extra of its own.
        assertEquals("https://h5.demo-app.example/assess", ((java.util.Map<?, ?>) web
                .getSerializableExtra("EXTRA_WEBVIEW_PARAMS_MAP")).get("EXTRA_WEBVIEW_URL"));

        BDJCourseVideoActivity page = Robolectric.buildActivity(BDJCourseVideoActivity.class,
                new Intent().putExtra("course_id", "201")).setup().get();
        // The buy button's text fills only once the course answer arrives, so the click waits for
        // it; with no account, the click opens the code log-in.
        runUntil(() -> ((TextView) page.findViewById(R.id.tv_buy_course)).getText().length() > 0);
        page.findViewById(R.id.tv_buy_course).performClick();
        assertEquals(BDJLoginByCodeActivity.class.getName(),
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aLaterLaunchSkipsTheDialogAndGoesOn() throws Exception {
        RecordUtils.onPrivacyAgreed(app);
        BDJSplashActivity splash = launch();
        // Consent is already on record, so no dialog was ever shown.
        assertNull(ShadowDialog.getLatestDialog());
        runUntil(splash::isFinishing);
        assertWentOnToTheQuestionnaire(splash);
    }

    @Test
    public void aVipNumberOnThisPhoneIsOfferedLogIn() throws Exception {
        // User 1001 is made VIP on the server, and FlyVerify's statics give a carrier token and
        // phone for the splash's number check.
        server.users.get("1001").is_vip = true;
        FlyVerify.token = "carrier-1001";
        FlyVerify.phone = "13800000001";
        RecordUtils.onPrivacyAgreed(app);
        BDJSplashActivity splash = launch();
        runUntil(() -> ShadowDialog.getLatestDialog() instanceof VipAlertDialog);
        VipAlertDialog vip = (VipAlertDialog) ShadowDialog.getLatestDialog();
        // The number is masked: 13800000001 keeps "138" and the last four "0001", with "****" in
        // between.
        assertEquals("138****0001", vip.getBinding().tvPhone.getText().toString());
        // The splash stays open while the VIP dialog waits, and its log-in button opens the code
        // log-in.
        assertFalse(splash.isFinishing());

        vip.getBinding().btnLogin.performClick();
        assertEquals(BDJLoginByCodeActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
