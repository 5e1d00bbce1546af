/*
 * A ValueAnimator moves fraction from 0 to 1 over DURATION and invalidates on every frame. onDraw
 * then rebuilds one path from POINTS up to that fraction, interpolating the segment in progress
 * and putting a dot on each point already reached. Because drawing depends only on fraction,
 * pausing the animator freezes the picture and cancelling it leaves the last frame.
 */
package com.syvazo.baduanjin.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * The assessment's health curve: a line over the weeks of practice that rises from "now" to
 * "goal", drawn from left to right. resume() starts (or restarts) the drawing, pause() stops it
 * where it is.
 */
public class HealthLineChartView extends View {

    /** Health level per week, 0..1, from now to the goal. */
    private static final float[] POINTS = {0.2f, 0.28f, 0.42f, 0.6f, 0.76f, 0.9f};
    /**
     * Time in milliseconds for one full pass from the first point to the last.
     */
    private static final long DURATION = 1500L;

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private ValueAnimator animator;
    private float fraction = 0f;

    public HealthLineChartView(Context context) {
        this(context, null);
    }

    public HealthLineChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(3 * density);
        linePaint.setColor(Color.parseColor("#FF8A00"));
        dotPaint.setColor(Color.parseColor("#FF8A00"));
    }

    /** How much of the line is drawn, 0..1. */
    public float getProgress() {
        return fraction;
    }

    /**
     * A paused animator continues from where it stopped. Otherwise any existing animator is
     * cancelled and a new pass starts at 0, so calling resume during a pass, or after one has
     * ended, draws the line again from the left.
     */
    public void resume() {
        if (animator != null && animator.isPaused()) {
            animator.resume();
            return;
        }
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(0f, 1f).setDuration(DURATION);
        animator.addUpdateListener(a -> {
            fraction = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public void pause() {
        if (animator != null) {
            animator.pause();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling stops the update callbacks, so a detached view is no longer invalidated.
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        if (w <= 0 || h <= 0) {
            return;
        }
        // step is the horizontal gap between neighbouring points; drawn counts the segments
        // covered, e.g. fraction 0.5 with six points gives drawn 2.5.
        float step = w / (POINTS.length - 1);
        float drawn = fraction * (POINTS.length - 1);
        path.reset();
        // Point i is the end of segment i-1, and the loop stops after the segment in progress.
        // With drawn 2.5 the limit is 3.5: points 0 to 2 get t=1, point 3 gets t=0.5, so the line
        // ends halfway between points 2 and 3, and points 4 and 5 are not visited.
        for (int i = 0; i < POINTS.length && i <= drawn + 1; i++) {
            float t = Math.min(1f, drawn - (i - 1));
            float x = getPaddingLeft() + step * (i == 0 ? 0 : i - 1 + t);
            float y0 = i == 0 ? POINTS[0] : POINTS[i - 1];
            // Values are flipped so that larger ones sit higher, e.g. 0.2 lands 80% of h below the
            // top padding; on the partial point, y moves the same share t between the two values
            // as x does.
            float y = getPaddingTop() + h * (1 - (y0 + (POINTS[i] - y0) * (i == 0 ? 1 : t)));
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
            // Only points the line has fully reached get a dot, whose radius is 1.5 times the
            // stroke width. Point 0 gets t=1 even at fraction 0, so its dot shows from the start.
            if (t >= 1f) {
                canvas.drawCircle(x, y, linePaint.getStrokeWidth() * 1.5f, dotPaint);
            }
        }
        canvas.drawPath(path, linePaint);
    }
}
