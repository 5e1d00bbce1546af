/*
 * Checks that BDJHomeBottomItemView switches its badge between number and dot, and that it takes
 * its label and text size from layout attributes, with each view built directly in a plain
 * Robolectric activity.
 */
package com.syvazo.baduanjin.views;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import com.syvazo.baduanjin.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class BDJHomeBottomItemViewTest {
    /**
     * Built for each test, since JUnit makes a new instance per test.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void badgeShowsEitherTheNumberOrTheDot() {
        BDJHomeBottomItemView tab = new BDJHomeBottomItemView(activity);
        View num = tab.findViewById(R.id.hb_red_num);
        View dot = tab.findViewById(R.id.hb_red_point);

        // The number and the dot exclude each other, and hideRedView leaves the dot gone.
        tab.showHbRedNumView("3");
        assertEquals(View.VISIBLE, num.getVisibility());
        assertEquals(View.GONE, dot.getVisibility());
        tab.showHbRedPointView();
        assertEquals(View.GONE, num.getVisibility());
        assertEquals(View.VISIBLE, dot.getVisibility());
        tab.hideRedView();
        assertEquals(View.GONE, dot.getVisibility());
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    public void labelTakesTheLayoutTextSizeOnce() {
        // At xxhdpi (density 3), 14sp comes to 42 px. A size scaled twice would read 126 and fail
        // the 0.01 tolerance.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.hb_text_size, "14sp")
                .addAttribute(R.attr.hb_text, "课程")
                .build();
        BDJHomeBottomItemView tab = new BDJHomeBottomItemView(activity, attrs);
        // The size and label are checked on the inner HomeBottomView's text view.
        HomeBottomView inner = tab.findViewById(R.id.hb_home_bottom);

        float expected = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14f, activity.getResources().getDisplayMetrics());
        assertEquals(expected, inner.text.getTextSize(), 0.01f);
        assertEquals("课程", inner.text.getText().toString());
    }
}
