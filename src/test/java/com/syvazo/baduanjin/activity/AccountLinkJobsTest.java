/*
 * Drives account-linking flows against the server replacement that TestSession starts: binding a
 * WeChat id to a signed-in account, QQ log-in through QqAuth, and log-out from the settings
 * screen. Each test first sets state, either an account saved by logIn or the static answers on
 * the Tencent class. It then acts through a screen or QqAuth and runs the main looper with waitFor
 * until a dialog or handler message shows up. It checks the server's users, bindings and request
 * log against AccountUtils. start points the app at a fresh server and records consent before each
 * test, and stop ends the session.
 */
package com.syvazo.baduanjin.activity;

import static com.syvazo.baduanjin.fragment.CourseTabsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import apiserver.ApiServer;
import com.syvazo.baduanjin.TestSession;
import app.login.QqAuth;
import com.ixdatia.datasdk.model.Account;
import com.syvazo.baduanjin.R;
import com.syvazo.baduanjin.app.BDJApplication;
import com.syvazo.basic.utils.AccountUtils;
import com.tencent.tauth.Tencent;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import record.RecordUtils;

/** Binding WeChat to the account, QQ log-in, and log-out from the settings. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class AccountLinkJobsTest {
    /**
     * A fresh server for each test; its users, bindings and requests are what the assertions read.
     */
    private ApiServer server;

    @Before
    public void start() throws Exception {
        server = TestSession.start();
        RecordUtils.onPrivacyAgreed(RuntimeEnvironment.getApplication());
        BDJApplication.getCommonFunc();
    }

    @After
    public void stop() throws Exception {
        TestSession.end(server);
        // The Tencent answers are statics shared by all test classes in the sandbox; clearing them
        // keeps a later QQ log-in from getting this test's answers.
        Tencent.loginAnswer = null;
        Tencent.userInfoAnswer = null;
    }

    /**
     * Saves an account holding the server's own token for uid, so the app's requests carry a token
     * the server accepts; uid must be a user in the server's seed data.
     */
    private void logIn(String uid) {
        Account account = new Account();
        account.uid = uid;
        account.token = server.users.get(uid).token;
        AccountUtils.saveAccount(account);
    }

    /**
     * Reads the R.id.text view inside the latest toast's custom view; it fails if no toast has
     * been shown.
     */
    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text)).getText().toString();
    }

    @Test
    public void bindWeChatChecksThenBindsAndShowsTheSuccessDialog() throws Exception {
        logIn("1002");
        BindWXActivity screen = Robolectric.buildActivity(BindWXActivity.class).setup().get();

        // No WeChat app under the host: the screen says so and sends no request.
        screen.findViewById(R.id.iv_bind).performClick();
        // The click only toasts, before any request is sent, because the host has no WeChat app.
        assertEquals("本机未安装微信，请先下载安装微信", toast());

        // WeChat's answer as WeChatLogin hands it to the screen (share mode, what 2).
        Message answer = screen.resultHandler.obtainMessage(2);
        Bundle data = new Bundle();
        data.putString("result", "{\"access_token\":\"at\",\"openid\":\"wx-new\",\"unionid\":\"un-new\"}");
        answer.setData(data);
        answer.sendToTarget();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);

        // The server keys a binding as "1:" plus the WeChat openid (QQ below uses "2:"), and the
        // value is the bound uid.
        assertEquals("1002", server.bindings.get("1:wx-new"));
        Dialog done = ShadowDialog.getLatestDialog();
        assertTrue(done.isShowing());
        // The request log's ac values show that the bind-status check went out before the bind
        // itself.
        List<String> routes = new ArrayList<>();
        server.requests.forEach(q -> routes.add(q.get("ac")));
        assertTrue(routes.indexOf("account_bind_status") < routes.indexOf("account_other_bind"));
    }

    @Test
    public void qqLogInSignsInTheAccountBoundToTheQqId() throws Exception {
        // A plain Activity is enough as the host QqAuth needs.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Tencent.loginAnswer = new JSONObject("{\"access_token\":\"qq-at\",\"expires_in\":\"7776000\",\"openid\":\"qq-7\"}");
        Tencent.userInfoAnswer = new JSONObject("{\"nickname\":\"Wu\",\"figureurl_qq_2\":\"https://q.example/a.png\"}");
        List<Integer> results = new ArrayList<>();
        // Collects each msg.what the log-in reports; waitFor stops as soon as one arrives.
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                results.add(msg.what);
            }
        };

        new QqAuth(host, handler, "").startLogin(false);
        waitFor(() -> !results.isEmpty());

        // Exactly one message, what 1; the server made a binding for the new QQ openid, and its
        // uid, profile name and token are now the signed-in account's.
        assertEquals(List.of(1), results);
        String uid = server.bindings.get("2:qq-7");
        assertEquals(uid, AccountUtils.getUid());
        assertEquals("Wu", server.users.get(uid).name);
        assertEquals(server.users.get(uid).token, AccountUtils.getToken());
    }

    @Test
    public void qqLogInWhoseProfileCannotBeFetchedReportsAFailure() throws Exception {
        // No profile answer is set (stop cleared it), so the profile fetch fails after the log-in
        // answer.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Tencent.loginAnswer = new JSONObject("{\"access_token\":\"qq-at\",\"expires_in\":\"7776000\",\"openid\":\"qq-8\"}");
        List<Integer> results = new ArrayList<>();
        new QqAuth(host, new Handler(Looper.getMainLooper(), msg -> results.add(msg.what)), "").startLogin(false);
        waitFor(() -> !results.isEmpty());

        // One message with what -1, and no account was saved.
        assertEquals(List.of(-1), results);
        assertFalse(AccountUtils.isLoggedIn());
    }

    @Test
    public void logOutFromTheSettingsForgetsTheAccount() throws Exception {
        logIn("1001");
        BDJSetActivity settings = Robolectric.buildActivity(BDJSetActivity.class).setup().get();

        settings.findViewById(R.id.rl_logout).performClick();
        // The confirm is a PopupWindow rather than a Dialog, so it is found through the
        // application's shadow.
        PopupWindow confirm = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View yes = confirm.getContentView().findViewById(R.id.tv_confirm);
        assertEquals("确定", ((TextView) yes).getText().toString());
        yes.performClick();

        // The confirm clears the account, toasts and finishes the settings screen.
        assertFalse(AccountUtils.isLoggedIn());
        assertEquals("退出登录成功", toast());
        assertTrue(settings.isFinishing());
    }
}
