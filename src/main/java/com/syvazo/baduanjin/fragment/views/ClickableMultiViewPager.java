/*
 * Lets the side pages of a ViewPager that shows several pages at once take taps. On a down event
 * the touch is hit-tested in screen coordinates against each child. If it lands on a child other
 * than the current item, the pager does not intercept and hands the event to that child; otherwise
 * normal paging applies.
 */
package com.syvazo.baduanjin.fragment.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ClickableMultiViewPager extends ViewPager {

    public ClickableMultiViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 对Viewpager的Touch事件进行拦截， 对未被选中的view 进行事件分发， 让他获取 onClick事件
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Raw coordinates are used because isPointInside compares against getLocationOnScreen,
            // which is also screen-relative.
            View hitTestResult = findViewAt(event.getRawX(), event.getRawY());
            if (hitTestResult != null) {
                // The child's index in the pager's child list is compared with the current item's
                // position; returning false leaves the down event for the child instead of
                // starting a page drag.
                if (indexOfChild(hitTestResult) != getCurrentItem()) {
                    return false;
                }
            }
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View hitTestResult = findViewAt(event.getRawX(), event.getRawY());
            if (hitTestResult != null) {
                if (indexOfChild(hitTestResult) != getCurrentItem()) {
                    // The down event goes straight to the tapped side child so it can start its
                    // own click, and that dispatch's result becomes this method's result.
                    return hitTestResult.dispatchTouchEvent(event);
                }
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * 判断屏幕触点所在的View
     *
     * @param x X轴
     * @param y Y轴
     * @return 触点所在的 ChildView
     */
    public final View findViewAt(float x, float y) {
        // Children are scanned in child order and the first whose on-screen bounds contain the
        // point wins; null means no child was hit.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (isPointInside(x, y, child)) {
                return child;
            }
        }
        return null;
    }

    /***
     * 判断一个点是否处于该 View的内部
     * @param x 屏幕上的X轴
     * @param y 屏幕上的Y轴
     * @param view 要检查的View
     * @return 是否在view的内部
     */
    public final boolean isPointInside(float x, float y, View view) {
        int location[] = new int[2];
        view.getLocationOnScreen(location);
        int left = location[0];
        int top = location[1];
        int right = left + view.getWidth();
        int bottom = top + view.getHeight();
        // Edges are inclusive, so a point on the shared border of two neighbouring children
        // matches the one found first.
        return y >= top && y <= bottom && x >= left
                && x <= right;
    }
}
