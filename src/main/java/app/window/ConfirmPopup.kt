/*
 * Builds a full-width popup from the confirm layout, fills in the four texts, and wires both
 * buttons to run their callback and then dismiss; a missing onCancel just closes it.
 */
package app.window

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import com.syvazo.baduanjin.R
import android.graphics.Color

/**
 * A confirm popup: title, content and two buttons. Either button closes it after its callback;
 * an empty content hides the content line.
 */
class ConfirmPopup(
    context: Context,
    title: String,
    content: String,
    cancelText: String,
    confirmText: String,
    private val onConfirm: () -> Unit,
    private val onCancel: (() -> Unit)? = null
) : PopupWindow(context) {

    init {
        // It is inflated without a parent, so the root's own layout size is ignored; width and
        // height are set on the popup below.
        val root = LayoutInflater.from(context).inflate(R.layout.popup_confirm, null)
        contentView = root
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isOutsideTouchable = true
        isFocusable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        root.findViewById<TextView>(R.id.tv_title).text = title
        // This local shadows the popup's contentView property, so from here on that name means the
        // content TextView.
        val contentView = root.findViewById<TextView>(R.id.tv_content)
        contentView.text = content
        // GONE rather than INVISIBLE, so an empty content leaves no blank gap.
        contentView.visibility = if (content.isEmpty()) View.GONE else View.VISIBLE
        val cancelView = root.findViewById<TextView>(R.id.tv_cancel)
        cancelView.text = cancelText
        cancelView.setOnClickListener {
            onCancel?.invoke()
            dismiss()
        }
        val confirmView = root.findViewById<TextView>(R.id.tv_confirm)
        confirmView.text = confirmText
        confirmView.setOnClickListener {
            onConfirm()
            dismiss()
        }
    }
}
