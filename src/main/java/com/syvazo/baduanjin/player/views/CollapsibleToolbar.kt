/*
 * A MotionLayout that follows the collapse of its parent AppBarLayout. While attached, it
 * registers itself as the offset listener. When progressEnable is set, it maps the scrolled offset
 * to MotionLayout progress.
 */
package com.syvazo.baduanjin.player.views

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.motion.widget.MotionLayout
import com.google.android.material.appbar.AppBarLayout

class CollapsibleToolbar(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : MotionLayout(context, attrs, defStyleAttr), AppBarLayout.OnOffsetChangedListener {

    var progressEnable = false
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * verticalOffset runs from 0 when expanded to minus totalScrollRange when collapsed. For a
     * range of 200, an offset of -50 gives a progress of 0.25.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        if (progressEnable) {
            // AppBarLayout的可收缩部分有多高，progress范围：0~1
            val progress: Float = (-verticalOffset).toFloat() / appBarLayout!!.totalScrollRange.toFloat()
            setProgress(progress)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Only a direct AppBarLayout parent is hooked. Any other parent leaves the view without
        // offset updates.
        val parentLayout = parent as? AppBarLayout
        parentLayout?.addOnOffsetChangedListener(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        val parentLayout = parent as? AppBarLayout
        parentLayout?.removeOnOffsetChangedListener(this)
    }
}
