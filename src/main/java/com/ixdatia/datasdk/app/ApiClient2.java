package com.ixdatia.datasdk.app;

/**
 * Second entry to the API address that the debug server screen sets; it moves ApiClient's.
 */
public class ApiClient2 {
    public static void resetBaseUrl(String url) {
        ApiClient.resetBaseUrl(url);
    }
}
