/*
 * Configurable confirm dialog. Callers set texts, colors, listeners and orientation on fields
 * before it is shown, and onCreate copies them into the bound views once through updateViews.
 * Cancel, confirm and an optional simple button each dismiss the dialog, then call their listener
 * with the button's view id as the which value. Horizontal orientation shrinks the window to a
 * square and rotates the root layout so the content reads sideways.
 */
package com.syvazo.basic.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bun.miitmdid.R;
import com.syvazo.basic.utils.ContextUtils;

public class General2Dialog extends Dialog {
    public Context context;

    @BindView(R.id.content)
    TextView mContent;
    @BindView(2131297565)
    TextView mSubContent;
    @BindView(2131296475)
    TextView mCancel;
    @BindView(2131297972)
    TextView mSimple;
    @BindView(2131297193)
    View mMiddleLine;
    @BindView(2131296533)
    TextView mConfirm;
    @BindView(2131297447)
    RelativeLayout mRootlayout;

    public String content;
    /**
     * Defaults to true and takes effect only when subContent is non-empty.
     */
    public boolean subContentHighlighted = true;
    public String subContent;
    public String cancelText;
    public String confirmText;
    public boolean highlightConfirm;
    public DialogInterface.OnClickListener cancelListener;
    public DialogInterface.OnClickListener confirmListener;
    public DialogInterface.OnClickListener simpleListener;
    /**
     * 0 makes onCreate use the default layout. Any other value must be a layout holding every view
     * the binding requires.
     */
    public int layout_res_id = 0;
    /**
     * -1 marks these colors as unset. As a color int, -1 is opaque white (0xFFFFFFFF), so white
     * cannot be chosen through these fields.
     */
    public int textColor = -1;
    public int highlightColor = -1;


    /**
     * Read in onContentChanged and show, so it must be set before the dialog is first shown.
     */
    public Orientation orientation = Orientation.vertical;

    public General2Dialog(Context context, int layout_res_id) {
        super(context, 2131886356);
        this.context = context;
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        this.layout_res_id = layout_res_id;
    }

    public void setCancelText(String cancelText) {
        this.cancelText = cancelText;
    }

    public void setCancelListener(DialogInterface.OnClickListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public void setConfirmText(String confirmText) {
        this.confirmText = confirmText;
    }

    public void setHighlightConfirm(boolean highlightConfirm) {
        this.highlightConfirm = highlightConfirm;
    }

    public void setConfirmListener(DialogInterface.OnClickListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public General2Dialog(Context context) {
        super(context, 2131886356);
        this.context = context;
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setSubContent(String subContent) {
        this.subContent = subContent;
    }

    public void setSubContentHighlighted(boolean subContentHighlighted) {
        this.subContentHighlighted = subContentHighlighted;
    }

    public void setSimpleListener(DialogInterface.OnClickListener simpleListener) {
        this.simpleListener = simpleListener;
    }

    /**
     * Runs once from onCreate; setters called after that change only the fields, not what is on
     * screen.
     */
    public final void updateViews() {
        mContent.setText(this.content);
        mConfirm.setText(this.confirmText);
        if (textColor != -1) {
            mConfirm.setTextColor(textColor);
            mCancel.setTextColor(textColor);
        }
        // On the confirm button the highlight replaces textColor: the resource color is applied
        // first, and highlightColor then overrides it when set.
        if (highlightConfirm) {
            mConfirm.setTextColor(context.getResources().getColor(2131099936));
            if (highlightColor != -1) {
                mConfirm.setTextColor(highlightColor);
            }
        }
        // Cancel and the divider are made visible only here. With no cancel text they keep
        // whatever visibility the layout gives them.
        if (!TextUtils.isEmpty(this.cancelText)) {
            mCancel.setText(this.cancelText);
            mCancel.setVisibility(View.VISIBLE);
            mMiddleLine.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(this.subContent)) {
            mSubContent.setText(this.subContent);
            mSubContent.setVisibility(View.VISIBLE);
            if (subContentHighlighted) {
                mSubContent.setTextColor(context.getResources().getColor(2131099936));
            } else {
                mSubContent.setTextColor(context.getResources().getColor(2131099771));
            }

        }
        // mSimple is an optional binding, so layouts without that view skip this listener.
        if (mSimple != null) {
            mSimple.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (simpleListener != null) {
                        simpleListener.onClick(General2Dialog.this, 2131297972);
                    }
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        // setContentView triggers this callback, so the 300 by 300 dp square is already applied by
        // the end of onCreate.
        if (orientation == Orientation.horizontal) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.width = ContextUtils.dpToPx(context, 300);
            lp.height = ContextUtils.dpToPx(context, 300);
            getWindow().setAttributes(lp);
            getWindow().setGravity(Gravity.CENTER);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (layout_res_id != 0) {
            setContentView(layout_res_id);
        } else {
            setContentView(2131493104);
        }
        // Binding runs after the layout is set and before updateViews, which needs the bound
        // views.
        ButterKnife.bind(this);
        updateViews();
        getWindow().setGravity(Gravity.CENTER);
    }

    // ids: cancel button, confirm button
    @OnClick({2131296475, 2131296533})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Both buttons dismiss first, then report their own view id as which, so one shared
            // listener can tell confirm from cancel.
            case 2131296533:
                dismiss();
                if (confirmListener != null) {
                    confirmListener.onClick(this, 2131296533);
                }
                break;
            case 2131296475:
                dismiss();
                if (cancelListener != null) {
                    cancelListener.onClick(this, 2131296475);
                }
                break;
        }
    }

    @Override
    public void show() {
        super.show();
        // After super.show() the root layout is turned 90 degrees inside the square window, and
        // the 1 ms duration makes the turn effectively immediate. The root layout is an optional
        // binding, so horizontal orientation relies on a layout that contains it.
        if (orientation == Orientation.horizontal) {
            mRootlayout.animate().rotation(90).setDuration(1).start();
        }
    }

    public enum Orientation {
        vertical,
        horizontal
    }

}
