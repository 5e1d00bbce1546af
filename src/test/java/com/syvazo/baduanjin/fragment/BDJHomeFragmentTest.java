/*
 * Exercises the main screen's home tab against a local API server replacement, started and ended
 * around each test. Each test builds BDJMainActivity and polls until the tab's list and 21-day
 * plan card have content. It then taps banners, courses, plan cards and free-course days and
 * checks the started intents, the server's recorded data and the shown text. Login state is
 * written through AccountUtils. Most tests then build the screen again, while one sends the
 * log-out/log-in broadcast to refresh the open tab instead. The main controller field is set by
 * home and read by next, so next always reads the most recently built screen.
 */
package com.syvazo.baduanjin.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import apiserver.ApiServer;
import com.syvazo.baduanjin.TestSession;
import analytics.EventTracker;
import com.ixdatia.datasdk.model.Account;
import com.syvazo.baduanjin.R;
import com.syvazo.baduanjin.activity.BDJMainActivity;
import com.syvazo.baduanjin.activity.CustomPlan21DetailActivity;
import com.syvazo.baduanjin.activity.SimplePlayerVideoActivity;
import com.syvazo.baduanjin.app.BDJApplication;
import com.syvazo.baduanjin.models.event.EventCustomPlanRefresh;
import com.syvazo.basic.utils.AccountUtils;
import record.RecordUtils;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import logging.LogReporter;
import org.greenrobot.eventbus.EventBus;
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

/** The home tab as the main screen shows it, fed by the API server replacement. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class BDJHomeFragmentTest {
    private ApiServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        // The returned server is the one whose requests and maps the tests assert on; tearDown
        // hands it back to TestSession.end.
        server = TestSession.start();
        app = RuntimeEnvironment.getApplication();
        RecordUtils.onPrivacyAgreed(app);
        BDJApplication.getCommonFunc();
    }

    @After
    public void tearDown() throws Exception {
        TestSession.end(server);
    }

    /**
     * Saves a logged-in account whose token and name derive from the uid, e.g. uid 1001 gets token
     * "tk-1001" and name "user 1001".
     */
    private static void login(String uid) {
        Account account = new Account();
        account.uid = uid;
        account.token = "tk-" + uid;
        account.name = "user " + uid;
        account.avatar = "";
        AccountUtils.saveAccount(account);
    }

    /**
     * Checks once, then runs up to 100 rounds of advancing the main looper by 100 ms and sleeping
     * 30 ms so work on other threads can post back. It fails with the message what after about 3 s
     * of wall time and 10 s of looper time.
     */
    private static void until(String what, BooleanSupplier done) throws InterruptedException {
        boolean ok = done.getAsBoolean();
        for (int i = 0; i < 100 && !ok; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(30);
            ok = done.getAsBoolean();
        }
        assertTrue(what, ok);
    }

    private ActivityController<BDJMainActivity> main;

    /**
     * Builds a new main activity on each call and replaces main, so later next() calls read this
     * screen's started intents.
     */
    private BDJHomeFragment home() throws InterruptedException {
        main = Robolectric.buildActivity(BDJMainActivity.class).setup();
        BDJHomeFragment home = main.get().homeFragment;
        // Polled rather than asserted at once, because the list and the plan card fill in only
        // after the looper has run.
        until("home/index and the plan shown", () -> home.getBinding().vListview.getChildCount() > 0
                && home.getBinding().flCustomPlan21dayView.getVisibility() == View.VISIBLE);
        return home;
    }

    /**
     * Depth-first search for the first TextView whose text equals text exactly; returns null when
     * none matches.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the nearest view around the text that reacts to a tap. */
    private static void tap(View root, String text) {
        View v = find(root, text);
        assertNotNull(text, v);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
    }

    private static String webUrl(Intent web) {
        // Web pages receive a serializable map extra, and the URL is read from its
        // EXTRA_WEBVIEW_URL key.
        return (String) ((Map<?, ?>) web.getSerializableExtra("EXTRA_WEBVIEW_PARAMS_MAP")).get("EXTRA_WEBVIEW_URL");
    }

    private Intent next() {
        // Each call consumes one started intent from the current main activity and returns null
        // once none remain, so assertions must follow the click order.
        return shadowOf(main.get()).getNextStartedActivity();
    }

    @Test
    public void homeTabShowsIndexAndOpensBannerAndCourses() throws Exception {
        BDJHomeFragment home = home();
        View root = home.getView();
        assertEquals("名师带练 八段锦", home.getBinding().tvTeachInfo.getText().toString());
        assertEquals("零基础入门", home.getBinding().tvTopInfo.getText().toString());
        assertNotNull(find(root, "7天免费体验课"));
        assertNotNull(find(root, "热门课程"));
        // The course recycler must hold exactly three items from the served index.
        assertEquals(3, home.getBinding().recyclerView.getAdapter().getItemCount());

        home.getBinding().ivTeacher.performClick();
        assertEquals("h5/teacher", webUrl(next()));
        home.getBinding().ivCourse.performClick();
        assertEquals("c100", next().getStringExtra("course_id"));
        tap(root, "八段锦详解");
        assertEquals("h5/course/c202", webUrl(next()));
    }

    @Test
    public void planCardOpensPayPageLoginOrPlanDetail() throws Exception {
        BDJHomeFragment home = home();
        TextView progress = home.getBinding().flCustomPlan21dayView.findViewById(R.id.tv_progress);
        // Logged out, the card reads 1/21, while for account 1001 it reads 0/21, so the progress
        // text follows whichever response was loaded.
        assertEquals("1/21", progress.getText().toString());
        home.getBinding().flCustomPlan21dayView.performClick();
        // With no account, tapping the card opens the pay page for special_id s21 under the
        // server's base URL.
        assertEquals(server.baseUrl() + "h5/pay/plan21?special_id=s21", webUrl(next()));

        login("1001");
        // A new main screen is built so the tab loads again under account 1001.
        home = home();
        progress = home.getBinding().flCustomPlan21dayView.findViewById(R.id.tv_progress);
        assertEquals("0/21", progress.getText().toString());
        assertNotNull("today is the plan's third day", find(home.getView(), "第3天"));
        assertNotNull("the class's short name", find(home.getView(), "八段锦跟练"));
        home.getBinding().flCustomPlan21dayView.findViewById(R.id.ll_plan_title).performClick();
        Intent detail = next();
        assertEquals(CustomPlan21DetailActivity.class.getName(), detail.getComponent().getClassName());

        // The same already-built view must now route to the log-in screen instead of the detail
        // page, so the click handler checks the account at tap time.
        AccountUtils.logout();
        home.getBinding().flCustomPlan21dayView.findViewById(R.id.ll_plan_title).performClick();
        assertTrue(next().getComponent().getClassName().contains("Login"));
    }

    @Test
    public void startingTodaysClassOpensTheMiniProgramAndTicksTheDay() throws Exception {
        // Registers the package named here with the shadow package manager, so the app sees it as
        // installed.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(app.getPackageManager()).installPackage(weChat);

        login("1002");
        BDJHomeFragment home = home();
        RecyclerView cards = home.getBinding().flCustomPlan21dayView.findViewById(R.id.viewpager_plan);
        // For account 1002, tapping today's class card must show the AddWeChatTipDialog fragment
        // and record no finished day on the server.
        cards.getChildAt(0).performClick();
        until("the add-teacher tip", () -> main.get().getSupportFragmentManager().findFragmentByTag("AddWeChatTipDialog") != null);
        assertTrue(server.planFinished.isEmpty());

        login("1001");
        home = home();
        cards = home.getBinding().flCustomPlan21dayView.findViewById(R.id.viewpager_plan);
        cards.getChildAt(0).performClick();
        Intent[] started = new Intent[1];
        until("the mini-program opened", () -> (started[0] = next()) != null);
        // By the time the view intent appears, account 1001's finished list must be exactly one
        // entry; a one-element list prints as [s21-3].
        assertEquals("[" + "s21-3" + "]", server.planFinished.get("1001").toString());
        Intent mp = started[0];
        assertEquals(Intent.ACTION_VIEW, mp.getAction());
        assertTrue(mp.getDataString().endsWith("course_id=" + "s21-3"));

        // Pausing and resuming alone must refresh the card from 0/21 to 1/21, without building the
        // screen again.
        main.pause().resume();
        TextView progress = home.getBinding().flCustomPlan21dayView.findViewById(R.id.tv_progress);
        assertEquals("1/21", progress.getText().toString());

        CustomPlan21DetailActivity detail = Robolectric.buildActivity(CustomPlan21DetailActivity.class).setup().get();
        // The detail screen is built without an intent, and the test waits until day 3's row is
        // listed.
        until("the plan's days listed", () -> find(detail.getWindow().getDecorView(), "八段锦跟练 第3天") != null);
        List<Integer> icons = new ArrayList<>();
        for (int day = 2; day <= 3; day++) {
            // The status icon sits in the row that is the parent of each day's title TextView.
            View card = (View) find(detail.getWindow().getDecorView(), "八段锦跟练 第" + day + "天").getParent();
            ImageView status = card.findViewById(R.id.iv_course_learn_status);
            icons.add(shadowOf(status.getDrawable()).getCreatedFromResId());
        }
        // Day 2 must show the start-course icon and day 3 the learned icon, compared by the
        // resource ids the drawables were created from.
        assertEquals(List.of(R.mipmap.palndetail_item_startcourse, R.mipmap.plan_21day_leared), icons);
    }

    /**
     * Counts the recorded requests whose ac parameter is getusercourselist, i.e. how often the
     * plan list was fetched.
     */
    private long planLoads() {
        return server.requests.stream().filter(q -> "getusercourselist".equals(q.get("ac"))).count();
    }

    @Test
    public void planDetailListsTheDaysAndReloadsOnRefresh() throws Exception {
        login("1001");
        CustomPlan21DetailActivity detail = Robolectric.buildActivity(CustomPlan21DetailActivity.class).setup().get();
        View root = detail.getWindow().getDecorView();
        until("21 days listed", () -> find(root, "八段锦跟练 第21天") != null);
        long before = planLoads();
        // The refresh event on the default EventBus must trigger at least one more fetch.
        // Comparing against the count taken just before makes the check independent of how many
        // loads setup made.
        EventBus.getDefault().post(new EventCustomPlanRefresh());
        until("reloaded", () -> planLoads() > before);
    }

    @Test
    public void freeCourseIsClaimedByLoggingInAndAnOpenDayPlaysWithItsTimeReported() throws Exception {
        BDJHomeFragment home = home();
        // Logged out, the free course's submit button is visible, and a tap on it routes to
        // log-in.
        View submit = home.getBinding().vFreeSevenCourse.findViewById(R.id.tv_submit);
        assertEquals(View.VISIBLE, submit.getVisibility());
        submit.performClick();
        assertTrue(next().getComponent().getClassName().contains("Login"));

        login("1002");
        // Instead of rebuilding the screen, the broadcast must make the already shown tab reload
        // and hide the submit button.
        app.sendBroadcast(new Intent("com.syvazo.baduanjin.logoutorlogin"));
        // Null-guarded so that a missing view keeps the wait going instead of throwing.
        until("claimed", () -> home.getBinding().vFreeSevenCourse.findViewById(R.id.tv_submit) != null
                && home.getBinding().vFreeSevenCourse.findViewById(R.id.tv_submit).getVisibility() == View.GONE);
        // The claim must be recorded under uid 1002 with today's local date.
        assertEquals(LocalDate.now(), server.free7Claims.get("1002"));

        tap(home.getView(), "第2天 两手托天");
        // Day 2's entry starts nothing, while day 1's starts the player with its video URL.
        assertEquals(null, next());
        tap(home.getView(), "第1天 调理脾胃");
        Intent play = next();
        assertTrue(play.getStringExtra("video_url").endsWith("video/free7/1.mp4"));

        List<Map<String, ?>> played = new ArrayList<>();
        // Swaps in a LogReporter subclass that keeps the params of e_taiji_app_play_pt events and,
        // by not calling super, sends nothing on.
        EventTracker.setLogger(new LogReporter(app, server.baseUrl(), "log", 3600, 100, Map.of(), 100, null) {
            @Override
            public void logEvent(String event, Map<String, ?> params) {
                if ("e_taiji_app_play_pt".equals(event)) played.add(params);
            }
        });
        ActivityController<SimplePlayerVideoActivity> player = Robolectric.buildActivity(SimplePlayerVideoActivity.class, play).setup();
        // Sleeps just over a second so that the reported play time reaches at least 1; pause then
        // stop must emit exactly one play event.
        Thread.sleep(1100);
        player.pause().stop();
        assertEquals(1, played.size());
        assertEquals("f7", played.get(0).get("p_courseid"));
        // p_times arrives as a String and is parsed before the lower-bound check.
        assertTrue(Long.parseLong((String) played.get(0).get("p_times")) >= 1);
    }
}
