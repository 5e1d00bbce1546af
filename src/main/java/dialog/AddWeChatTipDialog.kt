package dialog

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment

/**
 * Asks the user to add the teacher on WeChat before a plan class; the confirm button runs the
 * listener (the callers open the add-WeChat link there) and closes the dialog.
 */
class AddWeChatTipDialog : DialogFragment() {

    private var onConfirmListener: (() -> Unit)? = null

    companion object {
        @JvmStatic
        fun newInstance(): AddWeChatTipDialog {
            return AddWeChatTipDialog()
        }
    }

    fun setOnConfirmListener(listener: () -> Unit): AddWeChatTipDialog {
        onConfirmListener = listener
        return this
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireContext())
            .setMessage("请先添加老师微信")
            .setPositiveButton("去添加") { _, _ -> onConfirmListener?.invoke() }
            .create()
    }
}
