package com.syvazo.baduanjin.views.recyclerview

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing between the items of a linear list: [spacing] between neighbours, before the first item
 * when [includeStart] and after the last when [includeEnd]. The gaps run along [setOrientation]
 * (RecyclerView.HORIZONTAL or VERTICAL).
 */
class LinearSpacingItemDecoration(
    private val spacing: Int,
    private val includeStart: Boolean,
    private val includeEnd: Boolean
) : RecyclerView.ItemDecoration() {

    private var orientation = RecyclerView.VERTICAL

    fun setOrientation(orientation: Int): LinearSpacingItemDecoration {
        this.orientation = orientation
        return this
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val last = state.itemCount - 1
        val before = if (position == 0 && includeStart) spacing else 0
        val after = if (position < last) spacing else if (includeEnd) spacing else 0
        if (orientation == RecyclerView.HORIZONTAL) {
            outRect.set(before, 0, after, 0)
        } else {
            outRect.set(0, before, 0, after)
        }
    }
}
