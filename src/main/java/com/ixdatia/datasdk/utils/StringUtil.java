package com.ixdatia.datasdk.utils;

public final class StringUtil {

    /** The scheme prefixes the debug server screen accepts, in the form resetTestHttp takes them. */
    public static final String HTTY_KEY = "http://";
    public static final String HTTYS_KEY = "https://";

    private StringUtil() {
    }
}
