package home

import adapter.BaseAdapter
import adapter.BaseViewHolder
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.ixdatia.android.arch.data.ObservableList

/**
 * Rows of the home tab's short-video strip. A ShortVideo carries no fields to show yet, so each
 * row is an empty cell.
 */
class ShortVideosAdapter(list: ObservableList<*>) : BaseAdapter(list) {

    override fun getLayoutId(viewType: Int): Int = 0

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return ShortVideoViewHolder(FrameLayout(parent.context))
    }

    class ShortVideoViewHolder(itemView: View) : BaseViewHolder(itemView) {
        override fun bind(data: Any?) {
        }
    }
}
