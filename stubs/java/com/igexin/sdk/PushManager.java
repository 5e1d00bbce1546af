// Stands in for com.igexin.sdk.PushManager of the Getui push SDK, which no registry serves: a push
// client on a device with no push service. initialize gives the app a client id (a random one, or
// the system property getui.cid), turnOffPush stops it, and the click feedback the app sends is
// kept in feedback ("task action code") for a test to read. The push service's side is deliver: it
// shows a message as the SDK does for a notification push, and its tap opens the click screen that
// the push's intent names.
package com.igexin.sdk;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public final class PushManager {
    private static final PushManager INSTANCE = new PushManager();
    private static final String CHANNEL = "push";
    /** The click screen the push's intent names, in the app's package. */
    private static final String CLICK_SCREEN = ".activity.PushClickActivity";
    /** The click action code the app itself sends as click feedback. */
    private static final String CLICK_ACTION = "60002";

    /** Click feedback sent, one "taskId actionId code" each. */
    public final List<String> feedback = new CopyOnWriteArrayList<>();
    /** Whether push is on: initialize turns it on, turnOffPush off. */
    public volatile boolean pushOn;
    /** The activity the app registered to open a clicked message. */
    public volatile Class<?> pushActivity;
    private volatile String clientId;

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
        if (clientId == null) {
            clientId = System.getProperty("getui.cid", UUID.randomUUID().toString().replace("-", ""));
        }
        pushOn = true;
    }

    /** The app's guard (keep-alive) options; this client keeps no process alive either way. */
    public void setGuardOptions(Context context, boolean first, boolean second) {
    }

    /** The client id, or null before initialize. */
    public String getClientid(Context context) {
        return clientId;
    }

    public boolean sendFeedbackMessage(Context context, String taskId, String actionId, int code) {
        if (clientId == null) {
            return false;
        }
        feedback.add(taskId + " " + actionId + " " + code);
        return true;
    }

    public void turnOffPush(Context context) {
        pushOn = false;
    }

    /**
     * The push service delivering a message while push is on: a notification with this title and
     * text whose tap opens the click screen with the payload ("message"), the task ("gttask") and
     * the click action ("gtaction"). Returns false, showing nothing, while push is off.
     */
    public boolean deliver(Context context, String taskId, String title, String text, String payload) {
        if (!pushOn) {
            return false;
        }
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                    new NotificationChannel(CHANNEL, "Push", NotificationManager.IMPORTANCE_DEFAULT));
        }
        Intent tap = new Intent().setClassName(context, context.getPackageName() + CLICK_SCREEN)
                .putExtra("message", payload).putExtra("gttask", taskId).putExtra("gtaction", CLICK_ACTION)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        int id = taskId.hashCode();
        PendingIntent open = PendingIntent.getActivity(context, id, tap,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        int icon = context.getApplicationInfo().icon;
        Notification notification = new NotificationCompat.Builder(context, CHANNEL)
                .setSmallIcon(icon != 0 ? icon : android.R.drawable.sym_def_app_icon)
                .setContentTitle(title).setContentText(text)
                .setContentIntent(open).setAutoCancel(true).build();
        manager.notify(id, notification);
        return true;
    }

    /** Called by the app through reflection: the activity that opens a clicked message. */
    void registerPushActivity(Context context, Class<?> activity) {
        pushActivity = activity;
    }
}
