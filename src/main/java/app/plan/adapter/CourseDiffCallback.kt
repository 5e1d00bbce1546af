/*
 * Treats two CourseData entries as the same list item when their ids match, and as unchanged only
 * when they are equal.
 */
package app.plan.adapter

import androidx.recyclerview.widget.DiffUtil
import com.ixdatia.datasdk.model.CourseData

class CourseDiffCallback : DiffUtil.ItemCallback<CourseData>() {
    override fun areItemsTheSame(
        oldItem: CourseData,
        newItem: CourseData
    ): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(
        oldItem: CourseData,
        newItem: CourseData
    ): Boolean {
        return oldItem == newItem
    }
}
