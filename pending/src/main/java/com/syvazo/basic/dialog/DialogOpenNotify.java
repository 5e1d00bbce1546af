/*
 * Full-screen, non-cancelable dialog that asks the user to turn on notifications, with two text
 * variants picked by mode. The action button runs the caller's click listener, while the close
 * button only dismisses. In mode 2, showing the dialog and tapping the action are reported through
 * EventTracker, and taps on either button are passed on to NotifyHelper. reportEvent sends nothing
 * when type is -1.
 */
package com.syvazo.basic.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import analytics.EventTracker;

import com.syvazo.basic.utils.NotifyHelper;
import com.ixdatia.datasdk.utils.HashMapReplaceNull;

import java.util.Map;

public class DialogOpenNotify extends Dialog {

    public ImageView closeView;
    public TextView titleView;
    public TextView subtitleView;
    public TextView actionView;
    public FrameLayout rootLayout;
    public View.OnClickListener clickListener;
    /**
     * type is sent as the p_type event parameter, and a value of -1 turns off reporting in
     * reportEvent.
     */
    public int type;
    /**
     * mode 1 picks the first text variant. Only mode 2 enables event reporting and the
     * NotifyHelper calls. Any other value shows the default text and reports nothing.
     */
    public int mode;

    public DialogOpenNotify(Context context, int type, int mode, View.OnClickListener clickListener) {
        super(context, 2131886356);
        this.type = type;
        this.mode = mode;
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        this.clickListener = clickListener;
    }

    public final void reportEvent(String eventId) {
        if(type == -1){
            return;
        }
        // Every event from this dialog carries the same fixed p_text, even when mode 1 put
        // different text on screen.
        Map params = new HashMapReplaceNull();
        params.put("p_type", type);
        params.put("p_text", "打开通知获取每日最热舞蹈推送");
        EventTracker.trackEvent(eventId, params);
    }

    public final void initViews() {
        rootLayout = findViewById(2131296693);
        actionView = findViewById(2131298034);
        titleView = findViewById(2131297898);
        subtitleView = findViewById(2131297897);
        closeView = findViewById(2131296943);
        if (mode == 1) {
            titleView.setText("别错过TA的新舞！");
            subtitleView.setText("打开通知第一时间欣赏TA的新舞");
        } else {
            titleView.setText("最热舞蹈别错过");
            subtitleView.setText("打开通知获取每日最热舞蹈推送");
        }
        // The action button does not dismiss the dialog; closing it after the tap is left to
        // clickListener.
        actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mode == 2) {
                    reportEvent("e_open_notice_ck");
                    NotifyHelper.handleOpenClick(true);
                }
                if (clickListener!=null) {
                    clickListener.onClick(v);
                }
            }
        });
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mode == 2) {
                    NotifyHelper.handleCloseClick(type, null, "打开通知获取每日最热舞蹈推送");
                }
                DialogOpenNotify.this.dismiss();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131493001);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Match-parent width and height with a 0.7 dim make the dialog cover the whole window over
        // a dimmed backdrop.
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.dimAmount = 0.7f;
        window.setAttributes(lp);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        initViews();
    }

    @Override
    public void show() {
        super.show();
        // The show event is sent after super.show() returns, and only in mode 2.
        if (mode == 2) {
            reportEvent("e_open_notice_sw");
        }
    }
}
