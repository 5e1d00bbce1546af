/*
 * Autofit text view whose text is always drawn fake-bold and anti-aliased, because the flags are
 * set on the inherited paint just before every draw.
 */
package com.syvazo.baduanjin.views

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import me.grantland.widget.AutofitTextView

class AutoFitBoldTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AutofitTextView(context, attrs, defStyleAttr) {

    override fun onDraw(canvas: Canvas?) {
        super.getPaint().apply {
            isAntiAlias = true
            isFakeBoldText = true
        }
        super.onDraw(canvas)
    }

}
