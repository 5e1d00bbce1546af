package com.syvazo.basic.utils;

import android.text.TextUtils;

import java.net.URLEncoder;

public class UrlParamBuilder {

    public final StringBuffer buffer = new StringBuffer();

    public UrlParamBuilder() {

    }

    /**
     * The separator is added before the pair is checked. After "a=1", adding ("b", "") leaves
     * "a=1&".
     */
    public void add(String key, String value) {
        if (!TextUtils.isEmpty(buffer)) {
            buffer.append("&");
        }
        appendEncoded(key, value);
    }

    /**
     * Pairs with an empty or null key or value are skipped. Both parts are form-encoded as UTF-8,
     * so a space becomes "+".
     */
    public final void appendEncoded(String key, String value) {
        try {
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                buffer.append(URLEncoder.encode(key, "UTF-8"));
                buffer.append("=");
                buffer.append(URLEncoder.encode(value, "UTF-8"));
            }
        } catch (Exception ignored) {

        }
    }

    public String build() {
        return buffer.toString();
    }

    @Override
    public String toString() {
        return build();
    }
}
