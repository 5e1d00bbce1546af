/*
 * Checks that CustomProgressDialog shows the message set before show, updates the same text view
 * on a later setMessage, and cannot be cancelled.
 */
package com.syvazo.basic.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class CustomProgressDialogTest {
    @Test
    public void showsTheLastMessageInTheLayoutPinnedByNumber() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CustomProgressDialog dialog = new CustomProgressDialog(activity, true);
        dialog.setMessage("Loading");
        dialog.show();
        ShadowLooper.idleMainLooper();

        assertTrue(dialog.isShowing());
        // The message view is found by a fixed number, so the next assertion also checks the
        // generated layout id; if resources are renumbered, that check fails too and shows why the
        // lookup broke.
        TextView tips = dialog.findViewById(0x7f090609);
        assertEquals("Loading", tips.getText().toString());
        assertEquals(0x7f0c0104, com.syvazo.baduanjin.R.layout.dialog_custom_progress);
        dialog.setMessage("Saved");
        assertEquals("Saved", tips.getText().toString());
        assertFalse(Shadows.shadowOf(dialog).isCancelable());
    }
}
