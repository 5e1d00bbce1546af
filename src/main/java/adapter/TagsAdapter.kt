/*
 * Shows a list of tag strings as plain text views built in code, one per tag and sized to its
 * text; setData replaces every tag and redraws the whole row.
 */
package adapter

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * The course page's tag row: one text item per tag; setData replaces the tags.
 */
class TagsAdapter : RecyclerView.Adapter<TagsAdapter.TagViewHolder>() {

    private val tags = ArrayList<String>()

    /**
     * Copies the tags into the adapter's own list, so later changes to the caller's list don't
     * show until setData is called again.
     */
    fun setData(data: List<String>) {
        tags.clear()
        tags.addAll(data)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagViewHolder {
        val textView = TextView(parent.context)
        textView.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return TagViewHolder(textView)
    }

    override fun onBindViewHolder(holder: TagViewHolder, position: Int) {
        holder.textView.text = tags[position]
    }

    override fun getItemCount(): Int = tags.size

    class TagViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)
}
