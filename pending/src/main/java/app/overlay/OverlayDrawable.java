/*
 * Draws an optional overlay drawable on top of whatever the superclass draws, and passes draw and
 * visibility events to a listener set through g. Nothing is drawn and no listener is told anything
 * while invisible. The intrinsic width and height are reported as -1, meaning no intrinsic size,
 * so the drawable takes whatever bounds its container gives it.
 */
package app.overlay;

import a4.c0_2;
import a4.d0_2;
import a4.g_2;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

public class OverlayDrawable extends g_2 implements c0_2 {

    public Drawable overlay = null;

    public d0_2 listener;

    public OverlayDrawable(Drawable drawable) {
        super(drawable);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        if (!isVisible()) {
            return;
        }
        if (listener != null) {
            listener.onDraw();
        }
        // wrapped drawable 先绘制自己
        super.draw(canvas);

        // 绘制overlay drawable
        if (overlay != null) {
            // The bounds are copied on every draw, so the overlay follows any resize of this
            // drawable without needing a separate bounds callback.
            overlay.setBounds(getBounds());
            overlay.draw(canvas);
        }
    }

    @Override
    public void g(d0_2 listener) {
        this.listener = listener;
    }

    @Override
    public int getIntrinsicWidth() {
        return -1;
    }

    @Override
    public int getIntrinsicHeight() {
        return -1;
    }

    @Override
    public boolean setVisible(boolean visible, boolean restart) {
        if (listener != null) {
            listener.a(visible);
        }
        return super.setVisible(visible, restart);
    }
}
