// Stands in for cn.smssdk.SMSSDK of the MobTech SMSSDK, which no registry serves: it takes a request
// for a code to be sent to a phone, records it in sentTo ("country phone") and tells the registered
// handlers on the main looper that the code went out (event 2, result -1, as the app reads them).
// It sends no text message and knows no code: the app's server checks the code the user types.
package cn.smssdk;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class SMSSDK {
    private static final int EVENT_GET_VERIFICATION_CODE = 2;
    private static final int RESULT_COMPLETE = -1;

    /** Every phone a code was asked for, as "country phone". */
    public static final List<String> sentTo = new CopyOnWriteArrayList<>();
    private static final List<EventHandler> handlers = new CopyOnWriteArrayList<>();

    private SMSSDK() {
    }

    public static void registerEventHandler(EventHandler handler) {
        handlers.add(handler);
        handler.onRegister();
    }

    public static void unregisterAllEventHandler() {
        List<EventHandler> gone = new ArrayList<>(handlers);
        handlers.clear();
        for (EventHandler h : gone) {
            h.onUnregister();
        }
    }

    public static void getVerificationCode(String country, String phone) {
        String to = country + " " + phone;
        new Handler(Looper.getMainLooper()).post(() -> {
            for (EventHandler h : handlers) {
                h.beforeEvent(EVENT_GET_VERIFICATION_CODE, to);
            }
            sentTo.add(to);
            for (EventHandler h : new ArrayList<>(handlers)) {
                h.afterEvent(EVENT_GET_VERIFICATION_CODE, RESULT_COMPLETE, to);
            }
        });
    }
}
