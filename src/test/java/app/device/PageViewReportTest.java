/*
 * Opens screens under Robolectric after consent and waits for the log service's reports to reach
 * the test server. Pausing a screen should report a page_view with its page name, and tapping the
 * home page's plan card should report an element_click. The static report helper polls
 * server.reports, and it is public so that other tests can reuse it.
 */
package app.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import apiserver.ApiServer;
import com.syvazo.baduanjin.TestSession;
import com.syvazo.baduanjin.activity.BDJMainActivity;
import com.syvazo.baduanjin.activity.evaluation.BDJEvaluationWelcomeActivity;
import com.syvazo.baduanjin.app.BDJApplication;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowLooper;
import record.RecordUtils;

/** A screen shown and left reports its page view to the log service. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class PageViewReportTest {
    private ApiServer server;

    @Before
    public void start() throws Exception {
        server = TestSession.start();
        // Consent and the common parameters are set up before any screen opens, as on an app start
        // after the user has agreed.
        RecordUtils.onPrivacyAgreed(RuntimeEnvironment.getApplication());
        BDJApplication.getCommonFunc();
    }

    @After
    public void stop() throws Exception {
        TestSession.end(server);
    }

    /**
     * Polls up to 500 rounds of about 10 ms, idling the main looper each round. It looks for a
     * report whose "ac" equals ac and whose key holds value, and it locks server.reports while
     * reading. On timeout it throws an AssertionError that lists every report, so callers need no
     * null check.
     */
    public static Map<String, String> report(ApiServer server, String ac, String key, String value) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            ShadowLooper.idleMainLooper();
            synchronized (server.reports) {
                for (Map<String, String> q : server.reports) {
                    if (ac.equals(q.get("ac")) && value.equals(q.get(key))) {
                        return q;
                    }
                }
            }
            Thread.sleep(10);
        }
        throw new AssertionError("no " + ac + " with " + key + "=" + value + " in " + server.reports);
    }

    @Test
    public void leavingAScreenSendsItsPageViewWithTheTimeSpent() throws Exception {
        ActivityController<BDJEvaluationWelcomeActivity> page =
                Robolectric.buildActivity(BDJEvaluationWelcomeActivity.class).setup();
        String name = page.get().getPageName();
        // The page name is read while the activity is live. Pausing alone is expected to produce
        // the report, without stopping or destroying the screen.
        page.pause();

        Map<String, String> view = report(server, "page_view", "c_page", name);
        assertEquals("baduanjin", view.get("mod"));
        assertTrue(Long.parseLong(view.get("duration")) >= 0);
        assertTrue(view.get("in_time").length() > 0);
    }

    @Test
    public void aTappedPlanCardIsReportedAsAnElementClick() throws Exception {
        BDJMainActivity main = Robolectric.buildActivity(BDJMainActivity.class).setup().get();
        View plan = main.homeFragment.getBinding().flCustomPlan21dayView;
        // The card gets its click listener some time after setup, so the loop idles the looper up
        // to 300 times until the listener is there. A click before that would do nothing and the
        // report would never come.
        for (int i = 0; i < 300 && !plan.hasOnClickListeners(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        plan.performClick(); // not bought: the pay page, reported as element 19 of the home page
        // The report is found by its page id in p_page, and the element number is read from
        // p_name.
        assertEquals("19", report(server, "element_click", "p_page", "TJP004").get("p_name"));
    }
}
