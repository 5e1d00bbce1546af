/*
 * Drives the course filter, the course page and the simple video player under Robolectric against
 * a local ApiServer. Assertions read the views, the started intents and the requests and purchases
 * the server recorded. setUp gets a fresh server from TestSession.start, records privacy consent
 * and runs the app's common setup before any screen opens. tearDown ends the server and turns the
 * assessment store off again, because one test turns it on through a static setter. Screens are
 * built through open, and logIn saves an Account copied from one of the server's users, so a
 * screen sees that user as logged in.
 */
package com.syvazo.baduanjin.activity;

import static com.syvazo.baduanjin.fragment.CourseTabsTest.find;
import static com.syvazo.baduanjin.fragment.CourseTabsTest.tapText;
import static com.syvazo.baduanjin.fragment.CourseTabsTest.text;
import static com.syvazo.baduanjin.fragment.CourseTabsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.VideoView;
import androidx.recyclerview.widget.RecyclerView;
import apiserver.ApiServer;
import com.syvazo.baduanjin.TestSession;
import com.ixdatia.datasdk.model.Account;
import com.syvazo.baduanjin.R;
import com.syvazo.baduanjin.models.event.EventBuyCourse;
import com.syvazo.basic.utils.AccountUtils;
import record.RecordUtils;
import com.syvazo.baduanjin.app.BDJApplication;
import org.robolectric.RuntimeEnvironment;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowDialog;
import store.AssessmentStore;

/** The course filter, the course page and the video player, each started as its caller starts it. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class CourseScreensTest {
    /**
     * The backend for the current test: reassigned in every setUp and ended in tearDown.
     */
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSession.start();
        RecordUtils.onPrivacyAgreed(RuntimeEnvironment.getApplication());
        BDJApplication.getCommonFunc();
    }

    @After
    public void tearDown() throws Exception {
        TestSession.end(server);
        // The store is reached statically, so the enabled flag set by the course page test would
        // otherwise carry into later tests.
        AssessmentStore.setEnabled(false);
    }

    /**
     * setup() runs create, start, post-create, resume and visible, so the returned activity has
     * its content view and has begun whatever loading it starts in those callbacks.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Looks the uid up in server.users and copies only uid, token and mobile; the mobile is what
     * later appears in the buy page URL.
     */
    private void logIn(String uid) {
        ApiServer.User user = server.users.get(uid);
        Account account = new Account();
        account.uid = user.uid;
        account.token = user.token;
        account.mobile = user.mobile;
        AccountUtils.saveAccount(account);
    }

    @Test
    public void filterShowsCategoriesChipsAndMatchingCoursesAndOpensOne() throws Exception {
        // key_click carries the second category's label, and the test then expects chip_group_2,
        // the second category's chips, to be visible.
        BDJCourseFilterActivity filter = open(BDJCourseFilterActivity.class,
                new Intent().putExtra("key_click", "课程难度"));
        View root = filter.getWindow().getDecorView();
        // Courses arrive asynchronously, so waitFor polls until a course from the unfiltered list
        // is on screen before anything is checked.
        waitFor(() -> find(root, "腰背舒展课") != null);
        assertEquals("训练部位", text(filter, R.id.tv_category_1));
        assertEquals("课程难度", text(filter, R.id.tv_category_2));
        assertEquals(View.VISIBLE, filter.findViewById(R.id.chip_group_2).getVisibility());
        assertEquals("TJP011", filter.getPageName());

        // Tapping a chip refilters the list: the earlier course must disappear, the other must
        // remain, and the server must have seen a request with level=1.
        find(root, "入门").performClick();
        waitFor(() -> find(root, "腰背舒展课") == null);
        assertNotNull(find(root, "八段锦入门"));
        assertTrue(server.requests.stream().anyMatch(q -> "1".equals(q.get("level"))));

        // Only the started intent is checked; its course_id, 201, comes from the tapped result.
        tapText(filter, "八段锦入门");
        Intent course = shadowOf(filter).getNextStartedActivity();
        assertEquals("201", course.getStringExtra("course_id"));
    }

    public static class BuyListener {
        final List<EventBuyCourse> heard = new ArrayList<>();

        @Subscribe
        public void onBuy(EventBuyCourse event) {
            heard.add(event);
        }
    }

    @Test
    public void coursePageShowsCourseOpensPartsAndBuysAfterLogInThenShowsOwned() throws Exception {
        // User 1002 is logged in with the assessment store on, and the page must still offer the
        // purchase until the server lists the course among this user's purchases.
        logIn("1002");
        AssessmentStore.setEnabled(true);
        BDJCourseVideoActivity page = open(BDJCourseVideoActivity.class,
                new Intent().putExtra("course_id", "201").putExtra("p_stitle", "热门课程"));
        waitFor(() -> text(page, R.id.tv_course_title).equals("八段锦入门"));
        assertEquals("99元", ((android.widget.TextView) page.findViewById(R.id.include_course_info)
                .findViewById(R.id.tv_price)).getText().toString());
        assertEquals("1280人已报名", text(page, R.id.tv_register));
        assertEquals(2, ((RecyclerView) page.findViewById(R.id.rv_tags)).getAdapter().getItemCount());
        assertEquals("99元购买", text(page, R.id.tv_buy_course));

        // A RecyclerView creates no rows until it is measured and laid out; measure(0, 0) is an
        // unspecified spec, and a 1080x600 layout gives enough rows for getChildAt(1).
        RecyclerView parts = page.findViewById(R.id.rv_course_list);
        parts.measure(0, 0);
        parts.layout(0, 0, 1080, 600);
        // The second part row opens the player with the server base URL plus video/p2012.mp4 as
        // video_url.
        parts.getChildAt(1).performClick();
        Intent player = shadowOf(page).getNextStartedActivity();
        assertEquals(SimplePlayerVideoActivity.class.getName(), player.getComponent().getClassName());
        assertEquals(server.baseUrl() + "video/p2012.mp4", player.getStringExtra("video_url"));

        // With a logged-in user, the buy button opens a web page whose URL carries the course id
        // as h5_id and the account's mobile.
        page.findViewById(R.id.tv_buy_course).performClick();
        Intent buy = shadowOf(page).getNextStartedActivity();
        assertEquals(server.baseUrl() + "h5/buy?h5_id=201&mobile=13800000002",
                ((Map<?, ?>) buy.getSerializableExtra("EXTRA_WEBVIEW_PARAMS_MAP")).get("EXTRA_WEBVIEW_URL"));

        BuyListener listener = new BuyListener();
        EventBus.getDefault().register(listener);
        // The purchase is recorded on the server before RESULT_OK comes back, so the page's
        // refresh finds the course owned; the listener, registered first, must hear exactly one
        // EventBuyCourse.
        server.purchases.put("1002", new ArrayList<>(List.of("201")));
        shadowOf(page).receiveResult(buy, Activity.RESULT_OK, null);
        waitFor(() -> text(page, R.id.tv_buy_course).equals("已购买此课，去加老师上课"));
        EventBus.getDefault().unregister(listener);
        assertEquals(1, listener.heard.size());
    }

    @Test
    public void courseBoughtElsewhereGetsANoticeInsteadOfTheBuyPage() throws Exception {
        // For user 1001 the buy tap starts no activity and shows a dialog instead.
        logIn("1001");
        BDJCourseVideoActivity page = open(BDJCourseVideoActivity.class, new Intent().putExtra("course_id", "201"));
        waitFor(() -> text(page, R.id.tv_course_title).equals("八段锦入门"));
        assertEquals("99元购买", text(page, R.id.tv_buy_course));
        page.findViewById(R.id.tv_buy_course).performClick();
        assertNull(shadowOf(page).getNextStartedActivity());
        assertNotNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void playerPlaysTheVideoWithItsCoverAndReportsTimeWatched() {
        // One-element array, so the lambda can store the reported time; -1 means no report, since
        // any real report checked below is 0 or more.
        long[] watched = {-1};
        SimplePlayerVideoActivity.setSimplePlayerCallBack(time -> watched[0] = time);
        // video_url goes straight to the VideoView's path, and the pic extra is the cover, which
        // the test sees as the second child being visible.
        Intent intent = new Intent().putExtra("video_url", "http://127.0.0.1/v.mp4").putExtra("pic", "img/p.jpg");
        org.robolectric.android.controller.ActivityController<SimplePlayerVideoActivity> controller =
                Robolectric.buildActivity(SimplePlayerVideoActivity.class, intent).setup();
        View playerView = controller.get().findViewById(R.id.player_view);
        // In this layout, child 0 of player_view is the VideoView and child 1 is the cover.
        VideoView video = (VideoView) ((android.view.ViewGroup) playerView).getChildAt(0);
        assertEquals("http://127.0.0.1/v.mp4", shadowOf(video).getVideoPath());
        assertEquals(View.VISIBLE, ((android.view.ViewGroup) playerView).getChildAt(1).getVisibility());
        // Pausing and stopping must report the watched time through the static callback; any value
        // from 0 to 59 is accepted.
        controller.pause().stop();
        assertTrue(watched[0] >= 0 && watched[0] < 60);
        // The callback is static, so it is cleared here to keep it from reaching later tests.
        SimplePlayerVideoActivity.clearSimplePlayerCallBack();
    }
}
