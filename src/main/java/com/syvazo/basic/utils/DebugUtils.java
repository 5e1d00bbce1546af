/*
 * Reads the debuggable flag from the application context on each call rather than keeping it.
 */
package com.syvazo.basic.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.syvazo.baduanjin.app.BDJApplication;

/**
 * Runs code meant only for debug builds (the app is debuggable).
 */
public final class DebugUtils {

    private DebugUtils() {
    }

    public static boolean isDebuggable() {
        Context context = BDJApplication.getAppContext();
        // Before the application context is available this reports false, so run skips its block.
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static void run(Runnable block) {
        if (block != null && isDebuggable()) {
            block.run();
        }
    }
}
