package com.ixdatia.datasdk.utils;

/**
 * The two schemes a test server address may start with.
 */
public class StringUtil {
    public static final String HTTY_KEY = "http://";
    public static final String HTTYS_KEY = "https://";
}
