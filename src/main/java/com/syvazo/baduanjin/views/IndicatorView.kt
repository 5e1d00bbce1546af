/*
 * Draws a centered horizontal row of dotCount circles and colors the one at selectedDot
 * differently. Radius, spacing and colors come from IndicatorView attributes in pixels, while the
 * radius and spacing setters take dp and convert. Geometry setters request a new layout as well as
 * a redraw, because onMeasure sizes the view from count, spacing and radius; color and selection
 * setters only redraw.
 */
package com.syvazo.baduanjin.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import com.syvazo.baduanjin.R

class IndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var dotCount = 0
    private var selectedDot = 0
    /**
     * These defaults are overwritten by the attribute values read in init.
     */
    private var dotRadius = dpToPx(4f)
    private var dotSpacing = dpToPx(8f)
    private var selectedDotColor = Color.RED
    private var normalDotColor = Color.GRAY

    init {
        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.IndicatorView, 0, 0)
        try {
            dotRadius = typedArray.getDimension(R.styleable.IndicatorView_dotRadius, dpToPx(4f))
            dotSpacing = typedArray.getDimension(R.styleable.IndicatorView_dotSpacing, dpToPx(8f))
            selectedDotColor = typedArray.getColor(R.styleable.IndicatorView_selectedColor, Color.RED)
            normalDotColor = typedArray.getColor(R.styleable.IndicatorView_normalColor, Color.GRAY)
        } finally {
            typedArray.recycle()
        }
    }

    private fun dpToPx(dp: Float): Float {
        val metrics = resources.displayMetrics
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val centerY = height / 2f
        // totalWidth is the distance between the first and last dot centers; for example, 3 dots
        // with spacing 8 in a 100-wide view give 16, and centers at 42, 50 and 58.
        val totalWidth = (dotCount - 1) * dotSpacing
        var startX = (width - totalWidth) / 2f

        for (i in 0 until dotCount) {
            // A selectedDot outside 0 until dotCount leaves every dot in the normal color.
            paint.color = if (i == selectedDot) selectedDotColor else normalDotColor
            canvas.drawCircle(startX, centerY, dotRadius, paint)
            startX += dotSpacing
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Spacing is measured from center to center; for example, 3 dots with spacing 8 and radius
        // 4 want 24 by 8, and resolveSize lets the parent's spec override that.
        val desiredWidth = ((dotCount - 1) * dotSpacing + dotRadius * 2).toInt()
        val desiredHeight = (dotRadius * 2).toInt()
        val width = resolveSize(desiredWidth, widthMeasureSpec)
        val height = resolveSize(desiredHeight, heightMeasureSpec)
        setMeasuredDimension(width, height)
    }

    fun setDotCount(count: Int) {
        this.dotCount = count
        requestLayout()
        invalidate()
    }

    /**
     * Only a redraw is needed here, because selection does not change the measured size.
     */
    fun setSelectedDot(position: Int) {
        this.selectedDot = position
        invalidate()
    }

    fun setSelectedColor(color: Int) {
        this.selectedDotColor = color
        invalidate()
    }

    fun setNormalColor(color: Int) {
        this.normalDotColor = color
        invalidate()
    }

    fun setDotRadius(radius: Float) {
        // Unlike the attribute value, the argument is in dp and is converted here.
        this.dotRadius = dpToPx(radius)
        requestLayout()
        invalidate()
    }

    fun setDotSpacing(spacing: Float) {
        this.dotSpacing = dpToPx(spacing)
        requestLayout()
        invalidate()
    }
}
