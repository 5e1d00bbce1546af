package com.syvazo.baduanjin.views.tdwidget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * A FrameLayout whose background a ViewShapeMaker makes from the td_ attributes.
 */
class TDFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val shapeMaker = ViewShapeMaker(this, attrs)
}
