/*
 * Lets code change the shape background after inflation: each setter updates the ViewShapeMaker
 * and rebuilds the background at once, keeping the other values read from the td_ attributes.
 */
package com.syvazo.baduanjin.views.tdwidget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * A LinearLayout whose background a ViewShapeMaker makes from the td_ attributes.
 */
open class TDLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val shapeMaker = ViewShapeMaker(this, attrs)

    fun setSolidAndStrokeColor(solidColor: Int, strokeColor: Int) {
        shapeMaker.setSolidColor(solidColor).setStrokeColor(strokeColor).apply()
    }

    fun setRippleColor(color: Int) {
        shapeMaker.setRippleColor(color).apply()
    }

    /**
     * Applies one radius to every corner and drops any per-corner radii from the attributes.
     */
    fun setRadius(radius: Float) {
        shapeMaker.setRadius(radius).apply()
    }
}
