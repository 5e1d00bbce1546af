/*
 * Reports when the app as a whole moves between foreground and background by counting started
 * activities. register stores the listener and hooks the callbacks into the Application. Each
 * onActivityStarted increments the count and each onActivityStopped decrements it, so onForeground
 * fires on the step from 0 to 1 and onBackground on the step from 1 to 0. The one-pixel activity
 * named in isOnePixelActivity is skipped in both directions, so opening or closing it never flips
 * the state.
 */
package com.syvazo.basic.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

public class ActivityLifecycleTracker {
    /**
     * Set by register; the callbacks check it for null before notifying.
     */
    public ForegroundListener listener;

    public void register(Application application, ForegroundListener listener) {
        this.listener = listener;
        application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    public final Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        // Activities currently between onStart and onStop, one-pixel activity excluded; a second
        // started activity takes it to 2 without a new foreground event.
        private int startedCount = 0;
        private boolean created = false;

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            AppLogger.debugDefaultTag("onActivityCreated activity:" + activity);
            if (this.created) {
                return;
            }
            this.created = true;
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
            if (isOnePixelActivity(activity))
                return;

            startedCount++;
            if (startedCount == 1) {
                if (listener != null) {
                    listener.onForeground();
                }
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            if (isOnePixelActivity(activity))
                return;

            startedCount--;
            if (startedCount == 0) {
                if (listener != null) {
                    listener.onBackground();
                }
            }
        }
    };

    public final boolean isOnePixelActivity(Activity activity) {
        String canonicalName = activity.getLocalClassName();
        return !TextUtils.isEmpty(canonicalName)
                && "com.fanjun.keeplive.activity.OnePixelActivity".equals(canonicalName);
    }

    public interface ForegroundListener {

        void onForeground();

        void onBackground();

    }
}
