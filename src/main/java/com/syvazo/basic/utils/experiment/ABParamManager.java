package com.syvazo.basic.utils.experiment;

/**
 * The A/B experiment switches the client reads. Both experiments are off unless this device is
 * put into them: the share consent dialog before a third-party share, and the upload of the
 * device logs five seconds after the main screen opens.
 */
public final class ABParamManager {
    private static volatile boolean shareConsentEnabled = false;
    private static volatile boolean logUploadEnabled = false;

    private ABParamManager() {
    }

    /** The share consent dialog experiment. */
    public static boolean isEnabled() {
        return shareConsentEnabled;
    }

    public static boolean isLogUploadEnabled() {
        return logUploadEnabled;
    }
}
