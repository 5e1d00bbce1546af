/*
 * Groups network address strings, scheme prefixes, a chat tag, the default code string and a debug
 * switch as non-final static fields, so any code can change them at runtime.
 */
package app.net;

public abstract class UrlConstants {

    /**
     * Two API base addresses, both over HTTPS.
     */
    public static String[] apiHosts = new String[]{
            "https://203.0.113.78/api.example/a",
            "https://203.0.113.79/api.example/a"};

    public static String httpPrefix = "http://";
    public static String httpsPrefix = "https://";

    public static String imageHost = "https://bimg.example";
    public static String audioHost = "https://amp3.example";
    public static String hdHost = "https://hd.example";

    public static String wxChatTag = "wx_chat";

    public static String defaultCode = "0";

    public static boolean debugEnabled = false;
}
