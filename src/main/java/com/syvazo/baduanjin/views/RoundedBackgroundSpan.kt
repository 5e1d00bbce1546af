/*
 * Replaces its text range with the same characters drawn over a rounded rectangle in the given
 * background and text colors. getSize reserves exactly the measured text width with no padding.
 * draw fills a rectangle that wide from the line top down by the font's full height, then draws
 * the text at the baseline.
 */
package com.syvazo.baduanjin.views

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan
import com.syvazo.basic.utils.DensityUtils
import kotlin.math.roundToInt

/**
 * 自定义文本背景span
 */
class RoundedBackgroundSpan(private var backgroundColor: Int, private var textColor : Int) :
    ReplacementSpan() {

    /**
     * 获取size
     */
    override fun getSize(
        paint: Paint,
        text: CharSequence,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        // The measured width is rounded to the nearest pixel; fm is left untouched, so the line
        // height does not change.
        return measureText(paint, text, start, end).roundToInt()
    }

    /**
     * 绘制
     */
    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        //文字区域
        val fm: Paint.FontMetrics = paint.fontMetrics
        val rect = RectF(
            x, top.toFloat(), x + measureText(paint, text, start, end), top + (fm.bottom - fm.top)
        )
        //绘制背景
        paint.color = backgroundColor
        // The horizontal corner radius is 4dp converted to pixels, while the vertical radius is
        // CORNER_RADIUS taken as 4 raw pixels; at density 3 these come to 12 and 4.
        canvas.drawRoundRect(rect, DensityUtils.dpToPxRoundedApp(4f).toFloat(), CORNER_RADIUS.toFloat(), paint)
        //绘制文本
        paint.color = textColor
        // The text is drawn after the background so it appears on top of it.
        canvas.drawText(text, start, end, x, y.toFloat(), paint)

    }

    private fun measureText(paint: Paint, text: CharSequence, start: Int, end: Int): Float {
        return paint.measureText(text, start, end)
    }

    companion object {

        private const val CORNER_RADIUS = 4 // 设置圆角半径

    }

}
