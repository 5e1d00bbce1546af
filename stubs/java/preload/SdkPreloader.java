// Stands in for the preloader of the outside SDK that BDJApplication.initBD starts (see appsdk): it
// keeps the SDK instance attached to it and does nothing more.
package preload;

import android.content.Context;

public final class SdkPreloader {
    private static final SdkPreloader INSTANCE = new SdkPreloader();

    public Object attached;

    public static SdkPreloader getInstance() {
        return INSTANCE;
    }

    public void attach(Context context, Object sdk) {
        attached = sdk;
    }
}
