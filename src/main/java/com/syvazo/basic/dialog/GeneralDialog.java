/*
 * Alert-style dialog with a title, content text, up to three buttons (left, right, neutral) and an
 * optional close icon. Setters store text and listeners in fields, and once onCreate has found the
 * views they also update them. initViews applies whatever was stored before creation. Every button
 * dismisses the dialog before calling its listener, and an empty title, content or button text
 * hides that part.
 */
package com.syvazo.basic.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvazo.basic.utils.TextHighlighter;

import java.util.ArrayList;

public class GeneralDialog extends Dialog {

    public GeneralDialog.Orientation orientation = GeneralDialog.Orientation.horizontal;
    public final Activity activity;
    public TextView neutralButton;
    public TextView titleView;
    public TextView contentView;
    public View divider;
    public TextView leftButton;
    public TextView rightButton;
    /**
     * Stored texts wait here until onCreate. Setters ignore empty input, so a text once set cannot
     * be cleared through them.
     */
    public String titleText, contentText, neutralText, leftText, rightText;
    public DialogInterface.OnClickListener neutralListener, leftListener, rightListener;
    public final int horizontalPadding = 18;
    public final int verticalPadding = 16;
    public ImageView closeView;
    /**
     * Read only in initViews, so it must be true before the dialog is created for the close icon
     * to appear.
     */
    public Boolean closeVisible = false;

    public RelativeLayout titleLayout;

    public void setLeftText(CharSequence text) {
        // Before onCreate leftButton is null, so only leftText is stored and initViews applies it
        // later.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        leftText = String.valueOf(text);
        if (leftButton == null) {
            return;
        }
        leftButton.setText(leftText);
        if (TextUtils.isEmpty(leftText)) {
            leftButton.setVisibility(View.GONE);
        } else {
            leftButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * initViews installs a listener that reads leftListener at click time, so a listener set
     * before or after creation takes effect either way.
     */
    public void setLeftListener(DialogInterface.OnClickListener leftListener) {
        this.leftListener = leftListener;
        if (leftButton == null) {
            return;
        }
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (GeneralDialog.this.leftListener != null) {
                    GeneralDialog.this.leftListener.onClick(GeneralDialog.this, 0);
                }
            }
        });
    }

    public void setContentText(CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        contentText = String.valueOf(text);
        if (contentView == null) {
            return;
        }
        if (TextUtils.isEmpty(contentText)) {
            contentView.setVisibility(View.GONE);
        } else {
            // After creation the content is set as plain text, with each literal backslash-n pair
            // turned into a line break. Content stored before creation is instead rendered as HTML
            // by initViews, so the same string can display differently depending on when it is
            // set.
            contentView.setText(contentText.replace("\\n", "\n"));
            contentView.setVisibility(View.VISIBLE);
        }
    }

    public void setContentItems(ArrayList contentItems) {
        // contentView is null until onCreate has found it, so this is meant for use after the
        // dialog is created.
        TextHighlighter.highlight(contentView, contentItems);
    }

    public enum Orientation {
        vertical,
        horizontal
    }

    @Override
    public void onBackPressed() {
        // The dialog is non-cancelable, so the base handler does not close it; the explicit
        // dismiss makes Back close it anyway.
        super.onBackPressed();
        dismiss();
    }

    public GeneralDialog(Context context) {
        super(context, 2131886356);
        // context must be an Activity, and setTitle(int) resolves strings through it.
        activity = (Activity) context;
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    public final void initViews() {
        titleLayout = findViewById(2131297426);
        titleView = findViewById(2131297713);
        contentView = findViewById(2131297678);
        divider = findViewById(2131297192);
        leftButton = findViewById(2131296465);
        rightButton = findViewById(2131296466);
        neutralButton = findViewById(2131296463);
        closeView = findViewById(2131296515);
        // Button texts stored before creation decide visibility here, and an empty text hides its
        // button.
        if (TextUtils.isEmpty(leftText)) {
            leftButton.setVisibility(View.GONE);
        } else {
            leftButton.setText(leftText);
            leftButton.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(rightText)) {
            rightButton.setVisibility(View.GONE);
        } else {
            rightButton.setText(rightText);
            rightButton.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(neutralText)) {
            // An empty neutral text also hides the divider; with neutral text the divider keeps
            // its layout visibility.
            neutralButton.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        } else {
            neutralButton.setText(neutralText);
            neutralButton.setVisibility(View.VISIBLE);
        }
        // Without closeVisible the close icon keeps its layout visibility and gets no listener.
        if (closeVisible) {
            closeView.setVisibility(View.VISIBLE);
            closeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }

        // An empty title hides the whole title layout. A later setTitle with text shows it
        // again.
        if (TextUtils.isEmpty(titleText)) {
            titleLayout.setVisibility(View.GONE);
        } else {
            titleView.setText(titleText);
            titleView.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(contentText)) {
            contentView.setVisibility(View.GONE);
        } else {
            contentView.setText(Html.fromHtml(contentText));
            contentView.setVisibility(View.VISIBLE);
        }
        // Left and right both report which as 0, so a listener shared by them cannot tell them
        // apart, while neutral reports 1.
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (leftListener != null) {
                    leftListener.onClick(GeneralDialog.this, 0);
                }
            }
        });
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (rightListener != null) {
                    rightListener.onClick(GeneralDialog.this, 0);
                }
            }
        });
        neutralButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (neutralListener != null) {
                    neutralListener.onClick(GeneralDialog.this, 1);
                }
            }
        });

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131492995);
        initViews();
        getWindow().setGravity(Gravity.CENTER);
    }

    /**
     * Resolves the string through the activity and goes through the CharSequence overload, which
     * drops empty strings.
     */
    @Override
    public void setTitle(int titleId) {
        setTitle(activity.getString(titleId));
    }

    /**
     * Overrides Dialog.setTitle without calling super, so the text goes to titleView in the custom
     * layout rather than to the window title.
     */
    @Override
    public void setTitle(CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        titleText = String.valueOf(text);
        if (titleView == null) {
            return;
        }
        if (TextUtils.isEmpty(titleText)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setText(titleText);
            titleView.setVisibility(View.VISIBLE);
            titleLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Follows setLeftText: the text is stored for initViews before creation and applied directly
     * after it, and the divider is not touched here.
     */
    public void setNeutralText(CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        neutralText = String.valueOf(text);
        if (neutralButton == null) {
            return;
        }
        neutralButton.setText(neutralText);
        if (TextUtils.isEmpty(neutralText)) {
            neutralButton.setVisibility(View.GONE);
        } else {
            neutralButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Replaces the neutral button's listener once views exist. Before that, initViews installs one
     * that reads neutralListener at click time, so the latest listener is used either way.
     */
    public void setNeutralListener(DialogInterface.OnClickListener neutralListener) {
        this.neutralListener = neutralListener;
        if (neutralButton == null) {
            return;
        }
        neutralButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (GeneralDialog.this.neutralListener != null) {
                    GeneralDialog.this.neutralListener.onClick(GeneralDialog.this, 1);
                }
            }
        });
    }
}
