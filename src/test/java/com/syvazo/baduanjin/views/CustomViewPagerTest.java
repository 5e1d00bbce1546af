/*
 * Checks that CustomViewPager handles touches until setScroll(false) is called, after which both
 * its touch and its intercept handlers return false.
 */
package com.syvazo.baduanjin.views;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewpager.widget.PagerAdapter;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CustomViewPagerTest {
    @Test
    public void swipingStopsWhenScrollIsOff() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CustomViewPager pager = new CustomViewPager(activity);
        // Three plain pages give the pager something to scroll.
        pager.setAdapter(new PagerAdapter() {
            @Override public int getCount() { return 3; }
            @Override public boolean isViewFromObject(View view, Object object) { return view == object; }
            @Override public Object instantiateItem(ViewGroup container, int position) {
                View page = new View(container.getContext());
                container.addView(page);
                return page;
            }
        });
        activity.setContentView(pager);
        long now = SystemClock.uptimeMillis();
        // One down event at 50,50 is reused for every call.
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50f, 50f, 0);

        // Scrolling is on by default, so the down event is consumed.
        assertTrue(pager.onTouchEvent(down));
        pager.setScroll(false);
        assertFalse(pager.onTouchEvent(down));
        assertFalse(pager.onInterceptTouchEvent(down));
    }
}
