/*
 * Links a WeChat or QQ account to the signed-in user. Tapping the bind image starts a WeChatLogin
 * tied to resultHandler. The login result arrives as a broadcast, and LoginResultReceiver passes
 * it on to that helper. resultHandler then reads the openid and unionid from the result's JSON,
 * checks the bind status with the server and, if that succeeds, binds the account. A confirmation
 * dialog then closes the screen. The receiver is registered in onCreate and unregistered in
 * onDestroy, so the two must stay paired.
 */
package com.syvazo.baduanjin.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.login.LoginHelper;
import app.login.WeChatLogin;
import app.net.ApiRequests;
import app.net.ResponseCallback;
import app.net.ResponseCallbackAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvazo.baduanjin.R;
import com.syvazo.baduanjin.app.BDJApplication;
import com.syvazo.baduanjin.app.BaseActivity;
import com.syvazo.basic.dialog.DialogUtils;
import com.syvazo.basic.utils.ToastUtil;
import com.ixdatia.datasdk.model.BindPhoneStatusResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class BindWXActivity extends BaseActivity {

    @BindView(R.id.iv_bind)
    ImageView mIvBind;

    @BindView(R.id.tv_close)
    ImageView mTvClose;

    @BindView(R.id.ht_title)
    TextView mTvTitle;

    @BindView(R.id.tv_skip)
    TextView mTvSkip;

    /**
     * Kept as a field so onDestroy can unregister the same instance that onCreate registered.
     */
    public LoginResultReceiver loginReceiver; //微信登录的receiver

    /**
     * Stays null until the bind image is tapped, and each tap replaces it. The receiver ignores
     * broadcasts while it is null.
     */
    public LoginHelper wxLoginHelper;

    /**
     * Expects messages whose data Bundle holds a JSON string under "result". The what value picks
     * the bind type: 2 becomes "1" and 3 becomes "2", and any other value is dropped after
     * parsing.
     */
    public Handler resultHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle b = msg.getData();
            String result = (String) b.get("result");
            if (TextUtils.isEmpty(result)) {
                return;
            }
            // Empty defaults mean that malformed JSON leaves openId empty, so the check below
            // drops the message instead of sending a request.
            String accessToken = "";
            String expiresIn = "";
            String openId = "";
            String unionId = "";
            try {
                JSONObject obj = new JSONObject(result);
                // optString returns an empty string for a missing key, never null, so the isEmpty
                // check covers absent fields too.
                accessToken = obj.optString("access_token");
                expiresIn = obj.optString("expires_in");
                openId = obj.optString("openid");
                unionId = obj.optString("unionid");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            if (TextUtils.isEmpty(openId)) {
                return;
            }
            switch (msg.what) {
                case 2:
                    //这里需要检测一下是否该微信号已经绑定过了呀
                    checkAndBindAccount(BindWXActivity.this, "1",openId,  unionId);
                    break;
                case 3:
                    checkAndBindAccount(BindWXActivity.this,"2", openId, unionId);
                    break;
            }

        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Touches outside the window do not close it. Only close, skip or the success dialog
        // finish this screen.
        setFinishOnTouchOutside(false);
        setContentView(R.layout.bind_wx_activity);
        ButterKnife.bind(this);
        // The title extra is optional. Without it the layout's own title text stays.
        if(getIntent().getStringExtra("title")!=null)
            mTvTitle.setText(getIntent().getStringExtra("title"));

        bindClickListeners();

        registerLoginReceiver();
    }

    private void bindClickListeners() {
        mTvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BindWXActivity.this.finish();
            }
        });

        mIvBind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The installed check comes before the helper is created, so wxLoginHelper keeps
                // its old value when the app is missing.
                if(!WeChatLogin.isWeChatInstalled(BindWXActivity.this)) {
                    ToastUtil.getInstance().showToast(BDJApplication.getAppContext(), "本机未安装微信，请先下载安装微信");
                    return;
                }
                // A new helper on each tap, bound to resultHandler so the parsed result returns to
                // this activity.
                BindWXActivity.this.wxLoginHelper = new WeChatLogin(BindWXActivity.this, BindWXActivity.this.resultHandler);
                BindWXActivity.this.wxLoginHelper.startLogin(true);
            }
        });

        mTvSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BindWXActivity.this.finish();
            }
        });
    }

    /**
     * Static entry point that forwards to the instance method on the given activity.
     */
    public static void checkAndBindAccount(BindWXActivity activity, String type,String openId, String unionId) {
        activity.checkBindStatus(type,openId,unionId);
    }

    /**
     * Sends the type, openid and unionid, with the other parameters left empty. Success moves on
     * to bindAccount; failure shows the server message as a toast, except in one case handled
     * below.
     */
    public final void checkBindStatus(String type,String openId, String unionId) {
        ApiRequests.getInstance().requestWithCallback(this,
                ApiRequests.getBasicService2().checkBindStatus(type, "", "",openId,unionId,"",""), new ResponseCallbackAdapter() {

                    public void handleBindStatusFailure(String message, int code, BindPhoneStatusResponse extraResponse) {
                        // The toast is suppressed only when code is 10001 and the response carries
                        // a non-empty uid. For example, 10001 with uid "abc" stays silent, while
                        // 10001 with an empty uid, or any other code, shows the message.
                        if (extraResponse == null || TextUtils.isEmpty(extraResponse.getUid()) || code != 10001) {
                            ToastUtil.getInstance().showToast(BindWXActivity.this, message);
                        }
                    }

                    public void handleBindStatusSuccess(BindPhoneStatusResponse response, ResponseCallback.ResponseMeta meta) {
                        bindAccountFor(BindWXActivity.this,type,openId,unionId);
                    }

                    @Override
                    public void onFailure(String message, int code) {
                        ToastUtil.getInstance().showToast(BindWXActivity.this, message);
                    }

                    @Override
                    public void onFailureWithResponse(String message, int code, Object extraResponse) {
                        // The extra response is cast before the check, so it is assumed to be a
                        // BindPhoneStatusResponse or null.
                        handleBindStatusFailure(message, code, (BindPhoneStatusResponse) extraResponse);
                    }


                    @Override
                    public void onSuccess(Object response, ResponseCallback.ResponseMeta meta) {
                        handleBindStatusSuccess((BindPhoneStatusResponse) response, meta);
                    }
                });
    }

    public static void bindAccountFor(BindWXActivity activity, String type,String openId, String unionId) {
        activity.bindAccount(type, openId, unionId);
    }

    public final void bindAccount(String type,String id, String unionId) {
        // Type "2" is labelled QQ. Anything else, including "1", is labelled WeChat and used in
        // both places in the success text.
        String platformName = "2".equals(type) ? "QQ" : "微信";
        ApiRequests.getInstance().requestWithCallback(this,
                ApiRequests.getBasicService2().bindWXOrQQ(type,id,unionId), new ResponseCallbackAdapter(){

                    @Override
                    public void onFailure(String message, int code) {
                        ToastUtil.getInstance().showToast(BindWXActivity.this, message);
                    }

                    @Override
                    public void onSuccess(Object response, ResponseCallback.ResponseMeta meta) {
                        // The dialog's button finishes the activity, ending the bind flow after
                        // success.
                        DialogUtils.showConfirmDialog(BindWXActivity.this, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        }, null, "", "恭喜，您的" + platformName + "号已经绑定成功，以后可以使用" + platformName + "号登录帐号哦", "知道了", null);


                    }
                });
    }



    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterLoginReceiver();
    }

    public void registerLoginReceiver() {
        loginReceiver = new LoginResultReceiver();
        IntentFilter intentFilter = new IntentFilter("com.syvazo.baduanjin.action.ACTION_LOGIN_WX_SUCCEED");
        // From API 33 the receiver is registered with RECEIVER_NOT_EXPORTED, so broadcasts sent by
        // other apps do not reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(loginReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(loginReceiver, intentFilter);
        }
    }

    public void unregisterLoginReceiver() {
        unregisterReceiver(loginReceiver);
    }

    public class LoginResultReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(wxLoginHelper!=null) {
                // Passes zero request and result codes; only the broadcast intent carries the
                // login data to the helper.
                wxLoginHelper.onActivityResult(0, 0, intent);
            }
        }
    }
}
