package com.syvazo.basic.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.syvazo.baduanjin.R;

/**
 * Hands links that belong to other apps (weixin://, alipays:// ...) from a page to those apps,
 * and tells which links are for other apps at all.
 */
public final class UrlRouter {

    private UrlRouter() {
    }

    /**
     * Opens the url in the app that answers it when its scheme is on the allow list
     * (R.array.scheme_allow_list, entries like "weixin://").
     *
     * @return true when an app was started for it; false when the scheme is not allowed or no
     * installed app answers it, so the caller loads the url itself.
     */
    public static boolean tryOpenExternal(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return false;
        }
        if (!isAllowedScheme(context, url)) {
            return false;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            AppLogger.info("UrlRouter", "no app for " + url);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Whether the url belongs to another app: it is not an http(s) page and an installed app
     * answers it.
     */
    public static boolean isExternalScheme(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        if (TextUtils.isEmpty(scheme) || "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        return !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }

    /**
     * Whether the url's scheme is one a page may not hand to another app (local files, content
     * providers, javascript:, data:, about:, blob:), whatever app answers it.
     */
    public static boolean isIgnoredScheme(String url) {
        if (TextUtils.isEmpty(url)) {
            return true;
        }
        String scheme = Uri.parse(url).getScheme();
        if (TextUtils.isEmpty(scheme)) {
            return true;
        }
        for (String ignored : IGNORED_SCHEMES) {
            if (ignored.equalsIgnoreCase(scheme)) {
                return true;
            }
        }
        return false;
    }

    private static final String[] IGNORED_SCHEMES = {
            "file", "content", "javascript", "data", "about", "blob"
    };

    private static boolean isAllowedScheme(Context context, String url) {
        String[] allowList = context.getResources().getStringArray(R.array.scheme_allow_list);
        for (String prefix : allowList) {
            if (!TextUtils.isEmpty(prefix) && url.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }
}
