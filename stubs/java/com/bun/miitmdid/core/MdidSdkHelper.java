// Stands in for com.bun.miitmdid.core.MdidSdkHelper of the MSA OAID SDK (miit mdid), which no
// registry serves. The device's OAID is a setting, the field oaid (from the system property
// msa.oaid). With one set, InitSdk hands it to the listener before it returns and answers 0;
// with none, it answers 1008612, which the app reads as an unsupported device, and calls nothing.
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;

public final class MdidSdkHelper {
    private static final int OK = 0;
    private static final int DEVICE_NOT_SUPPORTED = 1008612;

    public static volatile String oaid = System.getProperty("msa.oaid");

    private MdidSdkHelper() {
    }

    public static int InitSdk(Context context, boolean logOn, IIdentifierListener listener) {
        String id = oaid;
        if (id == null) {
            return DEVICE_NOT_SUPPORTED;
        }
        listener.OnSupport(true, () -> id);
        return OK;
    }
}
