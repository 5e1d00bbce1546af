/*
 * Draws a filled triangular arrow centered in the view, pointing up, down, left or right. Color,
 * size and direction are read from the ArrowView styleable attributes at construction and can be
 * changed later through the setters. Each setter calls invalidate, so onDraw rebuilds the shared
 * path from the current fields.
 */
package com.syvazo.baduanjin.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import com.syvazo.baduanjin.R

class ArrowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0

) : View(context, attrs, defStyleAttr) {
    /**
     * Order matters: the arrowDirection attribute's integer is used as an index into values(), so
     * UP=0, DOWN=1, LEFT=2, RIGHT=3.
     */
    enum class Direction {
        UP, DOWN, LEFT, RIGHT
    }

    private var arrowColor: Int = Color.BLACK
    /**
     * The base length defaults to 24dp scaled by the screen density, e.g. 48px at density 2;
     * arrowHeight is the distance from the base to the tip.
     */
    private var arrowWidth: Float = 24f.dpToPx()
    private var arrowHeight: Float = 12f.dpToPx()
    private var backgroundColor: Int = 0 // 0表示透明

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }
    /**
     * The path is reused across draws; onDraw resets it each time instead of allocating a new one.
     */
    private val path = Path()

    private var direction: Direction = Direction.DOWN // 默认向下

    init {
        context.theme.obtainStyledAttributes(attrs, R.styleable.ArrowView, 0, 0).apply {
            try {
                arrowColor = getColor(R.styleable.ArrowView_arrowColor, Color.BLACK)
                arrowWidth = getDimension(R.styleable.ArrowView_arrowWidth, 24f.dpToPx())
                arrowHeight = getDimension(R.styleable.ArrowView_arrowHeight, 12f.dpToPx())
                // The default is the current direction's ordinal, so without the attribute the
                // arrow points DOWN.
                val directionValue = getInt(R.styleable.ArrowView_arrowDirection, direction.ordinal)
                direction = Direction.values()[directionValue]
            } finally {
                recycle()
            }
        }
    }

    /**
     * Multiplies dp by the display density. The setters below don't call it, so they take pixels.
     */
    private fun Float.dpToPx(): Float {
        return this * context.resources.displayMetrics.density
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        backgroundColor.takeIf { it != 0 }?.let {
            paint.color = it
            canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)
        }

        path.reset()

        when (direction) {
            Direction.DOWN -> {
                // For a 100x100 view with width 24 and height 12, the DOWN points are (38,44),
                // (50,56) and (62,44): the base sits above the center and the tip below it.
                path.moveTo(width / 2f - arrowWidth / 2, height / 2f - arrowHeight / 2)
                path.lineTo(width / 2f, height / 2f + arrowHeight / 2)
                path.lineTo(width / 2f + arrowWidth / 2, height / 2f - arrowHeight / 2)
            }
            Direction.UP -> {
                path.moveTo(width / 2f - arrowWidth / 2, height / 2f + arrowHeight / 2)
                path.lineTo(width / 2f, height / 2f - arrowHeight / 2)
                path.lineTo(width / 2f + arrowWidth / 2, height / 2f + arrowHeight / 2)
            }
            Direction.LEFT -> {
                // For LEFT and RIGHT the axes swap: arrowWidth spans vertically and arrowHeight
                // horizontally, so the tip lies arrowHeight/2 from the center on the x axis.
                path.moveTo(width / 2f + arrowHeight / 2, height / 2f - arrowWidth / 2)
                path.lineTo(width / 2f - arrowHeight / 2, height / 2f)
                path.lineTo(width / 2f + arrowHeight / 2, height / 2f + arrowWidth / 2)
            }
            Direction.RIGHT -> {
                path.moveTo(width / 2f - arrowHeight / 2, height / 2f - arrowWidth / 2)
                path.lineTo(width / 2f + arrowHeight / 2, height / 2f)
                path.lineTo(width / 2f - arrowHeight / 2, height / 2f + arrowWidth / 2)
            }
        }

        // Closing joins the last point back to the first, forming the base, and the FILL style
        // fills the whole triangle.
        path.close()
        paint.color = arrowColor
        canvas.drawPath(path, paint)
    }

    fun setArrowColor(color: Int) {
        arrowColor = color
        invalidate()
    }

    fun setArrowWidth(width: Float) {
        arrowWidth = width
        invalidate()
    }

    fun setArrowHeight(height: Float) {
        arrowHeight = height
        invalidate()
    }

    fun setDirection(newDirection: Direction) {
        direction = newDirection
        invalidate() // 重新绘制
    }
}
