/*
 * Casts the exercise page's video through SystemWebViewActivity's JavaScript bridge, then works
 * ProjectionFragment's controls. It checks the fragment's time labels, the TV player in
 * LelinkSourceSDK, the page's callbacks and the test API server. openPage starts the server and
 * opens the page before each test. js calls bridge methods by reflection, and pump advances the
 * main looper's clock in 250 ms steps while giving background threads real time.
 */
package projection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import apiserver.ApiServer;
import com.syvazo.baduanjin.TestSession;
import com.hpplay.sdk.source.api.LelinkSourceSDK;
import com.ixdatia.datasdk.model.Account;
import com.syvazo.baduanjin.R;
import com.syvazo.baduanjin.activity.SystemWebViewActivity;
import com.syvazo.baduanjin.app.BDJApplication;
import com.syvazo.basic.utils.AccountUtils;
import java.lang.reflect.Method;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowLooper;
import record.RecordUtils;

/** An H5 page casts its exercise video to the stand-in TV through ExercisePlayer and ProjectionFragment. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class ProjectionFragmentTest {
    private static final String VIDEO = "http://127.0.0.1/video/ex1.mp4";
    private ApiServer server;
    private SystemWebViewActivity page;
    private Object bridge;

    @Before
    public void openPage() throws Exception {
        server = TestSession.start();
        RecordUtils.onPrivacyAgreed(RuntimeEnvironment.getApplication());
        BDJApplication.getCommonFunc();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SystemWebViewActivity.class)
                .putExtra("EXTRA_WEBVIEW_URL", server.baseUrl() + "h5/exercise");
        page = Robolectric.buildActivity(SystemWebViewActivity.class, intent).setup().get();
        // This is the page's JavaScript object named android; js finds its methods by reflection.
        bridge = Shadows.shadowOf(page.webView).getJavascriptInterface("android");
    }

    @After
    public void stop() throws Exception {
        js("exitProjection", "{}", "9"); // the TV is left as it was found
        // Gives the exit time to reach the TV and the page before the server goes down.
        pump(500);
        TestSession.end(server);
    }

    private void js(String method, String data, String callbackId) throws Exception {
        // Every bridge method used here takes the JSON data and the callback id as two strings.
        // The page's answer to that id later shows up in the web view's evaluated JavaScript.
        Method m = bridge.getClass().getMethod(method, String.class, String.class);
        m.invoke(bridge, data, callbackId);
        pump(0);
    }

    /** Lets the main looper run for ms of app time, with the background threads catching up. */
    private static void pump(long ms) throws InterruptedException {
        // Example: pump(3000) makes 13 rounds and advances the clock 12 times by 250 ms, 3000 ms
        // in all. pump(0) advances no time and only runs what is already due.
        for (long t = 0; t <= ms; t += 250) {
            for (int i = 0; i < 8; i++) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(15);
            }
            if (t < ms) {
                ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS);
            }
        }
    }

    private ProjectionFragment fragment() {
        return (ProjectionFragment) page.getSupportFragmentManager().findFragmentById(R.id.fl_video_fragment);
    }

    private String text(int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /** Opens casting from the page and picks the one TV the list shows. */
    private void castToTheTv() throws Exception {
        js("openProjection", "{\"url\":\"" + VIDEO + "\"}", "7");
        ListView list = fragment().getView().findViewById(R.id.project_listview);
        // A ListView has no child rows until it is measured and laid out.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        View row = list.getChildAt(list.getHeaderViewsCount());
        assertEquals("Living room TV", ((TextView) row.findViewById(R.id.tv_projection_device_name)).getText().toString());
        row.performClick();
        pump(0);
    }

    @Test
    public void theTvFoundIsPickedAndPlaysThePagesVideo() throws Exception {
        castToTheTv();

        // playingUrl is set only when the connected TV starts playing, here with the URL from the
        // page's openProjection data.
        assertEquals(VIDEO, LelinkSourceSDK.getInstance().playingUrl);
        // The page hears that casting started: its openProjection call is answered.
        String answer = Shadows.shadowOf(page.webView).getLastEvaluatedJavascript();
        assertTrue(answer, answer.contains("\"callbackId\":7"));
        // Not signed in: no success is reported.
        assertTrue(server.castSuccesses.isEmpty());
    }

    @Test
    public void thePlayerControlsTheTvAndTheExitReachesThePage() throws Exception {
        castToTheTv();
        pump(3000);
        // The medium lasts 300 s by default, hence 05:00. Three one-second ticks in 3000 ms give
        // 00:03.
        assertEquals("00:03", text(R.id.current_time_textview));
        assertEquals("05:00", text(R.id.total_time_textview));

        page.findViewById(R.id.play_btn).performClick(); // pause
        pump(2000);
        assertEquals("00:03", text(R.id.current_time_textview));
        page.findViewById(R.id.play_btn).performClick(); // play on
        pump(1000);
        // Resuming schedules the next tick one second ahead, so 1000 ms moves the clock to 00:04.
        assertEquals("00:04", text(R.id.current_time_textview));

        SeekBar bar = page.findViewById(R.id.seekbar_progress);
        bar.setProgress(120_000);
        fragment().onStopTrackingTouch(bar);
        pump(1000);
        // The seek lands on 120 s, and one more second of playing gives 02:01.
        assertEquals("02:01", text(R.id.current_time_textview));

        page.findViewById(R.id.speed_playview_btn).performClick();
        latestPopup().findViewById(R.id.smaller_playview_btn).performClick();
        assertEquals("0.5", text(R.id.speed_playview_btn));
        pump(4000);
        // At 0.5 speed each one-second tick adds 500 ms, so 4000 ms add two seconds, taking 02:01
        // to 02:03.
        assertEquals("02:03", text(R.id.current_time_textview));

        // Seeking to the end finishes the cast; play then replays it from the start.
        bar.setProgress(300_000);
        fragment().onStopTrackingTouch(bar);
        pump(500);
        page.findViewById(R.id.play_btn).performClick();
        pump(1000);
        // Only the leading digits are checked, since the replay's exact second depends on tick
        // timing.
        assertTrue(text(R.id.current_time_textview).startsWith("00:0"));

        js("exitProjection", "{}", "8");
        pump(500);
        assertNull(fragment());
        String answer = Shadows.shadowOf(page.webView).getLastEvaluatedJavascript();
        assertTrue(answer, answer.contains("\"callbackId\":8"));
    }

    private static View latestPopup() {
        android.widget.PopupWindow w = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return w.getContentView();
    }

    @Test
    public void aCastBySignedInUserIsReported() throws Exception {
        Account account = new Account();
        account.uid = "1002";
        account.token = "tk-1002";
        AccountUtils.saveAccount(account);

        castToTheTv();
        // The success report reaches the server asynchronously, so the test pumps until it arrives
        // and gives up after 100 rounds.
        for (int i = 0; i < 100 && server.castSuccesses.isEmpty(); i++) {
            pump(0);
        }

        assertEquals("1002", server.castSuccesses.get(0));
        // Signs out so the account does not carry into tests that expect no signed-in user.
        AccountUtils.logout();
    }
}
