/*
 * Performs login and sharing through the QQ SDK for an activity, reporting results to the handler
 * inherited from LoginHelper. startLogin checks that QQ is installed and starts SDK authorization.
 * QqLoginListener either forwards the raw result to the handler in share mode, or builds an
 * Account, fetches the QQ profile through userInfoListener and then runs the inherited server
 * login. shareToQq and shareToQzone send prepared bundles from a background thread. A completed
 * share closes the share screen and records the success once per video id, while errors and
 * cancels report a failed share. The host activity must forward its activity results through
 * onActivityResult.
 */
package app.login;

import org.greenrobot.eventbus.EventBus;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.syvazo.baduanjin.R;
import com.syvazo.baduanjin.activity.ShareActivity;
import com.syvazo.baduanjin.app.BDJApplication;
import com.syvazo.baduanjin.models.event.EventShareSuccess;
import com.syvazo.basic.utils.DateUtils;
import com.syvazo.basic.utils.AppLogger;
import com.syvazo.basic.utils.PrefsStore;
import com.syvazo.basic.utils.RequestSignUtils;
import com.syvazo.basic.utils.ToastUtil;
import com.ixdatia.datasdk.model.Account;
import com.tencent.connect.UserInfo;
import com.tencent.connect.share.QQShare;
import com.tencent.connect.share.QzoneShare;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import app.net.ApiRequests;
import app.net.ResponseCallback;
import app.net.ResponseCallbackAdapter;
import app.net.UrlConstants;

import org.json.JSONObject;

public class QqAuth extends LoginHelper {
  public final String TAG = "QQUtils";
  public Tencent tencent;
  public QQShare qqShare = null;
  public UserInfo userInfo;
  public final QzoneShare qzoneShare;
  /**
   * Used as req_type in both share bundles built below.
   */
  public final int qqShareType = 1;

  public final int qqScene = 1;
  public final int qzoneScene = 1;
  public final Activity activity;
  public final Context appContext;
  public Boolean loggingIn;
  public final String source;
 
  /**
   * Profile fields are copied only when present, and the server login runs even when the response
   * is null, in which case name and avatar stay unset.
   */
  public final IUiListener userInfoListener = new IUiListener() {
    public void onComplete(Object response) {
      if (null != response) {
        JSONObject jsonResponse = (JSONObject) response;
        if (null != QqAuth.this.account && jsonResponse.has("nickname")) {
          QqAuth.this.account.name = jsonResponse.optString("nickname");
        }
        if (null != QqAuth.this.account && jsonResponse.has("figureurl_qq_2")) {
          QqAuth.this.account.avatar = jsonResponse.optString("figureurl_qq_2");
        }
      }
      loginAfterAuth();
    }
    public void onError(UiError e) {
      notifyResult(-1);
    }
    public void onCancel() {
      notifyResult(-2);
    }
    public void onWarning(int errCode) {}
  };

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    handleActivityResult(requestCode, resultCode, data);
  }

  @Override
  public void startLogin(boolean shareMode) {
    try {
      if (this.activity == null) {
        return;
      }
      // The check uses the application context; when QQ is missing, a toast is shown and no login
      // starts.
      if (!isQqInstalled(BDJApplication.getAppContext())) {
        ToastUtil.getInstance().showToast(BDJApplication.getAppContext(), "本机未安装QQ，请安装QQ后分享");
        return;
      }
      // Setting loggingIn here makes a completed authorization go on to fetch the profile;
      // shareMode chooses between a login and handing the raw result to the handler.
      this.loggingIn = true;
      this.shareMode = shareMode;
      this.tencent.login(this.activity, "all", new QqAuth.QqLoginListener());
    } catch (Exception e) {
      e.printStackTrace();
    }

  }


  public class QqLoginListener implements IUiListener {
    public QqLoginListener() {
    }

    public void onComplete(Object response) {
      this.handleLoginResult((JSONObject)response);
    }

    public void onError(UiError e) {
      notifyResult(-1);

      try {
        // A failure to show the toast is ignored, so the error code already sent stands.
        ToastUtil.getInstance().showToast(appContext, e.errorMessage);
      } catch (Exception ignored) {
      }
    }

    public void onCancel() {
      notifyResult(-2);
    }

    public void onWarning(int errCode) {
    }

    public void handleLoginResult(JSONObject response) {
      try {
        if (response == null) {
          notifyResult(-1);
          return;
        }

        String token = response.optString("access_token");
        String expiresIn = response.optString("expires_in");
        String openId = response.optString("openid");
        // Both token and openid are required; anything else, including a null response, reports
        // -1.
        if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(openId)) {
          // In share mode the raw authorization result goes to the handler instead of a login.
          if (QqAuth.this.shareMode) {
            Message msg = new Message();
            Bundle data = new Bundle();
            data.putString("result", response.toString());
            // what 3 marks a share-mode authorization result, distinct from the codes 1, -1 and -2
            // that are sent as empty messages.
            msg.what = 3;
            msg.setData(data);
            sendMessage(msg);
            if (QqAuth.this.progressDialog != null) {
              QqAuth.this.progressDialog.dismiss();
            }
            return;
          }

          Date date = new Date();
          // expires_in is in seconds, so it is scaled to milliseconds: "7776000" gives a time 90
          // days from now. An empty or non-numeric value throws and is reported as -1 by the catch
          // below.
          date.setTime(System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000L);
          QqAuth.this.account = new Account();
          QqAuth.this.account.token = token;
          QqAuth.this.account.type = "2";
          QqAuth.this.account.expireTime = DateUtils.formatDate(date);
          QqAuth.this.account.openid = openId;
          // The login way is stored as "2", matching the account type set above.
          PrefsStore.setLastLoginWay(QqAuth.this.activity, "2");
          // This unboxes the Boolean. startLogin sets it true, so after a normal login the profile
          // is fetched; otherwise success is reported with no server login.
          if (loggingIn) {
            QqAuth.this.fetchUserInfo();
          } else {
            notifyResult(1);
          }

          return;
        }

        notifyResult(-1);
      }
      catch (Exception e) {
        notifyResult(-1);
        e.printStackTrace();
      }

    }
  }

  public QqAuth(Activity activity, Handler handler, String source) {
    this.activity = activity;
    this.appContext = activity.getApplicationContext();
    this.handler = handler;
    this.source = source;
    // initTencent must run first because both share helpers read the token from the instance it
    // creates.
    this.initTencent(this.appContext);
    this.qqShare = new QQShare(activity, this.tencent.getQQToken());
    this.qzoneShare = new QzoneShare(activity, this.tencent.getQQToken());
  }

  public void initTencent(Context context) {
    this.tencent = Tencent.createInstance(context.getString(R.string.qq_appid), context);
    Tencent.setIsPermissionGranted(true);
  }

  /**
   * Static, so it creates its own SDK instance from the same app id instead of using the field.
   */
  public static boolean isQqInstalled(Context context) {
    return Tencent.createInstance(context.getString(R.string.qq_appid), context).isQQInstalled(context);
  }

  public void handleActivityResult(int requestCode, int resultCode, Intent data) {
    if (this.tencent != null) {
      // The result is handed to the SDK only once an instance exists.
      Tencent.onActivityResultData(requestCode, resultCode, data, new IUiListener() {
        public void onComplete(Object response) {
          StringBuilder sb = new StringBuilder();
          sb.append("onComplete: ").append(response.toString());
        }

        public void onError(UiError e) {
        }

        public void onCancel() {
        }

        public void onWarning(int errCode) {
        }
      });
    }

  }

  private void reportShareResult(String status, String medium) {
    // Any status other than "share" is reported as "share_fail".
    if (!"share".equals(status)) {
      status = "share_fail";
    }

    Map<String, Object> args = new HashMap<>();
    args.put("ac", status);
    args.put("vid", BDJApplication.share_id);
    args.put("tid", BDJApplication.share_tid);
    args.put("utm_campaign", "client_share");
    args.put("utm_source", "ixdatia_android");
    args.put("utm_medium", medium);
    args.put("utm_type", UrlConstants.defaultCode);
    // Signing is applied to the completed map, after every tracking parameter is set.
    RequestSignUtils.sign(args);

    // The stored share ids are cleared only on success, after a 2000 ms delay; a failure leaves
    // them set.
    ApiRequests.getInstance().requestWithCallback(null, ApiRequests.getBasicService2().shareCallback(args), new ResponseCallbackAdapter() {
      @Override
      public void onSuccess(Object data, ResponseCallback.ResponseMeta responseMeta) {
        (new Handler()).postDelayed(new Runnable() {
          public void run() {
            BDJApplication.share_id = "";
            BDJApplication.share_tid = "";
          }
        }, 2000);
      }

      @Override
      public void onFailure(String message, int code) {

      }
    });
  }

  // Reports a successful share once per shared video id.
  private void checkShareSuccess() {
    // Without a pending share id there is nothing to record.
    if (TextUtils.isEmpty(BDJApplication.share_id)) {
      return;
    }
    String vids = PrefsStore.getShareVid(this.appContext);
    // contains is a substring test on the stored id string, so the success request is sent only
    // when the stored text does not include the current id.
    if (TextUtils.isEmpty(vids) || TextUtils.isEmpty(BDJApplication.share_id) || !vids.contains(BDJApplication.share_id)) {
      ApiRequests.getInstance().requestWithCallback(null, ApiRequests.getBasicService2().shareSuccessSum(BDJApplication.share_id), new ResponseCallbackAdapter() {
        @Override
        public void onSuccess(Object data, ResponseCallback.ResponseMeta responseMeta) {
          // The id is stored before clearing, so a later share of the same video is not counted
          // again; share_tid is not cleared on this path.
          PrefsStore.appendShareVid(appContext, BDJApplication.share_id);
          (new Handler()).postDelayed(new Runnable() {
            public void run() {
              BDJApplication.share_id = "";
            }
          }, 2000);
        }

        @Override
        public void onFailure(String message, int code) {

        }
      });
    }
  }

  public void shareToQq(final Bundle params) {
    (new Thread(new Runnable() {
      public void run() {
        if (QqAuth.this.activity == null) {
          return;
        }
        QqAuth.this.qqShare.shareToQQ(QqAuth.this.activity, params, new IUiListener() {
          public void onComplete(Object response) {
            StringBuilder sb = new StringBuilder();
            sb.append("onComplete: ").append(response.toString());
            // Completion closes the open share screen, clears its static reference, posts the
            // share event and then records the success.
            if (ShareActivity.mShareActivity != null) {
              ShareActivity.mShareActivity.finish();
              ShareActivity.mShareActivity = null;
            }

            EventBus.getDefault().post(new EventShareSuccess());
            QqAuth.this.checkShareSuccess();
          }

          public void onError(UiError e) {
            StringBuilder sb = new StringBuilder();
            sb.append("onError: ").append(e.errorMessage);
            sb = new StringBuilder();
            sb.append("code:").append(e.errorCode);
            sb.append(", msg:").append(e.errorMessage);
            sb.append(", detail:").append(e.errorDetail);
            reportShareResult("share_fail", "mobile_qq");
          }

          // A cancel reports a failed share yet still posts the share event.
          public void onCancel() {
            reportShareResult("share_fail", "mobile_qq");
            EventBus.getDefault().post(new EventShareSuccess());
          }

          public void onWarning(int errCode) {
          }
        });
      }
    })).start();
  }

  public void shareToQzone(final Bundle params) {
    final Activity localActivity = this.activity;
    if (localActivity == null) {
      return;
    }

    (new Thread(new Runnable() {
      public void run() {
        qzoneShare.shareToQzone(localActivity, params, new IUiListener() {
          public void onComplete(Object response) {
            StringBuilder sb = new StringBuilder();
            sb.append("onComplete: ").append(response.toString());
            if (ShareActivity.mShareActivity != null) {
              ShareActivity.mShareActivity.finish();
              ShareActivity.mShareActivity = null;
            }

            // Unlike the QQ path, success is recorded before the event is posted, and the cancel
            // below posts no event.
            QqAuth.this.checkShareSuccess();
            EventBus.getDefault().post(new EventShareSuccess());
          }

          public void onError(UiError e) {
            StringBuilder sb = new StringBuilder();
            sb.append("onError: ").append(e.errorMessage);
            reportShareResult("share_fail", "qq_zone");
          }

          public void onCancel() {
            reportShareResult("share_fail", "qq_zone");
            AppLogger.info("TAG", "onCancel: ");
          }

          public void onWarning(int errCode) {
          }
        });
      }
    })).start();
  }

  private void fetchUserInfo() {
    if (this.activity == null) {
      return;
    }
    // The profile request uses the token the login just produced; the answer arrives in
    // userInfoListener.
    this.userInfo = new UserInfo(activity, tencent.getQQToken());
    this.userInfo.getUserInfo(this.userInfoListener);
  }

  private void loginAfterAuth() {
    // loginType is set even when the activity is gone and no login follows.
    this.loginType = "2";
    if (this.activity == null) {
      return;
    }
    LoginCallback callback = new LoginCallback(this.activity);
    this.login(callback);
  }


  public Bundle buildQqShareBundle(String title, String imageUrl, String targetUrl, String content) {
    Bundle data = new Bundle();
    data.putInt("req_type", this.qqShareType);
    data.putString("title", title);
    data.putString("imageUrl", imageUrl);
    data.putString("targetUrl", targetUrl);
    data.putString("summary", content);
    return data;
  }

  public Bundle buildQzoneShareBundle(String title, String imageUrl, String targetUrl, String content) {
    Bundle data = new Bundle();
    data.putInt("req_type", this.qqShareType);
    data.putString("title", title);
    data.putString("summary", content);
    data.putString("targetUrl", targetUrl);
    ArrayList<String> imageUrls = new ArrayList<>();
    imageUrls.add(imageUrl);
    // Qzone takes the image as a one-element list under imageUrl, while the QQ bundle stores a
    // single string.
    data.putStringArrayList("imageUrl", imageUrls);
    return data;
  }
}
