/*
 * Drives the home screen. onViewCreated wires the views, subscribes to the BDJHomeViewModel
 * streams and starts loading, and each emission is bound to one section: teacher banner, beginner
 * card, free seven-day course, titled course lists or the 21-day plan card. setPlan stores
 * planCourseInfo and courseList, which refreshPlanCalendar, getPlanList, applyPlanLayout and the
 * click handlers read later. bindPlanViews must run before setupPlanAdapters, and both before any
 * layout or calendar refresh, because they assign the lateinit views and adapters those methods
 * use. onResume repeats the plan layout and calendar refresh so login, purchase or completion
 * changes show on return.
 */
package com.syvazo.baduanjin.fragment

import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import com.syvazo.baduanjin.R
import com.syvazo.baduanjin.activity.CustomPlan21DetailActivity
import com.syvazo.baduanjin.databinding.FragmentBdjHomeBinding
import com.syvazo.baduanjin.views.InterceptFrameLayout
import com.syvazo.baduanjin.views.recyclerview.HorizontalItemDecoration
import com.syvazo.basic.utils.AccountUtils
import com.syvazo.basic.utils.AppLogger
import com.syvazo.basic.utils.AutoDisposeUtils
import com.syvazo.basic.utils.ClickDelayUtils
import com.syvazo.basic.utils.CommonUtils
import com.syvazo.basic.utils.DensityUtils
import com.syvazo.basic.utils.IntentLauncher
import com.syvazo.basic.utils.LoginUtil
import com.syvazo.basic.utils.PrefsStore
import com.syvazo.basic.utils.StatusBarUtils
import com.syvazo.basic.utils.ToastHelper
import com.syvazo.basic.utils.ToastUtil
import com.syvazo.basic.utils.binding.FragmentBindingDelegate
import com.ixdatia.android.arch.adapter.ReactiveAdapter
import com.ixdatia.datasdk.model.Beginner
import com.ixdatia.datasdk.model.CourseList
import com.ixdatia.datasdk.model.FamousBanner
import com.ixdatia.datasdk.model.FreeSeven
import com.ixdatia.datasdk.model.PlanCourse
import com.ixdatia.datasdk.model.PlanCourseDetail
import com.ixdatia.datasdk.model.PlanCourseInfo
import com.ixdatia.datasdk.utils.HashMapReplaceNull
import app.course2.CourseOpener
import dialog.AddWeChatTipDialog
import home.BDJHomeViewModel
import home.ShortVideosAdapter
import image.ImageLoader
import app.net.ApiRequests
import app.net.ResponseCallback
import app.net.ResponseCallbackAdapter
import app.plan.adapter.PlanCourseAdapter
import app.plan.adapter.WeekDateAdapter
import analytics.EventTracker
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class BDJHomeFragment : BaseFragment() {

    companion object {
        @JvmStatic
        fun create(): BDJHomeFragment {
            return BDJHomeFragment()
        }
    }

    val binding by FragmentBindingDelegate(FragmentBdjHomeBinding::class.java)
    /**
     * Resolved on first use and scoped to this fragment, so the same BDJHomeViewModel instance
     * serves every subscription, reload and login refresh below.
     */
    private val viewModel by lazy { ViewModelProviders.of(this).get(BDJHomeViewModel::class.java) }
    private lateinit var mAdapter: ReactiveAdapter<*>
    private lateinit var BDJHomeShortVideosDelegate: ShortVideosAdapter

    /**
     * Host of the 21-day plan card; its touch interception is switched on or off by
     * applyPlanLayout depending on the plan state.
     */
    private lateinit var flCustomPlanView: InterceptFrameLayout

    private lateinit var llPlanTitle: LinearLayout
    private lateinit var progressPlan: ProgressBar
    private lateinit var tvProgress: TextView
    private lateinit var viewPagerPlan: RecyclerView
    private lateinit var rvCalendar: RecyclerView
    private lateinit var planDateAdapter:WeekDateAdapter
    private lateinit var planCourseAdapter: PlanCourseAdapter
    /**
     * Shared plan state, null until the first planInfo emission; every reader falls back to is_buy
     * 0 or empty strings while it is null.
     */
    private var planCourseInfo: PlanCourseInfo? = null
    /**
     * Courses of the current plan, one entry per course, so several entries can share a
     * begin_date; empty until setPlan runs.
     */
    private var courseList: List<PlanCourse> = emptyList()

    override fun getPageKey(): String {
        // Page key put into every tracking map as p_page.
        return "TJP004"
    }

    override fun lazyLoad() {
    }

    override fun onInvisible() {
        super.onInvisible()
    }

    override fun onVisible() {
        super.onVisible()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        AppLogger.debug("HomeFragment", "onCreateView: ")
        return inflater.inflate(R.layout.fragment_bdj_home, container,false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * Runs after onViewCreated, so the lateinit plan views exist; with no plan yet,
     * updatePlanButtons lays out the empty state and refreshPlanCalendar returns early.
     */
    override fun onResume() {
        super.onResume()
        updatePlanButtons()
        refreshPlanCalendar()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AppLogger.debug("HomeFragment", "onViewCreated: ")
        StatusBarUtils.fitStatusBar(binding.tvTopInfo)
        // initRecyclerView must come before observeViewModel, because a planInfo emission calls
        // setupPlanAdapters and setPlan, which touch the plan views bound here.
        initRecyclerView()
        observeViewModel()
        loadData()
    }

    /**
     * Public entry point; the login callbacks also call it to reload everything once the user has
     * signed in.
     */
    fun loadData() {
        viewModel.loadData()
    }

    /**
     * p_courseid is added only for a non-empty id, so a call with "" records only page and module;
     * a null module is sent as "".
     */
    private fun trackPageClick(courseId: String?, module: String?) {
        val map = HashMapReplaceNull<String, String>()
        map["p_page"] =  getPageKey()
        map["p_name"] = module ?: ""
        if (!TextUtils.isEmpty(courseId)) {
            map["p_courseid"] = courseId ?: ""
        }
        EventTracker.trackEvent("e_taiji_app_item_ck", map)
    }

    /**
     * Sent once per setPlan call that shows the card, with p_type "2" for a bought plan with a
     * logged-in user and "1" otherwise.
     */
    fun trackPlanSwitch(p_type: String) {
        val map = HashMapReplaceNull<String, String>()
        map["p_type"] = p_type
        EventTracker.trackEvent("e_taiji_app_home_item_sw", map)
    }

    private fun observeViewModel() {
        val vm = viewModel
        // Each subscription ends with this fragment's lifecycle; on every plan emission the
        // adapters are rebuilt before setPlan stores the new info, so constructor values such as
        // is_buy come from the previous info (0 on the first), and the new values reach the
        // adapters through updateData and updateWeeks.
        vm.planInfo().`as`(AutoDisposeUtils.disposeOnLifecycle(this))
            .subscribe {
                setupPlanAdapters()
                setPlan(it)
            }

        vm.famousBanner().`as`(AutoDisposeUtils.disposeOnLifecycle(this))
            .subscribe { bindTeacherBanner(it) }

        vm.beginner().`as`(AutoDisposeUtils.disposeOnLifecycle(this))
            .subscribe { bindBeginner(it) }

        vm.freeSeven().`as`(AutoDisposeUtils.disposeOnLifecycle(this)).subscribe { freeSeven -> bindFreeSeven(freeSeven) }

        vm.courseLists().`as`(AutoDisposeUtils.disposeOnLifecycle(this)).subscribe { bindCourseLists(it) }

        // Tied to viewLifecycleOwner, so it stops observing when the view is destroyed.
        vm.loginState().observe(viewLifecycleOwner) {
                onLoginStateChanged(it)
        }
    }

    /**
     * bindPlanViews first assigns the lateinit plan views; setupPlanAdapters then attaches
     * adapters to them.
     */
    private fun initRecyclerView() {
        bindPlanViews()
        setupPlanAdapters()

        // The short-video list object is handed straight to the adapter, so its contents come from
        // the view model.
        val list = viewModel.shortVideos()

        BDJHomeShortVideosDelegate = ShortVideosAdapter(list)
        mAdapter = ReactiveAdapter(BDJHomeShortVideosDelegate,this)

        binding.recyclerView.layoutManager = LinearLayoutManager(getHostActivity(), RecyclerView.HORIZONTAL, false)
        binding.recyclerView.adapter = mAdapter

        // Spacing of 10 dp between short-video items, converted to pixels once.
        val spaceSize = CommonUtils.dpToPxSystem(10f)
        val itemDecoration = HorizontalItemDecoration(spaceSize)
        binding.recyclerView.addItemDecoration(itemDecoration)

    }

    fun setupPlanAdapters() {
        // Built with empty title fields; applyPlanLayout later supplies name, content,
        // backgrounds, state and the day's course list through updateData.
        planCourseAdapter = PlanCourseAdapter(
            "", "", "", "",
            planCourseInfo?.is_buy ?: 0,
            AccountUtils.isLoggedIn(),
            courseList,
            ::onPlanCourseClick
        )

        viewPagerPlan.adapter = planCourseAdapter
        viewPagerPlan.layoutManager = LinearLayoutManager(getHostActivity(),RecyclerView.HORIZONTAL,false)

        rvCalendar.layoutManager = LinearLayoutManager(getHostActivity(),RecyclerView.HORIZONTAL,false)
        // Tapping a day in the week strip relayouts the pager for that day's begin_date string;
        // the index argument is not used.
        planDateAdapter = WeekDateAdapter(
            false,
            planCourseInfo?.is_buy ?: 0,
            AccountUtils.isLoggedIn(),
        ) { index, day ->
            updatePlanTitle(index, day)
        }
        rvCalendar.adapter = planDateAdapter
    }

    private fun updatePlanTitle(index: Int, day: String) {
        // Uses the current purchase flag as the layout state, so a bought plan shows state 1 and
        // anything else state 0.
        applyPlanLayout(day, planCourseInfo?.is_buy ?: 0)
    }

    /**
     * Finds the plan sub-views inside the card and sets up scrolling; the card starts hidden until
     * setPlan finds a plan with a special_id and courses.
     */
    fun bindPlanViews() {
        flCustomPlanView = binding.flCustomPlan21dayView

        flCustomPlanView.visibility = View.GONE

        llPlanTitle = flCustomPlanView.findViewById(R.id.ll_plan_title)
        progressPlan = flCustomPlanView.findViewById(R.id.progress_plan)
        tvProgress = flCustomPlanView.findViewById(R.id.tv_progress)
        rvCalendar = flCustomPlanView.findViewById(R.id.rv_calendar)
        viewPagerPlan = flCustomPlanView.findViewById(R.id.viewpager_plan)

        // Both click listeners start active; updatePlanButtons later leaves exactly one of them
        // set.
        flCustomPlanView.setOnClickListener(clickListener)
        llPlanTitle.setOnClickListener(clickListener)
        viewPagerPlan.overScrollMode = View.OVER_SCROLL_NEVER

        (viewPagerPlan.getChildAt(0) as? RecyclerView)?.overScrollMode = RecyclerView.OVER_SCROLL_NEVER
        // Pages after the first get a 10 dp left gap, so the first card sits flush and the rest
        // are spaced, for example positions 1 and 2 each get 10 dp.
        viewPagerPlan.addItemDecoration(object :RecyclerView.ItemDecoration(){
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                val adapterPosition = parent.getChildAdapterPosition(view)
                if (adapterPosition == 0){
                    outRect.left = 0
                    outRect.right= 0
                    outRect.top = 0
                    outRect.bottom = 0
                }else{
                    outRect.left = DensityUtils.dpToPxRoundedApp(10f)
                    outRect.right= 0
                    outRect.top = 0
                    outRect.bottom = 0
                }
            }
        })
        // Separate PagerSnapHelper instances for the course pager and the week strip, so a fling
        // settles on one item in each list.
        val snapHelper = PagerSnapHelper()
        snapHelper.attachToRecyclerView(viewPagerPlan)

        val calendarSnapHelper = PagerSnapHelper()
        calendarSnapHelper.attachToRecyclerView(rvCalendar)
    }

    /**
     * Builds the week-strip calendar from courseList and fills the progress bar. Needs both plan
     * info and courses, otherwise it leaves the strip unchanged.
     */
    fun refreshPlanCalendar() {
        val info = planCourseInfo ?: return
        if (courseList.isEmpty()) return

        // Every date key is a yyyy-MM-dd string in the default locale; the grouping, the
        // completion lookups and referenceDateStr all compare against strings formatted this way.
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val today = info.first_day ?: ""

        // 建立課程資料字典
        val courseByDate = courseList.groupBy { it.begin_date }

        // Start and end are taken as the first and last distinct begin_date in courseList's own
        // order.
        val planDateList = courseList.map { it.begin_date }.distinct()
        if (planDateList.isEmpty()) return

        val planStart = planDateList.first()
        val planEnd = planDateList.last()

        // A date that fails to parse throws inside runCatching and becomes null, ending the
        // refresh; only first_day may stay null.
        val startDate = runCatching { sdf.parse(planStart) }.getOrNull() ?: return
        val endDate = runCatching { sdf.parse(planEnd) }.getOrNull() ?: return
        val todayDate = runCatching { sdf.parse(today) }.getOrNull()
        val todayStr = sdf.format(Date())

        val isBuy = planCourseInfo?.is_buy ?: 0
        // A reset applies only to a bought plan with a logged-in user; the anchor then is the
        // current moment, otherwise the parsed first_day, or the plan start if that is missing.
        val shouldReset = isBuy != 0 && AccountUtils.isLoggedIn()

        // 重置邏輯：固定錨點時間
        val resetAnchorDate = if (shouldReset) {
            // 使用當前時間作為 7 天週期的錨點
            Date()
        } else {
            // 沒有開啟 reset，就從計畫開始
            todayDate ?: startDate
        }

        // Whole days from plan start to the anchor, truncated toward zero by integer division.
        val daysSinceAnchor = ((resetAnchorDate.time - startDate.time) / 86400000L).toInt()
        // The next line moves the visible start back by (9 - offset) % 7 days. Example: anchor 3
        // days after start gives offset 3 and a shift of 6; offset 0 shifts 2; offset 2 shifts 0.
        // An anchor 3 days before start gives -3, and (7 + 3 + 2) % 7 shifts 5.
        val weekOffset = daysSinceAnchor % 7
        // 起始日向前回退的天数
        val backToSunday = (7 - weekOffset + 2) % 7

        // First day shown in the strip: the plan start minus the shift computed above.
        val visibleStart = Calendar.getInstance().apply {
            time = startDate
            add(Calendar.DAY_OF_YEAR, -backToSunday)
        }.time

        // 可见天数补齐为 7 的整数倍
        val totalVisibleDays = ((endDate.time - visibleStart.time) / 86400000L).toInt() + 1
        val rowSize = 7
        // Despite the name, this is a day count rounded up to a full week: 23 visible days become
        // (3 + 1) * 7 = 28, while 21 stays 21, so the strip may run past the plan end.
        val totalRows = if (totalVisibleDays % rowSize == 0) totalVisibleDays else ((totalVisibleDays / rowSize) + 1) * 7

        // Denominator for the progress bar; 0 when the plan info has no total.
        val totalActiveDays = planCourseInfo?.total_days ?: 0
        var completedDays = 0

        val allDateItems = mutableListOf<WeekDateAdapter.DateUIItem>()
        // The cell whose date string equals the anchor date becomes the selected cell; scrollIndex
        // stays -1 if the anchor falls outside the visible range.
        val referenceDateStr = sdf.format(resetAnchorDate)
        var scrollIndex = -1

        val cal = Calendar.getInstance().apply { time = visibleStart }

        // One item per day from visibleStart; days without courses still get a cell, with empty
        // name and count and hasCourse false.
        for (i in 0 until totalRows) {
            val date = cal.time
            val dateStr = sdf.format(date)
            val planList = courseByDate[dateStr]
            val hasPlan = !planList.isNullOrEmpty()

            // Only the first course of a day supplies the label fields shown in its cell.
            val dayShort = planList?.firstOrNull()?.day ?: ""
            val planName = planList?.firstOrNull()?.name ?: ""

            // A day counts as completed when any of its courses was recorded through
            // PrefsStore.addPlanCourseCompleteInfo for that same yyyy-MM-dd string.
            val courseSet = PrefsStore.getPlanCourseCompletedSet(dateStr)
            val completed = planList?.any { courseSet.contains(it.course_id) } == true
            // Only completed days on or after the parsed first_day count; with no first_day
            // nothing is counted.
            if (todayDate != null && !date.before(todayDate) && completed) {
                completedDays++
            }

            if (dateStr == referenceDateStr) {
                scrollIndex = i
            }

            allDateItems.add(
                WeekDateAdapter.DateUIItem(
                    globalIndex = i,
                    week = formatDayLabel(date),
                    beginDate = dateStr,
                    dateString = formatShortDate(date),
                    name = planName,
                    count = dayShort,
                    hasLearned = completed,
                    hasCourse = hasPlan,
                )
            )
            // Calendar.add rolls over month and year boundaries, so the strip can span any date
            // range.
            cal.add(Calendar.DAY_OF_YEAR, 1)
        }

        // Example: 5 completed days of 21 sets max 21, progress 5 and the text 5/21.
        if (totalActiveDays > 0) {
            val displayCompleted = completedDays
            progressPlan.max = totalActiveDays
            progressPlan.progress = displayCompleted
            tvProgress.text = "$displayCompleted/$totalActiveDays"
        } else {
            progressPlan.progress = 0
            tvProgress.text = "0/0"
        }

        // Overrides the values above: without a purchase or login the bar is empty and the text is
        // fixed at 1/21.
        if (isBuy == 0 || !AccountUtils.isLoggedIn()) {
            progressPlan.progress = 0
            tvProgress.text = "1/21"
        }

        // totalRows is a multiple of 7, so every chunk is a full week of seven cells and one page
        // of the strip.
        val paged = allDateItems.chunked(7)

        planDateAdapter.updateWeeks(isBuy,AccountUtils.isLoggedIn(),paged)

        // 定位到正確的週
        if (scrollIndex != -1) {
            // The selected index is global across all weeks; targetPage turns it into a week, for
            // example index 10 gives page 1.
            planDateAdapter.setSelectedIndex(scrollIndex)
            planDateAdapter.notifyDataSetChanged()
            val targetPage = scrollIndex / 7
            // Posted so the scroll runs after the strip has laid out the new weeks.
            rvCalendar.post {
                scrollCalendarTo(targetPage)
            }
        }
    }

    private fun scrollCalendarTo(index: Int) {
        val layoutManager = rvCalendar.layoutManager as? LinearLayoutManager
        layoutManager?.scrollToPositionWithOffset(index, 0)
    }


    /**
     * Returns the courseList position of the first course whose begin_date equals the given
     * string, or -1 when plan info is missing, the list is empty or no course has that date;
     * getPlanList only compares the result with -1.
     */
    fun indexOfDate(date: String): Int {
        if (planCourseInfo == null) return -1
        if (courseList.isEmpty()) return -1
        val planDateList = courseList.map { it.begin_date }.distinct()
        if (planDateList.isEmpty()) return -1
        var index = 0
        courseList.forEach {
            if (it.begin_date == date){
                return index
            }
            index++
        }
        return -1
    }

    /**
     * Day and month for a cell, for example 05/03; a new formatter is built on each call.
     */
    fun formatShortDate(date: Date): String {
        val sdf = SimpleDateFormat("dd/MM", Locale.getDefault())
        return sdf.format(date)
    }

    /**
     * Calendar.DAY_OF_WEEK runs from Sunday 1 to Saturday 7, so subtracting 2 maps Monday to index
     * 0 and Saturday to 5, and Sunday's -1 falls back to the last label. A date in the current
     * year and day of year gets the today label instead.
     */
    fun formatDayLabel(date: Date): String {
        val todayCal = Calendar.getInstance()
        val dateCal = Calendar.getInstance().apply { time = date }

        val isToday = todayCal.get(Calendar.YEAR) == dateCal.get(Calendar.YEAR) &&
                todayCal.get(Calendar.DAY_OF_YEAR) == dateCal.get(Calendar.DAY_OF_YEAR)

        if (isToday) return "今天"

        val list = listOf("周一","周二", "周三", "周四", "周五", "周六", "周日")
        val position = dateCal.get(Calendar.DAY_OF_WEEK) - 2
        return list[if (position >= 0) position else list.size - 1]
    }

    /**
     * Sizes and pads the course pager for a state, then pushes that day's courses and the plan
     * texts into planCourseAdapter and scrolls back to the first card. A state other than 0 or 1
     * keeps the current size and padding but still updates the data.
     */
    fun applyPlanLayout(day: String,state:Int) {
        val lp = viewPagerPlan.layoutParams as ViewGroup.MarginLayoutParams

        val list = getPlanList(day)

        when (state) {
            0 -> {
                // state = 0，普通布局
                lp.height = DensityUtils.dpToPxRoundedApp(240f)

                val l = DensityUtils.dpToPxRoundedApp(10f)
                val r = DensityUtils.dpToPxRoundedApp(10f)
                val b = DensityUtils.dpToPxRoundedApp(14f)

                viewPagerPlan.setPadding(l, 0, r, b)

                // State 0 lets the card take touches, which matters because the card itself is the
                // click target in that state.
                flCustomPlanView.setEnableInterceptTouchEvent(true)
            }
            1 -> {
                // state = 1，特殊布局
                flCustomPlanView.setEnableInterceptTouchEvent(false)
                val item = list.firstOrNull()
                // The day-level placeholder from getPlanList is recognised by its course_id "-1"
                // and laid out with no padding.
                if (item?.course_id == "-1") {
                    // empty
                    lp.height = DensityUtils.dpToPxRoundedApp(216f)
                    viewPagerPlan.setPadding(0, 0, 0, 0)
                } else {

                    val b = DensityUtils.dpToPxRoundedApp(11f)

                    if (list.size == 1){
                        lp.height = DensityUtils.dpToPxRoundedApp(216f)

                        val l = DensityUtils.dpToPxRoundedApp(10f)
                        val r = DensityUtils.dpToPxRoundedApp(10f)
                        viewPagerPlan.setPadding(l, 0, r, b)
                    }else{
                        lp.height = DensityUtils.dpToPxRoundedApp(216f)

                        val l = DensityUtils.dpToPxRoundedApp(10f)
                        val r = DensityUtils.dpToPxRoundedApp(66f)
                        viewPagerPlan.setPadding(l, 0, r, b)
                    }
                }
            }
        }

        viewPagerPlan.layoutParams = lp
        planCourseAdapter.updateData(
            planCourseInfo?.plan_name ?: "",
            planCourseInfo?.content ?: "",
            planCourseInfo?.background_p1 ?: "",
            planCourseInfo?.background_p2 ?: "",
            state,
            AccountUtils.isLoggedIn(),
            list
        )
        // Resets to the first card because the list was just replaced.
        viewPagerPlan.scrollToPosition(0)
    }

    /**
     * Returns the courses whose begin_date equals the given day, in courseList order, or a single
     * PlanCourse built from "-1" when the day is unknown or has no courses, so callers never get
     * an empty list.
     */
    fun getPlanList(day: String):List<PlanCourse> {
        val index = indexOfDate(day)
        return if (index != -1){
            viewPagerPlan.scrollToPosition(0)
            val all = courseList

            val allPlanList = all.groupBy { it.begin_date }

            // 筛选出和参考日期在同一天的所有计划
            val planList = allPlanList.filterKeys { it == day }
            val dayList = planList.values.firstOrNull() ?: emptyList()
            dayList.ifEmpty { listOf(PlanCourse("-1")) }
        }else{
            listOf(PlanCourse("-1"))
        }
    }

    /**
     * Chooses the plan layout and which view is clickable. A bought plan with a logged-in user
     * shows today's courses in state 1, with only the title row clickable; otherwise the start
     * day's courses show in state 0, with the whole card clickable.
     */
    fun updatePlanButtons() {
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
        // Falls back to today when there is no plan info or first_day is null.
        val startDate = planCourseInfo?.first_day ?: today

        val isBuy = planCourseInfo?.is_buy == 1
        val isLoggedIn = AccountUtils.isLoggedIn()

        if (isBuy && isLoggedIn) {
            // state = 1
            applyPlanLayout(today,1)

            flCustomPlanView.setOnClickListener(null)
            llPlanTitle.setOnClickListener(clickListener)
        } else {
            // state = 0
            applyPlanLayout(startDate,0)

            flCustomPlanView.setOnClickListener(clickListener)
            llPlanTitle.setOnClickListener(null)
        }
    }

    /**
     * Shared by the card and the title row. A bought plan opens the plan detail when logged in, or
     * starts login and reloads after it; an unbought plan opens its pay_url, tracking click 19, or
     * shows a toast when the link is null.
     */
    private val clickListener = View.OnClickListener { v ->
        if (planCourseInfo != null) {
            if (planCourseInfo?.is_buy == 1) {
                if (AccountUtils.isLoggedIn()) {
                    CustomPlan21DetailActivity.start(getHostActivity(),planCourseInfo!!)
                }else{
                    LoginUtil.checkLogin(
                        getHostActivity(),
                        object : LoginUtil.LoginCallback {
                            override fun onCancel() {
                            }

                            override fun onLogin() {
                                super.onLogin()
                            }

                            override fun onLoginResult(requestCode: Int) {
                                loadData()
                            }
                        })
                }
            }else{
                val payUrl = planCourseInfo?.pay_url
                if (payUrl != null) {
                    IntentLauncher.openWebWithCheckClose(getHostActivity(),payUrl,false)
                    EventTracker.trackClick("TJP004", "19")
                } else {
                    ToastHelper.showShort("无法获取购课链接")
                }
            }
        }else{
            ToastHelper.showShort("计划课程信息为空")
        }
    }


    private fun setPlan(planCourseInfo: PlanCourseInfo){
        // Stored first, because updatePlanButtons and refreshPlanCalendar read the field, not the
        // parameter.
        this.planCourseInfo = planCourseInfo

        val id = PrefsStore.getSpecialId()
        val specialId = planCourseInfo.special_id ?: ""
        // When the plan's special_id differs from the saved one, the new id is saved and all
        // stored completion marks are cleared, so days marked under another plan do not count.
        if (specialId != id) {
            PrefsStore.saveSpecialId(specialId)
            PrefsStore.clearPlanCourseCompleteInfo()
        }

        courseList = planCourseInfo.course_list

        // The card is shown only when the plan has a non-empty special_id and at least one course;
        // otherwise it is hidden and the layout and calendar are not refreshed.
        if (!planCourseInfo.special_id.isNullOrEmpty() && !planCourseInfo.course_list.isEmpty()
        ) {
            flCustomPlanView.visibility = View.VISIBLE
            updatePlanButtons()
            refreshPlanCalendar()
            val p_type = if (planCourseInfo.is_buy == 1 && AccountUtils.isLoggedIn()) "2" else "1"
            trackPlanSwitch(p_type)
        } else {
            flCustomPlanView.visibility = View.GONE
        }
    }

    private fun bindTeacherBanner(famous: FamousBanner) {
        val url1 = famous.pic
        ImageLoader.load(getHostActivity(), CommonUtils.withBaseUrl(url1)).into(binding.ivTeacher)

        // The banner is tracked as module 2 with an empty course id, which trackPageClick leaves
        // out.
        binding.ivTeacher.setOnClickListener { view ->
            IntentLauncher.openWebByUrl(getHostActivity(),famous.url)
            trackPageClick("","2")
        }

        // An empty label leaves whatever text the view already has.
        if (!TextUtils.isEmpty(famous.label)) {
            binding.tvTeachInfo.setText(famous.label)
        }
    }

    private fun bindBeginner(beginner: Beginner) {
        // Only an explicit false hides the four beginner views; any other value shows them and
        // binds the label, cover and click.
        if (beginner.showShow == false) {
            binding.tvTopInfo.visibility = View.GONE // 不展示
            binding.dateV.visibility = View.GONE // 不展示
            binding.ivCourse.visibility = View.GONE // 不展示
            binding.tdflPic.visibility = View.GONE // 不展示

        } else {
            binding.tdflPic.visibility = View.VISIBLE
            binding.tvTopInfo.visibility = View.VISIBLE // 展示这段话
            binding.dateV.visibility = View.VISIBLE // 展示
            binding.ivCourse.visibility = View.VISIBLE // 展示
            val label = beginner.label
            binding.tvTopInfo.setText(label)

            val url = beginner.data.cover_h
            ImageLoader.load(getHostActivity(), CommonUtils.withBaseUrl(url)).into(binding.ivCourse)
            binding.ivCourse.setOnClickListener(View.OnClickListener { v: View ->
                ClickDelayUtils.disableWithDelay(v, 800)
                CourseOpener.openCourse(getHostActivity(), beginner.data)
                // Module 9 for a bought beginner course, 1 otherwise, sent with the course id.
                val type: String = if (TextUtils.equals(beginner.data.is_buy(), "1")) {
                    "9"
                } else {
                    "1"
                }
                trackPageClick(beginner.data.id, type)
            })
        }
    }

    private fun bindFreeSeven(freeSeven: FreeSeven) {
        // Clears the previous sections first, so repeated emissions replace the content instead of
        // stacking it. An empty list returns early without changing the view's visibility.
        binding.vFreeSevenCourse.removeAllViews()
        val courseDataList = freeSeven.dataList
        if (courseDataList.isEmpty()) {
            return
        }
        binding.vFreeSevenCourse.visibility = View.VISIBLE
        binding.vFreeSevenCourse.addFreeSevenSection(freeSeven, courseDataList)

        // The label's submit button tracks module 11, then asks for login and reloads the view
        // model once a login result arrives.
        binding.vFreeSevenCourse.onLabelSubmitClickListener = {
            trackCourseClick(freeSeven.courseId, "11", freeSeven.label, "")

            LoginUtil.checkLogin(
                getHostActivity(),
                object : LoginUtil.LoginCallback {
                    override fun onCancel() {
                    }

                    override fun onLogin() {
                        super.onLogin()
                    }

                    override fun onLoginResult(requestCode: Int) {
                        viewModel.reload()
                    }
                })
        }

        // A course not yet opened shows one toast when already paid and another otherwise, and is
        // tracked as module 13; an opened course is tracked as 12. The position is sent 1-based,
        // so position 0 goes out as "1".
        binding.vFreeSevenCourse.onItemClickListener = { data, pos ->
            var p_name: String
            if (data.freeCourseOpen == 0) {
                if (freeSeven.payed == 1) {
                    ToastUtil.getInstance().showToast2("未到解锁时间")
                } else {
                    ToastUtil.getInstance().showToast2("请先领取课程")
                }
                p_name = "13"
            } else {
                p_name = "12"
            }
            // courseId,pageName,label,courseSort
            trackCourseClick(
                freeSeven.courseId,
                p_name,
                freeSeven.label,
                (pos + 1).toString()
            )
        }
    }


    /**
     * Builds the same click event as trackPageClick, adding course id, subtitle and day only when
     * each is non-empty.
     */
    fun trackCourseClick(
        p_courseid: String?,
        p_name: String,
        p_stitle: String?,
        p_days: String?) {
        val map = HashMapReplaceNull<String, String>()
        map["p_page"] = getPageKey()
        map["p_name"] = p_name
        if (!TextUtils.isEmpty(p_courseid)) {
            map["p_courseid"] = p_courseid ?:""
        }
        if (!TextUtils.isEmpty(p_stitle)) {
            map["p_stitle"] = p_stitle?:""
        }
        if (!TextUtils.isEmpty(p_days)) {
            map["p_days"] = p_days?:""
        }
        EventTracker.trackEvent("e_taiji_app_item_ck", map)
    }


    private fun bindCourseLists(courseLists: List<CourseList>) {
        binding.vListview.removeAllViews()
        for (list in courseLists) {
            binding.vListview.addTitledCourseSection(list.label, list.data_list)
            // One listener property on vListview, set again on each pass, so every section shares
            // the same handler, which tracks the clicked course's id, sort and subtitle.
            binding.vListview.onItemClickListener = { data, courseSort ->
                EventTracker.trackCourseClick(
                    data.id,
                    getPageKey(),
                    courseSort,
                    "",
                    data.pstitle
                )
            }
        }
    }

    private fun onLoginStateChanged(isLogin: Boolean) {
        // Only a change to logged in triggers a refresh; logging out leaves the screen as it is.
        when (isLogin) {
            true -> viewModel.refreshAfterLogin()
            false -> {}
        }
    }

    /**
     * Handles a tap on a plan course card. A locked card opens the pay page; an unlocked one first
     * needs login, then either shows the WeChat prompt when is_wx_status is 0 or, for a started
     * course, fetches its detail and opens the mini program.
     */
    private fun onPlanCourseClick(planCourse: PlanCourse, position: Int, isUnlocked: Boolean) {
        if (!isUnlocked) {
            val payUrl = planCourseInfo?.pay_url
            if (payUrl != null) {
                IntentLauncher.openWebWithBack(getHostActivity(),payUrl,true,false)
                EventTracker.trackClick("TJP004", "19")
            } else {
                ToastHelper.showShort("无法获取购课链接")
            }

        } else {
            if (!AccountUtils.isLoggedIn()) {
                LoginUtil.checkLogin(getHostActivity(),
                    object : LoginUtil.LoginCallback {
                        override fun onCancel() {
                        }

                        override fun onLogin() {
                            super.onLogin()
                        }

                        override fun onLoginResult(requestCode: Int) {
                            loadData()
                        }
                    })
            } else {
                if (planCourseInfo?.is_wx_status == 0) {
                    val payUrl = planCourseInfo?.pay_url
                    if (payUrl != null) {
                        // Casts the fragment's context to FragmentActivity to get the fragment
                        // manager for the dialog; confirming it opens pay_url.
                        val supportFragmentManager = (context as FragmentActivity).supportFragmentManager
                        AddWeChatTipDialog.newInstance().setOnConfirmListener {
                            IntentLauncher.openWebWithBack(getHostActivity(),payUrl,true,false)
                        }.show(supportFragmentManager, "AddWeChatTipDialog")
                    } else {
                        ToastHelper.showShort("加微链接为空")
                    }
                } else {
                    if (planCourse.is_start == "1") {
                        val course_id = planCourse.course_id
                        val dayType = planCourse.type

                        // Requests the course detail by course_id and type; nothing happens on
                        // success with a null body.
                        ApiRequests.getInstance().requestWithCallback(null,
                            ApiRequests.getBasicService2().getCustomPlanCourseDetail(course_id,dayType),
                            object : ResponseCallbackAdapter<PlanCourseDetail>() {
                                override fun onSuccess(data: PlanCourseDetail?, meta: ResponseCallback.ResponseMeta?) {
                                    if (data!=null){
                                        val day = planCourse.begin_date
                                        // The completion mark is stored under the course's
                                        // begin_date when the mini program is opened, and
                                        // refreshPlanCalendar counts it on the next refresh, for
                                        // example in onResume.
                                        PrefsStore.addPlanCourseCompleteInfo(day, planCourse.course_id)
                                        IntentLauncher.openMiniProgram(getHostActivity(),data.mp_url_link)
                                        EventTracker.trackPlanCourse(
                                            "TJP004",
                                            "20",
                                            planCourse.course_id,
                                            planCourse.type
                                        )
                                    }
                                }

                                override fun onFailure(message: String?, code: Int) {
                                    // Falls back to a fixed text when the failure has no message.
                                    ToastHelper.showShort(message ?: "获取购课详情失败")
                                }
                            }
                        )
                    } else {
                        ToastHelper.showShort("今天练习还未开始")
                    }
                }
            }
        }
    }

}
