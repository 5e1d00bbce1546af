// Stands in for net.soulwolf.widget.ratiolayout.RatioLayoutDelegate of the RatioLayout library,
// which no registry serves. A small working replacement: the ratio comes from setRatio (no layout
// of the app sets it in XML); measure turns the datum side's size into exact specs for both sides.
package net.soulwolf.widget.ratiolayout;

import android.util.AttributeSet;
import android.view.View;

public final class RatioLayoutDelegate {
    private final View view;
    private RatioDatumMode mode;
    private float widthRatio;
    private float heightRatio;
    private int ratioWidth;
    private int ratioHeight;

    private RatioLayoutDelegate(View view) {
        this.view = view;
    }

    public static <T extends View & RatioLayout> RatioLayoutDelegate create(T view, AttributeSet attrs, int defStyleAttr) {
        return new RatioLayoutDelegate(view);
    }

    public void setRatio(RatioDatumMode mode, float widthRatio, float heightRatio) {
        this.mode = mode;
        this.widthRatio = widthRatio;
        this.heightRatio = heightRatio;
        view.requestLayout();
    }

    public void measure(int widthMeasureSpec, int heightMeasureSpec) {
        ratioWidth = widthMeasureSpec;
        ratioHeight = heightMeasureSpec;
        if (mode == null || widthRatio <= 0 || heightRatio <= 0) {
            return;
        }
        if (mode == RatioDatumMode.DATUM_WIDTH) {
            int width = View.MeasureSpec.getSize(widthMeasureSpec);
            ratioWidth = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
            ratioHeight = View.MeasureSpec.makeMeasureSpec(Math.round(width * heightRatio / widthRatio), View.MeasureSpec.EXACTLY);
        } else {
            int height = View.MeasureSpec.getSize(heightMeasureSpec);
            ratioHeight = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
            ratioWidth = View.MeasureSpec.makeMeasureSpec(Math.round(height * widthRatio / heightRatio), View.MeasureSpec.EXACTLY);
        }
    }

    public Integer ratioWidth() {
        return ratioWidth;
    }

    public Integer ratioHeight() {
        return ratioHeight;
    }
}
