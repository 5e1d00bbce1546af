// Stands in for appsdk.SdkManager, the entry of the outside SDK that BDJApplication.initBD starts
// (an SDK no registry serves): one SdkInstance and the release-mode switch.
package appsdk;

public final class SdkManager {
    public static volatile boolean releaseMode;
    private static final SdkInstance INSTANCE = new SdkInstance();

    private SdkManager() {
    }

    public static void setReleaseMode(boolean release) {
        releaseMode = release;
    }

    public static SdkInstance getInstance() {
        return INSTANCE;
    }
}
