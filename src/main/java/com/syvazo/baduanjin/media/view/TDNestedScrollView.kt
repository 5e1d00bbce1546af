/*
 * Caps the height of a NestedScrollView so that long content scrolls instead of making the view
 * taller. maxHeight can come from a layout attribute, but each measure pass replaces it with the
 * screen height minus 260 dp and passes that to the parent class as an AT_MOST limit.
 */
package com.syvazo.baduanjin.media.view

import android.content.Context
import android.util.AttributeSet
import androidx.core.widget.NestedScrollView
import com.syvazo.baduanjin.R
import com.syvazo.basic.utils.ActivityUtils2
import com.syvazo.basic.utils.DensityUtils
import com.syvazo.basic.utils.AppLogger

class TDNestedScrollView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : NestedScrollView(context, attrs, defStyleAttr) {

    var maxHeight = 0

    init {
        attrs?.let { loadAttributes(context, it) }
    }

    private fun loadAttributes(context: Context, attrs: AttributeSet) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.TDNestedScrollView)
        // Reads the styleable's first attribute, keeping the current value when the layout does
        // not set it.
        maxHeight = typedArray.getLayoutDimension(
            0, maxHeight
        )
        typedArray.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var heightMeasureSpec = heightMeasureSpec
        // For example, a 2000 px screen at density 3 gives 2000 - 780 = 1220 px.
        maxHeight = ActivityUtils2.getScreenHeight()  - DensityUtils.dpToPxRoundedApp(260f)
        AppLogger.debug("Tmoss", "onMeasure : mMaxHeight:$maxHeight -- 460:${DensityUtils.dpToPxRoundedApp(460f)}")
        // A cap of zero or less, on a screen shorter than 260 dp, leaves the incoming spec
        // unchanged.
        if (maxHeight > 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST)
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

}
