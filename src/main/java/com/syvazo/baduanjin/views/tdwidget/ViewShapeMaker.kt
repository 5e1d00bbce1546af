/*
 * Reads the td_ attributes once into fields. Each apply() then builds a new GradientDrawable from
 * those fields and sets it as the view's background, wrapped in a RippleDrawable when a ripple
 * colour is set. The constructor applies only when the XML gave at least one of these attributes,
 * so a view without them keeps its own background until a setter is followed by apply(). Each
 * setter returns this, so several can be chained before a single apply().
 */
package com.syvazo.baduanjin.views.tdwidget

import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.util.AttributeSet
import android.view.View
import com.syvazo.baduanjin.R

/**
 * Makes a view's background from the td_ attributes: a solid or gradient shape with stroke and
 * corner radii, inside a ripple when a ripple colour is given. Each setter changes one value;
 * apply() sets the new background.
 */
class ViewShapeMaker(private val view: View, attrs: AttributeSet?) {

    private var solidColor = 0
    private var strokeColor = 0
    private var stroke = 0
    private var radius = 0f
    private var cornerRadii: FloatArray? = null
    /**
     * Null means unset; a gradient is drawn only when both the start and the end colour are
     * non-null.
     */
    private var gradientStartColor: Int? = null
    private var gradientCenterColor: Int? = null
    private var gradientEndColor: Int? = null
    private var gradientOrientation = GradientDrawable.Orientation.LEFT_RIGHT
    private var rippleColor: Int? = null

    init {
        val a = view.context.obtainStyledAttributes(attrs, R.styleable.ViewShapeMaker)
        // indexCount is the number of this styleable's attributes that resolved to a value; when
        // it is 0, apply is not called.
        val styled = a.indexCount > 0
        solidColor = a.getColor(R.styleable.ViewShapeMaker_td_solid_color, 0)
        strokeColor = a.getColor(R.styleable.ViewShapeMaker_td_stroke_color, 0)
        stroke = a.getDimensionPixelSize(R.styleable.ViewShapeMaker_td_stroke, 0)
        radius = a.getDimension(R.styleable.ViewShapeMaker_td_radius, 0f)
        val corners = intArrayOf(
            R.styleable.ViewShapeMaker_td_topLeftRadius, R.styleable.ViewShapeMaker_td_topRightRadius,
            R.styleable.ViewShapeMaker_td_bottomRightRadius, R.styleable.ViewShapeMaker_td_bottomLeftRadius
        )
        // Per-corner radii are used as soon as any one corner is set. The array holds an x and a y
        // value for each corner, in the order top-left, top-right, bottom-right, bottom-left, so
        // it/2 picks the corner, and unset corners fall back to td_radius. For example, radius 8
        // with only the top-left set to 16 gives 16,16,8,8,8,8,8,8.
        if (corners.any { a.hasValue(it) }) {
            cornerRadii = FloatArray(8) { a.getDimension(corners[it / 2], radius) }
        }
        // A gradient needs both ends; a centre colour given without them is ignored.
        if (a.hasValue(R.styleable.ViewShapeMaker_td_gradient_startColor) && a.hasValue(R.styleable.ViewShapeMaker_td_gradient_endColor)) {
            gradientStartColor = a.getColor(R.styleable.ViewShapeMaker_td_gradient_startColor, 0)
            gradientEndColor = a.getColor(R.styleable.ViewShapeMaker_td_gradient_endColor, 0)
            if (a.hasValue(R.styleable.ViewShapeMaker_td_gradient_centerColor)) {
                gradientCenterColor = a.getColor(R.styleable.ViewShapeMaker_td_gradient_centerColor, 0)
            }
        }
        // The integer is used as an index into the declaration order of
        // GradientDrawable.Orientation, which begins with TOP_BOTTOM; -1 means unset and keeps
        // LEFT_RIGHT.
        val orientation = a.getInt(R.styleable.ViewShapeMaker_td_gradient_orientation, -1)
        if (orientation >= 0) {
            gradientOrientation = GradientDrawable.Orientation.values()[orientation]
        }
        if (a.hasValue(R.styleable.ViewShapeMaker_td_rippleColor)) {
            rippleColor = a.getColor(R.styleable.ViewShapeMaker_td_rippleColor, 0)
        }
        a.recycle()
        if (styled) {
            apply()
        }
    }

    fun setSolidColor(color: Int): ViewShapeMaker {
        solidColor = color
        return this
    }

    fun setStrokeColor(color: Int): ViewShapeMaker {
        strokeColor = color
        return this
    }

    fun setStroke(width: Int): ViewShapeMaker {
        stroke = width
        return this
    }

    /**
     * Clears the per-corner radii so that this single radius applies to all corners.
     */
    fun setRadius(radius: Float): ViewShapeMaker {
        this.radius = radius
        cornerRadii = null
        return this
    }

    fun setGradientStartColor(color: Int): ViewShapeMaker {
        gradientStartColor = color
        return this
    }

    fun setGradientEndColor(color: Int): ViewShapeMaker {
        gradientEndColor = color
        return this
    }

    fun setGradientOrientation(orientation: GradientDrawable.Orientation): ViewShapeMaker {
        gradientOrientation = orientation
        return this
    }

    fun setRippleColor(color: Int): ViewShapeMaker {
        rippleColor = color
        return this
    }

    /**
     * Builds a new drawable on every call, so the previous background is replaced, not edited.
     */
    fun apply() {
        val shape = GradientDrawable()
        val start = gradientStartColor
        val end = gradientEndColor
        // A gradient takes the place of solidColor whenever both of its ends are set.
        if (start != null && end != null) {
            shape.orientation = gradientOrientation
            val center = gradientCenterColor
            shape.colors = if (center != null) intArrayOf(start, center, end) else intArrayOf(start, end)
        } else {
            shape.setColor(solidColor)
        }
        // A stroke width of 0 draws no border, whatever strokeColor is.
        if (stroke > 0) {
            shape.setStroke(stroke, strokeColor)
        }
        val corners = cornerRadii
        if (corners != null) {
            shape.cornerRadii = corners
        } else {
            shape.cornerRadius = radius
        }
        val ripple = rippleColor
        // With a null mask, the ripple is masked by its content layer, so it stays inside the
        // shape's rounded corners.
        view.background = if (ripple != null) RippleDrawable(ColorStateList.valueOf(ripple), shape, null) else shape
    }
}
