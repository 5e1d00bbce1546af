/*
 * Draws a horizontal scroll indicator: a rounded track that fills the view and a rounded thumb
 * whose width is a fraction (ratio) of the view's width and whose offset follows progress. Colours
 * come from layout attributes at inflation and can be changed later through setters. Every setter
 * calls invalidate so the next onDraw uses the new value. The track rectangle, the width and the
 * corner radius are set only in onSizeChanged, so nothing is visible until the view has been laid
 * out.
 */
package com.syvazo.baduanjin.mine

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.syvazo.baduanjin.R

class HIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val bgPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val indicatorPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val bgRect = RectF()
    private val indicatorRect = RectF()

    private var cornerRadius = 0f

    // 总宽度
    var viewWidth = 0 // 宽度

    private var bgColor: Int = Color.parseColor("#D8D8D8")
    private var indicatorColor: Int = Color.parseColor("#FA2C19")
    private var ratio: Float = 0.5f // 指示器宽度比例
    private var progress: Float = 0f // 进度

    init {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.HIndicator)
        bgColor = ta.getColor(R.styleable.HIndicator_hi_bgColor, bgColor) // 背景色
        indicatorColor =
            ta.getColor(R.styleable.HIndicator_hi_indicatorColor, indicatorColor) // 指示器颜色
        ta.recycle()

        bgPaint.color = bgColor
        bgPaint.style = Paint.Style.FILL

        indicatorPaint.color = indicatorColor
        indicatorPaint.style = Paint.Style.FILL
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)


        // 背景
        canvas?.drawRoundRect(
            bgRect,
            cornerRadius,
            cornerRadius,
            bgPaint
        )

        // The thumb slides across the width left over beside it. With viewWidth 100, ratio 0.5 and
        // progress 0.4, translateX is 20 and the thumb spans 20 to 70; at progress 1 its right
        // edge reaches 100. Progress is not clamped, so a value outside 0..1 places the thumb past
        // the track's ends.
        val translateX = ((viewWidth * (1f - ratio)) * progress)
        indicatorRect.set(
            translateX + bgRect.left,
            bgRect.top,
            translateX + viewWidth * ratio + bgRect.left,
            bgRect.bottom
        )

        canvas?.drawRoundRect(
            indicatorRect,
            cornerRadius,
            cornerRadius,
            indicatorPaint
        )

    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        viewWidth = w

        bgRect.set(0f, 0f, 1f * w, 1f * h)

        // Half the height makes both ends of the track and the thumb fully round.
        cornerRadius = h / 2f
    }

    fun setBgColor(color: Int) {
        bgPaint.color = color
        invalidate()
    }

    fun setIndicatorColor(color: Int) {
        indicatorPaint.color = color
        invalidate()
    }

    fun setProgress(progress: Float) {
        this.progress = progress
        invalidate()
    }

    fun setRatio(ratio: Float) {
        this.ratio = ratio
        invalidate()

    }

    fun getProgress(): Float = this.progress

    fun getRatio(): Float = this.ratio

}
