package wechat;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import app.login.WeChatLogin;

import com.ixdatia.datasdk.model.Account;
import com.syvazo.baduanjin.app.BaseActivity;
import com.syvazo.basic.utils.AccountUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * WeChat sign-in for an H5 page: startAuth asks WeChat for an auth code; the code comes back by
 * the ACTION_LOGIN_WX_SUCCEED broadcast, which the page hands to handleLoginResult. WeChatLogin
 * then trades it for the WeChat token and profile and signs in (mod=user&ac=login_new), and the
 * callback given to login hears the signed-in Account, or null and the reason.
 */
public class WxLoginUtil {
    private final BaseActivity activity;
    private final WeChatLogin weChatLogin;
    private Function2<Account, String, Unit> callback;

    public WxLoginUtil(BaseActivity activity) {
        this.activity = activity;
        // LoginHelper posts 1 (signed in), -1 (failed) or -2 (error).
        Handler handler = new Handler(Looper.getMainLooper(), msg -> {
            if (msg.what == 1) {
                deliver(AccountUtils.getAccount(), null);
            } else if (msg.what == -1) {
                deliver(null, "wechat login failed");
            } else if (msg.what == -2) {
                deliver(null, "wechat login error");
            }
            return true;
        });
        this.weChatLogin = new WeChatLogin(activity, handler);
    }

    public void login(Function2<Account, String, Unit> callback) {
        this.callback = callback;
    }

    public void startAuth() {
        if (!WeChatLogin.isWeChatInstalled(activity)) {
            deliver(null, "wechat not installed");
            return;
        }
        // A sign-in, not the share-mode token hand-off: the result is the app's own Account.
        weChatLogin.shareMode = false;
        WeChatLogin.sendAuthRequest();
    }

    /** The ACTION_LOGIN_WX_SUCCEED broadcast, carrying the auth code as "weixinlogin". */
    public void handleLoginResult(Intent intent) {
        weChatLogin.shareMode = false;
        weChatLogin.onActivityResult(0, 0, intent);
    }

    private void deliver(Account account, String errMsg) {
        if (callback != null) {
            callback.invoke(account, errMsg);
        }
    }
}
