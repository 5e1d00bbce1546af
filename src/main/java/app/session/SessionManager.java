package app.session;

import com.syvazo.baduanjin.app.BDJApplication;
import com.syvazo.basic.utils.PrefsStore;

/**
 * The state of the user's session in this process: the login state (-1 after logout) and the
 * pause and resume marks of the main screen.
 */
public final class SessionManager {
    private static volatile int loginState;
    private static volatile boolean pauseFlag;
    private static volatile boolean resumeFlag;

    private SessionManager() {
    }

    public static void setLoginState(int state) {
        loginState = state;
    }

    public static void setPauseFlag(boolean flag) {
        pauseFlag = flag;
    }

    public static void setResumeFlag(boolean flag) {
        resumeFlag = flag;
    }

    /**
     * A system permission may be asked for only once the user has accepted the privacy terms.
     */
    public static boolean isPermissionRequestAllowed() {
        return PrefsStore.hasShownPrivateAlert(BDJApplication.getAppContext());
    }
}
