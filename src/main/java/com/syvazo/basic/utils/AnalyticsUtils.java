package com.syvazo.basic.utils;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

public final class AnalyticsUtils {

    /** The last notification state the app recorded through setNotificationOn. */
    private static boolean notificationOn;

    private AnalyticsUtils() {
    }

    /** Whether the system lets this app show notifications. */
    public static boolean isNotificationOn(Context context) {
        return context != null && NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public static void setNotificationOn(boolean on) {
        notificationOn = on;
    }
}
