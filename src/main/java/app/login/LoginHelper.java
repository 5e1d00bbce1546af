/*
 * Base for third-party logins that turns an authorized account into a server login and reports the
 * outcome as integer codes on a handler. A subclass starts authorization in startLogin, forwards
 * activity results, fills account, then calls login with a LoginCallback. login shows progress and
 * sends the account fields to the login service; success hands the returned account to onResult,
 * and failure calls onError. Outcomes go out as empty handler messages: 1 for success, -1 for a
 * missing or unusable result, -2 for a failed request.
 */
package app.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import callback.BaseCallback;

import com.syvazo.baduanjin.R;
import com.syvazo.basic.dialog.CustomProgressDialog;
import com.syvazo.basic.utils.AccountUtils;
import com.syvazo.basic.utils.ToastUtil;
import com.ixdatia.datasdk.app.ApiClient;
import com.ixdatia.datasdk.model.Account;

import app.net.ApiRequests;
import app.net.ResponseCallback;
import app.net.ResponseCallbackAdapter;

public abstract class LoginHelper {
  public final String tag = LoginHelper.class.getSimpleName();
  public String loginType;
  public boolean shareMode = false;
  public Handler handler;
  public CustomProgressDialog progressDialog;
  public Account account;

  public abstract void startLogin(boolean shareMode);
  public abstract void onActivityResult(int requestCode, int resultCode, Intent data);

  /**
   * An inner class, so it shares the helper's progressDialog, handler and notifyResult.
   */
  public class LoginCallback extends BaseCallback {
    public Activity activity = null;

    public LoginCallback(Activity activity) {
      this.activity = activity;
    }
    public void showProgress() {
      try {
        // The dialog is created once per helper and reused, and nothing is shown once the activity
        // is finishing.
        if (progressDialog == null && activity != null && !activity.isFinishing()) {
          progressDialog = new CustomProgressDialog(activity, true);
          progressDialog.setMessage(activity.getResources().
                  getString(R.string.login_waiting));
          progressDialog.show();
        } else if (!progressDialog.isShowing() && activity != null && !activity.isFinishing()) {
          progressDialog.show();
        }
      } catch (Exception e) {
        e.printStackTrace();
      }

    }
    public void onResult(Object result) {
      if (progressDialog != null && activity != null && !activity.isFinishing()) {
        progressDialog.dismiss();
      }
      if (result == null) {
        notifyResult(-1);
      } else {
        try {
          Account account = (Account) result;
          AccountUtils.saveAccount(account);
          // follow_num must parse as an integer. For example, "1" finishes the activity and then
          // reports 1, while "5" only reports 1. A non-numeric value throws after the account has
          // already been saved, so -1 is reported.
          if (!TextUtils.isEmpty(account.follow_num) && Integer.parseInt(account.follow_num) < 2) {
            activity.finish();
          }
          notifyResult(1);
        } catch (Exception e) {
          e.printStackTrace();
          notifyResult(-1);
        }
      }
    }
    public void onError() {
      if (progressDialog != null && activity != null && !activity.isFinishing()) {
        progressDialog.dismiss();
      }
      notifyResult(-2);
      ToastUtil.getInstance().showToast(activity, R.string.loginFailed);
    }
  }


  /**
   * Expects the subclass to have set account before the call; the progress dialog is shown before
   * the request is sent.
   */
  public void login(LoginCallback callback) {
    StringBuilder sb = new StringBuilder();
    sb.append("login: type=").append(this.account.type).append(";openid=").append(this.account.openid)
            .append(";name=").append(this.account.name).append(";avatar=").append(this.account.avatar).append(";unionid=")
            .append(this.account.unionid);

    callback.showProgress();

    var requests =  ApiRequests.getInstance();
    // Three login parameters are sent as empty strings; only type, openid, name, avatar and
    // unionid come from the account.
    requests.requestWithCallback( null,  ApiClient.getInstance().getBasicService()
            .loginNew(account.type,account.openid,"","","",account.name,
                    account.avatar,account.unionid), new ResponseCallbackAdapter() {

        @Override
        public void onSuccess(Object data, ResponseCallback.ResponseMeta responseMeta) {
          callback.onResult((Account) data);
        }

        @Override
        public void onFailure(String message, int code) {
          callback.onError();
        }
    });
  }

  /**
   * Does nothing when no handler was given, so the code is dropped.
   */
  public void notifyResult(int resultCode) {
    if (this.handler != null) {
      this.handler.sendEmptyMessage(resultCode);
    }
  }

  public void sendMessage(Message msg) {
    if (this.handler != null) {
      this.handler.sendMessage(msg);
    }
  }

}
