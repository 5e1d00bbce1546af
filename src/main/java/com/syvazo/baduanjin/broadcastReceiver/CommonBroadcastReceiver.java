/*
 * Turns follow, unfollow, login, logout and registration broadcasts into calls on an
 * ActionListener given at construction. A caller first adds the wanted action strings to a filter
 * with addFilterActions. onReceive then matches each incoming action against the same five strings
 * and calls the matching callback, passing the "suid" extra for follow and unfollow. Actions
 * outside the five are ignored, and a null listener makes every broadcast a no-op.
 */
package com.syvazo.baduanjin.broadcastReceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

public class CommonBroadcastReceiver extends BroadcastReceiver {


    public interface ActionListener {

        void onFollowUI(String suid);

        void onUnFollowUI(String suid);

        void onUserLogin();

        void onUserLogout();

        void onUserRegister();
    }

    public final ActionListener listener;

    public CommonBroadcastReceiver(ActionListener listener) {
        this.listener = listener;
    }


    /**
     * broadType picks a group of actions: 1 adds follow and unfollow, 2 adds login and logout, 3
     * adds registration, and any other value, such as 0, adds all five. Only the filter is
     * changed; registering the receiver with it is up to the caller.
     */
    public void addFilterActions(IntentFilter filter, int broadType) {

        if (broadType == 1) {
            filter.addAction("com.syvazo.baduanjin.profile.follow");
            filter.addAction("com.syvazo.baduanjin.profile.unfollow");
        } else if (broadType == 2) {
            filter.addAction("com.syvazo.baduanjin.logoutorlogin");
            filter.addAction("com.syvazo.baduanjin.logoutorlogout");
        } else if (broadType == 3) {
            filter.addAction("com.syvazo.baduanjin.userregister");
        } else {
            filter.addAction("com.syvazo.baduanjin.profile.follow");
            filter.addAction("com.syvazo.baduanjin.profile.unfollow");
            filter.addAction("com.syvazo.baduanjin.logoutorlogin");
            filter.addAction("com.syvazo.baduanjin.logoutorlogout");
            filter.addAction("com.syvazo.baduanjin.userregister");
        }
    }

    @Override
    public void onReceive(Context context, Intent
            intent) {

        String action = intent.getAction();
        // TextUtils.equals accepts a null action without throwing, so an intent with no action
        // falls through every branch and does nothing.
        if (TextUtils.equals(action, "com.syvazo.baduanjin.profile.follow")) {

            // uid starts empty, so the callback gets an empty string if reading the extra throws.
            // If the extra is simply absent, getStringExtra returns null, and that null is passed
            // on as is.
            String uid = "";
            try {
                uid = intent.getStringExtra("suid");
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (listener != null) {
                listener.onFollowUI(uid);
            }

        } else if (TextUtils.equals(action, "com.syvazo.baduanjin.profile.unfollow")) {
            String uid = "";
            try {
                uid = intent.getStringExtra("suid");
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (listener != null) {
                listener.onUnFollowUI(uid);
            }
        } else if (TextUtils.equals(action, "com.syvazo.baduanjin.logoutorlogin")) {
            if (listener != null) {
                listener.onUserLogin();
            }
        } else if (TextUtils.equals(action, "com.syvazo.baduanjin.logoutorlogout")) {
            if (listener != null) {
                listener.onUserLogout();
            }
        } else if (TextUtils.equals(action, "com.syvazo.baduanjin.userregister")) {
            if (listener != null) {
                listener.onUserRegister();
            }
        }
    }
}
