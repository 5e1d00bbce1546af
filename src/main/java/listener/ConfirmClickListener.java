package listener;

import android.view.View;

/**
 * Click listener base for confirm-type buttons; subclasses call super.onClick first and then do
 * their own work.
 */
public class ConfirmClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
    }
}
