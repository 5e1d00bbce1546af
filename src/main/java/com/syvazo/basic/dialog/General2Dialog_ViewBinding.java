/*
 * Binds General2Dialog's views. Content, sub-content, cancel, divider and confirm are required
 * lookups, while the simple button and root layout are optional, and cancel and confirm clicks go
 * to onViewClicked. unbind clears every bound field and the two click listeners set here, and it
 * throws if called twice.
 */
package com.syvazo.basic.dialog;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bun.miitmdid.R;

public class General2Dialog_ViewBinding implements Unbinder {

    public General2Dialog target;
    public View cancelView;
    public View confirmView;


    public General2Dialog_ViewBinding(final General2Dialog target, View source) {
        this.target = target;

        View view;
        target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", TextView.class);
        target.mSubContent = Utils.findRequiredViewAsType(source, 2131297565, "field 'mSubContent'", TextView.class);
        view = Utils.findRequiredView(source, 2131296475, "field 'mCancel' and method 'onViewClicked'");
        target.mCancel = Utils.castView(view, 2131296475, "field 'mCancel'", TextView.class);
        cancelView = view;
        // Debounced listener that forwards taps to onViewClicked, which tells cancel from confirm
        // by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // An optional lookup yields null when the layout lacks the view, which is why the dialog
        // checks mSimple before using it.
        target.mSimple = Utils.findOptionalViewAsType(source, 2131297972, "field 'mSimple'", TextView.class);
        target.mMiddleLine = Utils.findRequiredView(source, 2131297193, "field 'mMiddleLine'");
        view = Utils.findRequiredView(source, 2131296533, "field 'mConfirm' and method 'onViewClicked'");
        target.mConfirm = Utils.castView(view, 2131296533, "field 'mConfirm'", TextView.class);
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mRootlayout = Utils.findOptionalViewAsType(source, 2131297447, "field 'mRootlayout'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        General2Dialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mContent = null;
        target.mSubContent = null;
        target.mCancel = null;
        target.mSimple = null;
        target.mMiddleLine = null;
        target.mConfirm = null;
        target.mRootlayout = null;

        // Only the cancel and confirm listeners are cleared here, because the simple button's
        // listener is set by the dialog, not by this binding.
        cancelView.setOnClickListener(null);
        cancelView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
