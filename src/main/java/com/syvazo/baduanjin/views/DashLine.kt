/*
 * Draws one dashed line through the middle of the view. The line is horizontal when the orient
 * attribute is 0 and vertical otherwise. Its stroke width, dash length, gap and color are read
 * from XML attributes once, at construction.
 */
package com.syvazo.baduanjin.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.PathEffect
import android.util.AttributeSet
import android.view.View

import com.syvazo.baduanjin.R

class DashLine @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = -1) : View(context, attrs, defStyleAttr) {
    private var ORIENTATION_HORIZONTAL = 0
    private var paint = Paint()
    private var orientation = 0

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.DashLine)
        // The stroke width comes from dlineHeight (default 5). The dash pattern is dlineDashWidth
        // drawn and dlineDashGap skipped (default 5 and 3).
        val lineWidth = typedArray.getDimension(R.styleable.DashLine_dlineHeight, 5f)
        val dashWidth = typedArray.getDimension(R.styleable.DashLine_dlineDashWidth, 5f)
        val intervalWidth = typedArray.getDimension(R.styleable.DashLine_dlineDashGap, 3f)
        // Without dlineColor the paint is transparent, so nothing visible is drawn.
        val dashColor = typedArray.getColor(R.styleable.DashLine_dlineColor, Color.TRANSPARENT)
        orientation = typedArray.getInt(R.styleable.DashLine_orient, 0)
        typedArray.recycle()
        paint.isAntiAlias = true
        paint.color = dashColor
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = lineWidth
        // The interval array alternates drawn and skipped lengths. With the defaults, each 8-unit
        // cycle paints 5 and skips 3, and phase 0 starts the line with a dash.
        val effects: PathEffect = DashPathEffect(floatArrayOf(dashWidth, intervalWidth), 0f)
        paint.pathEffect = effects
        // The view is drawn in a software layer using this paint.
        setLayerType(LAYER_TYPE_SOFTWARE, paint)
    }

    override fun onDraw(canvas: Canvas) {
        // The line sits on the center axis and the stroke spreads half its width to each side, so
        // a view thinner than the stroke clips it.
        if (orientation == ORIENTATION_HORIZONTAL) {
            //水平
            canvas.drawLine(0f, height * 0.5f, width.toFloat(), height * 0.5f, paint)
        } else {
            //竖直
            canvas.drawLine(width * 0.5f, 0f, width * 0.5f, height.toFloat(), paint)
        }
    }
}
