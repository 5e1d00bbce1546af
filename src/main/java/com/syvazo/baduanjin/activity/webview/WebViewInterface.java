package com.syvazo.baduanjin.activity.webview;

/**
 * What the bridge helpers (WebViewUtil, SystemWebViewUtil) ask of the screen that hosts the page.
 */
public interface WebViewInterface {

    void onPageStarted(String url);

    void onPageFinished(String url);

    void onProgressChanged(int newProgress);

    void onReceivedTitle(String title);

    void onReceivedError(int errorCode, String description, String failingUrl);

    /** true when the host handled the url itself */
    boolean shouldOverrideUrlLoading(String url);

    /** the url to cast, or null to end casting */
    void controlProjection(String projectionText);

    void setNetworkExcptionAlert(String switchValue);

    void setBackButtonType(String type);

    void finishActivity();

    void fullScreen();

    void insertAd(int switchValue, int adType);

    /** 0 dark status-bar text, otherwise light */
    void controlTheme(int switchValue);

    /** 1000 show/hide share, 1004 close, 1005 back, 2007 page module, 999 and others */
    void viewAction(int type, String arg);
}
