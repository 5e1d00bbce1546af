/*
 * Binds DialogLoginWXQQ's views for ButterKnife. It looks up the close, WeChat and QQ views,
 * stores the close view in mIvClose, and routes clicks on all three to onViewClicked. unbind
 * releases these references and listeners, and it may run only once.
 */
package com.syvazo.basic.dialog;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DialogLoginWXQQ_ViewBinding implements Unbinder {
    public DialogLoginWXQQ target;

    public View closeView;

    public View weChatView;

    public View qqView;

    public DialogLoginWXQQ_ViewBinding(final DialogLoginWXQQ target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the layout lacks the id, so the layout must contain all three
        // views.
        view = Utils.findRequiredView(source, 2131296864, "field 'mIvClose' and method 'onViewClicked'");
        target.mIvClose = Utils.castView(view, 2131296864, "field 'mIvClose'", ImageView.class);
        closeView = view;
        // DebouncingOnClickListener filters rapid repeat taps before they reach onViewClicked,
        // which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, 2131298070, "method 'onViewClicked'");
        weChatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, 2131297947, "method 'onViewClicked'");
        qqView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        DialogLoginWXQQ target = this.target;
        // target is cleared on the first unbind, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvClose = null;

        closeView.setOnClickListener(null);
        closeView = null;
        weChatView.setOnClickListener(null);
        weChatView = null;
        qqView.setOnClickListener(null);
        qqView = null;
    }
}
