/*
 * Reacts to connectivity broadcasts by checking the Wi-Fi and mobile networks through
 * ConnectivityManager and reporting one integer state to an optional listener. Wi-Fi connected
 * gives 3 whatever mobile data is doing, mobile data alone gives 2, and neither gives 1. Each
 * broadcast fetches the connectivity service again from the application context and stores it in a
 * public field, so the state is worked out fresh on every call.
 */
package com.syvazo.baduanjin.broadcastReceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.syvazo.baduanjin.app.BDJApplication;
import com.syvazo.basic.utils.AppLogger;

public class NetworkChangedReceiver extends BroadcastReceiver {

    public interface NetworkStateListener {

        public void onNetworkStateChanged(int state);

    }

    public final String TAG = "NetworkChangedReceiver";

    /**
     * Stays null until setListener is called; each branch checks it, so a broadcast that arrives
     * earlier is only logged.
     */
    public NetworkStateListener listener;

    public void setListener(NetworkStateListener listener) {
        this.listener = listener;
    }

    public ConnectivityManager connectivityManager;

    @Override
    public void onReceive(Context context, Intent intent) {

        AppLogger.info(TAG, "网络状态发生变化");
        //获取联网状态的NetworkInfo对象
        connectivityManager = (ConnectivityManager) BDJApplication.getAppContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifiNetInfo = connectivityManager
                .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // getNetworkInfo returns null for a network type the device lacks, so a device without
        // Wi-Fi never notifies the listener; a device without mobile data counts it as disconnected.
        if (wifiNetInfo == null) {
            return;
        }
        NetworkInfo mobileNetInfo = connectivityManager
                .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        // Folding a null mobile NetworkInfo into false here means none of the branches below needs
        // its own null check.
        boolean mobileConnected = mobileNetInfo != null && mobileNetInfo.isConnected();
        // The first two branches both report 3. For example, Wi-Fi up and mobile down fails this
        // test, matches the next one and still yields 3.
        if (wifiNetInfo.isConnected() && mobileConnected) {
            //WIFI已连接,移动数据已连接
            AppLogger.info(TAG, "WIFI已连接,移动数据已连接");
            if (listener != null)
                listener.onNetworkStateChanged(3);
        } else if (wifiNetInfo.isConnected() && !mobileConnected) {
            //WIFI已连接,移动数据已断开
            AppLogger.info(TAG, "WIFI已连接,移动数据已断开");
            if (listener != null)
                listener.onNetworkStateChanged(3);
        } else if (!wifiNetInfo.isConnected() && mobileConnected) {
            //WIFI已断开,移动数据已连接
            AppLogger.info(TAG, "WIFI已断开,移动数据已连接");
            if (listener != null)
                listener.onNetworkStateChanged(2);
        } else {
            //WIFI已断开,移动数据已断开
            AppLogger.info(TAG, "WIFI已断开,移动数据已断开");
            if (listener != null)
                listener.onNetworkStateChanged(1);
        }
    }
}
