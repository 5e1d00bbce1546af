package logging;

import android.util.Log;

/**
 * Logs failed requests to the log server; it starts only once the user has agreed to the privacy
 * terms (init).
 */
public final class NetworkLogger {
    private static volatile boolean started;

    private NetworkLogger() {
    }

    public static void init() {
        started = true;
    }

    public static void reportFailure(String url, String duration) {
        if (!started) {
            return;
        }
        Log.w("NetworkLogger", "request failed after " + duration + ": " + url);
    }
}
