// Stands in for com.igexin.sdk.PushManager of the Getui push SDK, which no registry serves: a push
// client on a device with no push service. initialize gives the app a client id (a random one, or
// the system property getui.cid), turnOffPush stops it, and the click feedback the app sends is
// kept in feedback ("task action code") for a test to read. No message ever arrives.
package com.igexin.sdk;

import android.content.Context;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public final class PushManager {
    private static final PushManager INSTANCE = new PushManager();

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

    /** Called by the app through reflection: the activity that opens a clicked message. */
    void registerPushActivity(Context context, Class<?> activity) {
        pushActivity = activity;
    }
}
