package com.syvazo.baduanjin.views.tdwidget

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

/**
 * A RelativeLayout whose background a ViewShapeMaker makes from the td_ attributes.
 */
class TDRelativeLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private val shapeMaker = ViewShapeMaker(this, attrs)
}
