/*
 * A vertical, centered bottom-tab item built in code from an ImageView above a TDTextView and
 * styled through HomeBottomView attributes. The init block reads the attributes, then creates the
 * children, then calls defaultEvent, so the fields hold their final values before the children use
 * them. Selection lives in isSelect: a caller sets it and calls defaultEvent to swap the icon,
 * text color, pixel size and bold weight, optionally with a shrink-and-restore pulse on the icon.
 * Public fields changed later take effect only at the next defaultEvent or setText call.
 */
package com.syvazo.baduanjin.views

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.syvazo.baduanjin.R
import com.syvazo.baduanjin.views.tdwidget.TDTextView

class HomeBottomView @JvmOverloads constructor(context : Context, attrs : AttributeSet? = null, defStyleAttr : Int = 0)
    : LinearLayout(context, attrs, defStyleAttr){
    /**
     * 文本内容
     */
    var mText = "首页"
    /**
     * 图标资源
     */
    var mImageSource = R.mipmap.gw_ic_follow

    /**
     * 选中状态的图标资源
     */
    var mSelectImageSource = R.mipmap.gw_ic_followed

    /**
     * 文本间距
     */
    var mSpace = 0f

    /**
     * 选中状态文本颜色
     */
    var mTextSelectColor = 0


    /**
     * Text size in pixels used while selected.
     */
    var mTextSelectSize = 0f

    /**
     * 文本正常大小
     */
    var mTextSize = 0f
    /**
     * 文本颜色
     */
    var mTextColor = 0

    /**
     * 图标View
     */
    lateinit var image: ImageView

    lateinit var text: TDTextView

    /**
     * 是否为选中状态
     */
    var isSelect = false

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        // Attributes are read only when attrs is non-null; otherwise both colors stay 0 and both
        // sizes stay 0f until a caller assigns them.
        if(attrs != null){
            val obtainStyledAttributes = context.obtainStyledAttributes(attrs, R.styleable.HomeBottomView)
            mTextSelectColor = obtainStyledAttributes.getColor(R.styleable.HomeBottomView_tab_text_select_color,
            ContextCompat.getColor(context, R.color.cl_422B1E)
            )
            // The sizes are in pixels; they default to 11dp when the attribute is absent.
            mTextSelectSize = obtainStyledAttributes.getDimension(R.styleable.HomeBottomView_tab_text_select_size, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 11f, resources.displayMetrics))
            mTextSize = obtainStyledAttributes.getDimension(R.styleable.HomeBottomView_tab_text_size, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 11f, resources.displayMetrics))
            mTextColor = obtainStyledAttributes.getColor(R.styleable.HomeBottomView_tab_text_color,
            ContextCompat.getColor(context, R.color.cl_8D8C8D)
            )
            mImageSource = obtainStyledAttributes.getResourceId(R.styleable.HomeBottomView_tab_image_source, R.mipmap.gw_ic_follow)
            mSelectImageSource = obtainStyledAttributes.getResourceId(R.styleable.HomeBottomView_tab_image_select_source, R.mipmap.gw_ic_followed)
            // The fallback here is 1 raw pixel; it is not converted from dp.
            mSpace = obtainStyledAttributes.getDimension(R.styleable.HomeBottomView_tab_space, 1f)
            // When tab_text is absent, the default label is kept.
            if (obtainStyledAttributes.getString(R.styleable.HomeBottomView_tab_text) != null) {
                mText = obtainStyledAttributes.getString(R.styleable.HomeBottomView_tab_text)!!.toString()
            }
            isSelect = obtainStyledAttributes.getBoolean(R.styleable.HomeBottomView_tab_is_select, false)
            obtainStyledAttributes.recycle()
        }
        // The children must be created in this order so the icon sits above the label in the
        // vertical layout.
        addImageView()
        addTextView()
        defaultEvent()
    }

    private fun addImageView(){
        image = ImageView(context)
        image.layoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )
        image.scaleType = ImageView.ScaleType.CENTER_CROP
        addView(image)
    }

    private fun addTextView(){
        text = TDTextView(context)
        text.layoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )
        text.gravity = Gravity.CENTER
        text.text = mText
        // The top margin is the gap between icon and label; it is set before addView, so it
        // applies from the first layout.
        val params = text.layoutParams as LayoutParams
        params.topMargin = mSpace.toInt()
        addView(text)
    }
    /**
     * The animation flag only matters when selecting; unselecting never animates.
     */
    fun defaultEvent(animation : Boolean = false){
        if (!isSelect) {
            unSelectEvent()
        } else {
            selectEvent(animation)
        }
    }

    /**
     * Pushes mText to the label after a caller changes it, without touching selection styling.
     */
    public fun setText(){
        text.text = mText
    }

    /**
     * 选中状态，可带动画
     */
    private fun selectEvent(animation : Boolean = false){
        image.setImageResource(mSelectImageSource)
        text.setTextColor(mTextSelectColor)
        text.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSelectSize)
        text.setBold(true)
        text.text = mText
        if(!animation){
            return
        }
        // The icon shrinks from 1 to 0.8 over 80 ms with a linear curve, then grows back to 1 over
        // 60 ms with a decelerating curve, about 140 ms in all.
        val shrinkSet = AnimatorSet()
        val ox1 = ObjectAnimator.ofFloat(image, "scaleX", 1f, 0.8f)
        val oy1 = ObjectAnimator.ofFloat(image, "scaleY", 1f, 0.8f)
        ox1.setDuration(80)
        oy1.setDuration(80)
        shrinkSet.play(ox1).with(oy1)
        shrinkSet.setInterpolator(LinearInterpolator())
        val ox2 = ObjectAnimator.ofFloat(image, "scaleX", 0.8f, 1f)
        val oy2 = ObjectAnimator.ofFloat(image, "scaleY", 0.8f, 1f)
        ox2.setDuration(60)
        oy2.setDuration(60)
        val animatorSet = AnimatorSet()
        // after(shrinkSet) puts the shrink set inside animatorSet, so starting only animatorSet
        // runs both phases in order.
        animatorSet.play(ox2).with(oy2).after(shrinkSet)
        ox2.setInterpolator(DecelerateInterpolator())
        oy2.setInterpolator(DecelerateInterpolator())
        animatorSet.start()
    }

    /**
     * Restores the normal icon, size, color and weight; it does not reset the icon scale.
     */
    private fun unSelectEvent(){
        image.setImageResource(mImageSource)
        text.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize)
        text.setTextColor(mTextColor)
        text.setBold(false)
        text.text = mText
    }
}
