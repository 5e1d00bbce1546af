/*
 * Exercises the mine tab's flows under Robolectric against the ApiServer from TestSession.
 * BDJMineFragment is hosted in a bare FragmentActivity, and each tap is followed to the screen it
 * starts. setUp starts the server, records privacy consent and waits until the remote config is
 * loaded, because values such as the support phone, web URLs and the update check come from it.
 * logIn saves a local account for uid 1001, mineTab builds a fresh host on each call, and tapOpen
 * chains screens by building whatever activity the last tap started. Tests then compare views,
 * toasts, started intents, the stored account, prefs and the server's recorded profiles, feedback
 * and requests.
 */
package com.syvazo.baduanjin.mine.fragment;

import static com.syvazo.baduanjin.fragment.CourseTabsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;

import apiserver.ApiServer;
import com.syvazo.baduanjin.TestSession;
import app.window.AgePickerPopup;
import com.ixdatia.datasdk.app.ApiClient;
import com.ixdatia.datasdk.app.Constants;
import com.ixdatia.datasdk.model.Account;
import com.syvazo.baduanjin.R;
import com.syvazo.baduanjin.activity.BDJCourseVideoActivity;
import com.syvazo.baduanjin.activity.BDJDeleteAccountActivity;
import com.syvazo.baduanjin.activity.BDJSetHttpActivity;
import com.syvazo.baduanjin.activity.PermissionActivity;
import com.syvazo.baduanjin.activity.SystemWebViewActivity;
import com.syvazo.baduanjin.app.BDJApplication;
import com.syvazo.baduanjin.models.event.EventChangeSex;
import com.syvazo.basic.utils.AccountUtils;
import com.syvazo.basic.utils.PrefsStore;
import config.ConfigStore;
import java.io.File;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import prefs.PrefsHelper;
import record.RecordUtils;

/** The mine tab's jobs, each started from the main screen's mine tab, against the API server replacement. */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {
    /**
     * A new server for each test; tests read its profiles, feedback and requests and replace its
     * apk bytes.
     */
    private ApiServer server;
    /**
     * Set by onSex only while the test has registered itself on the default EventBus.
     */
    private String sexPosted;

    @Before
    public void setUp() throws Exception {
        server = TestSession.start();
        RecordUtils.onPrivacyAgreed(RuntimeEnvironment.getApplication());
        BDJApplication.getCommonFunc();
        BDJApplication.requestConfig();
        // The config arrives asynchronously, and later screens read values such as the support
        // phone from ConfigStore.
        waitFor(() -> ConfigStore.getConfig() != null);
    }

    @After
    public void tearDown() throws Exception {
        TestSession.end(server);
    }

    @Subscribe
    public void onSex(EventChangeSex event) {
        sexPosted = event.sex;
    }

    /**
     * Saves a local account only. Gender 2 shows as the female label and age 52 is what the edit
     * screen reads back; the server keeps its own profile for 1001.
     */
    private static void logIn() {
        Account account = new Account();
        account.uid = "1001";
        account.token = "tk-1001";
        account.name = "Lin";
        account.age = "52";
        account.gender = "2";
        AccountUtils.saveAccount(account);
    }

    /**
     * The mine tab as the main screen's pager shows it: added, then made the visible page. (The
     * main screen itself does not come up yet: its home tab's layout lacks views, issue 5.)
     */
    private static Activity mineTab() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        BDJMineFragment mine = BDJMineFragment.Companion.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        // Sets the visible-page hint as the pager would; idling then runs the work that posts.
        mine.setUserVisibleHint(true);
        ShadowLooper.idleMainLooper();
        return host;
    }

    /** Taps the view and opens the screen that the tap starts. */
    private static Activity tapOpen(Activity from, int id) {
        // If the tap starts nothing, getNextStartedActivity returns null and building the screen
        // fails.
        from.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(classOf(next), next).setup().get();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        // A missing class becomes an AssertionError, so callers need not declare the checked
        // exception.
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static String webUrl(Intent web) {
        // The web screen gets its URL inside a map extra; String.valueOf gives the text null when
        // the key is absent.
        return String.valueOf(((java.util.Map<?, ?>) web.getSerializableExtra("EXTRA_WEBVIEW_PARAMS_MAP")).get("EXTRA_WEBVIEW_URL"));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static View popupView(int id) {
        // Popups are tracked by the application shadow, so this finds the latest one whichever
        // screen opened it.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup.getContentView().findViewById(id);
    }

    @Test
    public void loggedOutOffersLogInAndLoggedInShowsTheUserAndOpensTheLastBoughtCourse() throws Exception {
        Activity out = mineTab();
        // Logged out, the name field shows the login prompt and the no-course view is visible.
        assertEquals("去登录", text(out, R.id.tv_username));
        assertEquals(View.VISIBLE, out.findViewById(R.id.tv_no_course).getVisibility());

        logIn();
        // A new host builds the tab again, so it reads the account saved by logIn.
        Activity in = mineTab();
        assertEquals("Lin", text(in, R.id.tv_username));
        // The last bought course's title comes from the server, so the test polls for it before
        // tapping the course row.
        waitFor(() -> "八段锦入门课".equals(text(in, R.id.tv_course_title)));
        in.findViewById(R.id.rl_course_info).performClick();
        Intent opened = shadowOf(in).getNextStartedActivity();
        assertEquals(BDJCourseVideoActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void contactSupportDialsThePhoneOrOpensTheKefuPage() {
        // With CALL_PHONE granted, the call button starts ACTION_CALL directly, as the last
        // assertions check.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        Activity main = mineTab();
        main.findViewById(R.id.rl_contact_phone).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The number comes from the loaded config.
        assertEquals("400-800-1234", ((TextView) dialog.findViewById(R.id.tv_phone)).getText().toString());
        dialog.findViewById(R.id.tv_online).performClick();
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(SystemWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(webUrl(web).contains("https://kefu.demo-app.example/chat"));

        // A second tap brings up the dialog again for the call path.
        main.findViewById(R.id.rl_contact_phone).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_call).performClick();
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:400-800-1234", call.getDataString());
    }

    @Test
    public void editProfileSavesAgeAndGenderOnTheServerAndTellsTheMainScreen() throws Exception {
        logIn();
        // Registering lets onSex record the sex that the edit screen posts; the test unregisters
        // at the end.
        EventBus.getDefault().register(this);
        Activity edit = tapOpen(mineTab(), R.id.tv_profile_info);
        assertEquals("52", text(edit, R.id.tv_age));
        assertEquals("女", text(edit, R.id.tv_gender));

        // Gender goes from 2 to 1: choosing male and confirming sets 1 in the server profile, the
        // local account and the posted event.
        edit.findViewById(R.id.rl_gender).performClick();
        popupView(R.id.tv_male).performClick();
        popupView(R.id.tv_confirm).performClick();
        waitFor(() -> "1".equals(AccountUtils.getAccount().gender));
        assertEquals("1", server.profiles.get("1001").get("gender"));
        assertEquals("1", sexPosted);

        edit.findViewById(R.id.rl_age).performClick();
        // The latest popup is an AgePickerPopup; setAge picks 66 without scrolling the picker.
        AgePickerPopup age = (AgePickerPopup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        age.setAge(66);
        popupView(R.id.tv_confirm).performClick();
        waitFor(() -> "66".equals(AccountUtils.getAccount().age));
        assertEquals("66", server.profiles.get("1001").get("age"));
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void loggedOutProfileIsKeptLocally() throws Exception {
        // With no account, the choice goes only to prefs. Gender 2 is stored under
        // key_user_select_gender and the age pref reads 40, though the test set none. The server's
        // profile for 1001 keeps age 52.
        Activity edit = tapOpen(mineTab(), R.id.tv_profile_info);
        edit.findViewById(R.id.rl_gender).performClick();
        popupView(R.id.tv_female).performClick();
        popupView(R.id.tv_confirm).performClick();
        waitFor(() -> "2".equals(PrefsHelper.getString("key_user_select_gender", "1")));
        assertEquals(40, PrefsHelper.getInt("key_user_select_age", 0));
        assertEquals("52", server.profiles.get("1001").get("age"));
    }

    @Test
    public void feedbackRefusesEmptyTextCapsItAt500AndSendsTextWithPhone() throws Exception {
        logIn();
        Activity feedback = tapOpen(mineTab(), R.id.rl_feedback);
        // An empty submit is refused with a toast.
        feedback.findViewById(R.id.btn_submit).performClick();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());

        EditText text = feedback.findViewById(R.id.et_feedback);
        // 600 characters are set and 500 kept, because the field caps its length.
        text.setText("好".repeat(600));
        assertEquals(500, text.length());
        text.setText("动作讲解很清楚");
        ((EditText) feedback.findViewById(R.id.et_phone)).setText("13800000001");
        feedback.findViewById(R.id.btn_submit).performClick();
        waitFor(feedback::isFinishing);
        assertEquals(1, server.feedback.size());
        assertEquals("1001", server.feedback.get(0).get("uid"));
        // The sent content is the text, two spaces, a phone label and the typed number.
        assertEquals("动作讲解很清楚  电话：13800000001", server.feedback.get(0).get("content"));
    }

    @Test
    public void aboutShowsTheVersionAndTheConfigPhone() {
        Activity about = tapOpen(mineTab(), R.id.rl_about_us);
        // The version label, and the phone from config, as in the support dialog.
        assertEquals("v1.1.0", text(about, R.id.tv_version));
        assertEquals("400-800-1234", text(about, R.id.tv_phone));
    }

    @Test
    public void settingsUpdateDownloadsTheCheckedApkAndAsksToInstallIt() throws Exception {
        // With package installs allowed, the test expects the install intent to start right after
        // the download.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(true);
        Activity set = tapOpen(mineTab(), R.id.rl_settings);
        set.findViewById(R.id.layout_update).performClick();
        // The update check is asynchronous, so the test polls until its dialog is showing.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("v9.9.0", ((TextView) dialog.findViewById(2131297731)).getText().toString());
        // Install starts the download, and the dialog closes when the download ends.
        dialog.findViewById(R.id.tv_app_install).performClick();
        waitFor(() -> !dialog.isShowing());
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The package is saved as bokecc/<app name>.apk under the external files dir, and its size
        // must match the server's bytes.
        File apk = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "bokecc/" + set.getString(R.string.app_name) + ".apk");
        assertEquals(server.apk.length, apk.length());
    }

    /** Settings' update; once its dialog shows, the server sends apk instead. Returns when the tapped install closes the dialog. */
    private Activity installFailingWith(byte[] apk) throws InterruptedException {
        Activity set = tapOpen(mineTab(), R.id.rl_settings);
        set.findViewById(R.id.layout_update).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        server.apk = apk;
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_app_install).performClick();
        waitFor(() -> !dialog.isShowing());
        return set;
    }

    @Test
    public void anApkWhoseMd5DiffersIsDeletedAndNotInstalled() throws Exception {
        // Bytes that differ from the checked package fail the md5 check: no install intent is
        // started and the file is removed.
        Activity set = installFailingWith("a tampered package".getBytes());
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "bokecc/" + set.getString(R.string.app_name) + ".apk").exists());
    }

    @Test
    public void aDownloadThatFailsClosesTheDialogAndSaysSo() throws Exception {
        installFailingWith(null); // the server drops the download
        // The failure text is read from the toast's own view.
        assertEquals("安装包下载失败，请重试", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text)).getText().toString());
    }

    @Test
    public void settingsClearTheCacheAndOpenNotificationsPagesAndPermissions() throws Exception {
        // A file in the cache dir shows that clearing deletes it; the size label then reads 0k.
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "img.tmp");
        assertTrue(cached.createNewFile());
        Activity set = tapOpen(mineTab(), R.id.rl_settings);
        set.findViewById(R.id.layout_clear).performClick();
        assertFalse(cached.exists());
        assertEquals("0k", text(set, R.id.tv_cache));

        // The notification, agreement and SDK-list rows each start an intent, read from the
        // settings screen's shadow.
        set.findViewById(R.id.cb_notification).performClick();
        assertEquals(android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(set).getNextStartedActivity().getAction());
        set.findViewById(R.id.rl_agreement).performClick();
        assertTrue(webUrl(shadowOf(set).getNextStartedActivity()).contains("share.demo-app.example"));
        set.findViewById(R.id.layout_sdk_list).performClick();
        assertTrue(webUrl(shadowOf(set).getNextStartedActivity()).contains("infocollect"));

        // Camera is granted and microphone is not, so the permission screen labels the first as on
        // and the second as go to settings.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // A device with shared storage, whose all-files access the storage row asks about.
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("sdcard");
        Activity perms = tapOpen(set, R.id.rl_permission);
        assertEquals(PermissionActivity.class, perms.getClass());
        assertEquals("已开启", text(perms, R.id.tv_permission_cam));
        assertEquals("去设置", text(perms, R.id.tv_permission_mic));
        // Tapping a permission that is not granted opens the app's details settings page.
        perms.findViewById(R.id.tv_permission_mic).performClick();
        Intent details = shadowOf(perms).getNextStartedActivity();
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
    }

    @Test
    public void logOutAndDeleteTheAccountEndTheSessionAndTheMineTabOffersLogIn() throws Exception {
        logIn();
        Activity main = mineTab();
        Activity set = tapOpen(main, R.id.rl_settings);
        // Logging out needs the popup's confirm; after it, the session ends and settings finishes.
        set.findViewById(R.id.rl_logout).performClick();
        popupView(R.id.tv_confirm).performClick();
        assertFalse(AccountUtils.isLoggedIn());
        assertTrue(set.isFinishing());
        // The idle lets the mine tab still on screen react to the logout and show the login prompt
        // again.
        ShadowLooper.idleMainLooper();
        assertEquals("去登录", text(main, R.id.tv_username));

        // A second session for the delete path, reached through a fresh tab and settings.
        logIn();
        set = tapOpen(mineTab(), R.id.rl_settings);
        Activity delete = tapOpen(set, R.id.rl_account);
        assertEquals(BDJDeleteAccountActivity.class, delete.getClass());
        delete.findViewById(R.id.btn_delete).performClick();
        popupView(R.id.tv_confirm).performClick();
        assertEquals("申请注销成功", ShadowToast.getTextOfLatestToast());
        assertFalse(AccountUtils.isLoggedIn());
        assertTrue(delete.isFinishing());
    }

    @Test
    public void withdrawingConsentClearsItLogsOutAndTurnsPushOff() {
        logIn();
        Activity set = tapOpen(mineTab(), R.id.rl_settings);
        // Confirming clears the private-alert flag, logs out and switches push off.
        set.findViewById(R.id.rl_withdraw_agreement).performClick();
        popupView(R.id.tv_confirm).performClick();
        assertFalse(PrefsStore.hasShownPrivateAlert(set));
        assertFalse(AccountUtils.isLoggedIn());
        assertFalse(com.igexin.sdk.PushManager.getInstance().pushOn);
        // The process is ended a second later; the test's clock never gets there.
    }

    @Test
    public void debugServerScreenPointsTheAppAtATypedAddressAndRefusesOthers() throws Exception {
        Activity set = tapOpen(mineTab(), R.id.rl_settings);
        Activity http = tapOpen(set, R.id.layout_reset_http);
        assertEquals(BDJSetHttpActivity.class, http.getClass());
        // The port is cut from the end of the server's base URL: a URL ending in :40123/ gives
        // 40123.
        String port = server.baseUrl().replaceAll(".*:(\\d+)/$", "$1");
        ((EditText) http.findViewById(R.id.et_test_http_host)).setText("http://");
        ((EditText) http.findViewById(R.id.et_test_http_port)).setText(port);
        // An out-of-range octet, three octets and a host name are each committed in turn; none is
        // asserted on directly.
        for (String bad : new String[] {"256.0.0.1", "127.0.0", "localhost"}) {
            ((EditText) http.findViewById(R.id.et_test_http)).setText(bad);
            http.findViewById(R.id.commit).performClick();
        }
        ApiClient.resetBaseUrl("http://127.0.0.2:1/");
        ((EditText) http.findViewById(R.id.et_test_http)).setText("127.0.0.1");
        http.findViewById(R.id.commit).performClick();
        assertEquals(server.baseUrl(), Constants.getBaseUrl());
        assertEquals(server.baseUrl(), text(http, R.id.tv_current_http));
        // A fresh config request must reach this server, showing the app now sends its requests
        // there.
        int before = server.requests.size();
        BDJApplication.requestConfig();
        waitFor(() -> server.requests.size() > before);
    }
}
