/*
 * Bottom navigation item that inflates a layout holding a HomeBottomView plus a number badge and a
 * dot badge, and forwards its settings to that inner view. Attributes from the HomeBottomView
 * styleable are read once in init and copied into the inner view's fields, and then defaultEvent
 * applies them. The later setters update both the local copy and the inner view. The two badges
 * are mutually exclusive, since showing one hides the other.
 */
package com.syvazo.baduanjin.views

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.syvazo.baduanjin.R
import com.syvazo.baduanjin.views.tdwidget.TDTextView

class BDJHomeBottomItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAt: Int = 0
) : FrameLayout(context, attrs, defStyleAt) {
    /**
     * These are local copies of the values pushed into homeBottomView. They match its fields only
     * when written through this class.
     */
    private var mSelectImageSource: Int
    private var mImageSource: Int
    private var mText: String
    private var mTextSelectColor: Int
    private var mTextSelectSize: Float
    private var mTextSize: Float
    private var mTextColor: Int
    private var mSpace: Float
    private var isSelect: Boolean
    /**
     * Assigned in init after inflation; reading them before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var hbRedNum: TDTextView
    private lateinit var hbRedPoint: TDTextView
    private lateinit var homeBottomView: HomeBottomView

    /**
     * enqueue is passed to HomeBottomView.defaultEvent unchanged; init calls this with false.
     */
    private fun defaultEvent(enqueue: Boolean = false) {
        homeBottomView.defaultEvent(enqueue)
    }

    /**
     * This only stores the new drawable in both places and does not call defaultEvent itself.
     */
    fun setImageSource(@DrawableRes imageSource: Int) {
        mImageSource = imageSource
        homeBottomView.mImageSource = imageSource
    }

    fun setSelectImageSource(@DrawableRes imageSource: Int) {
        mSelectImageSource = imageSource
        homeBottomView.mSelectImageSource = imageSource
    }

    /**
     * Unlike the image setters, this also calls the inner view's setText after storing the text.
     */
    fun setText(text: String) {
        mText = text
        homeBottomView.mText = text
        homeBottomView.setText()
    }

    /**
     * The one-argument form passes enqueue=true, while the call at the end of init passes false.
     */
    fun setSelect(isSelect: Boolean) {
        setSelect(isSelect, true)
    }

    /**
     * The state is stored in both places before defaultEvent runs, so the inner view sees the new
     * value.
     */
    fun setSelect(isSelect: Boolean, enqueue: Boolean = false) {
        this.isSelect = isSelect
        homeBottomView.isSelect = isSelect
        defaultEvent(enqueue)
    }

    fun isSelect(): Boolean {
        return isSelect
    }


    fun getImage(): ImageView? {
        return homeBottomView.image
    }


    fun showHbRedPointView() {
        hbRedNum.visibility = GONE
        hbRedPoint.visibility = VISIBLE
    }

    /**
     * Shows the count and hides the dot; the string is displayed exactly as given.
     */
    fun showHbRedNumView(redNum: String) {
        hbRedNum.visibility = VISIBLE
        hbRedPoint.visibility = GONE
        hbRedNum.text = redNum
    }

    /**
     * True when either badge is visible, whichever one it is.
     */
    fun isShowingRed(): Boolean {
        return hbRedNum.visibility == VISIBLE || hbRedPoint.visibility == VISIBLE
    }

    fun hideRedView() {
        hbRedNum.visibility = GONE
        hbRedPoint.visibility = GONE
    }

    init {
        mImageSource = 2131623974
        mSelectImageSource = 2131623975
        mText = "首页"
        mTextSelectColor = 0
        mTextSelectSize = 0f
        mTextSize = 0f
        mTextColor = 0
        mSpace = 0f
        isSelect = false
        // Inflating with this as the root attaches the layout's views as children, which lets the
        // findViewById calls below find them.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_bdj_home_bot_item, this)
        homeBottomView = findViewById(R.id.hb_home_bottom)
        hbRedNum = findViewById(R.id.hb_red_num)
        hbRedPoint = findViewById(R.id.hb_red_point)

        // Without attrs the defaults above remain, including text sizes and colors of 0.
        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, R.styleable.HomeBottomView)
            mTextSelectColor = a.getColor(R.styleable.HomeBottomView_hb_text_select_color, ContextCompat.getColor(context,
                    2131099653
            ))
            // Sizes are in pixels, 11dp when the attribute is absent.
            mTextSelectSize = a.getDimension(R.styleable.HomeBottomView_hb_text_select_size, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 11f, resources.displayMetrics))
            mTextSize = a.getDimension(R.styleable.HomeBottomView_hb_text_size, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 11f, resources.displayMetrics))
            mTextColor = a.getColor(R.styleable.HomeBottomView_hb_text_color, ContextCompat.getColor(context,
                    2131099653
            ))
            mImageSource = a.getResourceId(R.styleable.HomeBottomView_hb_image_source, 2131623974)
            mSelectImageSource = a.getResourceId(R.styleable.HomeBottomView_hb_select_image_source, 2131623975)
            // hb_space falls back to 1 pixel, not 1dp, unlike the text sizes above.
            mSpace = a.getDimension(R.styleable.HomeBottomView_hb_space, 1f)
            // The attribute is read only when present, so mText otherwise keeps its default.
            if (a.getString(R.styleable.HomeBottomView_hb_text) != null) {
                mText = a.getString(R.styleable.HomeBottomView_hb_text).toString()
            }
            isSelect = a.getBoolean(R.styleable.HomeBottomView_hb_isSelect, false)
            a.recycle()
        }
        // Every setting is copied into the inner view before defaultEvent, so it runs with the
        // final values.
        homeBottomView.mImageSource = mImageSource
        homeBottomView.mSelectImageSource = mSelectImageSource
        homeBottomView.mTextSize = mTextSize
        homeBottomView.mText = mText
        homeBottomView.mTextSelectSize = mTextSelectSize
        homeBottomView.mTextColor = mTextColor
        homeBottomView.mSpace = mSpace
        homeBottomView.mTextSelectColor = mTextSelectColor
        homeBottomView.isSelect = isSelect
        defaultEvent()
    }
}
