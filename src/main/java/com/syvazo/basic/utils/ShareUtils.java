package com.syvazo.basic.utils;

import android.text.TextUtils;

import java.util.List;

/**
 * Small text helpers used around sharing, the web pages, prices and log-in.
 */
public class ShareUtils {

    public static boolean isNotEmpty(CharSequence text) {
        return !TextUtils.isEmpty(text);
    }

    /**
     * The text to show for a value that may be missing: null becomes "".
     */
    public static String nonNull(String text) {
        return text == null ? "" : text;
    }

    /**
     * Joins with the separator, e.g. ["3","7"] and "," give "3,7".
     */
    public static String join(List<String> items, String separator) {
        return TextUtils.join(separator, items);
    }

    /**
     * The number in the text, or 0 when it is not one.
     */
    public static int parseIntSafe(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * A mainland mobile number: 11 digits starting with 1.
     */
    public static boolean isValidPhone(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }

    /**
     * Whether the text is a plain http(s) address rather than ciphertext.
     */
    public static boolean isUrl(String text) {
        return text != null && (text.startsWith("http://") || text.startsWith("https://"));
    }

    /**
     * The url with one more query part ("key=value"): after "?" when it has no query yet, else
     * after "&". An empty query leaves the url as it is.
     */
    public static String appendQuery(String url, String query) {
        if (TextUtils.isEmpty(query)) {
            return url;
        }
        return url + (url.contains("?") ? "&" : "?") + query;
    }

    /**
     * A page's share link ("...://sharewx?title=..&icon=..") made fit for Uri.getQueryParameter:
     * HTML-escaped "&amp;" becomes "&", and a "#" (e.g. a "#topic#" in the title) becomes "%23"
     * so it does not cut the rest of the query off as a fragment. null gives "".
     */
    public static String decodeShareUrl(String url) {
        if (url == null) {
            return "";
        }
        return url.trim().replace("&amp;", "&").replace("#", "%23");
    }

    /**
     * The country code as the SMS service takes it, without the leading "+": "+86" gives "86".
     */
    public static String formatCountryCode(String countryNumber) {
        if (countryNumber == null) {
            return "";
        }
        return countryNumber.startsWith("+") ? countryNumber.substring(1) : countryNumber;
    }
}
