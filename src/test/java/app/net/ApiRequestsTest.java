/*
 * Sends calls through ApiRequests.requestWithCallback to the local API server and records which
 * callback fires: onSuccess with the parsed model, onFailure with the code and message, or
 * onLoginInvalid. Each test picks a request the server answers with code 0, 1 or 2, or stops the
 * server to get the network error. It then checks the callback and the side effects: the
 * parameters the server saw, the cleared account, and the log-in screen that was started.
 */
package app.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import apiserver.ApiServer;
import com.syvazo.baduanjin.TestSession;
import com.syvazo.baduanjin.app.BDJApplication;
import com.ixdatia.datasdk.model.Account;
import com.ixdatia.datasdk.model.ConfigModel;
import com.syvazo.baduanjin.login.BDJLoginByCodeActivity;
import com.syvazo.baduanjin.login.BDJLoginOneKeyActivity;
import com.syvazo.basic.utils.AccountUtils;
import io.reactivex.Observable;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import record.RecordUtils;

/** A request through ApiRequests, answered 0, 1, 2 or not at all by the API server replacement. */
@RunWith(RobolectricTestRunner.class)
public class ApiRequestsTest {
    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = TestSession.start();
        // As the app starts once the user has consented: the requests carry the common params.
        RecordUtils.onPrivacyAgreed(RuntimeEnvironment.getApplication());
        BDJApplication.getCommonFunc();
    }

    @After
    public void stopServer() throws Exception {
        TestSession.end(server);
    }

    /** What the callback heard: "ok", or the failure's code and message. */
    private Object[] request(Observable<?> call) throws InterruptedException {
        // heard[0] stays null until a callback runs, then holds "ok" or the integer code; heard[1]
        // holds the data or the message. An array is used because the anonymous callback can only
        // capture effectively final locals.
        Object[] heard = new Object[2];
        ApiRequests.getInstance().requestWithCallback(null, call, new ResponseCallbackAdapter<Object>() {
            @Override
            public void onSuccess(Object data, ResponseCallback.ResponseMeta meta) {
                heard[0] = "ok";
                heard[1] = data;
            }

            @Override
            public void onFailure(String msg, int code) {
                heard[0] = code;
                heard[1] = msg;
            }

            @Override
            public void onLoginInvalid(String info, int errorCode) {
                heard[0] = errorCode;
                heard[1] = info;
            }
        });
        // Waits up to 500 rounds of 10 ms, idling the main looper so callbacks posted to it can
        // run. On timeout it still returns heard, and the nulls then fail the caller's asserts.
        for (int i = 0; i < 500 && heard[0] == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        return heard;
    }

    @Test
    public void code0HandsTheParsedModelOnAndCarriesTheCommonParams() throws Exception {
        Object[] heard = request(ApiRequests.getBasicService2().requestAppConfig("device-7"));

        assertEquals("ok", heard[0]);
        assertEquals("1", ((ConfigModel) heard[1]).getHome_vip_check());
        // The request just sent is taken to be the last one the server recorded.
        Map<String, String> seen = server.requests.get(server.requests.size() - 1);
        assertEquals("device-7", seen.get("diu"));
        assertEquals("2", seen.get("client"));
        // If "time" is missing, getOrDefault turns it into an empty string, so the check fails as
        // an assertion and not with a NullPointerException.
        assertFalse(seen.getOrDefault("time", "").isEmpty());
    }

    @Test
    public void code1HandsTheServersMessageOn() throws Exception {
        // An empty device id gets code 1 back, with the server's message checked below.
        Object[] heard = request(ApiRequests.getBasicService2().requestAppConfig(""));

        assertEquals(1, heard[0]);
        assertEquals("缺少设备号", heard[1]);
    }

    @Test
    public void code2LogsOutAndOpensTheQuickLogIn() throws Exception {
        // Any user the server knows will do. The token saved with it is one the server did not
        // issue, so the request is expected to come back with code 2.
        ApiServer.User user = server.users.values().iterator().next();
        Account account = new Account();
        account.uid = user.uid;
        account.token = "tk-stale";
        AccountUtils.saveAccount(account);

        Object[] heard = request(ApiRequests.getBasicService2().getEvaluationConfig());

        assertEquals(2, heard[0]);
        assertFalse(AccountUtils.isLoggedIn());
        Application app = RuntimeEnvironment.getApplication();
        String next = Shadows.shadowOf(app).getNextStartedActivity().getComponent().getClassName();
        // Either log-in screen is accepted, because which one opens depends on state this test
        // does not set.
        assertTrue(next.equals(BDJLoginByCodeActivity.class.getName()) || next.equals(BDJLoginOneKeyActivity.class.getName()));
    }

    @Test
    public void noAnswerIsTheNetworkError() throws Exception {
        // With the server stopped, no answer comes back, and the callback is expected to get code
        // -2.
        server.stop();

        Object[] heard = request(ApiRequests.getBasicService2().mainDevice());

        assertEquals(-2, heard[0]);
    }
}
