/*
 * Fades views in and out with their ViewPropertyAnimator, optionally running a callback when the
 * fade finishes. The $default variants fill in omitted arguments from a bit mask before
 * delegating: bit 2 sets the duration to 300 ms and bit 4 sets the callback to null. Both fades
 * return early when the view is null or already in the target state, so repeated calls do not
 * restart the animation.
 */
package com.syvazo.basic.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import kotlin.jvm.functions.Function0;

public final class AnimationUtils {
    public static final AnimationUtils INSTANCE = new AnimationUtils();

    /**
     * 将视图淡入显示,之前隐藏，此重载可选传入处理淡入后的事件回调
     */
    public static void fadeIn$default(View view, long duration, Function0 endAction, int mask, Object unused) {
        // For example, mask 6 replaces both, giving a 300 ms fade with no callback.
        if ((mask & 2) != 0) {
            duration = 300L;
        }
        if ((mask & 4) != 0) {
            endAction = null;
        }

        fadeIn(view, duration, endAction);
    }

    public static final void fadeIn(View view, long duration, Function0 endAction) {
        if (null == view || view.getVisibility() == View.VISIBLE) {
            return;
        }
        view.setAlpha(0.0f);
        view.setVisibility(View.VISIBLE);
        view.animate().alpha(1.0f).setListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                // The animator is shared by every animation on this view, so the listener is
                // cleared to keep it from firing again on a later, unrelated animation.
                view.animate().setListener(null);
                if (null != endAction) {
                    endAction.invoke();
                }
            }

        }).setDuration(duration).start();
    }

    public static void fadeOut$default(View view, long duration, Function0 endAction, int mask, Object unused) {
        if ((mask & 2) != 0) {
            duration = 300L;
        }

        if ((mask & 4) != 0) {
            endAction = null;
        }

        fadeOut(view, duration, endAction);
    }

    /**
     * 将视图淡出隐藏 此重载可选传入处理淡出后的事件回调
     */
    public static final void fadeOut(View view, long duration, Function0 endAction) {
        if (null == view || view.getVisibility() != View.VISIBLE) {
            return;
        }
        view.setVisibility(View.VISIBLE);
        view.setAlpha(1.0f);
        view.animate().alpha(0.0f).setDuration(duration).setListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                view.animate().setListener(null);
                view.setVisibility(View.GONE);
                // Alpha is restored after hiding so a later plain setVisibility(VISIBLE) shows the
                // view fully opaque.
                view.setAlpha(1.0f);
                if (null != endAction) {
                    endAction.invoke();
                }
            }

        }).start();
    }

}
