package com.syvazo.baduanjin;

import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.os.Bundle;

import androidx.test.platform.app.InstrumentationRegistry;
import apiserver.ApiServer;
import app.net.ApiRequestHandler;
import com.ixdatia.datasdk.app.ApiClient;
import com.syvazo.basic.utils.AccountUtils;
import com.syvazo.basic.utils.IntentLauncher;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;
import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * What a test starts beside its own steps, and ends before the next test: the API server
 * replacement that the app is pointed at, the app's requests to it, and the activities the test
 * opened. The test classes share the app's statics (one Robolectric sandbox), so an answer that came
 * back after its test, an activity that still listens, or an account left behind would act in the
 * next test.
 */
public final class TestSession {
    /** The app's requests (ApiRequests' observers) sent and not yet answered on the main looper. */
    private static final Set<Out<?>> OUT = ConcurrentHashMap.newKeySet();
    /** The test's activities not yet destroyed, each with whether it is resumed and started. */
    private static final Map<Activity, boolean[]> OPEN = new LinkedHashMap<>();

    private TestSession() {}

    /** Starts the server replacement from its seed data and points the app at it. */
    public static ApiServer start() throws IOException {
        RxJavaPlugins.setOnObservableSubscribe((observable, observer) ->
                observer instanceof ApiRequestHandler ? new Out<>(observer) : observer);
        ApiServer server = ApiServer.start(new File("stubs/server/data"), 0);
        ApiClient.resetBaseUrl(server.baseUrl());
        OPEN.clear();
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new Tracker());
        return server;
    }

    /**
     * Destroys the activities still open, lets the requests still out be answered (the main looper
     * runs until each has come back, at most 5 s; the rest are dropped), logs out, clears the log-in
     * debounce whose reset the test's looper never reached, and stops the server.
     */
    public static void end(ApiServer server) throws InterruptedException {
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        for (Map.Entry<Activity, boolean[]> open : new LinkedHashMap<>(OPEN).entrySet()) {
            if (open.getValue()[0]) {
                instrumentation.callActivityOnPause(open.getKey());
            }
            if (open.getValue()[1]) {
                instrumentation.callActivityOnStop(open.getKey());
            }
            instrumentation.callActivityOnDestroy(open.getKey());
        }
        for (int i = 0; i < 500 && !OUT.isEmpty(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        OUT.forEach(Out::dispose);
        AccountUtils.logout();
        IntentLauncher.setLoginPending(false);
        server.stop();
    }

    /** Keeps a request out until its answer (or failure) has been handled, or it is dropped. */
    private static final class Out<T> implements Observer<T>, Disposable {
        private final Observer<T> observer;
        private Disposable upstream;

        Out(Observer<T> observer) {
            this.observer = observer;
            OUT.add(this);
        }

        @Override
        public void onSubscribe(Disposable d) {
            upstream = d;
            observer.onSubscribe(this);
        }

        @Override
        public void onNext(T value) {
            observer.onNext(value);
        }

        @Override
        public void onError(Throwable e) {
            try {
                observer.onError(e);
            } finally {
                OUT.remove(this);
            }
        }

        @Override
        public void onComplete() {
            try {
                observer.onComplete();
            } finally {
                OUT.remove(this);
            }
        }

        @Override
        public void dispose() {
            OUT.remove(this);
            if (upstream != null) {
                upstream.dispose();
            }
        }

        @Override
        public boolean isDisposed() {
            return upstream != null && upstream.isDisposed();
        }
    }

    /** Follows the activities of this test's application: resumed ([0]) and started ([1]). */
    private static final class Tracker implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            OPEN.put(activity, new boolean[2]);
        }

        @Override
        public void onActivityStarted(Activity activity) {
            OPEN.computeIfPresent(activity, (a, state) -> new boolean[] {state[0], true});
        }

        @Override
        public void onActivityResumed(Activity activity) {
            OPEN.computeIfPresent(activity, (a, state) -> new boolean[] {true, state[1]});
        }

        @Override
        public void onActivityPaused(Activity activity) {
            OPEN.computeIfPresent(activity, (a, state) -> new boolean[] {false, state[1]});
        }

        @Override
        public void onActivityStopped(Activity activity) {
            OPEN.computeIfPresent(activity, (a, state) -> new boolean[] {state[0], false});
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            OPEN.remove(activity);
        }
    }
}
