/*
 * Hosts the courses and albums fragments on their own in a bare AppCompatActivity, marked visible
 * as the main pager would mark them. It waits for the API server replacement's responses to fill
 * them, then checks prices, names and groups and the intents started by taps. The public static
 * helpers keep no state, so other tests in the package can reuse them. Each test starts and ends
 * its own server session.
 */
package com.syvazo.baduanjin.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import apiserver.ApiServer;
import com.syvazo.baduanjin.TestSession;
import com.syvazo.baduanjin.R;
import com.syvazo.baduanjin.activity.BDJCourseFilterActivity;
import com.syvazo.baduanjin.activity.BDJCourseVideoActivity;
import com.syvazo.baduanjin.activity.WebViewActivity;
import java.util.Map;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowLooper;

/** The courses and albums tabs as the main screen's pager makes them (newInstance, shown at once). */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class CourseTabsTest {
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSession.start();
    }

    @After
    public void tearDown() throws Exception {
        TestSession.end(server);
    }

    /**
     * Polls up to 200 times, draining the main looper and sleeping 20 ms each time (about 4 s of
     * wall time), then asserts once more, so a timeout fails with no message.
     */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    public static Activity host(Fragment fragment) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow adds the fragment synchronously, so its view exists by the time this returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        fragment.setUserVisibleHint(true); // as the main screen's pager does for the page it shows
        return activity;
    }

    /** Lays the screen out and taps the nearest clickable view around the text. */
    public static void tapText(Activity activity, String text) {
        View root = activity.getWindow().getDecorView();
        // Measures the decor 1080 px wide and at most 6000 px tall, then lays it out, so that list
        // views create the rows the search needs.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 1080, root.getMeasuredHeight());
        View view = find(root, text);
        // Climbs from the matched text to the first ancestor with a click listener; if find
        // missed, view is null and this throws.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    public static View find(View view, String text) {
        // contentEquals compares characters with any CharSequence, spanned text included, without
        // first making a String.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static String text(Activity activity, int id) {
        // Expects id to name a TextView present in the activity.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void coursesTabShowsGroupsAndFeaturedCardAndOpensCourseAndFilter() throws Exception {
        Activity activity = host(BDJCourseFragment.newInstance());
        // Waits on the featured price, then reads the card's other fields without waiting further.
        waitFor(() -> text(activity, R.id.tv_price).equals("99元"));
        assertEquals("199元", text(activity, R.id.tv_real_price));
        assertEquals("1280人已报名", text(activity, R.id.tv_enrollCount));
        assertEquals("八段锦入门", text(activity, R.id.tv_name));
        View root = activity.getWindow().getDecorView();
        waitFor(() -> find(root, "热门课程") != null && find(root, "直播课程") != null);
        // A group titled 即将上线 must be left out of the list.
        assertEquals(null, find(root, "即将上线"));
        View row = (View) find(root, "腰背舒展课").getParent(); // priced "39.05": one decimal, not 395元
        assertEquals("39.0元", ((TextView) row.findViewById(R.id.tv_price)).getText().toString());

        // The teacher entry opens course 201 in the video activity, while the live course row
        // opens a web page under the server's base URL.
        activity.findViewById(R.id.tdfl_teacher).performClick();
        Intent course = shadowOf(activity).getNextStartedActivity();
        assertEquals(BDJCourseVideoActivity.class.getName(), course.getComponent().getClassName());
        assertEquals("201", course.getStringExtra("course_id"));

        tapText(activity, "名师直播课");
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(server.baseUrl() + "h5/course/203",
                ((Map<?, ?>) web.getSerializableExtra("EXTRA_WEBVIEW_PARAMS_MAP")).get("EXTRA_WEBVIEW_URL"));

        activity.findViewById(R.id.tdfl_training_course_dgree).performClick();
        Intent filter = shadowOf(activity).getNextStartedActivity();
        assertEquals(BDJCourseFilterActivity.class.getName(), filter.getComponent().getClassName());
        // The difficulty filter passes its label to the filter screen as key_click.
        assertEquals("课程难度", filter.getStringExtra("key_click"));
    }

    @Test
    public void albumsTabShowsListsAndOpensCourse() throws Exception {
        // The albums fragment takes two string arguments, passed empty here.
        Activity activity = host(BDJTopicFragment.newInstance("", ""));
        View root = activity.getWindow().getDecorView();
        waitFor(() -> find(root, "调理专辑") != null && find(root, "名师专辑") != null);
        // The lists must come from at least one request with mod=special.
        assertTrue(server.requests.stream().anyMatch(q -> "special".equals(q.get("mod"))));
        tapText(activity, "腰背舒展课");
        Intent course = shadowOf(activity).getNextStartedActivity();
        assertEquals(BDJCourseVideoActivity.class.getName(), course.getComponent().getClassName());
        assertEquals("202", course.getStringExtra("course_id"));
        // The album's title travels with the course as p_stitle.
        assertEquals("调理专辑", course.getStringExtra("p_stitle"));
        // Opening a course must leave the hosting activity running.
        assertFalse(activity.isFinishing());
    }
}
