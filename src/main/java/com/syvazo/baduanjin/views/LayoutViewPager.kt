/*
 * Extends CustomViewPager with a flag that becomes true after the first layout pass and is never
 * reset.
 */
package com.syvazo.baduanjin.views

import android.content.Context
import android.util.AttributeSet

class LayoutViewPager(context: Context, attrs: AttributeSet? = null) :
    CustomViewPager(context, attrs) {
    var isLayouted = false
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        isLayouted = true
    }

}
