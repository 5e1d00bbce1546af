/*
 * Update prompt dialog for a new app release. create and configure supply a click handler and the
 * release info, and onCreate inflates the layout and binds the views. The update and install
 * buttons forward to the caller's handler, and the setters let the caller switch the dialog
 * between download progress and ready-to-install states. Cancel and close dismiss it and, when it
 * is shown from the main activity, record the dismissal time in preferences. Installing clears
 * that stored time.
 */
package com.syvazo.basic.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.syvazo.baduanjin.activity.BDJMainActivity;
import com.syvazo.basic.utils.AppLogger;
import com.syvazo.basic.utils.PrefsStore;
import com.syvazo.basic.utils.ShareUtils;
import com.ixdatia.datasdk.model.ReleaseInfo;

import listener.ConfirmClickListener;

/**
 * 应用下载更新弹窗
 */
public class DialogAppInstall extends Dialog {

    public final Context context;

    /**
     * The caller's optional handler, shared by the update and install taps.
     */
    public View.OnClickListener confirmListener;

    public TextView versionText,infoText;//版本号和内容
    public TextView updateButton, installButton;//升级按钮、立即安装
    public TextView cancelButton;//取消
    public TextView progressText, hintText;//进度、提示
    public ProgressBar progressBar;
    public View divider;//分割线
    public ReleaseInfo releaseInfo;
    public boolean downloading;
    public boolean installReady;
    public ImageView closeIcon;
    public DialogAppInstall(Context context) {
        // Back and outside taps are disabled; only the cancel or close control, when shown,
        // dismisses the dialog.
        super(context, 2131886356);
        this.context = context;
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    public static DialogAppInstall create(Context context) {
        return new DialogAppInstall(context);
    }

    /**
     * Must be called before the dialog is shown, because bindViews reads releaseInfo during
     * onCreate.
     */
    public DialogAppInstall configure(View.OnClickListener confirmListener, ReleaseInfo releaseInfo) {
        this.confirmListener = confirmListener;
        this.releaseInfo = releaseInfo;
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131492989);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // A dim amount of 0 leaves whatever is behind the full-screen window undimmed.
        lp.dimAmount = 0;
        dialogWindow.setAttributes(lp);
        bindViews();
    }

    public final void bindViews() {
        cancelButton = findViewById(2131297747);
        versionText = findViewById(2131297731);
        installButton = findViewById(2131297754);
        divider = findViewById(2131298114);
        infoText = findViewById(2131297729);
        updateButton = findViewById(2131297730);
        progressBar = findViewById(2131296624);
        progressText = findViewById(2131297938);
        hintText = findViewById(2131298027);
        closeIcon = findViewById(2131296845);


        infoText.setText(ShareUtils.nonNull(releaseInfo.info));
        // A version of 2.3.1 is shown as v2.3.1, in fake bold.
        versionText.setText("v" + releaseInfo.version);
        versionText.getPaint().setFakeBoldText(true);

        // A force value of 1 hides every way to dismiss, leaving only update or install. Any other
        // value shows cancel, the divider and close.
        if (releaseInfo.force == 1) {//强制升级
            cancelButton.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
            closeIcon.setVisibility(View.GONE);
        } else {
            cancelButton.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
            closeIcon.setVisibility(View.VISIBLE);
        }

        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (confirmListener != null) {
                    confirmListener.onClick(view);
                }
                // downloading is read after the handler runs. A handler that calls
                // setDownloading(true) therefore makes this same tap swap the button for the
                // progress views.
                if (downloading){
                    updateButton.setVisibility(View.GONE);
                    progressText.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.VISIBLE);
                }
            }
        });

        installButton.setOnClickListener(new ConfirmClickListener() {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                if (confirmListener != null) {
                    confirmListener.onClick(v);
                }
                if (downloading){
                    progressBar.setVisibility(View.VISIBLE);
                }

                // On install, the stored cancel time is cleared to an empty string, but only when
                // the dialog belongs to the main activity.
                if (context != null && context instanceof BDJMainActivity){
                    PrefsStore.setAutoUpdateCancelTime(context.getApplicationContext(), "");
                }
            }
        });

        cancelButton.setOnClickListener(new ConfirmClickListener() {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                if (context != null && context instanceof BDJMainActivity){
                    // Stores the current time in milliseconds as a decimal string.
                    PrefsStore.setAutoUpdateCancelTime(context.getApplicationContext(),
                            System.currentTimeMillis()+"");
                }
                dismiss();
            }
        });

        // Close behaves the same as cancel.
        closeIcon.setOnClickListener(new ConfirmClickListener() {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                if (context != null && context instanceof BDJMainActivity){
                    PrefsStore.setAutoUpdateCancelTime(context.getApplicationContext(),
                            System.currentTimeMillis()+"");
                }
                dismiss();
            }
        });
    }

    /**
     * The setters touch views that are bound in onCreate, so they must only be called after the
     * dialog has been shown.
     */
    public void setDownloading(boolean downloading) {
        this.downloading = downloading;
        if (downloading){
            hintText.setVisibility(View.GONE);
        }
    }

    /**
     * Only a true value changes the views: the install button is relabeled to install now and the
     * hint appears. Passing false later leaves both as they are.
     */
    public void setInstallReady(boolean installReady) {
        this.installReady = installReady;
        if (installReady){
            installButton.setText("立即安装");
            hintText.setVisibility(View.VISIBLE);
        }
    }

    public void setProgress(int progress) {
        AppLogger.debug("", "setProgressText : " + progress);
        // The value is a percentage: 45 shows as 45% and sets the bar's progress to 45.
        progressText.setText(progress + "%");
        progressBar.setProgress(progress);
    }
}
