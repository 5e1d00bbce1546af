/*
 * Covers the log upload run from the main screen. AppLogger writes the logs, UploadLogTask zips
 * them and sends them as a "file" request, and the archive is deleted once the upload lands. The
 * first test goes through the splash into the main screen with the server's flags on and checks
 * that the upload waits at least five seconds. The second calls initBackgroundTasks directly and
 * checks what is zipped and what is deleted. The third checks that nothing is sent without logs,
 * and that a failed upload's archive is kept and sent the next time. tearDown clears the saved
 * config so no later main screen starts another upload.
 */
package app.upload;

import static com.syvazo.baduanjin.fragment.CourseTabsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import apiserver.ApiServer;
import com.syvazo.baduanjin.TestSession;
import com.ixdatia.datasdk.app.ApiClient;
import com.syvazo.baduanjin.activity.BDJMainActivity;
import com.syvazo.baduanjin.activity.BDJSplashActivity;
import com.syvazo.basic.utils.AppLogger;
import config.ConfigStore;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import record.RecordUtils;

/**
 * The main screen's delayed log upload: from the start when the server's flags (the config's
 * log_report and the strategy's log_upload) allow it, then the timer's task,
 * BDJMainActivity.initBackgroundTasks, and the UploadLogTask it starts.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class LogUploadTest {
    private ApiServer server;
    private File logDir;

    @Before
    public void setUp() throws Exception {
        server = TestSession.start();
        RecordUtils.onPrivacyAgreed(RuntimeEnvironment.getApplication());
        logDir = new File(AppLogger.getLogDir());
    }

    @After
    public void tearDown() throws Exception {
        ConfigStore.saveConfig(null); // no later main screen uploads
        AppLogger.setupFileLogging(false);
        TestSession.end(server);
    }

    /** An earlier session's line, written by the app's own logger (its LogWriter thread) to app_1.txt. */
    private void logEarlierSession(String line) throws Exception {
        // File logging is on only around this one line. Waiting until app_1.txt has bytes makes
        // sure the writer thread has flushed it before any task zips the directory.
        AppLogger.setupFileLogging(true);
        AppLogger.info("Plan", line + "\n");
        File log = new File(logDir, "app_1.txt");
        waitFor(() -> log.length() > 0);
        AppLogger.setupFileLogging(false);
    }

    /**
     * The archive is deleted only after its upload, so an upload plus no zip left means the task
     * has finished, not only sent.
     */
    private boolean noArchiveLeft() {
        return Arrays.stream(logDir.list()).noneMatch(n -> n.endsWith(".zip"));
    }

    private static Map<String, String> entries(byte[] zip) throws Exception {
        // The TreeMap sorts the entry names, so the keySet string checked below does not depend on
        // the zip's order.
        Map<String, String> entries = new TreeMap<>();
        try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                entries.put(e.getName(), new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
        }
        return entries;
    }

    private boolean uploadRequested() {
        // Upload requests carry mod=file; any such request means a task tried to send.
        return server.requests.stream().anyMatch(q -> "file".equals(q.get("mod")));
    }

    @Test
    public void fromTheStart_theMainScreenUploadsTheLogsFiveSecondsOnWhenTheServersFlagsAllow() throws Exception {
        logEarlierSession("day 5 started");
        server.config.addProperty("log_report", "1");
        server.strategy.addProperty("log_upload", "1");
        server.assessPages.addProperty("assess", "3"); // no questionnaire: the splash enters main
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        BDJSplashActivity splash = Robolectric.buildActivity(BDJSplashActivity.class, launch).setup().get();
        // Up to 100 rounds of 100 ms of looper time, until the splash finishes and starts the next
        // screen.
        for (int i = 0; i < 100 && !splash.isFinishing(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        Intent main = shadowOf(splash).getNextStartedActivity();
        assertEquals(BDJMainActivity.class.getName(), main.getComponent().getClassName());
        // The clock is read just before the main screen opens, so the check below measures the
        // delay from there to the finished upload.
        long opened = System.currentTimeMillis();
        Robolectric.buildActivity(BDJMainActivity.class, main).setup();
        // Waits up to about 10 s, longer than the five-second delay being checked.
        for (int i = 0; i < 1000 && !(!server.uploads.isEmpty() && noArchiveLeft()); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(System.currentTimeMillis() - opened >= 5000);
        String name = server.uploads.keySet().iterator().next();
        assertTrue(entries(server.uploads.get(name)).get("app_1.txt").contains("day 5 started"));
    }

    @Test
    public void theTimersTaskZipsTheAppsLogsUploadsThemAndDeletesThem() throws Exception {
        logEarlierSession("day 3 started");
        // A crash log as ErrorLogDumper's logcat writes it (the host has no logcat), and a cache file
        // that is no log.
        File errorDir = new File(AppLogger.getErrorDir());
        errorDir.mkdirs();
        File crash = new File(errorDir, "app_20240101_08_30_77.txt");
        Files.writeString(crash.toPath(), "E AndroidRuntime: FATAL EXCEPTION");
        File cover = new File(RuntimeEnvironment.getApplication().getCacheDir(), "cover.jpg");
        Files.writeString(cover.toPath(), "jpeg");

        // Started directly, without the splash or the main screen, so neither server flag is set
        // in this test.
        BDJMainActivity.initBackgroundTasks(0L);

        waitFor(() -> !server.uploads.isEmpty() && noArchiveLeft());
        assertEquals(1, server.uploads.size());
        String name = server.uploads.keySet().iterator().next();
        // The name is matched against an eight-digit and a six-digit group followed by the fixed
        // uid and diu parts that this session gives.
        assertTrue(name, name.matches("log_\\d{8}_\\d{6}_uid_diuUNKNOWN_robolectric\\.zip"));
        Map<String, String> entries = entries(server.uploads.get(name));
        // Only the app log and the crash file are zipped; cover.jpg in the cache directory is left
        // out and kept.
        assertEquals("[app_1.txt, app_20240101_08_30_77.txt]", entries.keySet().toString());
        assertTrue(entries.get("app_1.txt").contains(":I:TD_Plan:day 3 started"));
        // The zipped log files are deleted once the upload succeeds.
        assertFalse(crash.exists());
        // The logger goes on in a new app_1.txt (made by its next line).
        File log = new File(logDir, "app_1.txt");
        assertFalse(log.exists() && new String(Files.readAllBytes(log.toPath())).contains("day 3"));
        assertTrue(cover.exists());
    }

    @Test
    public void noLogsSendNothing_aFailedUploadKeepsItsArchiveForTheNextOne() throws Exception {
        UploadLogTask empty = new UploadLogTask();
        AsyncTaskRunner.execute(empty);
        // With no log files, the task returns an empty string and never contacts the server.
        assertEquals("", empty.get());
        assertFalse(uploadRequested());

        logEarlierSession("day 4 started");
        server.stop();
        UploadLogTask failed = new UploadLogTask();
        AsyncTaskRunner.execute(failed);
        // When the upload fails, the task returns the archive's path, and that archive is the only
        // file left in the log directory.
        String kept = new File(failed.get()).getName();
        // Waiting for the task's log line makes sure the failure has been handled before the
        // directory is listed.
        waitFor(() -> !ShadowLog.getLogsForTag("TD_UploadLogTask").isEmpty());
        assertEquals("[" + kept + "]", Arrays.toString(logDir.list()));

        // A new server is started on a free port (0), and the client is pointed at its URL,
        // because the old server was stopped.
        server = ApiServer.start(new File("stubs/server/data"), 0);
        ApiClient.resetBaseUrl(server.baseUrl());
        Thread.sleep(1100); // the next archive is named by the next second
        AsyncTaskRunner.execute(new UploadLogTask());
        waitFor(() -> !server.uploads.isEmpty() && noArchiveLeft());
        Map<String, String> entries = entries(server.uploads.values().iterator().next());
        // The new archive holds only the archive kept from the failed run, nested as its single
        // entry.
        assertEquals("[" + kept + "]", entries.keySet().toString());
    }
}
