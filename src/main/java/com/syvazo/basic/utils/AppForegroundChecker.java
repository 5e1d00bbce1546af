/*
 * Reports the app as in the foreground unless BDJApplication.isAppBack equals 1; if reading it
 * throws, the answer is background.
 */
package com.syvazo.basic.utils;

import com.syvazo.baduanjin.app.BDJApplication;

public final class AppForegroundChecker {
    public static final AppForegroundChecker INSTANCE = new AppForegroundChecker();

    /**
     * 检查App是否位于前台
     */
    public static final boolean isAppForeground() {
        boolean state = false;

        try {
            state=BDJApplication.isAppBack != 1;
        } catch (Exception e) {
        }

        return state;
    }
}
