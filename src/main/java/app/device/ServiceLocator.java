/*
 * Central access point for app-wide components. Each one is held in a kotlin Lazy, so it is
 * created or fetched on the first getValue and reused after that. Most factories just return an
 * existing singleton. createSessionManager builds and initializes an ApmMonitor, and createLogger
 * builds a LogReporter wired to the shared common parameters. The typed getters cast each Lazy
 * value to its component type.
 */
package app.device;

import kotlin.Lazy;
import kotlin.LazyKt;

import app.state.ActivityEventStream;
import app.state.ActivityTracker;
import app.state.PermissionManager;
import app.state.PhoneStateMonitor;
import app.state.UserSession;

import com.syvazo.baduanjin.app.BDJApplication;
import com.syvazo.baduanjin.app.components.NetworkComponent;
import com.syvazo.baduanjin.app.components.ScreenActionComponent;
import com.google.gson.Gson;
import com.ixdatia.datasdk.app.Constants;

import java.util.Map;

import logging.LogReporter;

public final class ServiceLocator {

    public static final ServiceLocator INSTANCE = new ServiceLocator();

    public static final Gson gson = new Gson();

    /**
     * LazyKt.lazy uses synchronized mode by default, so each initializer runs at most once even if
     * several threads ask at the same time.
     */
    public static final Lazy permissionManagerLazy = LazyKt.lazy(()->createPermissionManager());
    public static final Lazy networkLazy = LazyKt.lazy(()->createNetworkComponent());
    public static final Lazy eventLazy = LazyKt.lazy(()->createEventComponent());
    /**
     * Its initializer calls getEventTracker, which returns the singleton directly;
     * getEventTracker2 is the cached route to the same instance.
     */
    public static final Lazy eventTrackerLazy = LazyKt.lazy(()->getEventTracker());
    public static final Lazy activityLazy = LazyKt.lazy(()->getActivityStore());
    public static final Lazy screenActionLazy = LazyKt.lazy(()->createScreenActionComponent());
    public static final Lazy loggerLazy = LazyKt.lazy(()->createLogger());
    public static final Lazy userLazy = LazyKt.lazy(()->createUserComponent());
    public static final Lazy sessionLazy = LazyKt.lazy(()->createSessionManager());

    /**
     * Returns the same ActivityTracker instance as getActivityStore, reached through activityLazy.
     */
    public final static ActivityTracker getActivity(){
        return (ActivityTracker)activityLazy.getValue();
    }

    public final static ActivityEventStream getEventTracker(){
        return ActivityEventStream.getInstance();
    }

    public final static ActivityTracker getActivityStore(){
        return ActivityTracker.getInstance();
    }

    /**
     * init runs inside the lazy initializer, so repeated getSessionManager calls share one monitor
     * that was initialized once.
     */
    public final static ApmMonitor createSessionManager(){
        ApmMonitor apmMonitor = new ApmMonitor(BDJApplication.getBDJApp());
        apmMonitor.init();
        return apmMonitor;
    }

    public final static ActivityEventStream getEventTracker2(){
        return (ActivityEventStream)eventTrackerLazy.getValue();
    }

    public final static ApmMonitor getSessionManager(){
        return (ApmMonitor) sessionLazy.getValue();
    }

    public final static LogReporter getLogger(){
        return (LogReporter)loggerLazy.getValue();
    }

    public final static NetworkComponent getNetworkComponent(){
        return (NetworkComponent)networkLazy.getValue();
    }

    public final static PermissionManager getPermissionManager(){
        return (PermissionManager)permissionManagerLazy.getValue();
    }

    public final static UserSession getUserSession(){
        return (UserSession)userLazy.getValue();
    }

    /**
     * 日志上报
     *
     * @return
     */
    public final static LogReporter createLogger(){
        // Uses the application context, so the long-lived logger holds no activity. The URL comes
        // from Constants, with "log.php" passed beside it, and the remaining number and null
        // arguments are passed as given.
        LogReporter logger = new LogReporter(
                BDJApplication.getBDJApp()
                        .getApplicationContext(),
                Constants.getLogUrl(),
                "log.php",
                8L,
                15,
                null,
                32,
                null
        );
        // Passes a provider rather than a fixed map, so each time the logger calls it, the current
        // common params are read.
        logger.setParamsProvider(()->getCommonParams());
        return logger;
    }

    /**
     * Returns whatever the application's commonParamFunc supplier gives at call time; nothing is
     * cached here.
     */
    public final static Map getCommonParams(){
        return BDJApplication.commonParamFunc.get();
    }

    public final static NetworkComponent createNetworkComponent(){
        return NetworkComponent.Companion.getInstance();
    }

    public final static PermissionManager createPermissionManager(){
        return PermissionManager.getInstance();
    }

    public final static PhoneStateMonitor createEventComponent(){
        return PhoneStateMonitor.getInstance();
    }

    public final static UserSession createUserComponent(){
        return UserSession.Companion.getInstance();
    }

    public final static ScreenActionComponent createScreenActionComponent(){
        return ScreenActionComponent.Companion.getInstance();
    }
}
