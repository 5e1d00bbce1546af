package com.syvazo.baduanjin.activity.webview;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.smtt.sdk.CookieManager;

import java.util.HashMap;
import java.util.Map;

/**
 * The page's cookie actions on the X5 cookie store:
 * 2004 set: data is a map of cookie names to values; the caller writes them for ".qq.com"
 * (setCookie) once this answers, and the page gets the same map back.
 * 2005 get: data {"domain": d} gives back {"cookie": "a=1; b=2"} for that domain.
 * 2006 remove: data {"domain": d, "names": "a,b"} expires those cookies there.
 */
public class WebViewActionHandler extends BaseActionHandler {

    public WebViewActionHandler(Context context) {
        super(context);
    }

    @Override
    public void doAction(WebCallBack callBack, H5ActionCallBack actionCallBack) {
        if (callBack == null || actionCallBack == null) {
            return;
        }
        try {
            switch (callBack.action) {
                case 2004:
                    if (callBack.data instanceof Map) {
                        actionCallBack.onSuccess(callBack);
                    } else {
                        fail(callBack, actionCallBack, "no cookies");
                    }
                    break;
                case 2005: {
                    String domain = stringOf(callBack.data, "domain");
                    if (TextUtils.isEmpty(domain)) {
                        fail(callBack, actionCallBack, "no domain");
                        break;
                    }
                    String cookie = CookieManager.getInstance().getCookie(domain);
                    Map<String, String> result = new HashMap<>();
                    result.put("cookie", cookie == null ? "" : cookie);
                    callBack.data = result;
                    actionCallBack.onSuccess(callBack);
                    break;
                }
                case 2006: {
                    String domain = stringOf(callBack.data, "domain");
                    String names = stringOf(callBack.data, "names");
                    if (TextUtils.isEmpty(domain) || TextUtils.isEmpty(names)) {
                        fail(callBack, actionCallBack, "no domain or names");
                        break;
                    }
                    CookieManager manager = CookieManager.getInstance();
                    for (String name : names.split(",")) {
                        if (!TextUtils.isEmpty(name.trim())) {
                            manager.setCookie(domain, name.trim() + "=; Max-Age=0");
                            manager.setCookie(domain, name.trim() + "=; domain=" + domain + "; path=/; Max-Age=0");
                        }
                    }
                    manager.flush();
                    actionCallBack.onSuccess(callBack);
                    break;
                }
                default:
                    fail(callBack, actionCallBack, "unknown action");
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            fail(callBack, actionCallBack, e.getMessage());
        }
    }

    /**
     * Writes each name/value of a JSON object as a cookie for domain.
     */
    public void setCookie(String domain, String json) {
        if (TextUtils.isEmpty(domain) || TextUtils.isEmpty(json)) {
            return;
        }
        try {
            JsonElement element = JsonParser.parseString(json);
            if (!element.isJsonObject()) {
                return;
            }
            JsonObject cookies = element.getAsJsonObject();
            CookieManager manager = CookieManager.getInstance();
            manager.setAcceptCookie(true);
            for (Map.Entry<String, JsonElement> e : cookies.entrySet()) {
                String value = e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString();
                manager.setCookie(domain, e.getKey() + "=" + value + "; domain=" + domain + "; path=/");
            }
            manager.flush();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static String stringOf(Object data, String key) {
        if (data instanceof Map) {
            Object value = ((Map) data).get(key);
            return value == null ? null : String.valueOf(value);
        }
        return null;
    }

    private static void fail(WebCallBack callBack, H5ActionCallBack actionCallBack, String msg) {
        callBack.code = 1;
        callBack.msg = msg;
        actionCallBack.onFail(callBack);
    }
}
