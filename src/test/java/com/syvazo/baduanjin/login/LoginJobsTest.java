/*
 * Drives the login screens end to end under Robolectric, starting most tests from
 * LoginUtil.checkLogin on a bare host activity and checking the outcome against the ApiServer that
 * TestSession.start returns. start brings up the server, records privacy consent and builds the
 * host. stop ends the server and puts back the static FlyVerify token and
 * BDJApplication.umeng_channel that some tests change, so no test leaks state into the next.
 * checkLogin records each callback as a string in heard, and opened turns the host's next started
 * intent into a running screen. Each test then compares heard, the stored account and the server's
 * records with what its path should leave.
 */
package com.syvazo.baduanjin.login;

import static com.syvazo.baduanjin.fragment.CourseTabsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import apiserver.ApiServer;
import com.syvazo.baduanjin.TestSession;
import cn.fly.verify.FlyVerify;
import cn.smssdk.SMSSDK;
import com.ixdatia.datasdk.model.Account;
import com.syvazo.baduanjin.R;
import com.syvazo.baduanjin.app.BDJApplication;
import com.syvazo.baduanjin.views.CustomDialog;
import com.syvazo.basic.utils.AccountUtils;
import com.syvazo.basic.utils.LoginUtil;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import record.RecordUtils;

/** Log-in by SMS code and one-key, from LoginUtil.checkLogin as the app's pages call it. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class LoginJobsTest {
    /**
     * A new server for each test; tests read its users, smsCodes and smsSent and set its codes and
     * device limit.
     */
    private ApiServer server;
    private Activity host;
    /**
     * Callback events in arrival order, for example [login, result 233] after a full login. JUnit
     * builds a new instance for each test, so the list starts empty every time.
     */
    private final List<String> heard = new ArrayList<>();
    /**
     * Captured when the instance is built, before any test sets the channel to 2, so stop can
     * restore it.
     */
    private final String channel = BDJApplication.umeng_channel;

    @Before
    public void start() throws Exception {
        server = TestSession.start();
        RecordUtils.onPrivacyAgreed(RuntimeEnvironment.getApplication());
        BDJApplication.getCommonFunc();
        // A plain Activity is enough as the caller, because the login screens are read back from
        // the intents it starts.
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void stop() throws Exception {
        TestSession.end(server);
        // The token is static, so one left by a one-key test would otherwise reach the next test's
        // initOneKeyLogin.
        FlyVerify.token = null;
        BDJApplication.umeng_channel = channel;
    }

    /**
     * Idling the main looper runs whatever checkLogin posts, so the login screen's intent is
     * recorded on the host before a caller reads it.
     */
    private void checkLogin() {
        LoginUtil.checkLogin(host, new LoginUtil.LoginCallback() {
            @Override
            public void onLogin() {
                heard.add("login");
            }

            @Override
            public void onLoginResult(int requestCode) {
                heard.add("result " + requestCode);
            }

            @Override
            public void onCancel() {
                heard.add("cancel");
            }
        });
        ShadowLooper.idleMainLooper();
    }

    /**
     * Fails if the next started intent names another class, and throws a NullPointerException if
     * nothing was started. It returns the controller so a test can drive the lifecycle further, as
     * the cancel test does.
     */
    private <T extends Activity> ActivityController<T> opened(Class<T> type) {
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup();
    }

    /**
     * Reads the text view inside the latest toast's view, so it throws a NullPointerException if
     * no toast has been shown.
     */
    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text)).getText().toString();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Default channel: the code goes out through SMSSDK, whose sentTo list records each request as
     * country code, a space and the number.
     */
    @Test
    public void smsCodeLogInKeepsTheAccountAndCompletesCheckLogin() throws Exception {
        checkLogin();
        BDJLoginByCodeActivity screen = opened(BDJLoginByCodeActivity.class).get();

        type(screen, R.id.et_phone, "13900000007");
        screen.findViewById(R.id.tv_get_code).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("86 13900000007", SMSSDK.sentTo.get(SMSSDK.sentTo.size() - 1));
        // After a send, the button is disabled and shows a countdown that starts at 60.
        assertFalse(screen.findViewById(R.id.tv_get_code).isEnabled());
        assertTrue(((TextView) screen.findViewById(R.id.tv_get_code)).getText().toString().contains("(60)"));

        // Types the server's smsProviderCode as the code.
        type(screen, R.id.et_code, server.smsProviderCode);
        ((CheckBox) screen.findViewById(R.id.cb_confirm_license_agreement)).setChecked(true);
        screen.findViewById(R.id.bt_login).performClick();
        // waitFor polls until the login request returns and the screen finishes itself.
        waitFor(() -> screen.isFinishing());

        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        ApiServer.User user = server.users.get(AccountUtils.getUid());
        assertEquals("13900000007", user.mobile);
        assertEquals(user.token, AccountUtils.getToken());
        // The checkLogin callback sees onLogin, then onLoginResult with request code 233, and no
        // onCancel.
        assertEquals(List.of("login", "result 233"), heard);
    }

    @Test
    public void smsCodeLogInRefusesABadNumberAnUntickedAgreementAndAWrongCode() throws Exception {
        BDJApplication.umeng_channel = "2"; // this channel has the app's server send the code
        checkLogin();
        BDJLoginByCodeActivity screen = opened(BDJLoginByCodeActivity.class).get();

        // Seven digits are refused with a toast before any request is made, so smsSent stays
        // empty.
        type(screen, R.id.et_phone, "1390000");
        screen.findViewById(R.id.tv_get_code).performClick();
        assertEquals("请输入正确的手机号码", toast());
        assertTrue(server.smsSent.isEmpty());

        type(screen, R.id.et_phone, "13900000008");
        screen.findViewById(R.id.tv_get_code).performClick();
        // With channel 2, the code request reaches the server, which stores the code under the
        // number.
        waitFor(() -> server.smsCodes.containsKey("13900000008"));
        type(screen, R.id.et_code, "0000");
        // The agreement box is still unticked, so the login tap first shows the agreement dialog.
        screen.findViewById(R.id.bt_login).performClick();
        Dialog agreement = ShadowDialog.getLatestDialog();
        assertNotNull(agreement.findViewById(R.id.tv_dialog_agreement_positive));

        // Accepting ticks the box and carries on with the login, which fails because 0000 is not
        // the code the server stored.
        agreement.findViewById(R.id.tv_dialog_agreement_positive).performClick();
        assertTrue(((CheckBox) screen.findViewById(R.id.cb_confirm_license_agreement)).isChecked());
        waitFor(() -> "验证码错误".equals(toast()));
        assertEquals("验证码错误", toast());
        // A refused code leaves no account, keeps the screen open and calls no callback.
        assertFalse(AccountUtils.isLoggedIn());
        assertFalse(screen.isFinishing());
        assertTrue(heard.isEmpty());
    }

    @Test
    public void aScreenOpenedWithTheNumberLogsInWithoutGetCodeAndSendsTheChannel() throws Exception {
        BDJApplication.umeng_channel = "2"; // the server checks the code it sent itself
        // Seeding smsCodes directly means get-code is never tapped; the screen takes the number
        // from the phone extra.
        server.smsCodes.put("13900000009", "2468");
        BDJLoginByCodeActivity screen = Robolectric.buildActivity(BDJLoginByCodeActivity.class,
                new Intent(host, BDJLoginByCodeActivity.class).putExtra("phone", "13900000009")).setup().get();

        type(screen, R.id.et_code, "2468");
        ((CheckBox) screen.findViewById(R.id.cb_confirm_license_agreement)).setChecked(true);
        screen.findViewById(R.id.bt_login).performClick();
        // There is no checkLogin here, so success is judged by the stored account alone.
        waitFor(() -> AccountUtils.isLoggedIn());
        assertEquals("13900000009", server.users.get(AccountUtils.getUid()).mobile);
    }

    @Test
    public void oneKeyLogInTradesTheCarrierTokenForTheAccount() throws Exception {
        // Token and phone must be set before initOneKeyLogin. The idle lets it finish before
        // checkLogin opens the one-key screen.
        FlyVerify.token = "carrier-1002";
        FlyVerify.phone = "13800000002";
        BDJApplication.initOneKeyLogin();
        ShadowLooper.idleMainLooper();
        checkLogin();
        BDJLoginOneKeyActivity screen = opened(BDJLoginOneKeyActivity.class).get();
        // The number is masked to its first three and last four digits: 13800000002 shows as
        // 138****0002.
        assertEquals("138****0002", screen.getBinding().tvPhoneNum.getText().toString());

        screen.getBinding().chkProvision.setChecked(true);
        screen.getBinding().tvSubmit.performClick();
        waitFor(() -> screen.isFinishing());

        // The login ends as server user 1002, whose age 61 and token are now held by AccountUtils.
        assertEquals("1002", AccountUtils.getUid());
        assertEquals("61", AccountUtils.getAccount().age);
        assertEquals(server.users.get("1002").token, AccountUtils.getToken());
        assertEquals(List.of("login", "result 233"), heard);
    }

    @Test
    public void oneKeyLogInOverTheDeviceLimitShowsTheLimitDialog() throws Exception {
        // With a limit of 0 the server refuses this device. The screen answers with a CustomDialog
        // and stays open, with no account saved.
        server.deviceAccountLimit = 0;
        FlyVerify.token = "carrier-1001";
        FlyVerify.phone = "13800000001";
        BDJApplication.initOneKeyLogin();
        ShadowLooper.idleMainLooper();
        checkLogin();
        BDJLoginOneKeyActivity screen = opened(BDJLoginOneKeyActivity.class).get();

        screen.getBinding().chkProvision.setChecked(true);
        screen.getBinding().tvSubmit.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof CustomDialog);

        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(AccountUtils.isLoggedIn());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void leavingTheLogInScreenUnloggedCancelsCheckLoginAndALaterLogInIsNotTakenForIt() {
        checkLogin();
        ActivityController<BDJLoginByCodeActivity> screen = opened(BDJLoginByCodeActivity.class);
        // Back, then the full teardown, as when a user leaves the screen; the callback gets only
        // onCancel.
        screen.get().findViewById(R.id.btn_back).performClick();
        screen.pause().stop().destroy();
        assertEquals(List.of("cancel"), heard);

        // An account saved later, followed by the login broadcast, must not reach the old
        // callback, so heard still holds only cancel.
        Account account = new Account();
        account.uid = "1001";
        account.token = "tk-1001";
        AccountUtils.saveAccount(account);
        host.sendBroadcast(new Intent("com.syvazo.baduanjin.logoutorlogin"));
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("cancel"), heard);
    }
}
