package com.syvazo.baduanjin.activity.webview;

/**
 * State the H5 pages share with the rest of the app: the token of the payment a page started, which
 * the WeChat pay and sign-up result screen sends back. Cleared when the page goes away.
 */
public final class WebViewData {

    public static String mCurrentPayToken = "";

    private WebViewData() {
    }
}
