/*
 * URL-encodes text so callers do not have to handle the checked encoding exception.
 */
package com.syvazo.basic.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public final class UrlEncoder {

    private UrlEncoder() {
    }

    /** The text URL-encoded as UTF-8; "" for null. */
    public static String encode(String text) {
        if (text == null) return "";
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Java always supports UTF-8, so this fallback of returning the raw text is not
            // reached.
            return text;
        }
    }
}
