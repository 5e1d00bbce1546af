/*
 * Converts dp values to pixels, either by truncation or by rounding, using a given context or the
 * application context. It also scales pixel sizes by the screen's horizontal dpi over 160.
 * disableTemporarily turns a view's enabled and clickable flags off until a runnable posted on the
 * view turns them back on through enableView.
 */
package com.syvazo.basic.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import com.syvazo.baduanjin.app.BDJApplication;


public final class DensityUtils {
    public final static DensityUtils instance = new DensityUtils();

    /**
     * Truncates toward zero: at density 2.625, 1 dp is 2.625 px and becomes 2.
     */
    public static final int dpToPx(Context context, float dpValue) {
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dpValue,
                context.getResources().getDisplayMetrics()
        );
    }

    public static final int dpToPxRoundedApp(float dpValue) {
        Context appContext = BDJApplication.getAppContext();
        return dpToPxRounded(appContext, dpValue);
    }

    /**
     * Rounds half away from zero instead of truncating: at density 2.625, 1 dp gives 3, and -1 dp
     * gives -3.125, which becomes -3.
     */
    public static final int dpToPxRounded(Context context, float dpValue) {
        float px = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dpValue,
                context.getResources().getDisplayMetrics()
        );
        // 四舍五入
        return (int) (px >= 0.0F ? px + 0.5F : px - 0.5F);
    }

    public static final int dpToPxApp(float dpValue) {
        Context appContext = BDJApplication.getAppContext();
        return dpToPx(appContext, dpValue);
    }

    /**
     * getDensity divides xdpi by 160, so with xdpi 320 a size of 10 px becomes 20. Kotlin's
     * roundToInt rounds halves up and throws for NaN.
     */
    public static final int scaleByDensity(Context context, int dimenPx) {
        return kotlin.math.MathKt.roundToInt(instance.getDensity(context) * dimenPx);
    }

    /**
     * A null activity counts as not finishing.
     */
    public static final boolean isActivityFinishing(Activity activity) {
        return activity != null && activity.isFinishing();
    }

    /**
     * Re-enabling goes through the view's message queue after delayMillis. Calling again before
     * that fires posts another runnable, and each one re-enables the view when it runs.
     */
    public static final void disableTemporarily(final View receiver, int delayMillis) {
        receiver.setEnabled(false);
        receiver.setClickable(false);
        receiver.postDelayed(new Runnable() {
            @Override
            public void run() {
                DensityUtils.enableView(receiver);
            }
        }, delayMillis);
    }

    // 未指定延迟时默认500毫秒
    public static void disableTemporarily(View view, int delayMillis, int mask, Object marker) {
        // Bit value 2 in mask replaces delayMillis with 500. mask 2 with delay 0 waits 500 ms;
        // mask 1 keeps the given delay.
        if ((mask & 2) != 0) {
            delayMillis = 500;
        }

        disableTemporarily(view, delayMillis);
    }

    public static final void enableView(View view) {
        view.setEnabled(true);
        view.setClickable(true);
    }

    public final float getDensity(Context context) {
        Resources res = context.getResources();
        return res.getDisplayMetrics().xdpi / DisplayMetrics.DENSITY_DEFAULT;
    }
}
