package com.syvazo.basic.utils;

import android.net.Uri;
import android.text.TextUtils;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import app.net.BaseApiClient;

/**
 * Answers a third-party page's sign-in request (jsbridge://auth?callback=fn): the page's function
 * is called with a JSON text {"uid", "time", "hash"}, signed like the app's API queries, so the
 * page's server can check that the uid came from the app.
 */
public final class SignedJsonUtil {

    private SignedJsonUtil() {
    }

    /**
     * A "javascript:fn('{...}')" url for WebView.loadUrl; callback may arrive url-encoded.
     * An empty callback gives an empty string.
     */
    public static String buildJsCallback(String uid, String callback) {
        if (TextUtils.isEmpty(callback)) {
            return "";
        }
        String function = Uri.decode(callback);
        if (!function.matches("[A-Za-z_$][\\w$]*(\\.[A-Za-z_$][\\w$]*)*")) {
            return "";
        }
        return "javascript:" + function + "(" + JSONObject.quote(buildSignedJson(uid)) + ")";
    }

    /** {"uid", "time" (seconds), "hash" of "uid=..&time=.." and the sign secret}. */
    public static String buildSignedJson(String uid) {
        String safeUid = uid == null ? "" : uid;
        String time = String.valueOf(System.currentTimeMillis() / 1000);
        ArrayList<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("uid", safeUid));
        params.add(new BasicNameValuePair("time", time));
        String hash = BaseApiClient.signParams(params, true);
        JSONObject json = new JSONObject();
        try {
            json.put("uid", safeUid);
            json.put("time", time);
            json.put("hash", hash);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }
}
