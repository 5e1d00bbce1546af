/*
 * Shows the course tab: a picked-course card and a list of labeled course sections, both filled
 * from two view-model subjects. The view model loads once on the first lazyLoad, and
 * reloadIfLoaded asks for a new load only after that first one. Clicks on list items and on the
 * picked card are reported through trackCourseClick. The two filter areas open the filter screen
 * with their current label text.
 */
package com.syvazo.baduanjin.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.syvazo.baduanjin.R
import com.syvazo.baduanjin.activity.BDJCourseFilterActivity
import com.syvazo.baduanjin.databinding.FragmentBdjCourseBinding
import com.syvazo.basic.utils.AutoDisposeUtils
import com.syvazo.basic.utils.CommonUtils
import com.syvazo.basic.utils.ShareUtils
import com.syvazo.basic.utils.binding.FragmentBindingDelegate
import com.syvazo.basic.utils.DecimalUtils
import com.ixdatia.android.arch.data.MutableObservableList
import com.ixdatia.datasdk.model.CourseData
import com.ixdatia.datasdk.model.CourseList
import com.ixdatia.datasdk.utils.HashMapReplaceNull
import app.course2.CourseOpener
import image.ImageLoader
import io.reactivex.subjects.PublishSubject
import analytics.EventTracker
import app.course.CourseViewModel

class BDJCourseFragment : BaseFragment() {
    val viewModel: CourseViewModel by viewModels()
    val binding: FragmentBdjCourseBinding by FragmentBindingDelegate(
        FragmentBdjCourseBinding::class.java
    )
    /**
     * This is set after the first load request. It stops lazyLoad from loading again and gates
     * reloadIfLoaded.
     */
    private var loaded = false

    companion object {
        @JvmStatic
        fun newInstance(): BDJCourseFragment = BDJCourseFragment()
    }

    override fun getPageKey(): String = "TJP008"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_bdj_course, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // bindClickListeners must run before bindFilterClickListeners, because the later
        // setOnClickListener calls replace the empty handlers on the same two views.
        bindClickListeners()
        observeViewModel()
        bindFilterClickListeners()
    }

    override fun lazyLoad() {
        if (loaded) {
            return
        }
        viewModel.load()
        // If load throws, loaded stays false and the next lazyLoad tries again.
        loaded = true
    }

    fun bindClickListeners() {
        // 设置空点击事件
        binding.tdflTrainingArea.setOnClickListener { }
        binding.tdflTrainingCourseDgree.setOnClickListener { }
    }

    fun bindFilterClickListeners() {
        binding.tdflTrainingArea.setOnClickListener {
            BDJCourseFilterActivity.start(requireContext(), binding.tvTrainingArea.text.toString())
        }
        binding.tdflTrainingCourseDgree.setOnClickListener {
            BDJCourseFilterActivity.start(requireContext(), binding.tvTrainingCourseDgree.text.toString())
        }
    }

    /**
     * This is called from onViewCreated, once viewLifecycleOwner exists. Each emission is cast to
     * a list of course lists or to a nullable single course list.
     */
    fun observeViewModel() {
        (viewModel.courseListSubject as PublishSubject<Any>).`as`(AutoDisposeUtils.disposeOnDestroy(viewLifecycleOwner))
            .subscribe { bindCourseList(it as List<CourseList>) }
        (viewModel.topCourseSubject as PublishSubject<Any>).`as`(AutoDisposeUtils.disposeOnDestroy(viewLifecycleOwner))
            .subscribe { bindPickedCourse(it as CourseList?) }
    }

    private fun bindCourseList(data: List<CourseList>) {
        for (courseList in data) {
            // Lists with no items add no section. Each item gets its list's label as pstitle, so a
            // click can report the section title.
            if (courseList.data_list.size > 0) {
                for (courseData in courseList.data_list) {
                    courseData.pstitle = courseList.label
                }
                val mutableObservableList = MutableObservableList<CourseData>()
                mutableObservableList.addAll(courseList.data_list)
                binding.vListview.addSection(courseList.label, mutableObservableList, this)
                // This is reassigned with the same lambda for every non-empty section, so the last
                // assignment is the one in effect.
                binding.vListview.onVideoClickListener = { data, pos  ->
                    trackCourseClick(data?.id, pos, data?.pstitle)
                }
            }
        }
    }

    fun trackCourseClick(id: String?, pos: Int, title: String?) {
        // For example, pos 0 with an id and title sends p_page TJP008, p_name 4, p_courseid,
        // p_stitle and p_pos 1. The picked card passes -1, so no p_pos is sent, and an empty id or
        // title is left out.
        val map = HashMapReplaceNull<String, Any?>().apply {
            put("p_page", getPageKey())
            put("p_name", 4)
            if (!TextUtils.isEmpty(id)) {
                put("p_courseid", id)
            }

            if (!TextUtils.isEmpty(title)) {
                put("p_stitle", title)
            }
            // p_pos 从 1 开始
            if(pos != -1) {
                put("p_pos", pos + 1)
            }
        }

        EventTracker.trackEvent("e_taiji_app_item_ck", map)
    }

    private fun bindPickedCourse(course: CourseList?) {
        // A null emission leaves the card untouched.
        if (course == null) {
            return
        }
        binding.tvPickedCourse.text = course.label
        binding.tvPickedCourse.visibility = if (course.label.isNotEmpty()) View.VISIBLE else View.GONE
        // An empty data_list leaves the rest of the card as it was.
        val courseData = course.data_list.firstOrNull() ?: return

        binding.tvName.text = courseData.title
        binding.tvName.visibility = if (courseData.title.isNotEmpty()) View.VISIBLE else View.GONE

        binding.tvTime.text = courseData.time_span
        binding.tvTime.visibility = if (courseData.time_span.isNotEmpty()) View.VISIBLE else View.GONE

        binding.tvTag.text = courseData.description
        binding.tvTag.visibility = if (!courseData.description.isEmpty()) View.VISIBLE else View.GONE

        // Visibility follows the raw price string, while the text shows the normalized value with
        // a 元 suffix. origin_price likewise controls both the original price and its info label.
        binding.tvPrice.text = ShareUtils.nonNull(DecimalUtils.normalizeDecimal(courseData.price)) + "元"
        binding.tvPrice.visibility = if (courseData.price.isNotEmpty()) View.VISIBLE else View.GONE

        binding.tvRealPrice.text = ShareUtils.nonNull(DecimalUtils.normalizeDecimal(courseData.origin_price)) + "元"
        binding.tvRealPrice.visibility = if (courseData.origin_price.isNotEmpty()) View.VISIBLE else View.GONE
        binding.tvRealPriceInfo.visibility = if (courseData.origin_price.isNotEmpty()) View.VISIBLE else View.GONE

        binding.tvEnrollCount.text = ShareUtils.nonNull(courseData.student_num) + "人已报名"
        binding.tvEnrollCount.visibility = if (courseData.student_num.isNotEmpty()) View.VISIBLE else View.GONE

        // Without a cover, the image view is hidden rather than cleared.
        if (courseData.cover_h.isNotEmpty()) {
            ImageLoader.load(hostActivity, CommonUtils.withBaseUrl(courseData.cover_h))
                .into(binding.ivCourseTeacher)
            binding.ivCourseTeacher.visibility = View.VISIBLE
        } else {
            binding.ivCourseTeacher.visibility = View.GONE
        }

        // The listener captures the first item of this emission and opens it, reporting the title
        // 精选课程 without a position.
        binding.tdflTeacher.setOnClickListener {
            CourseOpener.openCourse(hostActivity, courseData)
            trackCourseClick(courseData.id, -1, "精选课程")
        }
    }

    fun reloadIfLoaded() {
        // This does nothing before the first lazyLoad.
        if (loaded) {
            viewModel.load()
        }
    }
}
