// Stands in for com.mob.MobSDK of the MobTech SDK core, which no registry serves: it keeps the app
// key that SMSSDK works under and the app's answer to the privacy policy.
package com.mob;

import android.content.Context;

public final class MobSDK {
    /** The last answer the app gave to the privacy policy; null until it gives one. */
    public static volatile Boolean policyGranted;
    public static volatile String appKey;

    private MobSDK() {
    }

    /** The code passes null as the callback. */
    public static void submitPolicyGrantResult(boolean granted, Object callback) {
        policyGranted = granted;
    }

    public static void init(Context context, String key, String secret) {
        appKey = key;
    }
}
