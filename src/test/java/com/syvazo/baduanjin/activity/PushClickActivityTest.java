/*
 * Follows one push from delivery to the screens it opens. The push client delivers a JSON payload,
 * and the app shows it as a notification. The notification's content intent starts
 * PushClickActivity, which reports the arrival to the server, sends feedback to the push client
 * and starts the main screen with a web page above it. Each test gets a fresh ApiServer, privacy
 * consent and the app's common setup, and the server is ended afterwards.
 */
package com.syvazo.baduanjin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.os.UserHandle;
import apiserver.ApiServer;
import com.syvazo.baduanjin.TestSession;
import app.device.PageViewReportTest;
import com.igexin.sdk.PushManager;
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
import org.robolectric.util.ReflectionHelpers;
import record.RecordUtils;

/** A tapped push: its receipt reported, its page opened with the main screen behind it. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class PushClickActivityTest {
    private ApiServer server;

    @Before
    public void start() throws Exception {
        server = TestSession.start();
        RecordUtils.onPrivacyAgreed(RuntimeEnvironment.getApplication());
        BDJApplication.getCommonFunc();
    }

    @After
    public void stop() throws Exception {
        TestSession.end(server);
    }

    /** Keeps the screens started together (hidden in the SDK, so no @Override). */
    static class Starts extends ContextWrapper {
        /**
         * Empty until startActivitiesAsUser runs; it then holds the array that was passed in, in
         * start order.
         */
        Intent[] started = {};

        Starts(Context base) {
            super(base);
        }

        /**
         * Takes the multi-start call in place of the real context, keeps the intents and returns 0
         * without launching anything, so only the intents are inspected.
         */
        public int startActivitiesAsUser(Intent[] intents, Bundle options, UserHandle user) {
            started = intents;
            return 0;
        }
    }

    @Test
    public void aTappedPushReportsItsArrivalAndOpensItsPageOverTheMainScreen() throws Exception {
        // The push service delivers a message to the client the app started; it shows as a notification.
        BDJApplication.initGeTuiPush();
        Application app = RuntimeEnvironment.getApplication();
        // The payload has type 4, a URL, push_id p-77 and job_id 12; the arrival report must
        // repeat type and job_id, and the web page's report repeats push_id.
        PushManager.getInstance().deliver(app, "task-9", "Morning practice", "Time to practise",
                "{\"type\":\"4\",\"url\":\"https://h5.sampleapp.example/p\",\"push_id\":\"p-77\",\"job_id\":\"12\"}");
        Notification shown = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        assertEquals("Morning practice", shown.extras.getString(Notification.EXTRA_TITLE));
        // Sending the PendingIntent records the start on the application's shadow, where
        // getNextStartedActivity picks it up.
        shown.contentIntent.send();
        Intent tap = shadowOf(app).getNextStartedActivity();
        ActivityController<PushClickActivity> click = Robolectric.buildActivity(PushClickActivity.class, tap);
        // Robolectric records no TaskStackBuilder start: the screen's context keeps what it starts.
        Starts starts = new Starts(click.get().getBaseContext());
        // mBase is replaced before setup(), so starts made during onCreate go through Starts;
        // replacing it after setup would miss them.
        ReflectionHelpers.setField(ContextWrapper.class, click.get(), "mBase", starts);
        click.setup();

        Map<String, String> arrival = PageViewReportTest.report(server, "push_arrival", "push_id", "p-77");
        assertEquals("4", arrival.get("type"));
        assertEquals("12", arrival.get("job_id"));
        // Feedback must read as the task id, one token without spaces that is not pinned, and then
        // 60002.
        assertTrue(PushManager.getInstance().feedback.get(0).matches("task-9 \\S+ 60002"));

        Intent[] started = starts.started;
        // Exactly two screens: the main screen below and the web page on top, carrying the
        // payload's URL.
        assertEquals(2, started.length);
        assertEquals(BDJMainActivity.class.getName(), started[0].getComponent().getClassName());
        assertEquals(WebViewActivity.class.getName(), started[1].getComponent().getClassName());
        assertEquals("https://h5.sampleapp.example/p", started[1].getStringExtra("EXTRA_WEBVIEW_URL"));

        // The opened page reports the tap (count_plush) with the push's id.
        Robolectric.buildActivity(WebViewActivity.class, started[1]).setup();
        assertEquals("https://h5.sampleapp.example/p",
                PageViewReportTest.report(server, "count_plush", "push_id", "p-77").get("page_id"));
    }
}
