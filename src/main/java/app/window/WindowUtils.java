/*
 * Sets a window's display-cutout layout mode, a field that exists only from Android P, so callers
 * must check the API level first.
 */
package app.window;

import android.os.Build;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

public abstract class WindowUtils {

    /**
     * 设定刘海屏是否允许内容布局
     */
    @RequiresApi(api = Build.VERSION_CODES.P)
    public static void applyCutoutMode(@NonNull WindowManager.LayoutParams lp, int mode) {
        lp.layoutInDisplayCutoutMode = mode;
    }
}
