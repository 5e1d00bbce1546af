package com.syvazo.baduanjin.activity.webview;

import com.google.gson.Gson;

/**
 * An event the app sends to the page through TDBridge.trigger: 300 share, 301 page shown or
 * loaded, 302 page paused, 303 back, 305 and the like from the hosts, 307 casting ended,
 * 308 a native state for the page.
 */
public class WebCallBackTrigger<T> {

    private static final Gson GSON = new Gson();

    public int event;
    public T data;

    public static String toJson(WebCallBackTrigger trigger) {
        return GSON.toJson(trigger);
    }

    /** The page's answer to an event; -100 when it answered nothing or no number. */
    public interface OnJsCallBack {
        void event(int id);
    }
}
