/*
 * Checks the two session ids the app sends with its "start" config request. After the main
 * activity has been in the background for more than 30 seconds, startid must change while
 * all_startid stays the same. After less time, both must stay. setUp clears BDJApplication's
 * static session state so every test starts as a first launch. sentSessions triggers a config
 * request and polls the fake server's log, and awayFor backgrounds the activity and shifts the
 * stored leave time.
 */
package com.syvazo.baduanjin.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import apiserver.ApiServer;
import com.syvazo.baduanjin.TestSession;
import com.syvazo.baduanjin.activity.BDJMainActivity;
import com.syvazo.baduanjin.services.LifecycleService;
import java.util.Map;
import java.util.concurrent.TimeUnit;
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

/** Going to the background and back: the front session (startid) and the whole one (all_startid). */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class FrontBackSessionTest {
    private ApiServer server;
    private Application app;
    private ActivityController<BDJMainActivity> main;

    @Before
    public void setUp() throws Exception {
        server = TestSession.start();
        // These fields are static, so values left by an earlier test would otherwise carry over
        // into this one.
        BDJApplication.isAppBack = -1;
        BDJApplication.sessionFront = null;
        BDJApplication.sessionAll = null;
        BDJApplication.serviceStarted = false;
        app = RuntimeEnvironment.getApplication();
        RecordUtils.onPrivacyAgreed(app);
        BDJApplication.getCommonFunc();
        main = Robolectric.buildActivity(BDJMainActivity.class).setup();
        // Runs tasks posted up to 500 ms after startup before the test sends its own request.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
    }

    @After
    public void tearDown() throws Exception {
        TestSession.end(server);
    }

    /** The session ids that a request sent now carries. */
    private String[] sentSessions() throws InterruptedException {
        // Only requests logged after this point are searched, so an earlier "start" request is
        // never matched.
        int before = server.requests.size();
        BDJApplication.requestConfig();
        // Up to 500 rounds of 10 ms, about 5 seconds, before failing.
        for (int i = 0; i < 500; i++) {
            ShadowLooper.idleMainLooper();
            // The request log is read under the server's lock.
            synchronized (server) {
                for (Map<String, String> q : server.requests.subList(before, server.requests.size())) {
                    // Returns startid then all_startid from the first new request whose ac is
                    // "start".
                    if ("start".equals(q.get("ac"))) return new String[] {q.get("startid"), q.get("all_startid")};
                }
            }
            Thread.sleep(10);
        }
        throw new AssertionError("no config request");
    }

    /** The app times the absence by the wall clock, which the host does not fake: it is set back. */
    private void awayFor(long seconds) {
        // Pause then stop sends the activity to the background, as the app sees it.
        main.pause().stop();
        ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS);
        // awayFor(31) subtracts 31000 ms from mTimeBack, so on return the measured absence is
        // about 31 s.
        BDJApplication.mTimeBack -= TimeUnit.SECONDS.toMillis(seconds);
    }

    @Test
    public void comingBackAfterMoreThan30SecondsOpensANewFrontSession() throws Exception {
        String[] first = sentSessions();
        assertNotNull(first[0]);
        // The first launch must also have started LifecycleService, as the last service started.
        assertEquals(LifecycleService.class.getName(), lastStartedService());

        awayFor(31);
        // isAppBack reads 1 while in the background and 2 once the return has been counted.
        assertEquals(1, BDJApplication.isAppBack);
        assertTrue(main.get().wasBackgrounded);
        main.restart().resume();
        ShadowLooper.idleMainLooper();

        String[] back = sentSessions();
        assertEquals(2, BDJApplication.isAppBack);
        assertNotEquals(first[0], back[0]);
        assertEquals(first[1], back[1]);
    }

    @Test
    public void comingBackWithin30SecondsKeepsTheFrontSession() throws Exception {
        String[] first = sentSessions();
        awayFor(29);
        main.restart().resume();
        ShadowLooper.idleMainLooper();

        String[] back = sentSessions();
        assertEquals(first[0], back[0]);
        assertEquals(first[1], back[1]);
    }

    /**
     * Drains the queue of started services and returns the class name of the last one, or null if
     * none.
     */
    private String lastStartedService() {
        String name = null;
        for (android.content.Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
            name = i.getComponent().getClassName();
        }
        return name;
    }
}
