// Stands in for the start-up library step that BDJApplication runs once its SDKs are set up; the
// code names it but holds nothing of it, so it records that it ran and does nothing more.
package startup;

import android.app.Application;

public final class AppStartup {
    public static boolean initialized;

    public static void init(Application application) {
        initialized = true;
    }
}
