package com.syvazo.basic.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Shows the app's two-button dialogs (GeneralDialog, General2Dialog).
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

    /**
     * Shows General2Dialog in the given layout (0 = its default): the title as its content, the
     * message as its sub-content, the positive text on the confirm button (highlighted when
     * highlightConfirm), the negative text on the cancel button, turned sideways when horizontal.
     * simpleListener runs for the layout's single text button, if it has one.
     */
    public static General2Dialog showConfirmDialog(Context context,
                                                   DialogInterface.OnClickListener positiveListener,
                                                   DialogInterface.OnClickListener negativeListener,
                                                   String title, String message,
                                                   String positiveText, String negativeText,
                                                   boolean highlightConfirm, int layoutResId,
                                                   boolean subContentHighlighted, boolean horizontal,
                                                   DialogInterface.OnClickListener simpleListener) {
        General2Dialog dialog = new General2Dialog(context, layoutResId);
        dialog.setContent(title);
        dialog.setSubContent(message);
        dialog.setConfirmText(positiveText);
        dialog.setConfirmListener(positiveListener);
        dialog.setCancelText(negativeText);
        dialog.setCancelListener(negativeListener);
        dialog.setHighlightConfirm(highlightConfirm);
        dialog.setSubContentHighlighted(subContentHighlighted);
        dialog.orientation = horizontal ? General2Dialog.Orientation.horizontal
                : General2Dialog.Orientation.vertical;
        dialog.setSimpleListener(simpleListener);
        dialog.show();
        return dialog;
    }
}
