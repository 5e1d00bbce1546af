/*
 * Checks, under Robolectric, that setSolidColor on a TDTextView made in a bare activity recolours
 * its background, which the test reads back as a GradientDrawable's default colour.
 */
package com.syvazo.baduanjin.views.tdwidget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TDTextViewTest {
    @Test
    public void solidColorRepaintsTheShapeBackground() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TDTextView button = new TDTextView(activity);

        button.setSolidColor(Color.RED);
        assertEquals(Color.RED, ((GradientDrawable) button.getBackground()).getColor().getDefaultColor());
        // A second colour proves each call repaints the existing shape, not only the first one.
        button.setSolidColor(Color.GRAY);
        assertEquals(Color.GRAY, ((GradientDrawable) button.getBackground()).getColor().getDefaultColor());
    }
}
