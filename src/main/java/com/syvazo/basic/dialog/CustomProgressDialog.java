/*
 * Full-screen loading dialog that cannot be cancelled, showing one line of message text. The
 * message can be set before or after the dialog is created. setMessage stores it and updates the
 * view if that view already exists, and onCreate applies the stored text once the layout is
 * inflated.
 */
package com.syvazo.basic.dialog;

import android.app.ActionBar;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

public class CustomProgressDialog extends Dialog {
    public Context context;
    /**
     * When it is 1, onCreate requests fullscreen and hides the action bar. The constructor sets it
     * to 0, and only direct assignment changes it.
     */
    public int fullScreenMode;
    public boolean immersive;
    public String message;
    public TextView messageView;

    public final void bindViews() {
        this.messageView = findViewById(2131297801);
    }

    public void setMessage(String message) {
        // Looked up again on every call because this may run before onCreate, when the view does
        // not exist yet. In that case the text is kept in message for onCreate to apply.
        this.messageView = findViewById(2131297801);
        if (messageView != null) {
            messageView.setText(message);
        }
        this.message = message;
    }

    /**
     * Shows the dialog with this text (the web pages' loading dialog).
     */
    public void showMessage(String message) {
        setMessage(message);
        show();
    }

    public CustomProgressDialog(Context context, boolean immersive) {
        super(context, 2131886325);
        this.fullScreenMode = 0;
        this.message = "";
        this.context = context;
        this.immersive = immersive;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (this.immersive) {
            try {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (this.fullScreenMode == 1) {
            // setSystemUiVisibility replaces the whole flag set, so when both options are on, only
            // the fullscreen flag from this line remains.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
            ActionBar ab = getActionBar();
            if (ab != null) {
                ab.hide();
            }
        }
        setContentView(2131493124);
        bindViews();
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        // Applies any message that was given before the dialog was first shown.
        this.messageView.setText(this.message);
        dialogWindow.setAttributes(lp);
        // Set at the end of onCreate, so once the dialog is created, back and outside taps cannot
        // dismiss it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }
}
