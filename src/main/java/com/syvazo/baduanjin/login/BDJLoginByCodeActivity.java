/*
 * Phone-number and SMS-code login screen. The get-code button validates the number, starts a
 * one-second countdown that keeps the button disabled, and requests a code either from the app's
 * own API (when loginType is "2") or from an SMS SDK using the chosen country prefix. A text
 * watcher enables the login button only while the number is valid and a code is entered. Login
 * needs the agreement box ticked, offering a dialog that ticks it. A successful signed login
 * request saves the account, posts message 1 to loginResultHandler, which broadcasts the login to
 * other screens, and finishes with RESULT_OK.
 */
package com.syvazo.baduanjin.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import agreement.AgreementDialog;

import kotlin.Unit;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.syvazo.baduanjin.R;
import com.syvazo.baduanjin.app.BDJApplication;
import com.syvazo.baduanjin.app.BaseActivity;
import com.syvazo.baduanjin.country.CountryActivity;
import com.syvazo.baduanjin.country.CountryModel;
import com.syvazo.basic.utils.AccountUtils;
import com.syvazo.basic.utils.ToastUtil;
import com.syvazo.basic.utils.AnalyticsUtils2;
import com.syvazo.basic.utils.AppLogger;
import com.syvazo.basic.utils.IntentLauncher;
import com.syvazo.basic.utils.PrefsStore;
import com.syvazo.basic.utils.ShareUtils;
import com.syvazo.basic.utils.RequestSignUtils;
import com.syvazo.basic.utils.StatusBarUtils;
import com.mob.MobSDK;
import com.ixdatia.datasdk.model.Account;

import app.state.ActivityEvent;

import app.net.ApiRequests;
import app.net.ResponseCallback;
import app.net.ResponseCallbackAdapter;

import app.device.ServiceLocator;

import app.login.LoginHelper;

import analytics.EventTracker;

import java.util.HashMap;
import java.util.Map;

public class BDJLoginByCodeActivity extends BaseActivity implements View.OnClickListener, Handler.Callback {
    public EditText phoneEdit;
    public EditText codeEdit;
    public TextView loginButton;
    public TextView getCodeButton;
    public TextView userAgreementText;
    public TextView agreementText;
    public TextView privacyPolicyText;
    public CheckBox agreementCheckBox;
    //登录渠道
    public String loginType = BDJApplication.umeng_channel;
    /**
     * Set by validateInput only when both fields pass; sent as the code field of the login
     * request.
     */
    public String verifyCode;
    /**
     * Last number read from the phone field, written by the get-code click and by validateInput,
     * and prefilled from the launching intent in onCreate.
     */
    public String phone;
    /**
     * Optional intent extra; when non-empty, a successful login reports it as an extra analytics
     * label.
     */
    public String source;
    /**
     * Tick length of the countdown in milliseconds.
     */
    public int intervalMs = 1 * 1000;
    /**
     * Number of ticks the get-code button stays disabled; elapsedSeconds counts up to it.
     */
    public int countdownSeconds = 60;
    public String countdownPrefix = "";
    /**
     * Ticks already shown; reset to 0 when the countdown ends so the next request starts again
     * from countdownSeconds.
     */
    public int elapsedSeconds = 0;
    public TextView countryCodeText;
    /**
     * Default dialing prefix, replaced by the country picker's result and passed, after
     * formatting, to the SMS SDK.
     */
    public String countryNumber = "+86";
    public LinearLayout countryLayout;
    /**
     * Receives an empty message from the SMS callback when a non-send event finishes with result
     * 0, and shows a toast on the main thread.
     */
    public Handler eventHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            ToastUtil.getInstance().showToast(BDJLoginByCodeActivity.this, "");
        }
    };

    public LoginResultReceiver loginReceiver;
    public LinearLayout bottomLayout;
    /**
     * Listens for the login-succeeded broadcast registered in registerLoginReceiver and forwards
     * its intent to resultListener, when one is set, with request and result codes both 0.
     */
    public class LoginResultReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (resultListener != null){
                resultListener.onActivityResult(0, 0, intent);
            }
        }
    }

    public LoginHelper resultListener;

    public Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Each tick shows the seconds left: with countdownSeconds 60 the first tick shows 60
            // and the sixtieth shows 1. The sixty-first finds elapsedSeconds equal to 60,
            // re-enables the button, restores its label and removes the pending runnable so
            // ticking stops.
            if (elapsedSeconds < countdownSeconds) {
                getCodeButton.setEnabled(false);
                getCodeButton.setText(countdownPrefix + "(" + (countdownSeconds - (elapsedSeconds)) + ")");
                elapsedSeconds++;
            } else {
                getCodeButton.setEnabled(true);
                getCodeButton.setText(R.string.label_get_code);
                countdownHandler.removeMessages(0);
                countdownHandler.removeCallbacks(countdownRunnable);
                elapsedSeconds = 0;
            }
        }
    };
    public Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            // Posts one tick message, then reschedules itself; since the message is handled after
            // run returns, the final tick's removeCallbacks cancels the repost just made.
            try {
                countdownHandler.sendEmptyMessage(0);
                countdownHandler.postDelayed(this, intervalMs);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    public TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Re-evaluates the login button after every edit of either field.
            updateLoginButton();
        }
    };


    private void bindBackButton() {
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    private void closeActivity() {
        finish();
    }

    public Handler loginResultHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Every result code is first forwarded to the application-wide LoginHandler when it
            // exists, so other screens hear failures as well as success.
            if (BDJApplication.LoginHandler != null) {
                BDJApplication.LoginHandler.sendEmptyMessage(msg.what);
            }
            // Codes -2 and -1 both show the unknown-failure toast; code 1 is the success path.
            switch (msg.what) {
                case -2:
                    Toast.makeText(activity, R.string.msg_login_unknow_failure, Toast.LENGTH_SHORT).show();
                    break;
                case 1:
                    ToastUtil.getInstance().showToast("", Toast.LENGTH_SHORT,true);
                    // Four broadcasts go out in order before the screen closes: a login/logout
                    // change, a home refresh, an H5 login notice carrying login_type "2", and a
                    // kill-self action.
                    Intent logoutOrLoginIntent = new Intent("com.syvazo.baduanjin.logoutorlogin");
                    BDJLoginByCodeActivity.this.sendBroadcast(logoutOrLoginIntent);
                    Intent intent = new Intent("com.syvazo.baduanjin.refreshhome");
                    BDJLoginByCodeActivity.this.sendBroadcast(intent);
                    Intent h5LoginIntent = new Intent("com.syvazo.baduanjin.login.h5");
                    h5LoginIntent.putExtra("login_type", "2");
                    BDJLoginByCodeActivity.this.sendBroadcast(h5LoginIntent);
                    Intent killSelfIntent = new Intent("com.syvazo.baduanjin.killself");
                    BDJLoginByCodeActivity.this.sendBroadcast(killSelfIntent);
                    finish();
                    break;
                case -1:
                    Toast.makeText(activity, R.string.msg_login_unknow_failure, Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    @Override
    public boolean handleMessage(Message message) {
        return false;
    }

    public void finishWithResult() {
        // RESULT_OK with an empty intent tells a caller that started this screen for a result that
        // login succeeded.
        Intent data = new Intent();
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 229 is the request code used when opening CountryActivity; the returned intent carries
        // the chosen CountryModel under "country", whose countryNumber replaces the shown prefix
        // and the one sent with code requests.
        if (requestCode == 229 && data != null) {
            CountryModel countryModel = (CountryModel) data.getSerializableExtra("country");
            countryNumber = countryModel.countryNumber;
            countryCodeText.setText(countryNumber + "");
        }
    }

    @Override
    public void onBackPressed() {
        closeActivity();
        super.onBackPressed();
    }

    @Override
    public String getPageName() {
        return "";
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_login:
                EventTracker.trackClick("","");
                // With the agreement unticked, login goes through the agreement dialog, whose
                // confirmation ticks the box and then logs in; otherwise it validates and logs in
                // directly.
                if (!agreementCheckBox.isChecked()){
                    requestVerificationDialog();
                } else{
                    loginIfValid();
                }
                break;
            case R.id.tv_user_agreement:
                IntentLauncher.openWebWithTitle(this,null,"https://share.example/app/user_agreement.html",null);
                break;
            case R.id.tv_privacy_policy:
                IntentLauncher.openWebWithTitle(this,null,"https://share.example/app/privacy_policy.html",null);
                break;

            case R.id.tv_get_code: {
                EventTracker.trackClick("","");
                // The type is re-read on each code request, so it decides both which sender
                // requestVerifyCode uses and the type later sent at login.
                loginType = BDJApplication.umeng_channel;
                String phone = phoneEdit.getText().toString().trim();
                // An invalid number shows a toast, returns focus to the phone field and requests
                // nothing; a valid one is stored for login and focus moves to the code field.
                if (!ShareUtils.isValidPhone(phone)) {
                    ToastUtil.getInstance().showToast(activity, "请输入正确的手机号码");
                    phoneEdit.requestFocus();
                    return;
                } else {
                    AnalyticsUtils2.onEvent(this, "EVENT_GET_REGISTER_CODE");
                    this.phone = phone;
                    codeEdit.requestFocus();
                    requestVerifyCode();
                }
                break;
            }
            case R.id.ll_country_layout:
                startActivityForResult(new Intent(this, CountryActivity.class), 229);
                break;
            case R.id.tv_agreement:
                // Tapping the agreement text toggles the checkbox, giving it a larger tap target.
                if (agreementCheckBox.isChecked()) {
                    agreementCheckBox.setChecked(false);
                } else {
                    agreementCheckBox.setChecked(true);
                }
                break;
        }
    }

    //请求同意弹框
    public final void requestVerificationDialog(){
        // The dialog's callback value is cast to Integer and passed on; onAgreementConfirmed
        // ignores it and returns null to fit the Unit-returning callback type.
        AgreementDialog.showDialog(activity, 0, value -> onAgreementConfirmed((Integer) value));
    }

    //同意协议后勾选并登录
    public final Unit onAgreementConfirmed(Integer which) {
        agreementCheckBox.setChecked(true);
        loginIfValid();
        return null;
    }

    //校验输入后登录
    public final void loginIfValid() {
        // Validation stores phone and verifyCode, which login then sends, so the two must run in
        // this order.
        if (validateInput()) {
            login();
        }
    }
    //发送验证码并开始倒计时
    public final void requestVerifyCode() {
        // The button is disabled and the countdown started at once, before the request goes out,
        // so it cannot be tapped again until the countdown ends.
        getCodeButton.setEnabled(false);
        countdownHandler.postDelayed(countdownRunnable, 0);
        // loginType "2" asks the app's own API for the code with no callback; any other type goes
        // through the SMS SDK with the formatted country prefix and the stored number.
        if(loginType.equals("2")){
            ToastUtil.getInstance().showToast(getApplicationContext(), "验证码已发送,请耐心等候");
            ApiRequests.getInstance().requestWithCallback(this, ApiRequests.getBasicService2().getVerifyCode(phone), null);
        }else{
            initSmsSdk();
            SMSSDK.getVerificationCode(ShareUtils.formatCountryCode(countryNumber), phone);
        }
    }



    public final void initSmsSdk() {
        // Each call grants the SDK's privacy policy, initialises it with the key and secret from
        // resources, and removes any earlier event handler first, so only one is registered at a
        // time.
        try {
            MobSDK.submitPolicyGrantResult(true, null);
            MobSDK.init(this, getResources().getString(R.string.sms_app_key), getResources().getString(R.string.sms_app_secret));
            SMSSDK.unregisterAllEventHandler();
            SMSSDK.registerEventHandler(new EventHandler() {
                @Override
                public void afterEvent(int event, int result, Object data) {
                    AppLogger.debug(logTag, "afterEvent   event : " + event + " result :" + result + " data :" + data.toString());
                    // Event 2 with result -1 shows the code-sent toast, moved onto the main thread
                    // with runOnUiThread.
                    if (event == 2 && result == -1) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.getInstance().showToast(getApplicationContext(), "验证码已经发送,请耐心等候...");
                            }
                        });
                    }
                    if (event != 2) {
                        if (result == 0) {
                            eventHandler.sendEmptyMessage(0);
                        }
                    }
                    // The handler removes itself after its first event, so later SDK events go
                    // unseen until initSmsSdk runs again.
                    SMSSDK.unregisterAllEventHandler();
                }

                @Override
                public void beforeEvent(int eventType, Object data) {
                    super.beforeEvent(elapsedSeconds, data);
                    AppLogger.debug(logTag, "beforeEvent  event : " + eventType + " data :" + data.toString());
                }

                @Override
                public void onRegister() {
                    super.onRegister();
                }

                @Override
                public void onUnregister() {
                    super.onUnregister();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //检查
    public final boolean validateInput() {
        // Both fields are trimmed; phone is stored even when invalid. The number is checked before
        // the code, so only the first problem is toasted and focused.
        String phone = phoneEdit.getText().toString().trim();
        String code = codeEdit.getText().toString().trim();
        this.phone = phone;
        if (!ShareUtils.isValidPhone(phone)) {
            ToastUtil.getInstance().showToast(this, "请输入正确的手机号码");
            phoneEdit.requestFocus();
            return false;
        } else if (TextUtils.isEmpty(code)) {
            ToastUtil.getInstance().showToast(this, "");
            codeEdit.requestFocus();
            return false;
        }
        verifyCode = code;
        return true;
    }


    //手机号验证码登录
    public final void login() {
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", phone);
        params.put("code", verifyCode);
        params.put("type", loginType);
        // mobile, code and type are all put before signing, so the signing step runs on the
        // finished map.
        RequestSignUtils.sign(params);
        ApiRequests.getInstance().requestWithCallback(this,
                ApiRequests.getBasicService2().loginByPhone(params),
                new ResponseCallbackAdapter() {
                    public void onLoginSuccess(Account data, ResponseCallback.ResponseMeta meta) {
                        // A null account ends the callback quietly: nothing is saved and the
                        // screen stays open.
                        if (data == null) {
                            return;
                        }
                        AnalyticsUtils2.onEvent(BDJLoginByCodeActivity.this, "EVENT_REGISTER");
                        ToastUtil.getInstance().showToast(getApplicationContext(), "");

                        if (!TextUtils.isEmpty(source)) {
                            AnalyticsUtils2.onEventWithLabel(activity, "EVENT_REGISTER_SOURCE", source);
                        }

                        // The account is saved and the login way recorded as "3" before the result
                        // message and finish, so they are in place before the broadcasts go out.
                        AccountUtils.saveAccount(data);

                        PrefsStore.setLastLoginWay(BDJLoginByCodeActivity.this, "3");

                        ServiceLocator.getEventTracker2()
                                .emit(new ActivityEvent.ForegroundEvent());
                        // Tells the screens (and LoginUtil.checkLogin) that a log-in completed.
                        loginResultHandler.sendEmptyMessage(1);
                        finishWithResult();
                    }

                    @Override
                    public void onFailure(String message, int code) {
                        ToastUtil.getInstance().showToast2(message);
                    }

                    @Override
                    public void onSuccess(Object data, ResponseCallback.ResponseMeta meta) {
                        // Success data is cast to Account and handled by onLoginSuccess.
                        onLoginSuccess((Account) data, meta);
                    }
                });
    }



    public final void updateLoginButton() {
        // Applies the same checks as validateInput but silently, only toggling whether login can
        // be tapped.
        String pwd = codeEdit.getText().toString().trim();
        if (!ShareUtils.isValidPhone(phoneEdit.getText().toString().trim())
                || TextUtils.isEmpty(pwd)
        ) {
            loginButton.setEnabled(false);
        } else {
            loginButton.setEnabled(true);
        }
    }

    public void initView() {
        countryCodeText = findViewById(R.id.tv_country_code_text);
        countryLayout = findViewById(R.id.ll_country_layout);
        countryLayout.setOnClickListener(this);

        phoneEdit = findViewById(R.id.et_phone);
        codeEdit = findViewById(R.id.et_code);
        loginButton = findViewById(R.id.bt_login);
        getCodeButton = findViewById(R.id.tv_get_code);
        userAgreementText = findViewById(R.id.tv_user_agreement);
        privacyPolicyText = findViewById(R.id.tv_privacy_policy);
        agreementCheckBox = findViewById(R.id.cb_confirm_license_agreement);
        agreementText = findViewById(R.id.tv_agreement);
        bottomLayout = findViewById(R.id.bottom_layout);

        loginButton.setOnClickListener(this);
        // Login starts disabled until the text watcher sees a valid number and a non-empty code.
        loginButton.setEnabled(false);
        getCodeButton.setOnClickListener(this);
        userAgreementText.setOnClickListener(this);
        privacyPolicyText.setOnClickListener(this);
        agreementText.setOnClickListener(this);

        phoneEdit.addTextChangedListener(inputWatcher);
        codeEdit.addTextChangedListener(inputWatcher);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        disableDefaultStatusBarLight();
        // The transitions feature is requested before setContentView, as window features must be
        // set before content is added.
        requestWindowFeature(Window.FEATURE_ACTIVITY_TRANSITIONS);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bdj_login_by_code_acticity);
        StatusBarUtils.setLightStatusBar(this, true);
        bindBackButton();
        initView();
        registerLoginReceiver();
        source = getIntent().getStringExtra("source");
        try {
            // An incoming phone extra prefills the number and starts the countdown without sending
            // a code, locking the button as though a code had just been requested.
            phone = getIntent().getStringExtra("phone");
            if (!TextUtils.isEmpty(phone)) {
                phoneEdit.setText(phone);
                countdownHandler.postDelayed(countdownRunnable, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void registerLoginReceiver() {
        loginReceiver = new LoginResultReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.syvazo.baduanjin.action.ACTION_LOGIN_WX_SUCCEED");
        // Paired with unregisterLoginReceiver in onDestroy; both must stay in place together.
        this.registerReceiver(loginReceiver, intentFilter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        closeActivity();
        // Clearing the three handlers stops the countdown runnable from rescheduling itself and
        // drops pending toast and result messages once the screen is gone.
        if (countdownHandler != null) {
            countdownHandler.removeCallbacksAndMessages(null);
        }

        if (eventHandler != null) {
            eventHandler.removeCallbacksAndMessages(null);
        }
        if (loginResultHandler != null){
            loginResultHandler.removeCallbacksAndMessages(null);
        }
        unregisterLoginReceiver();
    }

    public void unregisterLoginReceiver() {
        // unregisterReceiver throws IllegalArgumentException for a receiver that was never
        // registered, so this depends on registerLoginReceiver having run in onCreate.
        this.unregisterReceiver(loginReceiver);
    }
}
