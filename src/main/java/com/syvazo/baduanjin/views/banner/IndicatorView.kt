/*
 * Draws a single banner page indicator: a rounded bar when the view is selected and a small
 * centred dot when it is not, switched through View's selected state. Sizes and colours start from
 * dp and resource defaults in init. The chainable setters can change them, but they only store the
 * values, so the new look shows on the next draw.
 */
package com.syvazo.baduanjin.views.banner

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.syvazo.baduanjin.R
import com.syvazo.basic.utils.DensityUtils

class IndicatorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
): View(context, attrs, defStyleAttr) {
    var index: Int = 0
        private set

    private var mPaint: Paint = Paint()

    private var vWidth = 0f
    private var vHeight = 0f
    private var vRadius = 0f

    private var selectColor: Int = 0
    private var unSelectColor: Int = 0


    init {
        vWidth = DensityUtils.dpToPx(context, 20f).toFloat()
        vHeight = DensityUtils.dpToPx(context, 6f).toFloat()
        // The radius defaults to the bar height, so both shapes draw with fully rounded ends.
        vRadius = vHeight
        selectColor = context.resources.getColor(R.color.colorPrimary)
        unSelectColor = context.resources.getColor(R.color.teal_200)
        mPaint.style = Paint.Style.FILL
        mPaint.isAntiAlias = true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (isSelected) {
            mPaint.color = selectColor
            canvas.drawRoundRect(RectF(0F,0F, vWidth, vHeight), vRadius, vRadius, mPaint)
        } else {
            mPaint.color = unSelectColor
            // The unselected shape is a vHeight-wide square centred in the bar width; with the
            // default 20dp by 6dp it spans from 7dp to 13dp.
            canvas.drawRoundRect(RectF(vWidth/2 - vHeight/2,0F,vWidth/2 + vHeight/2, vHeight), vRadius, vRadius, mPaint)
        }
    }

    fun setSelectColor(_selectColor: Int): IndicatorView {
        selectColor = _selectColor
        return this
    }

    fun setUnSelectColor(_unSelectColor: Int): IndicatorView {
        unSelectColor = _unSelectColor
        return this
    }

    fun setRadius(_r: Float): IndicatorView {
        vRadius = _r
        return this
    }

    fun setWH(_w: Float, _h: Float): IndicatorView {
        vWidth = _w
        vHeight = _h
        return this
    }
}
