package com.syvazo.basic.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Shows the app's two-button dialog (GeneralDialog).
 */
public class DialogUtils {

    /**
     * Called with the dialog and the index of the option picked.
     */
    public interface OnSingleChooseListener {
        void onSingleChoose(Dialog dialog, int which);
    }

    /**
     * Shows a dialog with the title, the message (HTML) and two buttons: the positive one on the
     * left (the layout's confirm button), the negative one on the right. An empty title, message
     * or button text leaves that part out. Either button closes the dialog before its listener
     * runs. The context must be an Activity.
     */
    public static GeneralDialog showConfirmDialog(Context context,
                                                  DialogInterface.OnClickListener positiveListener,
                                                  DialogInterface.OnClickListener negativeListener,
                                                  String title, String message,
                                                  String positiveText, String negativeText) {
        GeneralDialog dialog = new GeneralDialog(context);
        dialog.titleText = title;
        dialog.contentText = message;
        dialog.leftText = positiveText;
        dialog.leftListener = positiveListener;
        dialog.rightText = negativeText;
        dialog.rightListener = negativeListener;
        dialog.show();
        return dialog;
    }
}
