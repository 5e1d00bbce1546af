/*
 * Shows a plan calendar as rows of seven day cells, one adapter item per week, with each week
 * holding up to seven DateUIItem entries. When displayMode is nonzero and weekMode is true, cells
 * show real dates and learned or course marks, and they can be tapped; otherwise each row shows a
 * fixed sample week that cannot be tapped. Selection is a globalIndex shared across all weeks: a
 * tap stores it, rebinds every row so the highlight moves, and reports it together with the day's
 * beginDate. updateWeeks supplies the data and mode, while setSelectedIndex only stores an index.
 */
package app.plan.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.syvazo.baduanjin.R

/**
 * showCount is fixed at construction. When it is null, the date subtitle keeps whatever visibility
 * the layout or an earlier binding gave it.
 */
class WeekDateAdapter(
    val showCount: Boolean?,
    var displayMode: Int,
    var weekMode: Boolean,
    var onDateSelected: ((Int, String) -> Unit)?
) : RecyclerView.Adapter<WeekDateAdapter.WeekViewHolder>() {
    /**
     * Starts at 0, so the cell whose globalIndex is 0 stays highlighted until a tap or
     * setSelectedIndex changes it; updateWeeks never resets it.
     */
    private var selectedIndex: Int = 0
    private var weeks: List<List<DateUIItem>> = emptyList<List<DateUIItem>>()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): WeekViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.myplan_layout_plan_week_item, parent, false)
        // Replaces the inflated layout params with fresh ones: full width, and a height that wraps
        // the row of cells.
        itemView.setLayoutParams(
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        )
        return WeekViewHolder(itemView)
    }

    override fun onBindViewHolder(
        holder: WeekViewHolder,
        position: Int
    ) {
        // A position past the end of weeks binds nothing and leaves the row as it was.
        var weekItems = weeks.getOrNull(position)
        val items = weekItems ?: return
        if (displayMode != 0 && weekMode) {
            var index = 0
            for (view in holder.dayViews) {
                // Cells are paired with entries by index. A week with five entries fills cells 1
                // to 5 and marks cells 6 and 7 INVISIBLE, so they still keep their space in the
                // row.
                val actualIndex = index++
                val weekItems = items.getOrNull(actualIndex)
                if (weekItems == null) {
                    view.setVisibility(View.INVISIBLE)
                } else {
                    view.setVisibility(View.VISIBLE)
                    val tvWeek = view.findViewById<TextView>(R.id.tv_item_layout_week)
                    val tvSubtitle = view.findViewById<TextView>(R.id.tv_item_layout_date_sub)
                    val tvSign = view.findViewById<TextView>(R.id.tv_item_layout_date_sign)
                    val checkIcon = view.findViewById<ImageView>(R.id.iv_layout_history_item_select)
                    tvWeek.text = weekItems.week
                    tvSubtitle.text = weekItems.dateString
                    if (showCount != null) {
                        tvSubtitle.setVisibility(if (showCount) View.VISIBLE else View.GONE)
                    }
                    // The highlight compares the entry's globalIndex, not its slot in this row, so
                    // the selection is counted across all weeks.
                    if (weekItems.globalIndex == selectedIndex) {
                        view.setBackgroundResource(R.drawable.bg_myplan_week_item_selected)
                        tvWeek.setTextColor(view.getResources().getColor(R.color.white))
                    } else {
                        view.setBackground(null)
                        tvWeek.setTextColor(view.getResources().getColor(R.color.text_dark_gray))
                    }
                    // A learned day shows only the check icon. Otherwise the sign shows "导" for a
                    // lead-in day, the count string for any other course day, or nothing when
                    // there is no course.
                    if (weekItems.hasLearned) {
                        tvSign.text = ""
                        checkIcon.setVisibility(View.VISIBLE)
                        tvSign.setVisibility(View.GONE)
                    } else {
                        checkIcon.setVisibility(View.GONE)
                        tvSign.setVisibility(View.VISIBLE)
                        if (weekItems.hasCourse) {
                            if (weekItems.name.contains("导")) {
                                tvSign.text = "导"
                            } else {
                                tvSign.text = weekItems.count
                            }
                            tvSign.setBackgroundResource(R.drawable.bg_transparent)
                        } else {
                            tvSign.text = ""
                            tvSign.setBackgroundResource(R.drawable.bg_transparent)
                        }
                        tvSign.setTextColor(view.getResources().getColor(R.color.text_dark_gray))
                    }
                    // The tap stores the index and calls notifyDataSetChanged before invoking
                    // onDateSelected, so the callback already sees the new selection; with a null
                    // callback the highlight still moves.
                    view.setOnClickListener { view1: View ->
                        this.selectedIndex = weekItems.globalIndex
                        this.notifyDataSetChanged()
                        onDateSelected?.invoke(
                            this.selectedIndex,
                            weekItems.beginDate
                        )
                    }
                }
            }
        } else {
            var index = 0
            for (view in holder.dayViews) {
                val actualIndex = index++
                if (items.getOrNull(actualIndex) == null) {
                    view.setVisibility(View.INVISIBLE)
                } else {
                    view.setVisibility(View.VISIBLE)
                    val tvWeek = view.findViewById<TextView>(R.id.tv_item_layout_week)
                    val tvSign = view.findViewById<TextView>(R.id.tv_item_layout_date_sign)
                    val checkIcon = view.findViewById<ImageView>(R.id.iv_layout_history_item_select)
                    checkIcon.setVisibility(View.GONE)
                    tvSign.setVisibility(View.VISIBLE)
                    view.setBackground(null)
                    tvWeek.setTextColor(view.getResources().getColor(R.color.text_dark_gray))
                    // Preview cells clear any listener left over from a real-data binding, so they
                    // cannot be tapped.
                    view.setOnClickListener(null)
                    // Static preview of a week when no plan days are shown
                    when (actualIndex % 7) {
                        0 -> {
                            tvWeek.text = "周一"
                            tvSign.text = ""
                        }

                        1 -> {
                            tvWeek.text = "周二"
                            tvSign.text = ""
                        }

                        2 -> {
                            tvWeek.text = "今天"
                            tvSign.text = "01"
                        }

                        3 -> {
                            tvWeek.text = "周四"
                            tvSign.text = "02"
                        }

                        4 -> {
                            tvWeek.text = "周五"
                            tvSign.text = "03"
                        }

                        5 -> {
                            tvWeek.text = "周六"
                            tvSign.text = "04"
                        }

                        6 -> {
                            tvWeek.text = "周日"
                            tvSign.text = "05"
                        }
                    }
                    tvSign.setBackgroundResource(R.drawable.bg_transparent)
                    tvSign.setTextColor(view.getResources().getColor(R.color.text_dark_gray))
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return weeks.size
    }

    /**
     * Replaces the mode and the weeks together, then rebinds every row. selectedIndex is kept, so
     * if no entry carries that globalIndex, no cell is highlighted.
     */
    fun updateWeeks(
        displayMode: Int,
        weekMode: Boolean,
        weeks: List<List<DateUIItem>>
    ) {
        this.displayMode = displayMode
        this.weekMode = weekMode
        this.weeks = weeks
        this.notifyDataSetChanged()
    }

    class WeekViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Holds the seven cells in layout order day_1 to day_7, which bind pairs with week entries
         * at indexes 0 to 6.
         */
        val dayViews: List<View>

        init {
            this.dayViews = listOf<View>(
                itemView.findViewById(R.id.layout_week_day_1),
                itemView.findViewById(R.id.layout_week_day_2),
                itemView.findViewById(R.id.layout_week_day_3),
                itemView.findViewById(R.id.layout_week_day_4),
                itemView.findViewById(R.id.layout_week_day_5),
                itemView.findViewById(R.id.layout_week_day_6),
                itemView.findViewById(R.id.layout_week_day_7)
            )
        }
    }

    /**
     * One day cell. globalIndex identifies it for selection, beginDate goes to onDateSelected,
     * dateString fills the subtitle, name is checked for "导", and count is the sign text for a
     * course day.
     */
    data class DateUIItem(
        val globalIndex: Int,
        val week: String,
        val beginDate: String,
        val dateString: String,
        val name: String,
        val count: String,
        val hasLearned: Boolean,
        val hasCourse: Boolean
    )

    /**
     * Stores the index without notifying, so the highlight appears only after the rows are
     * rebound, for example by updateWeeks.
     */
    fun setSelectedIndex(index: Int) {
        this.selectedIndex = index
    }

}
