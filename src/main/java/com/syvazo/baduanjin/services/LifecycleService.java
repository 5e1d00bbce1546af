package com.syvazo.baduanjin.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.syvazo.baduanjin.app.BDJApplication;
import com.syvazo.basic.utils.AppLogger;

/**
 * Started once per process by BDJApplication.startLifecycleService after privacy consent, while
 * the app is in front. It lives with the app's task: when the user swipes the task away it ends
 * the sessions (sessionFront/sessionAll) so the next start opens new ones, and stops itself.
 */
public class LifecycleService extends Service {

    private static final String TAG = "LifecycleService";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        AppLogger.debug(TAG, "start, session " + BDJApplication.sessionAll);
        return START_NOT_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        AppLogger.debug(TAG, "task removed, session " + BDJApplication.sessionAll + " ends");
        BDJApplication.sessionFront = null;
        BDJApplication.sessionAll = null;
        BDJApplication.serviceStarted = false;
        stopSelf();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
