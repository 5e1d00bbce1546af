/*
 * Binds a list of PlanCourse entries to full-size course cards in one of two layouts. Mode 1 (the
 * center layout) applies when planType is nonzero and planned is true, and mode 0 (the left
 * layout) applies otherwise; the viewType field, getItemViewType, onBindViewHolder and updateData
 * all repeat that test. Title, subtitle and cover URLs are shared by every card, while the day,
 * name, action and time text come from each course. updateData swaps in new data and, when the
 * mode flips, resets the RecyclerView recorded in onAttachedToRecyclerView.
 */
package app.plan.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.syvazo.baduanjin.R
import com.syvazo.baduanjin.views.tdwidget.TDFrameLayout
import com.syvazo.basic.utils.CommonUtils
import com.ixdatia.datasdk.model.PlanCourse
import image.ImageLoader
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import android.graphics.Color

/**
 * Every constructor parameter is a var so that updateData can replace it in place; when
 * onCourseClick is null, taps do nothing.
 */
class PlanCourseAdapter(
    var title: String?,
    var subtitle: String?,
    var imageUrl: String?,
    var altImageUrl: String?,
    var planType: Int,
    var planned: Boolean,
    var courses: List<PlanCourse>,
    var onCourseClick: ((PlanCourse, Int, Boolean) -> Unit)?
) : RecyclerView.Adapter<PlanCourseAdapter.PlanCourseViewHolder>() {
    /**
     * Set only while the adapter is attached, so it is null before attach and after detach;
     * updateData needs it to reset the list.
     */
    private var recyclerView: RecyclerView? = null
    /**
     * Mode the adapter last bound for. For example, planType 2 with planned true gives 1, and
     * planType 0 gives 0 whatever planned is.
     */
    private var viewType = if (planType != 0 && planned) 1 else 0

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PlanCourseViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val itemView = if (viewType == 0) {
            inflater.inflate(R.layout.plan_layout_plan_left_item, parent, false)
        } else {
            inflater.inflate(R.layout.plan_layout_plan_center_item, parent, false)
        }
        // Overrides whatever size the layout root declares, so each card matches the RecyclerView
        // in both width and height.
        itemView.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        itemView.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        return PlanCourseViewHolder(itemView)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        this.recyclerView = null
    }

    override fun onBindViewHolder(
        holder: PlanCourseViewHolder,
        position: Int
    ) {
        val context = holder.itemView.context
        // courses is indexed directly, so position must lie inside it.
        val course = courses[position]
        // A course_id of "-1" marks a placeholder slot. Only the placeholder view shows, and bind
        // returns before the labels, cover and click listener are set.
        if (course.course_id == "-1") {
            holder.placeholderView?.setVisibility(View.VISIBLE)
            holder.contentView?.setVisibility(View.GONE)
            return
        }
        holder.placeholderView?.setVisibility(View.GONE)
        holder.contentView?.setVisibility(View.VISIBLE)
        // Center mode hides the shared title and subtitle and shows the time row. Otherwise the
        // adapter's title and subtitle are written on every card.
        if (planType != 0 && planned) {
            holder.titleView?.setVisibility(View.GONE)
            holder.subtitleView?.setVisibility(View.GONE)
            holder.timeView?.setVisibility(View.VISIBLE)
        } else {
            holder.titleView?.setVisibility(View.VISIBLE)
            holder.subtitleView?.setVisibility(View.VISIBLE)
            holder.timeView?.setVisibility(View.GONE)
            holder.titleView?.text = title
            holder.subtitleView?.text = subtitle
        }
        // Any day containing "导" gets the fixed lead-in label. Other values are parsed as an
        // integer, so "3" shows "第3天" and a non-numeric day such as "x" falls back to "第0天".
        if (course.day.contains("导")) {
            holder.dayView.text = "先导课"
        } else {
            val dayNumberInt = course.day.toIntOrNull()
            val dayNumber = dayNumberInt ?: 0
            holder.dayView.text = "第" + dayNumber + "天"
        }
        holder.nameView.text = course.short_name
        // Only an is_start of exactly "0" picks the start text; every other value picks the
        // continue text.
        if (course.is_start == "0") {
            val text = context.getString(R.string.plan_layout_plan_item_text_start)
            holder.actionView.text = text
        } else {
            val text = context.getString(R.string.plan_layout_plan_item_text_continue)
            holder.actionView.text = text
        }
        // Only types 3 and 5 set timeView. For other types it is left empty. For type 5, a
        // begin_time at 8:05 gives "开始 08:05", read in the default
        // time zone. If parsing throws, the catch shows the raw begin_time instead. A null parse
        // result shows the current time.
        holder.timeView.text = ""
        try {
            if (course.type == 3) {
                holder.timeView.text = "时长: " + CommonUtils.formatMinutes(course.duration) + "分钟"
            } else if (course.type == 5) {
                val beginString = course.begin_time
                val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                val date = dateFormat.parse(beginString) ?: Date()
                val formatStr = "%02d"
                val hourString = String.format(formatStr, date.hours)
                val minString = String.format(formatStr, date.minutes)
                holder.timeView.text = "开始 $hourString:$minString"
            }
        } catch (e: Exception) {
            e.printStackTrace()
            if (course.type == 3) {
                holder.timeView.text = "时长: " + CommonUtils.formatMinutes(course.duration) + "分钟"
            } else if (course.type == 5) {
                holder.timeView.text = "开始: " + course.begin_time
            }
        }
        // Center mode uses altImageUrl and the other mode uses imageUrl. With an empty or null URL
        // no load happens, and the cover shows the default image.
        holder.coverImage.setImageResource(R.drawable.default_ad)
        if (planType != 0 && planned) {
            if (!TextUtils.isEmpty(altImageUrl)) {
                ImageLoader.load(context, CommonUtils.withBaseUrl(altImageUrl!!))
                    .placeholder(R.drawable.default_ad)
                    .roundedCorners(CommonUtils.dpToPx(10, context), 15)
                    .error(R.drawable.default_ad)
                    .into(holder.coverImage)
            }
        } else {
            if (!TextUtils.isEmpty(imageUrl)) {
                ImageLoader.load(context, CommonUtils.withBaseUrl(imageUrl!!))
                    .placeholder(R.drawable.default_ad)
                    .roundedCorners(CommonUtils.dpToPx(10, context), 15)
                    .error(R.drawable.default_ad)
                    .into(holder.coverImage)
            }
        }
        // The listener keeps the position from bind time. Its third argument is true only for
        // planType 1, so a planned type 2 card in center mode reports false.
        holder.itemView.setOnClickListener {
            onCourseClick?.invoke(
                course,
                position,
                planType == 1
            )
        }
    }

    override fun getItemCount(): Int {
        return courses.size
    }

    /**
     * Uses the same test as the viewType field, so every position in the list shares one type.
     */
    override fun getItemViewType(position: Int): Int {
        return if (planType == 0) 0 else if (planned) 1 else 0
    }

    /**
     * Drops the click listener so that a pooled holder keeps no course or position, and clears any
     * background color on the cover.
     */
    override fun onViewRecycled(holder: PlanCourseViewHolder) {
        super.onViewRecycled(holder)
        holder.itemView.setOnClickListener(null)
        holder.coverImage?.setBackgroundColor(Color.TRANSPARENT)
    }

    /**
     * Replaces all display state at once. The new mode is computed before planType and planned are
     * overwritten, so it can be compared with the old one.
     */
    fun updateData(
        title: String?,
        subtitle: String?,
        imageUrl: String?,
        altImageUrl: String?,
        planType: Int,
        planned: Boolean,
        courses: List<PlanCourse>
    ) {
        this.title = title
        this.subtitle = subtitle
        this.imageUrl = imageUrl
        this.altImageUrl = altImageUrl
        val mode = if (planType == 0) 0 else if (planned) 1 else 0
        val viewTypeChanged = mode != this.viewType
        this.planType = planType
        this.planned = planned
        this.viewType = mode
        this.courses = courses
        // When the mode flips, the holder pool is cleared and the adapter is set again on the
        // attached RecyclerView instead of calling notifyDataSetChanged. With no RecyclerView
        // attached, the new data is stored but nothing is notified.
        if (viewTypeChanged) {
            val currentRecyclerView = this.recyclerView
            if (currentRecyclerView != null) {
                currentRecyclerView.getRecycledViewPool().clear()
            }
            val currentRecyclerView1 = this.recyclerView
            if (currentRecyclerView1 != null) {
                currentRecyclerView1.setAdapter(this)
            }
        } else {
            this.notifyDataSetChanged()
        }
    }

    class PlanCourseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val coverImage = itemView.findViewById<ImageView>(R.id.iv_layout_plan_course_item)
        /**
         * Declared nullable because findViewById returns null when the inflated layout has no such
         * id; bind then skips this view through safe calls.
         */
        val placeholderView: View? = itemView.findViewById(R.id.layout_plan_item_is_none)
        val contentView = itemView.findViewById<View>(R.id.layout_plan_item_content)
        val titleView = itemView.findViewById<TextView>(R.id.tv_plan_item_title)
        val subtitleView = itemView.findViewById<TextView>(R.id.tv_plan_item_subtitle)
        val dayView = itemView.findViewById<TextView>(R.id.tv_course_detail_day)
        val nameView = itemView.findViewById<TextView>(R.id.tv_course_detail_name)
        val timeView = itemView.findViewById<TextView>(R.id.tv_course_detail_time)
        val cardLayout = itemView.findViewById<TDFrameLayout>(R.id.layout_plan_item)
        val actionView = itemView.findViewById<TextView>(R.id.tv_course_detail_start)
    }

    companion object {
    }
}
