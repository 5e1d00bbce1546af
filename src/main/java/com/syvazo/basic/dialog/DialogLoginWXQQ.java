/*
 * Login dialog that offers two third-party sign-ins and reports the outcome through LoginListener.
 * Tapping a provider creates a LoginHelper that is given the shared LoginHandler. handleMessage
 * reads an openid from the JSON result, then calls onComplete or onFail and dismisses the dialog.
 * A broadcast receiver is registered while the dialog is shown and removed in dismiss. It hands
 * incoming login intents to the current helper's onActivityResult.
 */
package com.syvazo.basic.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.login.LoginHelper;
import app.login.QqAuth;
import app.login.WeChatLogin;

import com.syvazo.basic.utils.WeakHandler;

import org.json.JSONException;
import org.json.JSONObject;

public class DialogLoginWXQQ extends Dialog {
    // close button
    @BindView(2131296864)
    ImageView mIvClose;
    public final Activity activity;
    public LoginListener listener;
    /**
     * One handler per dialog, passed to every LoginHelper this dialog creates, so each helper is
     * tied to this owner.
     */
    public final LoginHandler handler = new LoginHandler(this);
    /**
     * Replaced on each provider tap, so the receiver forwards to whichever helper was created
     * last.
     */
    public LoginHelper loginHelper;
    public LoginReceiver receiver;

    public static class LoginHandler extends WeakHandler<DialogLoginWXQQ> {

        public LoginHandler(DialogLoginWXQQ dialogLoginWXQQ) {
            super(dialogLoginWXQQ);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A message whose result string is missing or empty is dropped without dismissing the
            // dialog or calling the listener.
            String result = (String) msg.getData().get("result");
            if (TextUtils.isEmpty(result)) {
                return;
            }
            String uid = "";
            try {
                // A parse failure leaves uid empty. For example, a result of "abc" throws
                // JSONException and ends in the failure branch below.
                JSONObject jsonObject = new JSONObject(result);
                uid = jsonObject.optString("openid");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // With no openid the dialog is dismissed before onFail runs, the reverse of the
            // success path, where the listener is called first.
            if (TextUtils.isEmpty(uid)) {
                getOwner().dismiss();
                if (getOwner().listener != null) {
                    getOwner().listener.onFail();
                }
                return;
            }
            if (getOwner().listener != null) {
                // msg.what is passed on unchanged as onComplete's first argument, and only 2 and 3
                // count as success. For example, what 2 with {"openid":"x"} calls onComplete(2,
                // result), while what 5 with the same result calls onFail.
                if (msg.what == 2) {
                    getOwner().listener.onComplete(2, result);
                } else if (msg.what == 3) {
                    getOwner().listener.onComplete(3, result);
                } else {
                    getOwner().listener.onFail();
                }
            }
            getOwner().dismiss();
        }
    }

    public DialogLoginWXQQ(Context context) {
        super(context, 2131886356);
        // The context must be an Activity: receivers are registered on it and the login helpers
        // are built with it.
        activity = (Activity) context;
        setCanceledOnTouchOutside(false);
    }

    public final void initCloseListener() {
        // Replaces the debounced listener the binding put on mIvClose, so close taps come here
        // instead of going to onViewClicked.
        mIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowing()) {
                    dismiss();
                }
            }
        });
    }

    public void setListener(LoginListener listener) {
        this.listener = listener;
    }

    /**
     * Unregisters the login receiver if it is registered; onStart registers it again when the
     * dialog is shown anew.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (receiver != null) {
            activity.unregisterReceiver(receiver);
            receiver = null;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onCreate has already registered the receiver for the first show, so this registers again
        // only after dismiss has cleared it.
        if (receiver == null) {
            registerLoginReceiver();
        }
    }

    private void registerLoginReceiver() {
        receiver = new LoginReceiver();
        IntentFilter intentFilter = new IntentFilter("com.syvazo.baduanjin.action.ACTION_LOGIN_WX_SUCCEED");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // From Android 13 a dynamically registered receiver must declare whether it is
            // exported; RECEIVER_NOT_EXPORTED stops other apps from delivering this action to it.
            activity.registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            activity.registerReceiver(receiver, intentFilter);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131493011);
        // Binding must follow setContentView so the ids resolve, and initCloseListener relies on
        // the mIvClose set here.
        ButterKnife.bind(this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        registerLoginReceiver();
        initCloseListener();
    }

    // ids: close button, WeChat login, QQ login
    @OnClick({2131296864, 2131298070, 2131297947})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case 2131296864:
                dismiss();
                break;
            case 2131298070:
                // Each tap builds a new helper holding handler, which is where handleMessage
                // expects the login result, and startLogin(true) begins the flow.
                loginHelper = new WeChatLogin(activity, handler);
                loginHelper.startLogin(true);
                break;
            case 2131297947:
                loginHelper = new QqAuth(activity, handler, "");
                loginHelper.startLogin(true);
                break;
        }
    }

    public interface LoginListener {
        void onComplete(int i, String s);

        void onFail();
    }

    public class LoginReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast that arrives before any provider was tapped is ignored; otherwise the
            // intent is handed on with zero request and result codes.
            if (loginHelper != null) {
                loginHelper.onActivityResult(0, 0, intent);
            }
        }
    }
}
