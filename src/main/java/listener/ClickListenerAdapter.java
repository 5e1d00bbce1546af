package listener;

import android.os.SystemClock;
import android.view.View;

/**
 * Runs the action once the view is tapped the given number of times in a row (连续点击), each tap
 * within a short gap of the one before.
 */
public class ClickListenerAdapter implements View.OnClickListener {

    private static final long MAX_GAP_MS = 500;

    private final int count;
    private final Runnable action;
    private int clicks;
    private long lastClickTime;

    public ClickListenerAdapter(int count, Runnable action) {
        this.count = count;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        long now = SystemClock.uptimeMillis();
        clicks = now - lastClickTime <= MAX_GAP_MS ? clicks + 1 : 1;
        lastClickTime = now;
        if (clicks >= count) {
            clicks = 0;
            action.run();
        }
    }
}
