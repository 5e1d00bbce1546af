// Stands in for cn.fly.verify.FlyVerify of the FlyVerify one-key (carrier) sign-in SDK, which no
// registry serves. It plays this device's SIM and its carrier: preVerify answers the masked number
// and the operator, verify answers a carrier token that the API server replacement exchanges for
// the number (stubs/server/data/onekey.json). What the SIM holds is a setting: the fields below,
// read at start from the system properties flyverify.token, flyverify.phone and
// flyverify.operator; a test may set them. With no token the device has no carrier sign-in and
// both calls fail. Answers arrive on the main looper.
package cn.fly.verify;

import android.os.Handler;
import android.os.Looper;

import cn.fly.verify.common.callback.OperationCallback;
import cn.fly.verify.common.exception.VerifyException;
import cn.fly.verify.pure.entity.PreVerifyResult;
import cn.fly.verify.pure.entity.UiElement;
import cn.fly.verify.pure.entity.VerifyResult;

public final class FlyVerify {
    /** The carrier token that verify answers; null: no carrier sign-in on this device. */
    public static volatile String token = System.getProperty("flyverify.token");
    /** The SIM's full number, shown masked by preVerify. */
    public static volatile String phone = System.getProperty("flyverify.phone");
    public static volatile String operator = System.getProperty("flyverify.operator", "CMCC");
    /** The operator's terms page that preVerify names. */
    public static volatile String privacyUrl = "about:blank";
    /** The last answer the app gave to the privacy policy; null until it gives one. */
    public static volatile Boolean policyGranted;

    private FlyVerify() {
    }

    public static void submitPolicyGrantResult(boolean granted) {
        policyGranted = granted;
    }

    public static void preVerify(OperationCallback<PreVerifyResult> callback) {
        String t = token;
        String number = phone;
        String op = operator;
        String url = privacyUrl;
        deliver(callback, t == null ? null : new PreVerifyResult(mask(number), op, new UiElement(url)));
    }

    public static void verify(OperationCallback<VerifyResult> callback) {
        String t = token;
        deliver(callback, t == null ? null : new VerifyResult(t, t + "-op", operator));
    }

    private static <T> void deliver(OperationCallback<T> callback, T result) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (result == null) {
                callback.onFailure(new VerifyException("no carrier sign-in on this device"));
            } else {
                callback.onComplete(result);
            }
        });
    }

    private static String mask(String number) {
        if (number == null || number.length() < 7) {
            return number;
        }
        return number.substring(0, 3) + "****" + number.substring(number.length() - 4);
    }
}
