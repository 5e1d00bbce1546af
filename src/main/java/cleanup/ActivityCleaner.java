package cleanup;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lets go of what a destroyed activity's views still hold: each view's background drawable keeps
 * the view as its callback, and through it the activity, for as long as the drawable lives (a
 * drawable shared through a cache outlives the screen).
 */
public final class ActivityCleaner {

    private ActivityCleaner() {
    }

    public static void release(Activity activity) {
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        View root = activity.getWindow().peekDecorView();
        if (root != null) {
            unbindDrawables(root);
        }
    }

    private static void unbindDrawables(View view) {
        Drawable background = view.getBackground();
        if (background != null) {
            background.setCallback(null);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                unbindDrawables(group.getChildAt(i));
            }
        }
    }
}
