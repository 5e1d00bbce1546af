package com.syvazo.basic.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;

public final class VersionUtils {

    /** The ABI the apk is built for; the settings screen's device info prints the same "ABI apk : 64". */
    private static final String COMPILE_ABI = "64";

    private VersionUtils() {
    }

    public static String getCompileAbi() {
        return COMPILE_ABI;
    }

    /**
     * The Xiaomi push token of this device. No Xiaomi push SDK is in this build, so no token is
     * ever registered and this is always "".
     */
    public static String getXiaomiToken(Context context) {
        return "";
    }

    /** The ABI the running process uses: "64" or "32". */
    public static String getAbi() {
        return Process.is64Bit() ? "64" : "32";
    }

    /**
     * Opens the system page of this app's notification settings; before Android O, the app's
     * details page.
     */
    public static void openNotificationSettings(Activity activity) {
        if (activity == null) return;
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        }
        activity.startActivity(intent);
    }
}
