package com.ixdatia.datasdk.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import apiserver.ApiServer;
import com.ixdatia.datasdk.model.BaseModel;
import com.ixdatia.datasdk.model.ConfigModel;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import java.io.File;
import java.net.ConnectException;
import java.util.HashMap;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {
    private ApiServer server;
    private final Map<String, String> common = new HashMap<>();

    @Before
    public void startServer() throws Exception {
        server = ApiServer.start(new File("stubs/server/data"), 0);
        ApiClient.resetBaseUrl(server.baseUrl());
        common.put("client", "2");
        ApiClient.setGlobalCommonFunc(() -> common);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Subscribes as the app does (network thread, answer on the main looper) and waits for the answer. */
    private Object[] await(Observable<? extends BaseModel<?>> call) throws InterruptedException {
        Object[] outcome = new Object[2];
        call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(value -> {
                    outcome[1] = Looper.myLooper();
                    outcome[0] = value;
                }, error -> {
                    outcome[1] = Looper.myLooper();
                    outcome[0] = error;
                });
        for (int i = 0; i < 500 && outcome[0] == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(Looper.getMainLooper(), outcome[1]);
        return outcome;
    }

    @Test
    public void code0CarriesTheParsedModelAndTheCommonParams() throws Exception {
        BaseModel<?> answer = (BaseModel<?>) await(ApiClient.getInstance().getBasicService().requestAppConfig("device-7"))[0];

        assertEquals(0, answer.getCode());
        assertEquals("1", ((ConfigModel) answer.getData()).getHome_vip_check());
        Map<String, String> seen = server.requests.get(0);
        assertEquals("device-7", seen.get("diu"));
        assertEquals("2", seen.get("client"));
    }

    @Test
    public void code1CarriesTheServersMessage() throws Exception {
        BaseModel<?> answer = (BaseModel<?>) await(ApiClient.getInstance().getBasicService().requestAppConfig(""))[0];

        assertEquals(1, answer.getCode());
        assertEquals("缺少设备号", answer.getMsg());
    }

    @Test
    public void code2WhenTheAccountsTokenIsStale() throws Exception {
        common.put("uid", "1001");
        common.put("token", "tk-old");

        BaseModel<?> answer = (BaseModel<?>) await(ApiClient.getInstance().getBasicService().getEvaluationConfig())[0];

        assertEquals(2, answer.getCode());
        assertEquals("登录已失效，请重新登录", answer.getMsg());
    }

    @Test
    public void noAnswerIsANetworkErrorAndReachesTheFailListener() throws Exception {
        String[] failed = new String[1];
        ApiClient.getInstance().setRequestFailListener((request, millis) -> failed[0] = request.url().queryParameter("ac"));
        server.stop();

        Object outcome = await(ApiClient.getInstance().getBasicService().mainDevice())[0];

        assertTrue(outcome instanceof ConnectException);
        assertNotNull(failed[0]);
        assertEquals("device", failed[0]);
    }
}
