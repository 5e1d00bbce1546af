/*
 * Passes colour changes to the ViewShapeMaker, which rebuilds the background after each one;
 * setBold changes only the typeface and leaves the background alone.
 */
package com.syvazo.baduanjin.views.tdwidget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A TextView whose background a ViewShapeMaker makes from the td_ attributes.
 */
class TDTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private val shapeMaker = ViewShapeMaker(this, attrs)

    fun setSolidColor(solidColor: Int) {
        // A gradient set in the attributes still wins over this colour, because apply uses the
        // solid colour only when no gradient is set.
        shapeMaker.setSolidColor(solidColor).apply()
    }

    fun setStrokeColor(strokeColor: Int) {
        shapeMaker.setStrokeColor(strokeColor).apply()
    }

    fun setSolidAndStrokeColor(solidColor: Int, strokeColor: Int) {
        shapeMaker.setSolidColor(solidColor).setStrokeColor(strokeColor).apply()
    }

    fun setBold(bold: Boolean) {
        // Typeface.create starts from the current typeface, so the family is kept and only the
        // style changes; NORMAL clears italic along with bold.
        setTypeface(Typeface.create(typeface, if (bold) Typeface.BOLD else Typeface.NORMAL))
    }
}
