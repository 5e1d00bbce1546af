/*
 * Checks DialogUtils.showConfirmDialog end to end: the returned GeneralDialog is showing, with the
 * given texts on its two buttons, and a click on the confirm button dismisses it and runs only the
 * positive listener.
 */
package com.syvazo.basic.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class DialogUtilsTest {
    @Test
    public void confirmDialogShowsItsTextsAndTheConfirmButtonRunsThePositiveListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Each listener records its own name, so the final list shows both which listener ran and
        // that only one did.
        List<String> clicks = new ArrayList<>();
        GeneralDialog dialog = DialogUtils.showConfirmDialog(activity,
                (d, which) -> clicks.add("positive"), (d, which) -> clicks.add("negative"),
                "", "即将跳转第三方微信分享", "同意", "拒绝");
        ShadowLooper.idleMainLooper();

        assertTrue(dialog.isShowing());
        assertEquals(View.GONE, dialog.titleLayout.getVisibility());
        assertEquals("即将跳转第三方微信分享", dialog.contentView.getText().toString());
        TextView confirm = dialog.findViewById(com.syvazo.baduanjin.R.id.butnConfirm);
        TextView other = dialog.findViewById(com.syvazo.baduanjin.R.id.butnConfirm1);
        assertEquals("同意", confirm.getText().toString());
        assertEquals("拒绝", other.getText().toString());

        confirm.performClick();
        assertFalse(dialog.isShowing());
        // Equality with a one-element list also proves the negative listener never ran.
        assertEquals(List.of("positive"), clicks);
    }
}
