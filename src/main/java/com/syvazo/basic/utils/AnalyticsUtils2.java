/*
 * Each wrapper checks the flag on every call, so setting statDisabled takes effect from the next
 * call on. Otherwise the calls pass straight through to MobclickAgent.
 */
package com.syvazo.basic.utils;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/**
 * Umeng statistics calls; while statDisabled is true none reaches Umeng.
 */
public final class AnalyticsUtils2 {

    public static boolean statDisabled;

    private AnalyticsUtils2() {
    }

    public static void onEvent(Context context, String eventId) {
        // Event calls are also dropped for a null context.
        if (statDisabled || context == null) return;
        MobclickAgent.onEvent(context, eventId);
    }

    public static void onEventWithLabel(Context context, String eventId, String label) {
        if (statDisabled || context == null) return;
        MobclickAgent.onEvent(context, eventId, label);
    }

    public static void onResume(Context context) {
        if (statDisabled) return;
        MobclickAgent.onResume(context);
    }

    public static void onPause(Context context) {
        if (statDisabled) return;
        MobclickAgent.onPause(context);
    }

    /**
     * The context is not used; only the page name is passed on.
     */
    public static void onPageStart(Context context, String pageName) {
        if (statDisabled) return;
        MobclickAgent.onPageStart(pageName);
    }

    public static void onPageEnd(Context context, String pageName) {
        if (statDisabled) return;
        MobclickAgent.onPageEnd(pageName);
    }
}
