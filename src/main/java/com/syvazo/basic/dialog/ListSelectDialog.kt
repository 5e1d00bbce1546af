/*
 * Shows a bottom-anchored selection sheet with one centered text row per label, thin dividers
 * between rows, and a cancel button from the inflated layout. onCreate builds the rows straight
 * away, so labels, colorKeys and colorMap must be assigned before the dialog is first shown.
 * Tapping a row or cancel only dismisses the dialog. dismiss also finishes the stored activity
 * when finishOnDismiss is true.
 */
package com.syvazo.basic.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.syvazo.baduanjin.R
import com.syvazo.basic.utils.ActivityUtils2

class ListSelectDialog protected constructor(context: Context) : Dialog(context) {
    /**
     * Runs parallel to labels: entry i names the colorMap key for row i, so it must be at least as
     * long as labels.
     */
    lateinit var colorKeys: ArrayList<String>
    private var activity: Context? = null
    private var finishOnDismiss: Boolean = false
    lateinit var labels: ArrayList<String>
    lateinit var container: LinearLayout
    lateinit var btnCancel: TextView
    /**
     * Maps color keys to color resource ids, which are passed to resources.getColor.
     */
    lateinit var colorMap: LinkedHashMap<String, Int>

    private fun onCancelClick(dialog: ListSelectDialog, view: View) {
        dialog.dismiss()
    }

    private fun onItemClick(dialog: ListSelectDialog, position: Int, view: View) {
        dialog.dismiss()
    }

    fun findColor(color: String?): Int? {
        return colorMap[color]
    }

    private fun buildItems() {
        btnCancel = findViewById(R.id.cancel_button)
        val dialog = this
        btnCancel.setOnClickListener { view ->
            onCancelClick(dialog, view)
        }
        container = findViewById(R.id.container)
        if (labels.size > 0) {
            val count = labels.size
            for (i in 0 until count) {
                val itemView = TextView(context)
                with(itemView) {
                    text = labels[i]
                    // A key missing from colorMap yields null, so the row falls back to
                    // fy_fg_black1.
                    setTextColor(context.resources.getColor(findColor(colorKeys[i]) ?: R.color.fy_fg_black1))
                    textSize = 16f
                    setGravity(Gravity.CENTER)
                    layoutParams =
                        LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).also {
                            it.gravity = Gravity.CENTER_HORIZONTAL
                        }
                    // Padding is 30px on every side (1.5 × 20), in raw pixels rather than dp.
                    setPadding((1.5f * 20).toInt(), (1.5f * 20).toInt(), (1.5f * 20).toInt(), (1.5f * 20).toInt())
                }

                container.addView(itemView)

                val itemIndex = i
                itemView.setOnClickListener { view ->
                    onItemClick(dialog, itemIndex, view)
                }

                // Dividers go only between rows: three labels produce two lines, each 2px high and
                // inset 20px on both sides.
                if (itemIndex != labels.size - 1) {
                    val view1 = View(context)
                    view1.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2).also {
                        it.leftMargin = 20
                        it.rightMargin = 20
                    }
                    view1.setBackgroundColor(context.resources.getColor(R.color.fy_grey_line))
                    container.addView(view1)
                }
            }
        }
    }

    override fun dismiss() {
        super.dismiss()
        if (finishOnDismiss) {
            // The cast requires the stored context to be an Activity. This runs after the dialog
            // window is already dismissed.
            ActivityUtils2.finishActivity(activity as Activity)
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.list_select_dialog)
        val window = window
        val layoutParams = window?.attributes
        layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
        // The sheet is full width and content height, pinned to the bottom, with the window behind
        // dimmed by 0.7.
        layoutParams?.dimAmount = 0.7f
        window?.setGravity(Gravity.BOTTOM)
        window?.setAttributes(layoutParams)
        window?.setWindowAnimations(R.style.ListSelectAnim)
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        buildItems()
    }
}
