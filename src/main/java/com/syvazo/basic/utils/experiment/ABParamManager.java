package com.syvazo.basic.utils.experiment;

import com.ixdatia.datasdk.app.Constants;
import com.ixdatia.datasdk.model.ABParamModel;

import java.util.HashMap;
import java.util.Map;

import app.net.ApiRequests;
import app.net.ResponseCallback;
import app.net.ResponseCallbackAdapter;

/**
 * The A/B experiment switches the client reads. Both experiments are off unless the server's
 * strategy (main/strategy) puts this device into them: the share consent dialog before a
 * third-party share, and the upload of the device logs five seconds after the main screen opens.
 */
public final class ABParamManager {
    private static volatile boolean shareConsentEnabled = false;
    private static volatile boolean logUploadEnabled = false;

    private ABParamManager() {
    }

    /**
     * Asks for this device's strategy, with the strategy IP and city set on the debug server screen
     * when there are any, and keeps its switches. A failed request leaves them as they were.
     */
    public static void loadStrategy() {
        Map<String, Object> params = new HashMap<>();
        if (Constants.testIp != null) params.put("ip", Constants.testIp);
        if (Constants.testCity != null) params.put("city", Constants.testCity);
        ApiRequests.getInstance().requestWithCallback(null, ApiRequests.getBasicService2().getStrategy(params),
                new ResponseCallbackAdapter<ABParamModel>() {
                    @Override
                    public void onSuccess(ABParamModel data, ResponseCallback.ResponseMeta meta) {
                        if (data == null) return;
                        shareConsentEnabled = "1".equals(data.getShare_consent());
                        logUploadEnabled = "1".equals(data.getLog_upload());
                    }

                    @Override
                    public void onFailure(String message, int responseCode) {
                    }
                });
    }

    /** The share consent dialog experiment. */
    public static boolean isEnabled() {
        return shareConsentEnabled;
    }

    public static boolean isLogUploadEnabled() {
        return logUploadEnabled;
    }
}
