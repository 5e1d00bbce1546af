/*
 * Drives the object the in-app web views register under the name "Android" the way a page's script
 * would. Each test opens a web page from a bare host Activity through IntentLauncher and takes
 * that object from the page's WebView. It then calls bridge methods with a JSON payload and a
 * callback id, and checks one of three things: the JavaScript the view evaluates in reply, the
 * activity's on-screen state, or the intents it starts. Setup starts a fake API server and records
 * privacy consent before any activity is built. Teardown stops the server and clears the static
 * API client and WeChat API, because some tests replace them.
 */
package com.syvazo.baduanjin.activity.webview;

import static com.syvazo.baduanjin.fragment.CourseTabsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import apiserver.ApiServer;
import com.syvazo.baduanjin.TestSession;
import app.login.WeChatLogin;
import app.net.DefaultApiClient;
import android.os.Handler;
import android.os.Looper;
import com.syvazo.basic.rpc.RpcException;
import java.io.IOException;
import store.AssessmentStore;
import com.ixdatia.datasdk.model.Account;
import android.widget.CheckBox;
import android.widget.EditText;
import com.syvazo.baduanjin.R;
import com.syvazo.baduanjin.activity.ShareActivity;
import com.syvazo.baduanjin.login.BDJLoginByCodeActivity;
import com.syvazo.baduanjin.activity.SystemWebViewActivity;
import com.syvazo.baduanjin.activity.WebViewActivity;
import com.syvazo.baduanjin.app.BDJApplication;
import com.syvazo.basic.utils.AccountUtils;
import com.syvazo.basic.utils.IntentLauncher;
import com.syvazo.basic.utils.UrlParamBuilder;
import com.syvazo.baduanjin.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import java.io.File;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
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
import org.robolectric.shadows.ShadowWebView;
import record.RecordUtils;

/** The page's calls into the bridge (window.Android), made as the page's script makes them. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class WebBridgeTest {
    /**
     * The fake backend. Tests read its users, bindings, requests and smsProviderCode to check what
     * the app sent and received.
     */
    private ApiServer server;
    /**
     * A plain Activity that only launches pages, so the next activity its shadow started is the
     * page intent.
     */
    private Activity host;
    /**
     * Set by open, or built directly in the pay-page test. web() reads its view, so a page must
     * exist before web() is called.
     */
    private WebViewActivity page;

    @Before
    public void start() throws Exception {
        // The same server instance must be handed back to TestSession.end in stop.
        server = TestSession.start();
        // Consent is recorded before the application's common setup runs and before any activity
        // is created.
        RecordUtils.onPrivacyAgreed(RuntimeEnvironment.getApplication());
        BDJApplication.getCommonFunc();
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void stop() throws Exception {
        TestSession.end(server);
        // Both fields are static and some tests assign their own objects. Nulling them keeps the
        // next test from inheriting those objects.
        DefaultApiClient.instance = null;
        WeChatLogin.api = null;
    }

    /**
     * Launches url the way the app does and builds WebViewActivity from the intent the host
     * started. getNextStartedActivity also removes that intent from the queue. Returns the bridge
     * object registered as "Android".
     */
    private WebViewUtil.WebAppInterface open(String url) {
        IntentLauncher.openWebByUrl(host, url);
        page = Robolectric.buildActivity(WebViewActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        return (WebViewUtil.WebAppInterface) web().getJavascriptInterface("Android");
    }

    /**
     * The activity's webView reaches the real android.webkit.WebView through getView. Its shadow
     * exposes the loaded URLs, the evaluated scripts and the registered clients.
     */
    private ShadowWebView web() {
        return shadowOf((android.webkit.WebView) page.webView.getView());
    }

    /**
     * Reads the text of the latest toast through the R.id.text view in its layout. It throws if no
     * toast has been shown.
     */
    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text)).getText().toString();
    }

    /**
     * Idles the main looper first so work posted there has run. The result is only the last
     * evaluated script, possibly an older reply, so callers look for their own callbackId.
     */
    private String answer() {
        ShadowLooper.idleMainLooper();
        return web().getLastEvaluatedJavascript();
    }

    @Test
    public void getDataGivesTheUserTheDeviceAndThePage() {
        Account account = new Account();
        account.uid = "1001";
        account.token = "tk-1001";
        AccountUtils.saveAccount(account);
        WebViewUtil.WebAppInterface android = open("https://h5.sampleapp.example/p");

        // Every getData reply must echo the second argument as callbackId. Datatype 200 must carry
        // the saved uid and token, 201 a platform field of "2", and 202 only the callback id.
        android.getData("{\"datatype\":200}", "7");
        String user = answer();
        assertTrue(user, user.contains("\"callbackId\":7") && user.contains("\"uid\":\"1001\"") && user.contains("\"token\":\"tk-1001\""));
        android.getData("{\"datatype\":201}", "8");
        String device = answer();
        assertTrue(device, device.contains("\"callbackId\":8") && device.contains("\"platform\":\"2\""));
        android.getData("{\"datatype\":202}", "9");
        assertTrue(answer().contains("\"callbackId\":9"));

        // a link followed to another host: its page gets no account, in either web view
        ((android.webkit.WebView) page.webView.getView()).loadUrl("https://elsewhere.example/q");
        android.getData("{\"datatype\":200}", "10");
        // Callback 10 may get a reply, but it must not contain the saved token.
        assertFalse(answer().contains("tk-1001"));
        // With is_system=1 the launcher starts SystemWebViewActivity instead. Its webView is a
        // plain WebView, so the shadow is taken from it directly.
        IntentLauncher.openWebByUrl(host, "https://h5.sampleapp.example/help?is_system=1");
        SystemWebViewActivity system = Robolectric.buildActivity(SystemWebViewActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        SystemWebViewUtil.WebAppInterface systemAndroid = (SystemWebViewUtil.WebAppInterface)
                shadowOf(system.webView).getJavascriptInterface("Android");
        systemAndroid.getData("{\"datatype\":200}", "11");
        ShadowLooper.idleMainLooper();
        // On the page's own host the system bridge does hand out the token.
        assertTrue(shadowOf(system.webView).getLastEvaluatedJavascript().contains("tk-1001"));
        system.webView.loadUrl("https://elsewhere.example/q");
        systemAndroid.getData("{\"datatype\":200}", "12");
        ShadowLooper.idleMainLooper();
        // After leaving the host, the system view sends no reply for callback 12 at all, not
        // merely a reply without the token.
        assertFalse(shadowOf(system.webView).getLastEvaluatedJavascript().contains("\"callbackId\":12"));
    }

    @Test
    public void setDataAndDoActionDriveTheScreen() {
        WebViewUtil.WebAppInterface android = open("https://h5.sampleapp.example/p");

        // Datatype 101 puts the string data into the title bar.
        android.setData("{\"datatype\":101,\"data\":\"课程\"}", "1");
        ShadowLooper.idleMainLooper();
        assertEquals("课程", page.titleView.getText().toString());
        // Datatype 102 with fullScreen true hides contentLayout and stores backButtonType as
        // given.
        android.setData("{\"datatype\":102,\"data\":{\"fullScreen\":true,\"backButtonType\":\"h5\"}}", "2");
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, page.contentLayout.getVisibility());
        assertEquals("h5", page.backButtonType);
        // Action 1000 with direct "show" makes the share button visible and replies at once.
        android.doAction("{\"action\":1000,\"data\":{\"direct\":\"show\"}}", "3");
        assertTrue(answer().contains("\"callbackId\":3"));
        assertEquals(View.VISIBLE, page.shareButton.getVisibility());
        // Action 2002 with orientation 1 must request SCREEN_ORIENTATION_SENSOR_LANDSCAPE.
        android.doAction("{\"action\":2002,\"data\":{\"orientation\":1}}", "4");
        ShadowLooper.idleMainLooper();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, page.getRequestedOrientation());

        // Action 1001 must start ShareActivity with link as targetUrl and title passed through.
        // desc and icon are sent but not checked.
        android.doAction("{\"action\":1001,\"data\":{\"title\":\"八段锦\",\"desc\":\"一起练\","
                + "\"link\":\"https://h5.sampleapp.example/s\",\"icon\":\"https://h5.sampleapp.example/i.png\"}}", "5");
        ShadowLooper.idleMainLooper();
        Intent share = shadowOf(page).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals("https://h5.sampleapp.example/s", share.getStringExtra("targetUrl"));
        assertEquals("八段锦", share.getStringExtra("title"));

        // Action 1004 closes the page.
        android.doAction("{\"action\":1004}", "6");
        ShadowLooper.idleMainLooper();
        assertTrue(page.isFinishing());
    }

    @Test
    public void thePageAsksForLogInHearsBackAndReloadsWithTheUid() throws Exception {
        // The empty "uid=&" pair is what the reload is checked against: the new uid must follow
        // "uid=" and the trailing "&" must be gone.
        WebViewUtil.WebAppInterface android = open("https://h5.sampleapp.example/p?from=app&uid=&");

        // Action 1002 must start the code-login screen, and the callback is answered only after
        // login.
        android.doAction("{\"action\":1002}", "11");
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(BDJLoginByCodeActivity.class.getName(), next.getComponent().getClassName());
        // Drives the real login screen against the fake server: request a code, enter the code the
        // server issued, accept the agreement, then submit.
        BDJLoginByCodeActivity login = Robolectric.buildActivity(BDJLoginByCodeActivity.class, next).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText("13900000011");
        login.findViewById(R.id.tv_get_code).performClick();
        ((EditText) login.findViewById(R.id.et_code)).setText(server.smsProviderCode);
        ((CheckBox) login.findViewById(R.id.cb_confirm_license_agreement)).setChecked(true);
        login.findViewById(R.id.bt_login).performClick();
        // Login completes off the test thread, so the test waits for the login activity to finish
        // before reading the account.
        waitFor(login::isFinishing);
        // The server must have stored the entered mobile number under the uid now saved on the
        // device.
        assertEquals("13900000011", server.users.get(AccountUtils.getUid()).mobile);
        assertTrue(answer().contains("\"callbackId\":11"));
        assertEquals("https://h5.sampleapp.example/p?from=app&uid=" + AccountUtils.getUid(), web().getLastLoadedUrl());
    }

    /**
     * Asks the page's WebViewClient whether it takes over navigation to link. True means the app
     * handled the link instead of letting the view load it.
     */
    private boolean follow(String link) {
        return web().getWebViewClient().shouldOverrideUrlLoading((android.webkit.WebView) page.webView.getView(), link);
    }

    @Test
    public void aMiniProgramLinkAsksFirstThenFindsNoWeChat() {
        open("https://h5.sampleapp.example/p");
        // The page path is Base64 with NO_WRAP so no line break ends up inside the query.
        String path = Base64.encodeToString("pages/plan?id=3".getBytes(), Base64.NO_WRAP);
        assertTrue(follow("sampleapp://locationwx?meta_name=gh_0a1b2c&page=" + path));
        ((com.syvazo.basic.dialog.GeneralDialog) ShadowDialog.getLatestDialog()).leftButton.performClick();
        // Clicking the dialog's left button lets the next step run. With no WeChat installed on
        // the device, the expected result is a toast.
        ShadowLooper.idleMainLooper();
        assertEquals("本机未安装微信", toast());
        // The left button also stores consent under KEY_AGREE_WX_MINI_PROGRAME.
        assertTrue(prefs.PrefsHelper.getBoolean("KEY_AGREE_WX_MINI_PROGRAME"));
    }

    @Test
    public void allowListedLinksOpenTheirAppsInANewTask() {
        open("https://h5.sampleapp.example/p");
        // For this allow-listed scheme, the link must become an ACTION_VIEW intent with the same
        // data and FLAG_ACTIVITY_NEW_TASK set.
        assertTrue(follow("alipays://platformapi/startapp?appId=20000067"));
        Intent other = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, other.getAction());
        assertEquals("alipays://platformapi/startapp?appId=20000067", other.getDataString());
        assertTrue((other.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void saveImageWritesThePictureAndTellsThePage() throws Exception {
        WebViewUtil.WebAppInterface android = open("https://h5.sampleapp.example/p");
        // Builds a real 40x30 PNG so the bridge receives decodable image bytes in a data URL.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        String data = "data:image/png;base64," + Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP);
        android.saveImage("{\"data\":\"" + data + "\",\"filename\":\"poster\"}", "21");
        // This reply is a quoted "id,json" string, not a JSON object with a callbackId field.
        assertTrue(answer(), answer().contains("'21,{\"success\":1}'"));
        // The file is named from filename plus ".png" inside FileUtils.getImageDir.
        assertTrue(new File(com.syvazo.basic.utils.FileUtils.getImageDir(page), "poster.png").length() > 0);
    }

    @Test
    public void aFileInputGetsThePhotoChosenInTheGallery() {
        open("https://h5.sampleapp.example/p");
        // A one-element array lets the lambda store the value passed to the chooser callback.
        Uri[][] chosen = new Uri[1][];
        web().getWebChromeClient().onShowFileChooser((android.webkit.WebView) page.webView.getView(),
                value -> chosen[0] = value, new android.webkit.WebChromeClient.FileChooserParams() {
                    public int getMode() { return MODE_OPEN; }
                    public String[] getAcceptTypes() { return new String[]{"image/*"}; }
                    public boolean isCaptureEnabled() { return false; }
                    public CharSequence getTitle() { return null; }
                    public String getFilenameHint() { return null; }
                    public Intent createIntent() { return null; }
                });
        while (shadowOf(page).getNextStartedActivityForResult() != null) ; // the page's own start
        // The chooser shows its own dialog, and the test clicks the gallery row in it.
        android.app.Dialog choose = ShadowDialog.getLatestDialog();
        android.widget.LinearLayout items = choose.findViewById(R.id.container);
        items.getChildAt(2).performClick(); // the album, after the camera and a line
        // peek leaves the intent queued so receiveResult can match it to its request.
        Intent picker = shadowOf(page).peekNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, picker.getAction());
        assertEquals("image/*", picker.getType());

        // Inserts a media row so the Uri returned by the picker resolves through the content
        // resolver.
        android.content.ContentValues row = new android.content.ContentValues();
        row.put(android.provider.MediaStore.Images.Media.DISPLAY_NAME, "IMG_42.jpg");
        Uri photo = page.getContentResolver().insert(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
        shadowOf(page).receiveResult(picker, android.app.Activity.RESULT_OK, new Intent().setData(photo));
        ShadowLooper.idleMainLooper();
        android.database.Cursor stored = page.getContentResolver().query(photo, null, null, null, null);
        stored.moveToFirst();
        // The page must receive a file Uri built from the row's DATA column, not the content Uri
        // the picker returned.
        assertEquals(Uri.fromFile(new File(stored.getString(stored.getColumnIndex(android.provider.MediaStore.Images.Media.DATA)))), chosen[0][0]);
    }

    @Test
    public void checkUpdateOffersTheServersNewerRelease() throws Exception {
        // The dialog appears after the server answers, so the test waits for it to show.
        open("https://h5.sampleapp.example/p").checkUpdate();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // The version text must be "v9.9.0" from the fake server. The view is looked up by its raw
        // resource id.
        assertEquals("v9.9.0", ((TextView) ShadowDialog.getLatestDialog().findViewById(2131297731)).getText().toString());
    }

    @Test
    public void mTDRequestAsksTheServerAndHandsTheAnswerToThePage() throws Exception {
        WebViewUtil.WebAppInterface android = open("https://h5.sampleapp.example/p");
        // The request goes to the fake server's api.php with the given params passed through.
        android.mTDRequest("{\"url\":\"" + server.baseUrl() + "api.php\",\"params\":{\"mod\":\"main\",\"ac\":\"update\",\"div\":\"1.0.0\"}}", "31");
        // String.valueOf turns a still-null script into "null", so the check cannot throw before
        // any reply arrives.
        waitFor(() -> String.valueOf(web().getLastEvaluatedJavascript()).contains("\"callbackId\":31"));
        String reply = web().getLastEvaluatedJavascript();
        assertTrue(reply, reply.contains("\"callbackId\":31") && reply.contains("newVersion"));
        // The last request the server logged must carry div "1.0.0" exactly as the page sent it.
        assertEquals("1.0.0", server.requests.get(server.requests.size() - 1).get("div"));
    }

    /** WeChat's OAuth server: a code gives a token and openid, the token gives the profile. */
    static class WeChatOAuth extends DefaultApiClient {
        WeChatOAuth(Context c) {
            super(c);
        }

        @Override
        public String execute(String url, UrlParamBuilder params, String method, int read, int connect) {
            // Prefixing a dummy URL lets Uri parse the built parameter string as a query.
            Uri q = Uri.parse("https://h/?" + params.build());
            // Token request: code "c7" yields access_token "at-c7" and openid "wx-c7".
            if (url.contains("oauth2/access_token")) {
                return "{\"access_token\":\"at-" + q.getQueryParameter("code") + "\",\"expires_in\":7200,"
                        + "\"openid\":\"wx-" + q.getQueryParameter("code") + "\"}";
            }
            // Profile request: nickname is set to the access token and unionid to "u-" plus the
            // openid. So code "c7" ends as nickname "at-c7", which the test later checks as the
            // user's name.
            String openid = q.getQueryParameter("openid");
            return "{\"openid\":\"" + openid + "\",\"nickname\":\"" + q.getQueryParameter("access_token")
                    + "\",\"headimgurl\":\"https://wx.example/" + openid + ".png\",\"unionid\":\"u-" + openid + "\"}";
        }
    }

    @Test
    public void aWeChatLogInWhoseTokenRequestFailsReportsAFailure() throws Exception {
        // Every API call fails with RpcException wrapping an IOException.
        DefaultApiClient.instance = new DefaultApiClient(RuntimeEnvironment.getApplication()) {
            @Override
            public String execute(String url, UrlParamBuilder params, String method, int read, int connect) throws RpcException {
                throw new RpcException(new IOException("no network"));
            }
        };
        List<Integer> results = new ArrayList<>();
        // The handler runs on the main looper and records each message's what. add returns true,
        // which marks the message handled.
        new WeChatLogin(host, new Handler(Looper.getMainLooper(), msg -> results.add(msg.what)))
                .onActivityResult(0, 0, new Intent().putExtra("weixinlogin", "c8"));
        waitFor(() -> !results.isEmpty());

        // Exactly one message, -1, is expected, with no success message after it.
        assertEquals(List.of(-1), results);
    }

    @Test
    public void aPayPageClosedBeforeTheAssessmentConfigArrivesFinishes() {
        // No assessment config is loaded when the pay page opens.
        AssessmentStore.setConfig(null);
        IntentLauncher.openWebWithCheckClose(host, "https://h5.sampleapp.example/pay", false);
        page = Robolectric.buildActivity(WebViewActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // Back must still finish the page even though the config never arrived.
        page.findViewById(R.id.button_back_image).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void thePageLogsInWithWeChatAndHearsTheAccount() throws Exception {
        DefaultApiClient.instance = new WeChatOAuth(RuntimeEnvironment.getApplication());
        WebViewUtil.WebAppInterface android = open("https://h5.sampleapp.example/p");

        // No WeChat app under the host: the page hears nothing.
        android.doAction("{\"action\":2015}", "21");
        // Nothing is evaluated for the request, so no callbackId appears in the last script.
        assertFalse(answer().contains("callbackId"));

        // WeChat present (the test plays it): the auth request goes out, the code comes back by WXEntryActivity.
        List<Object> sentToWeChat = new ArrayList<>();
        // isWXAppInstalled answers true. Every other call records its first argument and returns
        // the result of add, which is true.
        WeChatLogin.api = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[] {IWXAPI.class},
                (proxy, m, args) -> m.getName().equals("isWXAppInstalled") || sentToWeChat.add(args[0]));
        android.doAction("{\"action\":2015}", "22");
        ShadowLooper.idleMainLooper();
        // The captured SendAuth.Req must ask for the snsapi_userinfo scope.
        assertEquals("snsapi_userinfo", ((SendAuth.Req) sentToWeChat.get(0)).scope);
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "c7";
        // Delivering code "c7" through WXEntryActivity starts the token and profile exchange with
        // the client set above.
        Robolectric.buildActivity(WXEntryActivity.class).setup().get().onResp(resp);
        // Polls for up to about 5 seconds (500 × 10 ms) for the reply to callback 22.
        for (int i = 0; i < 500 && !answer().contains("\"callbackId\":22"); i++) {
            Thread.sleep(10);
        }

        // The server records the binding under "1:" followed by the openid "wx-c7".
        String uid = server.bindings.get("1:wx-c7");
        assertEquals(uid, AccountUtils.getUid());
        assertEquals("at-c7", server.users.get(uid).name);
        // The device must hold the token the server issued to that user.
        assertEquals(server.users.get(uid).token, AccountUtils.getToken());
        assertTrue(answer().contains("\"uid\":\"" + uid + "\""));
    }
}
