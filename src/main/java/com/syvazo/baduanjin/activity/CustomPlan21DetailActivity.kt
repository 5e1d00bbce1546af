/*
 * Shows a custom plan's day sections. The list is filled first from the PlanCourseInfo passed in
 * through start, then from whatever the view model's courseSubject emits. start stores the plan
 * under the "plan21" extra, and readPlanFromIntent reads it back under the same key. Opening the
 * screen, or receiving an EventCustomPlanRefresh, makes the view model reload the list. onCreate
 * registers for that event and onDestroy unregisters.
 */
package com.syvazo.baduanjin.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProviders
import com.syvazo.baduanjin.app.BaseActivity
import com.syvazo.baduanjin.databinding.ActivityCustomPlan21DetailBinding
import com.syvazo.baduanjin.models.event.EventCustomPlanRefresh
import com.syvazo.basic.utils.AutoDisposeUtils
import com.syvazo.basic.utils.StatusBarUtils
import com.syvazo.basic.utils.ViewUtils
import com.ixdatia.datasdk.model.PlanCourseInfo
import app.device.ServiceLocator
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.plan.CustomPlanListViewModel

class CustomPlan21DetailActivity : BaseActivity() {
    /**
     * The first access inflates the binding and calls setContentView with its root. That access
     * happens in initView, after the setContentView call in onCreate, so the binding's layout is
     * the one left on screen.
     */
    private val binding by lazy {
        ActivityCustomPlan21DetailBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }
    }
    private var planInfo: PlanCourseInfo? = null
    private val viewModel by lazy {
        ViewModelProviders.of(this).get(CustomPlanListViewModel::class.java)
    }

    override fun shouldCheckPush(): Boolean {
        return true
    }

    companion object {
        @JvmStatic
        fun start(context: Context, planCourseInfo: PlanCourseInfo?) {
            val intent = Intent(context, CustomPlan21DetailActivity::class.java)
            intent.putExtra("plan21", planCourseInfo)
            context.startActivity(intent)
        }
    }

    override fun getPageName(): String {
        return "TJP032"
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        ServiceLocator.getActivity().onActivityVisible(this)
        super.onCreate(savedInstanceState)
        setContentView(2131492931)
        setSwipeEnable(false)
        // Must run before observePlanData, which shows planInfo immediately.
        readPlanFromIntent()
        matchNotchScreen()
        initView()
        observePlanData()
        StatusBarUtils.setLightStatusBar(this, true)
        // The guard avoids a second registration, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    private fun initView() {
        binding.ivBack.setOnClickListener {
            // Passes 500 ms to ViewUtils.disableForDelay on the tapped view before going back.
            ViewUtils.disableForDelay(it, 500)
            onBackPressed()
        }
    }

    private fun readPlanFromIntent() {
        // as? yields null when the extra is missing or is not a PlanCourseInfo. In that case the
        // list stays empty until courseSubject emits.
        planInfo = intent.getSerializableExtra("plan21") as? PlanCourseInfo
    }

    private fun observePlanData() {
        // The subscription is made before loadCustomPlanList, so an emission that call triggers
        // reaches showPlan. It is disposed when the activity is destroyed.
        viewModel.courseSubject.`as`(
            AutoDisposeUtils.disposeOnDestroy(
                this
            )
        ).subscribe { planCourseInfo: Any? ->
            showPlan(
                planCourseInfo as PlanCourseInfo?
            )
        }
        showPlan(planInfo)
        viewModel.loadCustomPlanList()
    }


    override fun forbidInnerPush(): Boolean {
        return true
    }

    private fun refreshPlan() {
        viewModel.loadCustomPlanList()
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCustomPlanCourseRefresh(event: EventCustomPlanRefresh?) {
        refreshPlan()
    }

    /**
     * planInfo is overwritten even with null, but a null plan leaves the current views untouched.
     * A non-null plan clears the list first so its day sections are not added twice.
     */
    private fun showPlan(planCourseInfo: PlanCourseInfo?) {
        planInfo = planCourseInfo
        if (null == planCourseInfo) {
            return
        }
        binding.vListview.removeAllViews()
        binding.vListview.addDaySections(planCourseInfo)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }
}
