/*
 * Lets a screen implement the bridge's host callbacks by overriding only the ones it uses; each
 * callback it leaves alone is ignored.
 */
package com.syvazo.baduanjin.activity.webview;

/**
 * WebViewInterface that does nothing, for hosts that override only what they need.
 */
public class WebViewInterfaceImpl implements WebViewInterface {

    @Override
    public void onPageStarted(String url) {
    }

    @Override
    public void onPageFinished(String url) {
    }

    @Override
    public void onProgressChanged(int newProgress) {
    }

    @Override
    public void onReceivedTitle(String title) {
    }

    @Override
    public void onReceivedError(int errorCode, String description, String failingUrl) {
    }

    /**
     * False tells the bridge helper that the host did not handle the url, so any url a subclass
     * does not claim goes through the caller's own handling.
     */
    @Override
    public boolean shouldOverrideUrlLoading(String url) {
        return false;
    }

    @Override
    public void controlProjection(String projectionText) {
    }

    @Override
    public void setNetworkExcptionAlert(String switchValue) {
    }

    @Override
    public void setBackButtonType(String type) {
    }

    @Override
    public void finishActivity() {
    }

    @Override
    public void fullScreen() {
    }

    @Override
    public void insertAd(int switchValue, int adType) {
    }

    @Override
    public void controlTheme(int switchValue) {
    }

    @Override
    public void viewAction(int type, String arg) {
    }
}
