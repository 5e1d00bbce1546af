/*
 * Blocks taps on a view for a while: disableWithDelay turns off enabled and clickable, then posts
 * enableView to the view's queue to restore both after delayMillis.
 */
package com.syvazo.basic.utils;

import android.view.View;

public final class ClickDelayUtils {
    public static final ClickDelayUtils INSTANCE = new ClickDelayUtils();

    public static final void disableWithDelay(View view, int delayMillis) {
        view.setEnabled(false);
        view.setClickable(false);
        view.postDelayed(() -> enableView(view), delayMillis);
    }

    public static final void enableView(View view) {
        view.setEnabled(true);
        view.setClickable(true);
    }
}
