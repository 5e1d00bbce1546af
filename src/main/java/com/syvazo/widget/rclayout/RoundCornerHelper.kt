/*
 * Turns corner settings from the RCAttrs styleable into a clip path, a hit-test region and a
 * border for a hosting view. setup reads the attributes once. onSizeChanged sets the bounds and
 * rebuilds the path and region through invalidate. refreshState picks the border colour for the
 * view's drawable state. drawBorder strokes and masks the canvas with the path, so it needs
 * onSizeChanged to have sized rectF first.
 */
package com.syvazo.widget.rclayout

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.Region
import android.util.AttributeSet
import android.view.View
import com.syvazo.baduanjin.R
import kotlin.math.min

/**
 * Holds a layout's corner radii (RCAttrs) and makes from them the rounded path, the touch region
 * and the border.
 */
class RoundCornerHelper {

    /** An x,y pair per corner, clockwise from top-left. */
    var radii: FloatArray? = FloatArray(8)
    var rectF: RectF? = RectF()
    var path: Path? = Path()
    var region: Region? = Region()
    var isClipBackground = false
    var isRoundAsCircle = false
    var isChecked = false
    var strokeWidth = 0
    var strokeColor = Color.WHITE
        set(value) {
            field = value
            strokeColors = null
        }

    private var strokeColors: ColorStateList? = null
    private val outside = Path()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    fun setup(context: Context, attrs: AttributeSet?) {
        val a = context.obtainStyledAttributes(attrs, R.styleable.RCAttrs)
        isClipBackground = a.getBoolean(R.styleable.RCAttrs_clip_background, false)
        isRoundAsCircle = a.getBoolean(R.styleable.RCAttrs_round_as_circle, false)
        strokeWidth = a.getDimensionPixelSize(R.styleable.RCAttrs_stroke_width, 0)
        val colors = a.getColorStateList(R.styleable.RCAttrs_stroke_color)
        // strokeColor is set before strokeColors because its setter clears the list; in the other
        // order the state colours would be lost.
        strokeColor = colors?.defaultColor ?: Color.WHITE
        strokeColors = colors
        // round_corner is the fallback for every corner attribute left unset: round_corner 16px
        // with only top_left set to 0 gives radii 0,0,16,16,16,16,16,16.
        val all = a.getDimension(R.styleable.RCAttrs_round_corner, 0f)
        val topLeft = a.getDimension(R.styleable.RCAttrs_round_corner_top_left, all)
        val topRight = a.getDimension(R.styleable.RCAttrs_round_corner_top_right, all)
        val bottomRight = a.getDimension(R.styleable.RCAttrs_round_corner_bottom_right, all)
        val bottomLeft = a.getDimension(R.styleable.RCAttrs_round_corner_bottom_left, all)
        a.recycle()
        radii = floatArrayOf(topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft)
    }

    fun onSizeChanged(view: View, w: Int, h: Int) {
        rectF?.set(0f, 0f, w.toFloat(), h.toFloat())
        invalidate(view)
    }

    /** Rebuilds the path and the region from the radii and the view's size. */
    fun invalidate(view: View) {
        val rect = rectF ?: return
        val p = path ?: return
        p.reset()
        if (isRoundAsCircle) {
            // Circle mode ignores radii and uses the shorter side: a 200x100 view gets a circle of
            // radius 50 centred at 100,50.
            p.addCircle(rect.centerX(), rect.centerY(), min(rect.width(), rect.height()) / 2, Path.Direction.CW)
        } else {
            p.addRoundRect(rect, radii ?: FloatArray(8), Path.Direction.CW)
        }
        // The region is the path clipped to the view's bounds, so a touch can be tested against
        // the shape.
        region?.setPath(p, Region(0, 0, rect.width().toInt(), rect.height().toInt()))
    }

    /** Takes the border colour for the view's drawable state. */
    fun refreshState(view: View) {
        val colors = strokeColors ?: return
        val color = colors.getColorForState(view.drawableState, colors.defaultColor)
        if (color != strokeColor) {
            strokeColor = color
            // Assigning strokeColor went through its setter, which nulls the list, so the list is
            // put back to keep following later state changes.
            strokeColors = colors
            view.invalidate()
        }
    }

    /** Draws the border inside the path and clears what was drawn outside it. */
    fun drawBorder(canvas: Canvas) {
        val rect = rectF ?: return
        val p = path ?: return
        if (strokeWidth > 0) {
            paint.style = Paint.Style.STROKE
            // The stroke is centred on the path and its outer half is erased below, so doubling
            // the width leaves strokeWidth pixels visible inside the edge.
            paint.strokeWidth = strokeWidth * 2f
            paint.color = strokeColor
            canvas.drawPath(p, paint)
        }
        outside.reset()
        outside.addRect(rect, Path.Direction.CW)
        outside.op(p, Path.Op.DIFFERENCE)
        paint.style = Paint.Style.FILL
        // DST_OUT erases the destination wherever this fill lands, which makes the area outside
        // the path transparent; the xfermode is then cleared so the shared paint strokes normally
        // on the next call.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
        canvas.drawPath(outside, paint)
        paint.xfermode = null
    }

    interface OnCheckedChangeListener
}
