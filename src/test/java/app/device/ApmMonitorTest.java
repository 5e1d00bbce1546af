package app.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import apiserver.ApiServer;
import com.syvazo.baduanjin.TestSession;
import apm.APMMonitor;
import apm.dump.DumpOptions;
import apm.monitor.HeapMonitor;
import com.google.gson.JsonObject;
import com.syvazo.baduanjin.app.BDJApplication;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowLooper;
import record.RecordUtils;

/** APM: heap use over the threshold and the process limits every quarter hour go to the log server. */
// The app builds its log reporter once per class loader, for the log server of its first start; a
// sandbox of its own (keyed by the instrumented packages) gives this test's server the reporter.
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
@Config(instrumentedPackages = "apm")
public class ApmMonitorTest {
    private ApiServer server;
    private final TestScheduler rxClock = new TestScheduler();

    @Before
    public void start() throws Exception {
        server = TestSession.start();
        RxJavaPlugins.setComputationSchedulerHandler(s -> rxClock);
        RecordUtils.onPrivacyAgreed(RuntimeEnvironment.getApplication());
        BDJApplication.getCommonFunc();
    }

    @After
    public void stop() throws Exception {
        RxJavaPlugins.setComputationSchedulerHandler(null);
        TestSession.end(server);
    }

    private List<JsonObject> logged(String event, int count) throws InterruptedException {
        List<JsonObject> found = new ArrayList<>();
        for (int i = 0; i < 300 && found.size() < count; i++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            Thread.sleep(50);
            found.clear();
            synchronized (server) {
                for (JsonObject log : server.logs) {
                    if (event.equals(log.get("event").getAsString())) {
                        found.add(log);
                    }
                }
            }
        }
        assertTrue(event + " in " + server.logs, found.size() >= count);
        return found;
    }

    @Test
    public void heapOverThresholdAndTheQuarterHourLimitsAreLogged() throws Exception {
        // A user who agreed on an earlier start: BDJApplication.onCreate gets the session manager, which starts APM.
        ServiceLocator.getSessionManager();
        rxClock.advanceTimeBy(30, TimeUnit.MINUTES);
        // A heap monitor that fires at any use, on the app's monitor thread ahead of the app's own handler.
        APMMonitor.Companion.getInstance().registerMonitor(new HeapMonitor(new DumpOptions(0f, 1, 0L)));

        List<JsonObject> limits = logged("key_app_limits", 2);
        for (int q = 0; q < 2; q++) {
            JsonObject l = limits.get(q);
            assertEquals(15 * (q + 1), l.get("duration").getAsInt());
            assertTrue(l.get("jvm_thread_num").getAsInt() > 0);
            assertTrue(l.get("thread_num").getAsInt() >= l.get("jvm_thread_num").getAsInt());
            assertTrue(l.get("fd_num").getAsInt() > 0);
            assertTrue(l.get("fd_limit").getAsLong() >= l.get("fd_num").getAsInt());
        }
        JsonObject heap = logged("heap_beyond_threshold", 1).get(0);
        assertEquals(Runtime.getRuntime().maxMemory() / (1024 * 1024), heap.get("max").getAsLong());
        assertTrue(heap.get("used").getAsLong() > 0 && heap.get("used").getAsLong() <= heap.get("max").getAsLong());
        assertEquals(80f, heap.get("threshold").getAsFloat(), 0f);
    }
}
