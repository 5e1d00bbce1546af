/*
 * Drives the app's consent path and checks which OAID it keeps and whether the config request
 * ("ac" of "start") carries it, base64-encoded, under "tdoa". Each test sets the ids the SDK
 * helper classes return through their static fields, consents, runs the InitializeService that
 * consent starts, then polls the server's recorded requests. setUp clears DeviceInfo's cached and
 * disabled OAID state, and tearDown restores the helpers' statics and the channel, because all of
 * these outlive a single test.
 */
package app.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.util.Base64;

import apiserver.ApiServer;
import com.syvazo.baduanjin.TestSession;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.huawei.hms.ads.identifier.AdvertisingIdClient;
import com.syvazo.baduanjin.app.BDJApplication;
import com.syvazo.baduanjin.services.InitializeService;
import com.syvazo.basic.utils.PrefsStore;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowLooper;
import record.RecordUtils;

/** The OAID read after consent is kept and sent (tdoa) with the config request it triggers. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class OaidTest {
    private ApiServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = TestSession.start();
        // Static state survives between tests in the same class loader. Without this reset, an id
        // cached by an earlier test would be reported instead of the one this test sets.
        DeviceInfo.cachedOaid = null;
        DeviceInfo.oaidDisabled = false;
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() throws Exception {
        TestSession.end(server);
        MdidSdkHelper.oaid = null;
        AdvertisingIdClient.oaid = null;
        BDJApplication.umeng_channel = "gf";
    }

    /** Consent starts InitializeService; it is run with the intent the app gave it. */
    private void consent() {
        RecordUtils.onPrivacyAgreed(app);
        // onPrivacyAgreed only asks for the service to start. Robolectric records that intent and
        // does not run the service, so the test builds the service from the intent and calls
        // initApplication itself.
        Intent started = shadowOf(app).getNextStartedService();
        Robolectric.buildService(InitializeService.class, started).create().get().initApplication();
    }

    /**
     * Polls up to 500 times, about 5 s. Each round idles the main looper so posted work runs, then
     * scans the requests under the server's lock. On timeout it returns null, so a caller's get
     * fails with a NullPointerException instead of an assertion message.
     */
    private Map<String, String> configRequestWith(String key) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            ShadowLooper.idleMainLooper();
            synchronized (server) {
                for (Map<String, String> q : server.requests) {
                    if ("start".equals(q.get("ac")) && q.containsKey(key)) return q;
                }
            }
            Thread.sleep(10);
        }
        return null;
    }

    private static String base64(String s) {
        // NO_WRAP leaves out the trailing line break, so the result can be compared as a whole
        // with the request's value.
        return Base64.encodeToString(s.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    @Test
    public void theMsaIdIsKeptAndSentWithTheConfigRequest() throws Exception {
        MdidSdkHelper.oaid = "msa-oaid-42";
        consent();

        assertEquals("msa-oaid-42", OaidStore.getOaid());
        Map<String, String> q = configRequestWith("tdoa");
        assertEquals(base64("msa-oaid-42"), q.get("tdoa"));
        // The request carries the hashed device id as device_id and the plain one as uuid.
        assertEquals(DeviceInfo.getHashedDeviceId(), q.get("device_id"));
        assertEquals(DeviceInfo.deviceId, q.get("uuid"));
    }

    @Test
    public void onTheRongyaoChannelTheHmsIdIsReadOnItsOwnThread() throws Exception {
        BDJApplication.umeng_channel = "rongyao";
        // The MSA value is also set, so the assertions below show that on this channel the id
        // comes from AdvertisingIdClient and not from MdidSdkHelper.
        MdidSdkHelper.oaid = "msa-not-asked";
        AdvertisingIdClient.oaid = "hms-oaid-7";
        consent();

        assertEquals(base64("hms-oaid-7"), configRequestWith("tdoa").get("tdoa"));
        assertEquals("hms-oaid-7", OaidStore.getOaid());
    }

    @Test
    public void aFetchThatNeverFinishedLastTimeTurnsTheOaidOff() throws Exception {
        // A saved step of 1 is the state the test name calls a fetch that never finished. With it,
        // the assertions expect getOaid to give an empty string, even though an id was stored and
        // the helper offers one.
        PrefsStore.setNeedGetOaidStep(app, 1);
        OaidStore.setOaid("kept-from-before");
        MdidSdkHelper.oaid = "msa-oaid-42";
        consent();
        // The config request is made directly so that there is one to inspect. It is found by
        // "uuid" because "tdoa" should be missing.
        BDJApplication.requestConfig();

        assertEquals("", DeviceInfo.getOaid());
        assertFalse(configRequestWith("uuid").containsKey("tdoa"));
    }
}
