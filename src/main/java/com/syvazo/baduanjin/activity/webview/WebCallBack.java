package com.syvazo.baduanjin.activity.webview;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * One message of the H5 bridge, both ways. The page sends {"action" or "datatype", "data"} to
 * getData/doAction; the app answers through TDBridge.receiveMessage with the page's callbackId,
 * a code and msg (0 and empty when it went well) and its data.
 */
public class WebCallBack<T> {

    private static final Gson GSON = new Gson();

    public int callbackId;
    public int action;
    public int datatype;
    public int code;
    public String msg;
    public T data;

    public static String toJson(WebCallBack callBack) {
        return GSON.toJson(callBack);
    }

    /**
     * Reads a page request whose data is a DataShare. Text that does not parse gives a callback
     * with no data, so a caller reads data only after a null check.
     */
    public static WebCallBack<DataShare> fromJsonDataShare(String json) {
        Type type = new TypeToken<WebCallBack<DataShare>>() {
        }.getType();
        return parse(json, type);
    }

    /**
     * Reads a page request as is: data becomes Gson's own objects (a map for a JSON object).
     */
    public static WebCallBack<Object> fromJsonToCommon(String json) {
        Type type = new TypeToken<WebCallBack<Object>>() {
        }.getType();
        return parse(json, type);
    }

    private static <D> WebCallBack<D> parse(String json, Type type) {
        WebCallBack<D> callBack = null;
        try {
            callBack = GSON.fromJson(json, type);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return callBack != null ? callBack : new WebCallBack<D>();
    }

    /**
     * The data of the page's share and page-control requests, and of a few answers (installed,
     * code). The share sheet gets it as a sticky event.
     */
    public static class DataShare {
        public String title;
        public String desc;
        public String icon;
        public String link;
        public String id;
        public String meta_name;
        /** base64 mini-program page path */
        public String page;
        /** "1" shares straight to WeChat */
        public String type;
        public int ptype;
        public String create_pic;
        /** base64 image, with or without a "data:...;base64," head */
        public String imageData;
        public String text;
        /** WeChat chat share kind: 2, 3 or 4 override the page share */
        public int session;
        /** 2 shares the image alone to Moments */
        public int timeline;
        /** "show" shows the share button */
        public String direct;
        /** steps for goBackOrForward */
        public int level;
        public String tab;
        public String appid;
        public String template_id;
        public int scene;
        /** 1 turns night mode on */
        public int on;
        /** 1 is landscape */
        public int orientation;
        public String scopeType;
        /** answer of a scope request: "0" allowed, "1" refused */
        public String code;
        /** answer of an install check: 1 installed, 0 not */
        public int installed;
    }

    public static class UserInfo {
        public String uid;
        public String name;
        public String avatar;
        public String sex;
        public String token;
    }

    public static class SystemInfo {
        public String model;
        public String guid;
        public String diu;
        public String oaid;
        public String anon_id;
        public String width;
        public String height;
        public String statusBarHeight;
        public String platform;
        public String version;
        public String brand;
        public String system;
        public String parameters;
        public String debug;
        public int navmode;
    }

    public static class PageTrackInfo {
        public String cpage;
        public String fpage;
        public String fmodule;
        public String p_source;
        public String f_vid;
    }

    public static class DownloadInfo {
        public String pkg_name;
    }

    /**
     * A request the page makes through the app (mTDRequest). callbackId is the page's, set by the
     * app, and becomes the request's tag.
     */
    public static class RequestData {
        public String url;
        /** GET (default) or POST */
        public String method;
        public java.util.Map<String, String> header;
        /** query parameters for GET, form fields for POST */
        public java.util.Map<String, String> params;
        /** a JSON body for POST, sent instead of params when set */
        public String body;
        public String callbackId;

        @Override
        public String toString() {
            return "RequestData{" + method + " " + url + ", callbackId=" + callbackId + "}";
        }
    }
}
