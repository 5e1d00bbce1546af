/*
 * Reads the active network through the system ConnectivityManager and reports whether it is
 * connected and, if so, whether it is Wi-Fi or another kind. Both public checks go through
 * activeNetwork, so a null context, a missing service or no active network all read as not
 * connected.
 */
package com.syvazo.basic.utils.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetWorkHelper {

    public enum NetState {
        NOTHING,
        WIFI,
        MOBILE
    }

    private NetWorkHelper() {
    }

    private static NetworkInfo activeNetwork(Context context) {
        if (context == null) return null;
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isNetworkConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        // An active network that exists but is not yet connected still counts as not connected.
        return info != null && info.isConnected();
    }

    /** NOTHING without a connected network, WIFI on Wi-Fi, MOBILE on any other network. */
    public static NetState getNetworkState(Context context) {
        NetworkInfo info = activeNetwork(context);
        if (info == null || !info.isConnected()) return NetState.NOTHING;
        return info.getType() == ConnectivityManager.TYPE_WIFI ? NetState.WIFI : NetState.MOBILE;
    }
}
