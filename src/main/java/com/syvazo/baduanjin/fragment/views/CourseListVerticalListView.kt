/*
 * A vertical list container that builds course-page sections: day-grouped plan cards, a free
 * seven-day block with lock state, titled and topic course lists, and plan and user-plan lists
 * with a VIP icon. Each add method inflates a section binding, fills its content container row by
 * row, then appends the section, so sections appear in call order. On the free block's unlock
 * button, taps go through DebouncedClickListener to onLabelSubmitClickListener.
 */
package com.syvazo.baduanjin.fragment.views

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import analytics.EventTracker
import com.syvazo.baduanjin.R
import com.syvazo.baduanjin.databinding.HomeFreeSevenCourseBinding
import com.syvazo.baduanjin.databinding.ItemTopicSectionBinding
import com.syvazo.baduanjin.databinding.ItemVerticalContentBinding
import com.syvazo.basic.utils.ClickDelayUtils
import com.syvazo.basic.utils.CommonUtils
import com.ixdatia.datasdk.model.CourseData
import com.ixdatia.datasdk.model.FreeSeven
import com.ixdatia.datasdk.model.PlanCourseInfo
import com.ixdatia.datasdk.model.PlanData
import com.ixdatia.datasdk.model.UserPlan
import com.ixdatia.datasdk.utils.HashMapReplaceNull

class CourseListVerticalListView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : VerticalListView(context, attrs, defStyle) {

    /**
     * Read at click time by DebouncedClickListener, only for the submit button of an unpaid free
     * seven-day section.
     */
    var onLabelSubmitClickListener: (() -> Unit)? = null

    init {
        orientation = VERTICAL
    }

    fun addDaySections(courses: PlanCourseInfo) {
        val binding = ItemVerticalContentBinding.inflate(LayoutInflater.from(context))
        binding.tvTitle.visibility = GONE
        // groupBy keeps the order in which days first appear and the course order within each day,
        // e.g. days [2, 1, 2] give a day-2 card with two courses, then a day-1 card; all cards
        // share one container with the title hidden.
        val groupedCourses = courses.course_list.groupBy { it.day } // Group by day

        groupedCourses.forEach { (day, dayCourses) ->
            addPlan21DayCard(binding.llContentContainer, dayCourses, day, courses.is_wx_status, courses.pay_url)
        }
        addView(binding.root)
    }

    fun addFreeSevenSection(courseInfo: FreeSeven?, list: List<*>) {
        val binding = HomeFreeSevenCourseBinding.inflate(LayoutInflater.from(context))
        binding.tvDay.text = courseInfo?.label
        binding.tvInfo.text = courseInfo?.intro

        // Only payed == 1 hides the lock; a null courseInfo or any other value shows the button
        // and lock and logs the exposure event once per call.
        if (courseInfo?.payed == 1) {
            binding.tvSubmit.visibility = GONE
            binding.ivLock.visibility = GONE
        } else {
            binding.tvSubmit.visibility = VISIBLE
            binding.ivLock.visibility = VISIBLE
            // The listener keeps a reference to this view and applies an 800 ms delay to each tap.
            binding.tvSubmit?.setOnClickListener(DebouncedClickListener(800, this))
            // Only a non-empty course id and label are put, so missing values leave their keys out
            // of the event parameters.
            val params = HashMapReplaceNull<String, String?>().apply {
                if (!TextUtils.isEmpty(courseInfo?.courseId)) {
                    put("p_courseid", courseInfo?.courseId)
                }
                if (!TextUtils.isEmpty(courseInfo?.label)) {
                    put("p_stitle", courseInfo?.label)
                }
            }
            EventTracker.trackEvent("e_taiji_app_home_button_sw", params)
        }

        list.forEachIndexed { index, courseData ->
            courseData as CourseData
            // Rows are added only when courseInfo is non-null because its courseId is passed to
            // each row.
            if (courseInfo != null) {
                addFreeCourseRow(binding.llContentContainer, courseData, index, 0, false, courseInfo.courseId)
            }
            // 添加分割线
            if (index != list.size - 1) {
                val spaceView = View(context).apply {
                    val scale = resources.displayMetrics.density
                    // 15dp converted by screen density, e.g. density 2.0 gives 30 px.
                    val height = (15 * scale).toInt()
                    layoutParams =
                        LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height)
                    setBackgroundColor(Color.parseColor("#F5F5F5"))
                }
                binding.llContentContainer.addView(spaceView)
            }
        }

        addView(binding.root)
    }

    fun addTitledCourseSection(title: String, list: List<*>) {
        val binding = ItemVerticalContentBinding.inflate(LayoutInflater.from(context))
        binding.tvTitle.text = title
        list.forEachIndexed { index, courseData ->
            courseData as CourseData
            // Writes the section title into the caller's CourseData objects, so the same objects
            // carry this title afterwards.
            courseData.pstitle = title
            addContentRow(binding.llContentContainer, courseData, index)
        }
        addView(binding.root)
    }

    fun addPlanSection(title: String, list: List<*>) {
        val binding = ItemVerticalContentBinding.inflate(LayoutInflater.from(context))
        binding.tvTitle.text = title
        // Places the VIP icon on the left of the title; a null drawable leaves that side empty.
        ContextCompat.getDrawable(context, R.drawable.vip_icon).apply {
            binding.tvTitle.setCompoundDrawablesWithIntrinsicBounds(this, null, null, null)
        }
        binding.tvTitle.compoundDrawablePadding = CommonUtils.dpToPx(6, context)
        list.forEachIndexed { index, item ->
            addPlanDataCard(binding.llContentContainer, item as PlanData, index)
        }
        addView(binding.root)
    }

    fun addTopicSection(title: String, list: List<*>) {
        val binding = ItemTopicSectionBinding.inflate(LayoutInflater.from(context))
        binding.tvTitle.text = title

        list.forEachIndexed { index, courseData ->
            courseData as CourseData
            courseData.pstitle = title
            // Same row helper as addTitledCourseSection, but with explicit extra arguments 0 and
            // false.
            addContentRow(binding.llContentContainer, courseData, index, 0, false)
        }
        addView(binding.root)
    }

    fun addUserPlanSection(title: String, list: List<*>) {
        val binding = ItemVerticalContentBinding.inflate(LayoutInflater.from(context))
        binding.tvTitle.text = title
        ContextCompat.getDrawable(context, R.drawable.vip_icon).apply {
            binding.tvTitle.setCompoundDrawablesWithIntrinsicBounds(this, null, null, null)
        }
        binding.tvTitle.compoundDrawablePadding = CommonUtils.dpToPx(6, context)
        list.forEachIndexed { index, item ->
            addUserPlanCard(binding.llContentContainer, item as UserPlan, index)
        }
        addView(binding.root)
    }

    /**
     * A nested class rather than inner, so it gets the owning view passed in explicitly to reach
     * its listener.
     */
    class DebouncedClickListener(
        private val delayMillis: Int,
        private val owner: CourseListVerticalListView
    ) : View.OnClickListener {

        override fun onClick(v: View) {
            // Passes the tapped view and the delay to ClickDelayUtils before invoking the owner's
            // listener.
            ClickDelayUtils.disableWithDelay(v, delayMillis)
            owner.onLabelSubmitClickListener?.invoke()
        }
    }
}
