// Stands in for com.heytap.msp.push.HeytapPushManager of the Heytap (OPPO) push SDK, which no
// registry serves: this device has no Heytap push service, so init only records that it was asked
// and the notification-permission request asks nothing.
package com.heytap.msp.push;

import android.content.Context;

public final class HeytapPushManager {
    public static volatile boolean initialized;

    private HeytapPushManager() {
    }

    public static void init(Context context, boolean debug) {
        initialized = true;
    }

    public static void requestNotificationPermission() {
    }
}
