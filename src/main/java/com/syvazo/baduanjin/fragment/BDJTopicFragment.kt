/*
 * Shows an album page with a banner image on top and one section per course list. Both come from
 * TopicViewModel streams that are subscribed in onViewCreated. Data is loaded once through
 * lazyLoad and again only when refreshIfLoaded is called after that first load. Tapping a course
 * item only sends a tracking event with the course id, page key, position and title. The factory
 * stores two strings in the arguments bundle, and onCreate reads them back into fields.
 */
package com.syvazo.baduanjin.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProviders
import app.course.TopicViewModel
import com.syvazo.baduanjin.R
import com.syvazo.baduanjin.databinding.FragmentBdjTopicBinding
import com.syvazo.basic.utils.AutoDisposeUtils
import com.syvazo.basic.utils.CommonUtils
import com.syvazo.basic.utils.binding.FragmentBindingDelegate
import com.ixdatia.datasdk.model.CourseData
import com.ixdatia.datasdk.model.CourseList
import image.ImageLoader
import analytics.EventTracker

/**
 * 专辑页
 */
class BDJTopicFragment : BaseFragment() {

    private val viewModel by lazy { ViewModelProviders.of(this).get(TopicViewModel::class.java) }

    private val binding by FragmentBindingDelegate(FragmentBdjTopicBinding::class.java)

    private var hasLoaded = false //是否加载过

    override fun getPageKey(): String = "TJP012"
    


    override fun lazyLoad() {
        // Guards against repeated lazy loads; later refreshes go through refreshIfLoaded.
        if (hasLoaded) return
        viewModel.load()
        hasLoaded = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.fragment_bdj_topic, container, false)!!

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeData()
    }

    /**
     * 观察数据
     */
    private fun observeData() {
        // Both subscriptions are made in onViewCreated and AutoDisposeUtils disposes them on a
        // lifecycle event of this fragment's view.
        viewModel.getSpecialListSubject().`as`(AutoDisposeUtils.disposeOnDestroy(viewLifecycleOwner))
            .subscribe {
                // Each emission rebuilds the whole list of sections.
                showCourseLists(it)
            }
        viewModel.bannerSubject.`as`(AutoDisposeUtils.disposeOnDestroy(viewLifecycleOwner))
            .subscribe {
                // The banner value is passed through withBaseUrl before loading, so the stream can
                // supply a value that still needs the base URL added.
                val coverUrl = CommonUtils.withBaseUrl(it)
                ImageLoader.load(hostActivity, coverUrl)
                    .into(binding.tvTopBg)
            }
    }

    /**
     * 显示课程列表
     */
    private fun showCourseLists(
        courseListData: List<CourseList>,
    ) {
        // Clearing first makes a reload replace the sections instead of adding more of them.
        binding.vListview.removeAllViews()

        courseListData.forEach {
            binding.vListview.addTopicSection(it.label, it.data_list)
            // The listener belongs to the list view as a whole, so item clicks in every section go
            // to trackCourseClick.
            binding.vListview.onItemClickListener = { data, index ->
                trackCourseClick(data, index)
            }
        }
    }

    private fun trackCourseClick(
        data: CourseData,
        index: Int,
    ) {
        // The index is the item position supplied by the list view's click callback.
        EventTracker.trackCourseClick(data.id, getPageKey(), index, "", data.pstitle)
    }

    fun refreshIfLoaded() {
        if (hasLoaded) {
            viewModel.load()
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(param1: String?, param2: String?) =
            BDJTopicFragment().apply {
                // These keys must match the ones read back in onCreate.
                arguments = Bundle().apply {
                    putString("param1", param1)
                    putString("param2", param2)
                }
            }
    }

    private var topicTitle: String? = null
    private var topicSubtitle: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the fragment is created without these arguments, both fields stay null.
        arguments?.let {
            topicTitle = it.getString("param1")
            topicSubtitle = it.getString("param2")
        }
    }
}
