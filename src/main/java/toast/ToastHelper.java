/*
 * One TextView is created on the first show, added centred to the activity's content FrameLayout,
 * and reused by later calls. A single main-thread handler runs one shared hide task, so each show
 * restarts the countdown. pause and resume gate show, and release detaches the view, so the next
 * show builds a new one.
 */
package toast;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A screen's own message box, drawn over its content: show puts a message up for some seconds.
 * While the screen is paused no message shows; pause takes down the one showing.
 */
public class ToastHelper {

    private final Activity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Keeping a single Runnable instance lets removeCallbacks cancel exactly the pending hide.
     */
    private final Runnable hideTask = this::hide;
    private TextView messageView;
    private boolean paused;

    public ToastHelper(Activity activity) {
        this.activity = activity;
    }

    /** Shows message on a black box of the given alpha (0 to 1) for seconds seconds. */
    public void show(String message, float alpha, int seconds) {
        // While paused or finishing, the message is dropped, not queued for later.
        if (paused || activity.isFinishing()) return;
        TextView view = messageView();
        if (view == null) return;
        // Cancelling the earlier timer gives a second message its full time, even when it arrives
        // before the first one's time is up.
        handler.removeCallbacks(hideTask);
        GradientDrawable background = new GradientDrawable();
        // Alpha is clamped to 0..1 before scaling, so 0.5 gives round(127.5) = 128 of 255 and 1.5
        // gives 255.
        background.setColor(Color.argb(Math.round(Math.max(0f, Math.min(1f, alpha)) * 255), 0, 0, 0));
        background.setCornerRadius(dp(8));
        view.setBackground(background);
        view.setText(message);
        view.setVisibility(View.VISIBLE);
        // A value of 0 seconds posts the hide with no delay, so the message comes down on the next
        // main-loop turn.
        handler.postDelayed(hideTask, seconds * 1000L);
    }

    public void pause() {
        paused = true;
        // hide also cancels the pending timer, so nothing fires after the pause.
        hide();
    }

    public void resume() {
        paused = false;
    }

    public void release() {
        handler.removeCallbacks(hideTask);
        if (messageView != null && messageView.getParent() instanceof ViewGroup) {
            ((ViewGroup) messageView.getParent()).removeView(messageView);
        }
        // After this, messageView() treats the helper as new and attaches a fresh view.
        messageView = null;
    }

    private void hide() {
        handler.removeCallbacks(hideTask);
        if (messageView != null) {
            messageView.setVisibility(View.GONE);
        }
    }

    private TextView messageView() {
        if (messageView != null) return messageView;
        View content = activity.findViewById(android.R.id.content);
        // Without a FrameLayout content root, this returns null and show does nothing.
        if (!(content instanceof FrameLayout)) return null;
        TextView view = new TextView(activity);
        view.setTextColor(Color.WHITE);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        view.setGravity(Gravity.CENTER);
        int padH = dp(16);
        int padV = dp(10);
        view.setPadding(padH, padV, padH, padV);
        view.setVisibility(View.GONE);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        ((FrameLayout) content).addView(view, lp);
        messageView = view;
        return view;
    }

    /**
     * Converts dp to pixels at the screen's density and rounds, so 8dp at density 2 becomes 16px.
     */
    private int dp(float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                activity.getResources().getDisplayMetrics()));
    }
}
