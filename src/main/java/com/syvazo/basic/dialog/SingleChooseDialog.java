/*
 * Builds the option rows in code when the sheet is created, one TextView per entry of items with a
 * thin divider between rows, and wires each row to close the sheet and report its index. The
 * listener can be set at any time before a row is tapped, because each click reads the field when
 * it runs.
 */
package com.syvazo.basic.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvazo.baduanjin.R;

/**
 * A bottom sheet of options (list_select_dialog) of which the user picks one, e.g. camera or
 * album. icons holds a drawable id shown before each option (0 for none), checked marks the
 * options shown as chosen (null counts as not chosen). Picking an option closes the sheet and
 * then tells the listener its index; the cancel button, back and an outside tap cancel it, so the
 * OnCancelListener runs.
 */
public class SingleChooseDialog extends Dialog {

    private final int[] icons;
    private final String[] items;
    private final Boolean[] checked;
    /**
     * Null means a pick only closes the sheet.
     */
    private DialogUtils.OnSingleChooseListener listener;

    public SingleChooseDialog(Context context, int[] icons, String[] items, Boolean[] checked) {
        super(context);
        this.icons = icons;
        // A null items array becomes empty, so the sheet shows only the cancel button. icons and
        // checked may be null or shorter than items, and missing entries count as no icon and not
        // chosen.
        this.items = items == null ? new String[0] : items;
        this.checked = checked;
    }

    public void setOnChooseListener(DialogUtils.OnSingleChooseListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_select_dialog);
        Window window = getWindow();
        if (window != null) {
            // Stretches the window across the screen and pins it to the bottom edge, with its own
            // enter and exit animation.
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.ListSelectAnim);
        }
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        LinearLayout container = findViewById(R.id.container);
        for (int i = 0; i < items.length; i++) {
            // Copied into a final local so each row's click handler keeps its own index, for
            // example 2 for the third row.
            final int which = i;
            TextView item = new TextView(getContext());
            boolean isChecked = checked != null && i < checked.length && Boolean.TRUE.equals(checked[i]);
            item.setText(isChecked ? items[i] + " ✓" : items[i]);
            item.setTextSize(16f);
            item.setGravity(Gravity.CENTER);
            item.setTextColor(getContext().getResources().getColor(R.color.fy_fg_black1));
            item.setPadding(30, 30, 30, 30);
            int icon = icons != null && i < icons.length ? icons[i] : 0;
            if (icon != 0) {
                item.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
            }
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The sheet closes before the listener runs, so the listener may open another
                    // dialog or screen right away.
                    dismiss();
                    if (listener != null) {
                        listener.onSingleChoose(SingleChooseDialog.this, which);
                    }
                }
            });
            container.addView(item, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Dividers go only between rows and are 2 pixels tall: three options get two dividers
            // and no line under the last.
            if (i != items.length - 1) {
                View line = new View(getContext());
                line.setBackgroundColor(getContext().getResources().getColor(R.color.fy_grey_line));
                container.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2));
            }
        }

        TextView cancelButton = findViewById(R.id.cancel_button);
        cancelButton.setText("取消");
        cancelButton.setGravity(Gravity.CENTER);
        cancelButton.setPadding(30, 30, 30, 30);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
    }
}
