package com.syvazo.basic.utils;

import android.net.Uri;
import android.text.TextUtils;

import com.ixdatia.datasdk.app.Constants;

import java.util.Locale;

/**
 * Tells the app's own H5 pages from outside ones. Only the app's own pages get the user's
 * account data (userinfo) added to their url, and leaving them shows the page's close icon.
 */
public final class WebUrlUtils {

    /**
     * The domains of the app's H5 and share pages; their subdomains count too.
     */
    private static final String[] APP_DOMAINS = {
            "webapp.example",
            "fitapp.example",
            "h5.example",
            "share.example",
            "share.service.example"
    };

    private WebUrlUtils() {
    }

    /**
     * Whether the url is an http(s) page of the app: its host is one of the app's domains (or a
     * subdomain of one), or the host of the API server the app is set to.
     */
    public static boolean isTrustedUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = Uri.parse(url.trim());
        String scheme = uri.getScheme();
        if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) {
            return false;
        }
        String host = uri.getHost();
        if (TextUtils.isEmpty(host)) {
            return false;
        }
        host = host.toLowerCase(Locale.ROOT);
        for (String domain : APP_DOMAINS) {
            if (isSameOrSubdomain(host, domain)) {
                return true;
            }
        }
        String baseUrl = Constants.getBaseUrl();
        if (!TextUtils.isEmpty(baseUrl)) {
            String apiHost = Uri.parse(baseUrl).getHost();
            return !TextUtils.isEmpty(apiHost) && host.equals(apiHost.toLowerCase(Locale.ROOT));
        }
        return false;
    }

    private static boolean isSameOrSubdomain(String host, String domain) {
        return host.equals(domain) || host.endsWith("." + domain);
    }
}
