/*
 * Keeps app-wide device and app identity values in static fields, and builds identifiers from the
 * Android ID, a random GUID, the stored OAID and a WebView user agent. Most getters follow one
 * pattern: they return the cached static when it is non-empty. Otherwise they compute the value,
 * cache it and sometimes save it to the default SharedPreferences, falling back to "UNKNOWN" or an
 * empty string. loadDeviceId fills the public deviceId field and getDeviceId fills cachedDeviceId,
 * both from the same Android ID lookup.
 */
package app.device;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.webkit.WebView;

import com.syvazo.baduanjin.app.BDJApplication;
import com.syvazo.basic.utils.HashUtils;
import com.syvazo.basic.utils.PrefsStore;

import java.util.UUID;

public abstract class DeviceInfo {

    public static String appName = "";
    public static String appChannel = "";
    public static String deviceId = "UNKNOWN";

    public static int buildCode = 0;

    public static String versionName = "0.0.0";

    public static boolean debugEnabled;

    public static boolean isInitialized = false;
    /**
     * Read once when the class loads; normalizedModel swaps spaces for underscores, so "Pixel 7"
     * becomes "Pixel_7".
     */
    public static String deviceModel = Build.MODEL;
    public static String normalizedModel = deviceModel.replace(" ", "_");

    public static boolean isEnabled = false;

    public static long startTime = 0;

    public static String serialNumber = "";
    /**
     * Lazily filled caches for the identifier getters below; null or empty means the value has not
     * been worked out yet.
     */
    public static String cachedDeviceId = null;
    public static String cachedMacAddress = null;
    public static String cachedOaid = null;
    public static boolean oaidDisabled = false;

    public static String cachedSerial = null;
    public static String cachedAndroidId = null;
    public static String cachedSessionId = null;
    public static String cachedGuid = null;
    public static String userAgent = "";

    public static String cachedRegion = "";
    public static String cachedTimezone = "";

    public static String getUserAgent() {
        return userAgent;
    }

    public static void setUserAgent(String userAgent) {
        DeviceInfo.userAgent = userAgent;
    }

    /**
     * Reads the ANDROID_ID secure setting through the content resolver. An exception or an empty
     * result leaves "UNKNOWN" in the cache, and later calls then return it without asking again.
     */
    public static String getAndroidId(Context context) {
        if (!TextUtils.isEmpty(cachedAndroidId)) {
            return cachedAndroidId;
        }

        try {
            cachedAndroidId = Settings.Secure.getString(context.getContentResolver(), "android_id");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(cachedAndroidId)) {
            cachedAndroidId = "UNKNOWN";
        }
        return cachedAndroidId;
    }

    public static String getHashedDeviceId() {
        // Appends a constant suffix before hashing, so this value differs from the hash of the
        // bare ID that loadDeviceId stores.
        return HashUtils.hash(getAndroidId(BDJApplication.getAppContext()) + "YOUR_DEVICE_ID_SALT");
    }

    public static long getVersionCode(Context context, String packName) {
        long versionCode = 0;
        try {
            // From API 28, PackageInfo gives the long version code; older releases only have the
            // int versionCode field.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                PackageManager pm = context.getPackageManager();
                PackageInfo info = pm.getPackageInfo(packName, 0);
                versionCode = info.getLongVersionCode();
            } else {
                versionCode = context.getPackageManager().
                        getPackageInfo(packName, 0).versionCode;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Stays 0 when the package is not installed or the lookup throws.
        return versionCode;
    }

    /**
     * @return get androidId  for devicedId
     */
    public static String getDeviceId(Context context) {
        if (!TextUtils.isEmpty(cachedDeviceId) &&
                !"UNKNOWN".equals(cachedDeviceId)) {
            return cachedDeviceId;
        }

        // Only an empty cache is filled here, from getAndroidId, which returns "UNKNOWN" rather
        // than an empty string when it fails.
        if (TextUtils.isEmpty(cachedDeviceId)) {
            cachedDeviceId = getAndroidId(context);
        }

        if (TextUtils.isEmpty(cachedDeviceId)) {
            cachedDeviceId = "UNKNOWN";
        }
        return cachedDeviceId;
    }

    public static String getDownloadDirectory() {
        // The app-specific external files folder with a bokecc subfolder and a trailing slash, so
        // callers can append a file name directly.
        return BDJApplication.getAppContext().getExternalFilesDir(null) + "/bokecc/";
    }


    public static String getGuid(Context context) {
        if (!TextUtils.isEmpty(cachedGuid)) {
            return cachedGuid;
        }
        // The GUID is generated once and saved under "guid" in the default preferences, so it
        // survives restarts until app data is cleared.
        String guid = PreferenceManager.getDefaultSharedPreferences(context).getString("guid", null);
        if (TextUtils.isEmpty(guid)) {
            guid = generateGuid();
            if (!TextUtils.isEmpty(guid)) {
                SharedPreferences.Editor share = PreferenceManager.getDefaultSharedPreferences(context).edit();
                share.putString("guid", guid);
                // apply writes to disk in the background, but the in-memory preferences already
                // hold the value for the next read.
                share.apply();
            }
        }
        if (guid != null) {
            cachedGuid = guid;
        } else {
            cachedGuid = "UNKNOWN";
        }
        return cachedGuid;
    }

    public static String getOaid() {
        // When disabled, returns an empty string without touching the cache or OaidStore.
        if (oaidDisabled) {
            return "";
        }
        if (!TextUtils.isEmpty(cachedOaid)) {
            return cachedOaid;
        }

        // An empty result is not treated as cached, so each call reads OaidStore again until
        // OaidFetcher has saved an OAID.
        cachedOaid = OaidStore.getOaid();

        if (cachedOaid == null) {
            cachedOaid = "";
        }
        return cachedOaid;
    }

    public static String generateGuid() {
        // A UUID string has dashes at indexes 8, 13, 18 and 23, and the substrings drop them. For
        // example, "123e4567-e89b-12d3-a456-426614174000" becomes
        // "123e4567e89b12d3a456426614174000", which is 32 hex characters.
        String uuid = UUID.randomUUID().toString();
        return uuid.substring(0, 8) + uuid.substring(9, 13) + uuid.substring(14, 18) + uuid.substring(19, 23) + uuid.substring(24);
    }

    public static String loadUserAgent(final Context context) {
        // Checks memory first, then the PrefsStore copy; a WebView is created only when both are
        // empty.
        if (!TextUtils.isEmpty(userAgent)) {
            return userAgent;
        }
        if(!TextUtils.isEmpty(PrefsStore.getUserAgent(context))){
            userAgent = PrefsStore.getUserAgent(context);
            return userAgent;
        }
        // The posted task runs later on the main thread, so this call usually returns the
        // still-empty field. The task then fills userAgent and saves it, which serves later calls
        // and later launches.
        try {

            Handler mainThread = new Handler(Looper.getMainLooper());//必须记住放到主线程，不在工作线程!!!
            mainThread.post(new Runnable() {

                @Override
                public void run() {
                    try {
                        // Checked again here because an earlier posted task may already have saved
                        // the value.
                        if(TextUtils.isEmpty(PrefsStore.getUserAgent(context))) {
                            WebView webView = new WebView(context);
                            webView.layout(0, 0, 0, 0);
                            DeviceInfo.setUserAgent(webView.getSettings().getUserAgentString());
                            PrefsStore.setUserAgent(context, DeviceInfo.getUserAgent());
                        }else{
                            DeviceInfo.setUserAgent(PrefsStore.getUserAgent(context));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return userAgent;
    }

    public static void loadDeviceId(Context context) {
        Context appContext = context;
        // The local deviceId hides the static field, which is why the final assignment names the
        // class.
        String deviceId = PreferenceManager.getDefaultSharedPreferences(appContext).getString("DeviceID", null);
        // Reuses the stored hash unless it is missing or "UNKNOWN"; otherwise it hashes the
        // Android ID and stores the result under "DeviceID".
        if (TextUtils.isEmpty(deviceId) || "UNKNOWN".equals(deviceId)) {
            String androidId = DeviceInfo.getAndroidId(context);
            deviceId = HashUtils.hash(androidId);

            if (deviceId != null) {
                SharedPreferences.Editor share = PreferenceManager.getDefaultSharedPreferences(appContext).edit();
                share.putString("DeviceID", deviceId);
                share.apply();
            }
        }
        if (TextUtils.isEmpty(deviceId) ||
                "UNKNOWN".equals(deviceId)) {
            deviceId = "UNKNOWN";
        }
        DeviceInfo.deviceId = deviceId;

    }

}
