/*
 * Full-screen dialog that cannot be cancelled, showing the service agreement and privacy notice
 * with three tappable links and agree and refuse buttons. onCreate sets the layout and window
 * size, then setupAgreementText builds the styled text and wires the buttons. Links open a web
 * view activity through the owning activity. Each button dismisses the dialog before reporting the
 * choice to an optional AgreementListener.
 */
package com.syvazo.basic.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.syvazo.baduanjin.activity.SimpleWebViewActivity;

public class BDJDialogPrivateAlert extends Dialog {
    /**
     * Used to start the web view activity when a link is tapped.
     */
    public final Activity activity;
    public TextView agreeButton;
    public TextView agreementText;
    public AgreementListener listener;
    public TextView refuseButton;

    public BDJDialogPrivateAlert(Activity activity) {
        // Neither back nor a tap outside closes it, so the user must press one of the two buttons.
        super(activity, 2131886356);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        this.activity = activity;
    }

    /**
     * Must run after setContentView, because it looks up the text view and buttons in the dialog's
     * layout.
     */
    public final void setupAgreementText() {
        SpannableStringBuilder spannable = new SpannableStringBuilder();
        // The span ranges below are fixed character offsets into this string, so any change to its
        // wording must move them too.
        spannable.append("欢迎使用乐学八段锦！我们将通过《用户服务协议》和《隐私政策》，帮助你了解我们为你提供的服务，及收集、处理个人信息的方式。点击“同意”按钮代表你已经同意前述协议及以下约定。\n\n1.在仅浏览时，我们可能会申请系统设备权限收集国际移动设备识别码，以及收集其他设备信息如网络设备硬件地址、日志信息，用于识别设备，进行信息推送和安全风控。\n2.未经您同意，我们不会将上述信息共享给第三方或用于您未授权的其他用途；同时，本平台将向第三方共享信息进行了逐项列举【点击查看】。");
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                BDJDialogPrivateAlert.this.launchWebView("https://share.example/baduanjin/user_agreement.html", "用户服务协议");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Each link is drawn in the same color resource, with no underline.
                ds.setColor(BDJDialogPrivateAlert.this.getContext().getResources().getColor(2131099742));
                ds.setUnderlineText(false);
            }
        }, 15, 23, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                BDJDialogPrivateAlert.this.launchWebView("https://share.example/baduanjin/privacy_policy.html", "隐私政策");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(BDJDialogPrivateAlert.this.getContext().getResources().getColor(2131099742));
                ds.setUnderlineText(false);
            }
        }, 24, 30, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                BDJDialogPrivateAlert.this.launchWebView("https://h5.example/cmspages/index.html?pid=324ba03b-8107-4a26-8d84-aef824f11b37", "第三方信息共享清单");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(BDJDialogPrivateAlert.this.getContext().getResources().getColor(2131099742));
                ds.setUnderlineText(false);
            }
        }, 223, 229, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        this.refuseButton = findViewById(2131297737);
        this.agreeButton = findViewById(2131297735);
        this.agreementText = findViewById(2131297736);
        // LinkMovementMethod is what lets taps on the ClickableSpans reach their onClick.
        this.agreementText.setMovementMethod(LinkMovementMethod.getInstance());
        this.agreementText.setText(spannable, TextView.BufferType.SPANNABLE);
        this.agreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the listener runs; with no listener set, the tap
                // just closes it.
                BDJDialogPrivateAlert.this.dismiss();
                if (BDJDialogPrivateAlert.this.listener != null) {
                    BDJDialogPrivateAlert.this.listener.onAgree();
                }
            }
        });
        this.refuseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BDJDialogPrivateAlert.this.dismiss();
                if (BDJDialogPrivateAlert.this.listener != null) {
                    BDJDialogPrivateAlert.this.listener.onDecline();
                }
            }
        });
    }

    public final void launchWebView(String url, String title) {
        // The page is started from the owning activity, not the dialog's context, with the URL and
        // title passed as extras.
        Intent intent = new Intent(this.activity, SimpleWebViewActivity.class);
        intent.putExtra("EXTRA_WEBVIEW_URL", url);
        intent.putExtra("EXTRA_WEBVIEW_TITLE", title);
        this.activity.startActivity(intent);
    }

    public void setListener(AgreementListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131492990);
        // Window attributes are changed after setContentView so that the dialog fills the screen,
        // with a 0.7 dim behind it.
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.dimAmount = 0.7f;
        dialogWindow.setAttributes(lp);
        setupAgreementText();
    }

    /**
     * Receives the user's choice. Exactly one of its methods is called per button press, after the
     * dialog is dismissed.
     */
    public interface AgreementListener {
        void onAgree();

        void onDecline();
    }
}
