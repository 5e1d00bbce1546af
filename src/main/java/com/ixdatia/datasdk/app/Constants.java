package com.ixdatia.datasdk.app;

/**
 * Addresses of the API and log servers. Both are set by the app (ApiClient.resetBaseUrl,
 * ApiClient.resetTDLogService); the log server falls back to the API server.
 */
public class Constants {
    public static String baseUrl;
    public static String logUrl;
    public static String testIp;
    public static String testCity;

    public static String getBaseUrl() {
        return baseUrl;
    }

    public static String getLogUrl() {
        return logUrl != null ? logUrl : baseUrl;
    }
}
