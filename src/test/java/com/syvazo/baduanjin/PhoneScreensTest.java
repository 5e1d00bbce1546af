/*
 * Walks from the launch intent through consent, the questionnaire's first pages, the main tabs,
 * settings and log-in, with native graphics so that views are measured and laid out. Robolectric
 * records started activities without running them, so follow polls an activity for the intent it
 * started and open builds that activity. tap first checks that the view's middle lies inside the
 * window, then dispatches a down and up pair there. assertShows walks the view tree and checks
 * that each visible clickable view and non-empty text has a size and lies within the window,
 * unless it sits inside a scrolling container.
 */
package com.syvazo.baduanjin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import apiserver.ApiServer;
import com.syvazo.baduanjin.activity.BDJMainActivity;
import com.syvazo.baduanjin.activity.BDJSetActivity;
import com.syvazo.baduanjin.activity.evaluation.BDJEvaluationAgeActivity;
import com.syvazo.baduanjin.activity.evaluation.BDJEvaluationSex2Activity;
import com.syvazo.baduanjin.activity.evaluation.BDJEvaluationSexActivity;
import com.syvazo.baduanjin.activity.evaluation.BDJEvaluationWelcomeActivity;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The ways in from the start on a phone of 360 by 740 dp, by touch: consent, the questionnaire's
 * first pages, then the main screen's tabs and the settings and log-in screens. On each screen every
 * control and text the code shows has a size and lies on the screen (or in a list or scroll view).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyLoad.ON)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class PhoneScreensTest {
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
    }

    @Test
    public void fromTheStart_eachControlOnTheWayShowsOnThePhoneAndTakesATouch() throws Exception {
        Intent start = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = open(start);
        // The splash shows consent as a dialog, so that dialog's own window is checked and tapped.
        View consent = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertShows(consent);
        tap(consent, R.id.tv_bdj_private_know);
        Activity welcome = follow(splash, BDJEvaluationWelcomeActivity.class);
        Activity sex = follow(welcome, BDJEvaluationSexActivity.class);
        // Taps go through the window's dispatchTouchEvent and not performClick, so the touch
        // reaches whatever view is at that point.
        tap(sex.getWindow().getDecorView(), R.id.vg_male);
        Activity sex2 = follow(sex, BDJEvaluationSex2Activity.class);
        tap(sex2.getWindow().getDecorView(), R.id.maleOption);
        follow(sex2, BDJEvaluationAgeActivity.class);

        // The main screen is opened from its own intent and not followed from the age page.
        BDJMainActivity main = Robolectric.buildActivity(BDJMainActivity.class,
                new Intent(app, BDJMainActivity.class)).setup().get();
        View screen = main.getWindow().getDecorView();
        int[] tabs = {R.id.rb_main_tab_square, R.id.rb_main_tab_member, R.id.rb_main_tab_mine};
        for (int i = 0; i < tabs.length; i++) {
            // Each tab gets 500 ms of looper time before the screen is checked, and the three tabs
            // are expected to select pages 1, 2 and 3.
            run(500);
            assertShows(screen);
            tap(screen, tabs[i]);
            assertEquals(i + 1, main.main_viewPager.getCurrentItem());
        }
        run(500);
        assertShows(screen);
        tap(screen, R.id.rl_settings);
        follow(main, BDJSetActivity.class);
        // The tap goes to the main screen's window, which still holds this control. Passing null
        // to follow accepts whatever screen it starts.
        tap(screen, R.id.tv_username);
        assertShows(follow(main, null).getWindow().getDecorView());
    }

    /** Runs the main looper as time passes, in steps of 100 ms. */
    private static void run(int millis) throws InterruptedException {
        // Values under 100 run no step; 500 runs five steps of 100 ms, with a 10 ms sleep each so
        // other threads can post to the looper.
        for (int i = 0; i < millis / 100; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
    }

    /** Waits (at most 10 s) for the screen that from starts, opens it and checks that it shows. */
    private static Activity follow(Activity from, Class<? extends Activity> expected) throws Exception {
        Intent next = null;
        // Up to 100 rounds of run(100), about 10 s of looper time.
        for (int i = 0; i < 100 && next == null; i++) {
            run(100);
            next = shadowOf(from).getNextStartedActivity();
        }
        assertTrue("no screen started from " + from.getClass().getSimpleName(), next != null);
        if (expected != null) {
            assertEquals(expected.getName(), next.getComponent().getClassName());
        }
        Activity opened = open(next);
        run(500);
        assertShows(opened.getWindow().getDecorView());
        return opened;
    }

    /** Creates, starts and resumes the activity the intent names, as the system would. */
    private static Activity open(Intent intent) throws ClassNotFoundException {
        // The class is loaded by the name in the intent; if it is not an Activity, asSubclass
        // throws ClassCastException.
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
    }

    /** A finger's touch at the middle of the view with the id, as the window gets it. */
    private static void tap(View window, int id) {
        View target = window.findViewById(id);
        int[] at = new int[2];
        target.getLocationInWindow(at);
        // Example: a view at (40, 600) in the window, 280 by 48, is tapped at (180, 624).
        float x = at[0] + target.getWidth() / 2f, y = at[1] + target.getHeight() / 2f;
        assertTrue(name(target) + " is not on the screen", x > 0 && y > 0 && x < window.getWidth() && y < window.getHeight());
        long now = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // Both events share one position; the up comes 50 ms after the down, a short press.
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }

    /** Each shown control (a view with a click listener) and text under the window has a size and lies on it. */
    private static void assertShows(View window) {
        check(window, window, false);
    }

    private static void check(View window, View view, boolean scrolls) {
        // A hidden or gone view is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Text views with empty text count as text only if they also have a click listener.
        boolean text = view instanceof TextView && ((TextView) view).getText().length() > 0;
        if (view != window && (view.hasOnClickListeners() || text)) {
            assertTrue(name(view) + " has no size", view.getWidth() > 0 && view.getHeight() > 0);
            int[] at = new int[2];
            view.getLocationInWindow(at);
            assertTrue(name(view) + " is off the screen", scrolls || at[0] >= 0 && at[1] >= 0
                    && at[0] + view.getWidth() <= window.getWidth() && at[1] + view.getHeight() <= window.getHeight());
        }
        if (view instanceof ViewGroup) {
            // Once a scrolling container is reached, every view below it is exempt from the
            // on-screen check, because it may be scrolled out of view; the size check still
            // applies.
            boolean inner = scrolls || view instanceof ScrollView || view instanceof NestedScrollView
                    || view instanceof AbsListView || view instanceof RecyclerView || view instanceof ViewPager;
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                check(window, ((ViewGroup) view).getChildAt(i), inner);
            }
        }
    }

    private static String name(View view) {
        // Views without an id (0 or less) get an empty id part; the name is used only in assertion
        // messages.
        String id = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
        return view.getClass().getSimpleName() + " " + id
                + (view instanceof TextView ? " '" + ((TextView) view).getText() + "'" : "");
    }
}
