package router;

import android.app.Activity;

import com.syvazo.basic.utils.IntentLauncher;

/**
 * Routes between the app's screens.
 */
public class RouterHelper {

    private static final RouterHelper INSTANCE = new RouterHelper();

    public static RouterHelper getInstance() {
        return INSTANCE;
    }

    /** Opens the main screen on its home tab (0). */
    public void openHome(Activity activity) {
        IntentLauncher.openMainTab(activity, 0);
    }
}
