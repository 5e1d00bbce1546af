/*
 * A ConstraintLayout that combines three helpers. RoundCornerHelper clips drawing and touches to
 * rounded corners, draws a border and holds the checked state; RatioLayoutDelegate rewrites
 * measure specs to keep an aspect ratio; ViewShapeMaker builds the background from attributes and
 * setters. Helper-backed setters change the helper and call invalidate, which refreshes the helper
 * before the View invalidates; shape setters end with apply. Stroke and radius therefore exist
 * twice: setStrokeColor, setStrokeWidth and setRadius act on the clipping border, while
 * setStrokeSize, setSolidAndStrokeColor and setTDRadius act on the background shape.
 */
package com.syvazo.baduanjin.views.tdwidget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.Checkable
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import com.syvazo.widget.rclayout.RoundCornerHelper
import com.syvazo.widget.rclayout.RoundCornerLayout
import net.soulwolf.widget.ratiolayout.RatioLayout
import net.soulwolf.widget.ratiolayout.RatioLayoutDelegate
import net.soulwolf.widget.ratiolayout.RatioDatumMode

class TDConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), RoundCornerLayout, RatioLayout, Checkable {

    val shapeMaker = ViewShapeMaker(this, attrs)

    private var mRatioLayoutDelegate: RatioLayoutDelegate? = null
    private var mRCHelper: RoundCornerHelper? = null

    init {
        mRatioLayoutDelegate = RatioLayoutDelegate.create(this, attrs, defStyleAttr)
        mRCHelper = RoundCornerHelper()
        mRCHelper!!.setup(context, attrs)
    }

    override fun dispatchDraw(canvas: Canvas) {
        // Children draw into a layer bounded by the helper's rect, and the border is drawn over
        // them before the layer is restored.
        canvas.saveLayer(mRCHelper?.rectF, null, Canvas.ALL_SAVE_FLAG)
        super.dispatchDraw(canvas)
        mRCHelper?.drawBorder(canvas)
        canvas.restore()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        val action = event.action
        // A press that starts outside the helper's rounded region is refused; returning false for
        // ACTION_DOWN means the rest of that gesture is not sent here.
        if (action == MotionEvent.ACTION_DOWN && mRCHelper != null) {
            if (mRCHelper!!.region != null) {
                if (!mRCHelper!!.region!!.contains(event.x.toInt(), event.y.toInt())) {
                    return false
                }
            }
        }
        when (action) {
            MotionEvent.ACTION_UP, MotionEvent.ACTION_DOWN -> {
                refreshDrawableState()
            }
            MotionEvent.ACTION_CANCEL -> {
                // Cancel clears the pressed state itself before refreshing the drawable state.
                isPressed = false
                refreshDrawableState()
            }
        }
        return super.dispatchTouchEvent(event)
    }

    override fun draw(canvas: Canvas) {
        if (mRCHelper != null && mRCHelper!!.isClipBackground) {
            canvas.save()
            // Clipping around super.draw also clips the background, not only the children.
            canvas.clipPath(mRCHelper!!.path!!)
            super.draw(canvas)
            canvas.restore()
        } else {
            super.draw(canvas)
        }
    }

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        // Passes each drawable-state change, including those triggered by refreshDrawableState in
        // the touch and checked paths, on to the helper.
        mRCHelper?.refreshState(this)
    }

    fun getBottomLeftRadius(): Float {
        // radii holds an x,y pair per corner: top-left 0-1, top-right 2-3, bottom-right 4-5 and
        // bottom-left 6-7, as the setters below write them. The getters return the x value and
        // rely on init having created the helper.
        return mRCHelper!!.radii!![6]
    }

    fun getBottomRightRadius(): Float {
        return mRCHelper!!.radii!![4]
    }

    fun getStrokeColor(): Int {
        return mRCHelper!!.strokeColor
    }

    fun getStrokeWidth(): Int {
        return mRCHelper!!.strokeWidth
    }

    fun getTopLeftRadius(): Float {
        return mRCHelper!!.radii!![0]
    }

    fun getTopRightRadius(): Float {
        return mRCHelper!!.radii!![2]
    }

    override fun invalidate() {
        // mRCHelper can be null while the superclass constructor runs, before init assigns it.
        if (mRCHelper != null && mRCHelper != null) {
            mRCHelper!!.invalidate(this)
        }
        super.invalidate()
    }

    override fun isChecked(): Boolean {
        return mRCHelper != null && mRCHelper!!.isChecked
    }

    fun isClipBackground(): Boolean {
        return mRCHelper!!.isClipBackground
    }

    fun isRoundAsCircle(): Boolean {
        return mRCHelper!!.isRoundAsCircle
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var widthMeasureSpec = widthMeasureSpec
        var heightMeasureSpec = heightMeasureSpec
        if (mRatioLayoutDelegate != null) {
            // The delegate measures first, and its ratio-adjusted specs replace the incoming ones
            // before ConstraintLayout measures the children.
            mRatioLayoutDelegate!!.measure(widthMeasureSpec, heightMeasureSpec)
            widthMeasureSpec = mRatioLayoutDelegate!!.ratioWidth()!!
            heightMeasureSpec = mRatioLayoutDelegate!!.ratioHeight()!!
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        mRCHelper?.onSizeChanged(this, w, h)
    }

    fun setBottomLeftRadius(bottomLeftRadius: Int) {
        mRCHelper?.radii?.set(6, bottomLeftRadius.toFloat())
        mRCHelper?.radii?.set(7, bottomLeftRadius.toFloat())
        invalidate()
    }

    fun setBottomRightRadius(bottomRightRadius: Int) {
        mRCHelper?.radii?.set(4, bottomRightRadius.toFloat())
        mRCHelper?.radii?.set(5, bottomRightRadius.toFloat())
        invalidate()
    }

    override fun setChecked(checked: Boolean) {
        // The state is refreshed only when the value changes, or when there is no helper to
        // compare with.
        if (mRCHelper == null || mRCHelper!!.isChecked != checked) {
            mRCHelper?.isChecked = checked
            refreshDrawableState()
        }
    }

    fun setClipBackground(clipBackground: Boolean) {
        mRCHelper?.isClipBackground = clipBackground
        invalidate()
    }

    override fun setDelegateMeasuredDimension(width: Int, height: Int) {
        // Lets the ratio delegate set this view's measured size directly.
        setMeasuredDimension(width, height)
    }

    fun setGradientColor(@ColorInt start: Int, @ColorInt end: Int, orientation: GradientDrawable.Orientation) {
        // The three gradient settings are stored first and then applied together once.
        shapeMaker.setGradientStartColor(start)
        shapeMaker.setGradientEndColor(end)
        shapeMaker.setGradientOrientation(orientation)
        shapeMaker.apply()
    }

    fun setRadius(radius: Int) {
        // Sets every radii entry, both halves of all four corners, to the same value; the !!
        // throws if the helper or its radii are null.
        for (i in mRCHelper?.radii?.indices!!) {
            mRCHelper?.radii?.set(i, radius.toFloat())
        }
        invalidate()
    }

    fun setRatio(mode: RatioDatumMode, rw: Float, rh: Float) {
        if (mRatioLayoutDelegate != null && mRatioLayoutDelegate != null) {
            mRatioLayoutDelegate!!.setRatio(mode, rw, rh)
        }
    }

    fun setRippleColor(color: Int) {
        shapeMaker.setRippleColor(color).apply()
    }

    fun setRoundAsCircle(roundAsCircle: Boolean) {
        mRCHelper?.isRoundAsCircle = roundAsCircle
        invalidate()
    }

    // 设置填充色和描边色
    fun setSolidAndStrokeColor(solidColor: Int, strokeColor: Int) {
        shapeMaker.setSolidColor(solidColor).setStrokeColor(strokeColor).apply()
    }

    override fun setStrokeColor(strokeColor: Int) {
        mRCHelper?.strokeColor = strokeColor
        invalidate()
    }

    // 设置stroke
    fun setStrokeSize(strokeSize: Int) {
        shapeMaker.setStroke(strokeSize).apply()
    }

    fun setStrokeWidth(strokeWidth: Int) {
        mRCHelper?.strokeWidth = strokeWidth
        invalidate()
    }

    fun setTDRadius(radius: Float) {
        shapeMaker.setRadius(radius).apply()
    }

    fun setTopLeftRadius(topLeftRadius: Int) {
        mRCHelper?.radii?.set(0, topLeftRadius.toFloat())
        mRCHelper?.radii?.set(1, topLeftRadius.toFloat())
        invalidate()
    }

    fun setTopRightRadius(topRightRadius: Int) {
        mRCHelper?.radii?.set(2, topRightRadius.toFloat())
        mRCHelper?.radii?.set(3, topRightRadius.toFloat())
        invalidate()
    }

    override fun toggle() {
        // Flips the checked state; without a helper this passes false.
        setChecked(mRCHelper != null && mRCHelper!!.isChecked.not())
    }

    fun setOnCheckedChangeListener(l: RoundCornerHelper.OnCheckedChangeListener) {
    }
}
