/*
 * Shows one training plan's details and lets the user start it. The plan id arrives as an Intent
 * extra set by launch. onCreate reads it, wires the clicks, then subscribes to the
 * UserPlanViewModel's detail and save streams before asking for the detail. A successful detail
 * result fills the text fields and the video list and keeps the first video as currentPlan.
 * Tapping start saves the plan through the view model; a successful save stores the plan id in
 * PrefsStore and plays currentPlan in SimplePlayerVideoActivity. Both subscriptions are disposed
 * on destroy through AutoDisposeUtils.
 */
package com.syvazo.baduanjin.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.ViewModelProviders
import com.syvazo.baduanjin.R
import com.syvazo.baduanjin.app.BaseActivity
import com.syvazo.baduanjin.databinding.ActivityPlanDetailBinding
import com.syvazo.basic.utils.AutoDisposeUtils
import com.syvazo.basic.utils.CommonUtils
import com.syvazo.basic.utils.PrefsStore
import com.syvazo.basic.utils.ToastHelper
import com.syvazo.basic.utils.ViewUtils
import com.ixdatia.datasdk.model.PlanDetailData
import com.ixdatia.datasdk.model.UserPlan
import app.device.ServiceLocator
import image.ImageLoader
import resource.Resource
import app.plan.UserPlanViewModel
import com.syvazo.baduanjin.views.EmptyLoadingView

/**
 * 计划详情页
 */
class PlanDetailActivity : BaseActivity() {

    /**
     * The first access inflates the binding and installs its root as the content view, replacing
     * the layout set in onCreate.
     */
    private val binding by lazy { ActivityPlanDetailBinding.inflate(layoutInflater).also { setContentView(it.root) } }
    /**
     * ViewModelProviders scopes the view model to this activity, so both streams and both requests
     * use the same instance.
     */
    private val viewModel by lazy { ViewModelProviders.of(this).get(UserPlanViewModel::class.java) }
    /**
     * This is empty when the "planId" extra is missing, and the empty string then goes to
     * loadPlanDetail and saveUserPlan unchanged.
     */
    private var planId: String = ""
    /**
     * Set only when a detail arrives with a non-null video list. It stays null before that, or
     * when the list is empty, and then a successful start shows 无法获取课程 instead of playing.
     */
    private var currentPlan: UserPlan? = null


    override fun shouldCheckPush(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        // This call runs before super.onCreate, ahead of any base-class setup.
        ServiceLocator.getActivity().onActivityVisible(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_plan_detail)
        setSwipeEnable(false)
        readPlanId()
        matchNotchScreen()
        initView()
        setupObservers()
    }

    override fun forbidInnerPush(): Boolean = true

    override fun getPageName(): String = "TJP014"

    private fun readPlanId() {
        planId = intent.getStringExtra("planId") ?: ""
    }

    private fun initView() {
        binding.ivBack.setOnClickListener { view -> onBackClicked(this, view) }
        binding.tvStartPlan.setOnClickListener { view -> onStartPlanClicked(this, view) }
    }



    /**
     * loadPlan runs only after both subscriptions exist, so the detail request is made with its
     * result handler already attached.
     */
    private fun setupObservers() {
        viewModel.planDetailLoading.observe()
            .`as`(AutoDisposeUtils.disposeOnDestroy(this))
            .subscribe { result -> onPlanDetailResult(this, result) }

        viewModel.saveUserPlanLoading.observe()
            .`as`(AutoDisposeUtils.disposeOnDestroy(this))
            .subscribe { result -> onStartPlanResult(this, result) }

        loadPlan()
    }

    private fun loadPlan() {
        viewModel.loadPlanDetail(planId)
    }

    private fun bindPlanDetail(data: PlanDetailData) {
        // A null or empty cover skips loading and leaves the view's current image. Otherwise the
        // path is joined to the base URL, and defaultplan shows while loading and on failure.
        if (!TextUtils.isEmpty(data.cover)) {
            ImageLoader.load(this, CommonUtils.withBaseUrl(data.cover))
                .placeholder(R.mipmap.defaultplan)
                .error(R.mipmap.defaultplan)
                .into(binding.ivPlanCover)
        }
        binding.tvPlanName.text = data.plan_name
        binding.tvPlanDuration.text = data.daily_lesson
        // Example: a continuous_people of 128 renders as 128人练过.
        binding.tvContinuousPeople.text = "${data.continuous_people}人练过"
        binding.tvPracticeTip.text = data.practice_suggestion
        binding.tvPlanDescription.text = data.description

        val videos = data.videos
        if (videos != null) {
            currentPlan = videos.firstOrNull()
            // Clearing first keeps a repeated detail result from appending a second 计划内容 section.
            binding.vListview.removeAllViews()
            binding.vListview.addUserPlanSection("计划内容", videos)
            binding.vListview.onUserPlanItemClickListener = { plan, position -> onPlanItemClicked(this, plan, position) }
        }
    }

    companion object
    {
        fun onPlanDetailResult(activity: PlanDetailActivity, result: Resource<*>)
        {
            // Only success and error are handled; any other state returns without touching the
            // views.
            if (result.isSuccess()) {
                activity.binding.elvEmptyLoading.refreshView(EmptyLoadingView.ALL_GONE)
                val data = result.data!! as PlanDetailData
                activity.bindPlanDetail(data)
                return
            }
            if (result.isError()) {
                val errorMsg = result.message
                if (errorMsg != null) {
                    ToastHelper.showShort(errorMsg)
                }
                return
            }
        }

        fun onStartPlanResult(activity: PlanDetailActivity, result: Resource<*>)
        {
            if (result.isSuccess()) {
                // Success resets the stored plan video index to 0 and records this plan's id,
                // which may be empty, before playback starts.
                PrefsStore.setPlanVideoId(0)
                PrefsStore.setMemberPlanId(activity.planId)
                val plan = activity.currentPlan
                if (plan != null) {
                    SimplePlayerVideoActivity.start(activity, plan.video_url, plan.cover)
                } else {
                    ToastHelper.showShort("无法获取课程")
                }
                return
            }
            if (result.isError()) {
                val errorMsg = result.message
                if (errorMsg != null) {
                    ToastHelper.showShort(errorMsg)
                }
                return
            }
        }

        fun onBackClicked(activity: PlanDetailActivity, view: View)
        {
            ViewUtils.disableForDelay(view, 500)
            activity.onBackPressed()
        }

        fun onStartPlanClicked(activity: PlanDetailActivity, view: View)
        {
            // The same 500 ms guard keeps a double tap from sending saveUserPlan twice.
            ViewUtils.disableForDelay(view, 500)
            activity.viewModel.saveUserPlan(activity.planId)
        }

        fun onPlanItemClicked(activity: PlanDetailActivity, plan: UserPlan, position: Int)
        {
            // A list item plays its own video directly, without saving the plan or touching
            // PrefsStore, unlike the start button.
            SimplePlayerVideoActivity.start(activity.activity, plan.video_url, plan.cover)
        }

        @JvmStatic
        fun launch(context: Context, planId: String)
        {
            // Puts the id under the same key that readPlanId reads.
            val intent = Intent(context, PlanDetailActivity::class.java)
            intent.putExtra("planId", planId)
            context.startActivity(intent)
        }
    }
}
