/*
 * Shows the member page: a pager of the user's plans, a course list and a button that reopens plan
 * customization. Three MemberViewModel streams feed the page. They are subscribed once the view
 * exists and disposed with the view lifecycle, so setupPager has to create the adapter before
 * observeData runs. Loading starts through lazyLoad, runs again on every onResume and can also be
 * started from outside through refreshIfLoaded. PrefsStore holds the first plan's id and the index
 * of the last played plan video. A tap writes that index and the next plan emission reads it back
 * to pick the pager page.
 */
package com.syvazo.baduanjin.fragment

import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import adapter.PlanAdapter
import app.ui.transform.StackPageTransformer
import viewmodel.MemberViewModel
import com.syvazo.baduanjin.R
import com.syvazo.baduanjin.activity.SimplePlayerVideoActivity
import com.syvazo.baduanjin.activity.evaluation.BDJEvaluationPlanListActivity
import com.syvazo.baduanjin.app.BDJApplication
import com.syvazo.baduanjin.databinding.FragmentBdjMemberBinding
import com.syvazo.basic.utils.AutoDisposeUtils
import com.syvazo.basic.utils.PrefsStore
import com.syvazo.basic.utils.binding.FragmentBindingDelegate
import com.ixdatia.datasdk.model.CourseData
import com.ixdatia.datasdk.model.UserPlan
import com.ixdatia.datasdk.utils.HashMapReplaceNull
import analytics.EventTracker

/**
 * 会员页
 */
class BDJMemberFragment : BaseFragment() {

    private val viewModel by lazy { ViewModelProviders.of(this).get(MemberViewModel::class.java) }

    private val binding by FragmentBindingDelegate(FragmentBdjMemberBinding::class.java)

    /**
     * Set only by lazyLoad, so refreshIfLoaded does nothing until the first lazy load has
     * happened.
     */
    private var hasLoaded = false //是否加载过

    private var planAdapter: PlanAdapter? = null

    override fun getPageKey(): String = "TJP025"

    override fun lazyLoad() {
        if (hasLoaded) return
        viewModel.load()
        hasLoaded = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.fragment_bdj_member, container, false)!!

    override fun onResume() {
        super.onResume()
        // Reloads on every resume whatever hasLoaded is, so data changed on another screen shows
        // up when the user comes back.
        viewModel.load()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must come before observeData, because the plan observer goes through planAdapter and
        // would drop data if the adapter did not exist yet.
        setupPager()
        observeData()
        setupCustomButton()
    }
    
    /**
     * 设置定制按钮
     */
    private fun setupCustomButton() {
        binding.tvReCustom.setOnClickListener {
            // The global index and the extra are both set to 0, so the list screen opens at its
            // first entry.
            BDJApplication.vipAssessIndex = 0
            val intent = Intent(requireContext(), BDJEvaluationPlanListActivity::class.java)
            intent.putExtra("index", 0)
            startActivity(intent)
            trackReviseClick()
        }
    }

    /**
     * VIP标签页面按钮点击埋点
     * 点击事件id：e_vip_tab_revise_ck
     */
    fun trackReviseClick() {
        // The specific button is identified by event_id and the page key, and the whole thing is
        // sent under the shared item-click event name.
        val p1 = HashMapReplaceNull<String, Any>()
        p1["p_page"] = getPageKey()
        p1["event_id"] = "e_vip_tab_revise_ck"
        EventTracker.trackEvent("e_taiji_app_item_ck", p1)
    }
    
    /**
     * 观察数据
     */
    private fun observeData() {
        // Besides the plan stream, the course and assess streams below are tied to
        // viewLifecycleOwner too, and the assess list is only stored in BDJApplication for other
        // screens.
        viewModel.vipPlanSubject.`as`(AutoDisposeUtils.disposeOnDestroy(viewLifecycleOwner)).subscribe { vipPlanData ->
            planAdapter?.setData(vipPlanData)
            if (vipPlanData.isNotEmpty()){
                //保存计划id
                val planId = vipPlanData[0].plan_id
                // An empty plan list leaves the previously saved id untouched.
                PrefsStore.setMemberPlanId(planId)
            }
            val planVideoId = PrefsStore.getPlanVideoId()
            // The saved index is used only if it is inside the new list: index 2 with 3 plans
            // selects page 2, while with 2 plans, or a negative index, it falls back to page 0.
            if (planVideoId >= 0 && planVideoId < vipPlanData.size){
                binding.viewPager.currentItem = planVideoId
            }else{
                binding.viewPager.currentItem = 0
            }
        }
        // 观察课程列表
        viewModel.courseListSubject.`as`(AutoDisposeUtils.disposeOnDestroy(viewLifecycleOwner)).subscribe { courseListData ->
            binding.vListview.removeAllViews()
            // Only the first course list is shown, and views are cleared first so repeated reloads
            // replace the section instead of stacking copies.
            binding.vListview.addPlanSection(courseListData[0].label,courseListData[0].data_list)
            binding.vListview.onItemClickListener = { data, index ->
                onCourseClick(data,index)
            }
        }
        //观察定制方案
        viewModel.assessListSubject.`as`(AutoDisposeUtils.disposeOnDestroy(viewLifecycleOwner)).subscribe { data ->
            BDJApplication.vipAssessList = data
        }
    }
    
    /**
     * 课程点击
     */
    private fun onCourseClick(data: CourseData, index: Int) {
    }


    /**
     * 设置轮播图
     */
    fun setupPager() {
        val viewPager = binding.viewPager

        viewPager.setOverScrollMode(View.OVER_SCROLL_NEVER)
        // The pager's first child is the view that actually scrolls, so overscroll must be turned
        // off there as well when it is a RecyclerView.
        val recyclerView = viewPager.getChildAt(0)
        if (recyclerView is RecyclerView) {
            recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
        }
        // Converts 12dp to pixels; at density 3.0 this gives 36 px.
        val itemSpacing = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 12f, resources.displayMetrics
        ).toInt()

        planAdapter = PlanAdapter(emptyList()) { item, index -> playPlanVideo(item,index)}
        viewPager.adapter = planAdapter

        // Keeps one neighbouring page on each side laid out, so the stack transformer has adjacent
        // pages to draw.
        viewPager.offscreenPageLimit = 1
        viewPager.addItemDecoration(ItemSpacingDecoration(itemSpacing))

        // 设置转场动画
        viewPager.setPageTransformer(StackPageTransformer())
    }

    /**
     * 播放计划视频
     */
    private fun playPlanVideo(item: UserPlan, index: Int) {
        // Saved before launching the player so the next plan emission can put the pager back on
        // this page.
        PrefsStore.setPlanVideoId(index)
        SimplePlayerVideoActivity.start(hostActivity,item.video_url, item.cover)
    }

    private class ItemSpacingDecoration(private val spacing: Int) :
        RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: android.graphics.Rect, view: View,
            parent: RecyclerView, state: RecyclerView.State
        ) {
            // Integer halving splits the gap between neighbours; 36 gives 18 per side, and an odd
            // 37 also gives 18, leaving 36 in total.
            val halfSpacing = spacing / 2
            outRect.left = halfSpacing
            outRect.right = halfSpacing
        }
    }

    fun refreshIfLoaded() {
        if (hasLoaded) {
            viewModel.load()
        }
    }

    companion object {
        /**
         * Lets Java callers use newInstance as a static method.
         */
        @JvmStatic
        fun newInstance() = BDJMemberFragment()
    }
}
