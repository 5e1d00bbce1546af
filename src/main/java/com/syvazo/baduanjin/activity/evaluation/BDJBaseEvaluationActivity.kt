/*
 * Runs a paged evaluation questionnaire. Subclasses supply the fragment list and the end-of-flow
 * action, and this base class wires them into a ViewPager2 with swiping turned off. Pages
 * therefore move only through each fragment's next callback or the back actions. The progress
 * bar's max is the page count, and its value tracks the selected position plus one. Stepping back
 * from the first page subtracts this pager's page count from the shared
 * BDJApplication.evaluation_index before the activity finishes.
 */
package com.syvazo.baduanjin.activity.evaluation

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.Window
import androidx.viewpager2.widget.ViewPager2
import com.syvazo.baduanjin.activity.BDJMainActivity
import com.syvazo.baduanjin.app.BDJApplication
import com.syvazo.baduanjin.app.BaseActivity
import com.syvazo.baduanjin.databinding.ActivityBdjEvaluationBaseBinding
import com.syvazo.basic.utils.ClickDelayUtils
import com.syvazo.basic.utils.StatusBarUtils
import com.syvazo.basic.utils.ViewPagerUtils
import prefs.PrefsHelper
import q4.EvaluationPagerAdapter
import r4.EvaluationFragment
import r4.EvaluationStyle1Fragment
import analytics.EventTracker

abstract class BDJBaseEvaluationActivity : BaseActivity() {

    companion object

    /**
     * On first access this inflates the layout and also makes it the content view.
     */
    val binding by lazy {
        ActivityBdjEvaluationBaseBinding.inflate(layoutInflater).also { setContentView(it.root) }
    }
    /**
     * It is assigned in setupAdapter, and chekcShowSkipView and reportPageClick read it, so they
     * must not run before onCreate has called setupAdapter.
     */
    lateinit var adapter: EvaluationPagerAdapter
    /**
     * System back uses the same one-page-back or exit logic as the on-screen back button.
     */
    override fun onBackPressed() {
        goToPreviousOrExit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        disableDefaultStatusBarLight()
        // requestWindowFeature must come before any content is set, so it runs before binding is
        // first touched.
        requestWindowFeature(Window.FEATURE_ACTIVITY_TRANSITIONS)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // 1. 【核心】强制本页状态栏为亮色（深色图标）
        StatusBarUtils.setLightStatusBar(this, true)
        setSwipeEnable(false)

        // setupAdapter must run first, because the page callback registered in setupListeners
        // reads adapter.
        setupAdapter()
        setupListeners()

        // 2. 【核心】强制本页 UI 为浅灰色背景
        binding.root.setBackgroundColor(Color.parseColor("#f5f5f5"))
    }

    /**
     * Skip shows only when umeng_channel equals "2", the stored first-evaluation flag is false,
     * and the page at position is an EvaluationStyle1Fragment. For example, the same channel and
     * flag on a Style2 page leave it GONE.
     */
    fun chekcShowSkipView(position:Int){
        // The default of true means a missing preference hides skip.
        val  IsFirst = PrefsHelper.getBoolean("KEY_USER_EVALUATION_ISFIRST", true)
        var isShowSkip =  if(BDJApplication.umeng_channel == "2" && !IsFirst) true else false
        if(isShowSkip){
            var fragment = adapter.getFragmentAt(position)
            if(fragment is EvaluationStyle1Fragment){
                binding.btnSkip.visibility = View.VISIBLE
            }else{
                binding.btnSkip.visibility = View.GONE
            }
        }else{
            binding.btnSkip.visibility = View.GONE
        }
    }
    /**
     * Past the first page this only moves back one page. On page 0 with evaluation_index 3 and 5
     * pages, 3 - 5 = -2 is clamped to 0 and the activity finishes.
     */
    fun goToPreviousOrExit() {
        val currentItem = binding.viewPager.currentItem
        if (currentItem > 0) {
            // 用户未完成答题，返回上一页
            binding.viewPager.currentItem = currentItem - 1
        } else {
            // 已经是第一页，直接退出
            val adapter = binding.viewPager.adapter
            // A missing adapter counts as 0 pages, so the index is left unchanged.
            val itemCount = adapter?.itemCount ?: 0
            BDJApplication.evaluation_index = BDJApplication.evaluation_index - itemCount
            if(BDJApplication.evaluation_index<0){
                BDJApplication.evaluation_index = 0
            }
            finish()
        }
    }


    fun reportPageClick() {
        val currentItem = binding.viewPager.currentItem
        val adapter = adapter
        val currentFragment = adapter.getFragmentAt(currentItem) as EvaluationFragment
        val path = currentFragment?.getLinkPage()
        // A null link path is sent as an empty string.
        EventTracker.trackEvent("e_taiji_app_linkpage_ck",path ?: "","10","")
    }

    fun setupListeners() {
        binding.btnBack?.setOnClickListener { view ->
            ClickDelayUtils.disableWithDelay(view, 800)
            goToPreviousOrExit()
        }

        // 跳过逻辑
        binding.btnSkip?.setOnClickListener { view ->
            ClickDelayUtils.disableWithDelay(view, 800)
            reportPageClick()
            activity.startActivity(Intent(activity,BDJMainActivity::class.java))
            finish() // 退出整个答题流程
        }

        // 监听 ViewPager 页码变化，必须更新进度条
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Progress is 1-based, so with 5 pages, position 4 sets 5 and fills the bar.
                binding.progressBar.progress = position + 1
                val handler = Handler()
                // The skip check runs 100 ms after selection instead of inline.
                handler.postDelayed(Runnable {
                    chekcShowSkipView(position)
                }, 100)
            }
        })

    }

    fun setupAdapter() {
        val fragmentList = createFragmentList() // 交由子类实现
        adapter = EvaluationPagerAdapter(this, fragmentList)

        // 设置 Fragment 点击下一步的回调
        adapter.setOnNextClickListener(object : EvaluationFragment.OnNextClickListener {
            override fun onNextClick() {
                val current = binding.viewPager.currentItem
                // Next on the last page hands off to onAllPagesFinished instead of scrolling.
                if (current < adapter.itemCount - 1) {
                    ViewPagerUtils.smoothScrollTo(
                        binding.viewPager,
                        binding.viewPager.currentItem + 1,
                        duration = 300L // 单位是毫秒
                    ) // 翻页
                } else {
                    onAllPagesFinished() // 回调子类逻辑
                }
            }
        })

        binding.viewPager.adapter = adapter
        // With user input off, only the next callback and the back actions change the page.
        binding.viewPager.setUserInputEnabled(false) // 禁止滑动

        binding.progressBar.max = adapter.itemCount
        // This starts at 1 for page 0, following the same position + 1 rule as onPageSelected.
        binding.progressBar.progress = 1
    }

    // 子类需要实现的抽象方法
    abstract fun createFragmentList(): List<EvaluationFragment>
    /**
     * It is called when next is pressed on the last page.
     */
    abstract fun onAllPagesFinished()
}
