package task;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs tasks on the main thread after a delay; cancel(null) drops every pending one, as a screen
 * does when it is destroyed.
 */
public class TaskScheduler extends Handler {

    public TaskScheduler() {
        super(Looper.getMainLooper());
    }

    /** Drops the pending tasks posted with this token, or all of them for null. */
    public void cancel(Object token) {
        removeCallbacksAndMessages(token);
    }
}
