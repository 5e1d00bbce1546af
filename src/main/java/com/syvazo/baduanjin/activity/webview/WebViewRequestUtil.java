/*
 * Turns a page's request description into an OkHttp call and runs it asynchronously on one shared
 * client, reporting through the caller's Callback. The url is checked first and ends a bad request
 * early. The method then picks between a POST body (raw JSON or form fields) and a GET whose
 * params join the query string, with headers applied either way.
 */
package com.syvazo.baduanjin.activity.webview;

import android.text.TextUtils;


import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Makes an HTTP request for a page (the bridge's mTDRequest). The request carries the page's
 * callback id as its tag, so the answer can be sent back to it. A missing or unreadable url fails
 * at once.
 */
public final class WebViewRequestUtil {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * Shared by every page request so connections and threads are pooled; a server that takes
     * longer than 15 seconds to connect or to send data fails the call.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build();

    private WebViewRequestUtil() {
    }

    public static void request(WebCallBack.RequestData data, Callback callback) {
        HttpUrl url = data == null || TextUtils.isEmpty(data.url) ? null : HttpUrl.parse(data.url);
        String tag = data == null ? null : data.callbackId;
        if (url == null) {
            // The failure still hands the callback a Call tagged with the callback id, but this
            // call is never enqueued, and the callback runs at once on the caller's thread.
            Request request = new Request.Builder().url("http://localhost/").tag(tag).build();
            callback.onFailure(CLIENT.newCall(request), new IOException("no url"));
            return;
        }
        // The method is compared ignoring case; any other method, null included, is sent as GET.
        boolean post = "POST".equalsIgnoreCase(data.method);
        Request.Builder builder = new Request.Builder().tag(tag);
        if (data.header != null) {
            for (Map.Entry<String, String> entry : data.header.entrySet()) {
                if (!TextUtils.isEmpty(entry.getKey()) && entry.getValue() != null) {
                    builder.header(entry.getKey(), entry.getValue());
                }
            }
        }
        if (post) {
            RequestBody body;
            // A body string wins: it is sent as JSON whatever it holds, and params are then
            // ignored.
            if (data.body != null) {
                body = RequestBody.create(JSON, data.body);
            } else {
                FormBody.Builder form = new FormBody.Builder();
                if (data.params != null) {
                    for (Map.Entry<String, String> entry : data.params.entrySet()) {
                        if (!TextUtils.isEmpty(entry.getKey()) && entry.getValue() != null) {
                            form.add(entry.getKey(), entry.getValue());
                        }
                    }
                }
                body = form.build();
            }
            builder.url(url).post(body);
        } else {
            HttpUrl.Builder urlBuilder = url.newBuilder();
            if (data.params != null) {
                for (Map.Entry<String, String> entry : data.params.entrySet()) {
                    if (!TextUtils.isEmpty(entry.getKey()) && entry.getValue() != null) {
                        urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
                    }
                }
            }
            builder.url(urlBuilder.build()).get();
        }
        Call call = CLIENT.newCall(builder.build());
        // The callback runs on an OkHttp worker thread, not the main thread, and must close the
        // response it gets.
        call.enqueue(callback);
    }
}
