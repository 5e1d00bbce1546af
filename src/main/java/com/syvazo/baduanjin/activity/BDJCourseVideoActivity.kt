/*
 * Shows one course. It loads the course through PlanViewModel using the id from the launch intent.
 * It binds the title, prices, enrolment count, tags and buy button. It then either plays the
 * course video in an embedded PurePlayerController or shows the content image when there is no
 * video URL. Player callbacks write a small set of timing and position fields, and the scroll
 * position tells the player whether it is still on screen. The buy button opens a web page for a
 * result, and the return from that page triggers a reload. onCreate wires the views before
 * subscribing, so the controller exists when the first course result arrives.
 */
package com.syvazo.baduanjin.activity

import adapter.TagsAdapter
import analytics.EventTracker
import store.AssessmentStore
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.device.ServiceLocator
import com.syvazo.baduanjin.R
import com.syvazo.baduanjin.activity.localPlayer.PurePlayerController
import com.syvazo.baduanjin.app.BaseActivity
import com.syvazo.baduanjin.databinding.ActivityBdjCourseVideoBinding
import com.syvazo.baduanjin.models.event.EventBuyCourse
import com.syvazo.baduanjin.viewmodel.CenterLayoutManager
import com.syvazo.baduanjin.views.recyclerview.LinearSpacingItemDecoration
import com.syvazo.basic.dialog.DialogUtils
import com.syvazo.basic.utils.AccountUtils
import com.syvazo.basic.utils.ActivityUtils2
import com.syvazo.basic.utils.AutoDisposeUtils
import com.syvazo.basic.utils.CommonUtils
import com.syvazo.basic.utils.DecimalUtils
import com.syvazo.basic.utils.DensityUtils
import com.syvazo.basic.utils.DurationFormatUtils
import com.syvazo.basic.utils.IntentLauncher
import com.syvazo.basic.utils.AppLogger
import com.syvazo.basic.utils.LoginUtil
import com.syvazo.basic.utils.ShareUtils
import com.syvazo.basic.utils.ViewUtils
import com.ixdatia.android.arch.adapter.ReactiveAdapter
import com.ixdatia.datasdk.model.CourseData
import com.ixdatia.datasdk.model.CourseVideo
import com.ixdatia.datasdk.model.DefinitionModel
import com.ixdatia.datasdk.utils.HashMapReplaceNull
import image.ImageLoader
import org.greenrobot.eventbus.EventBus
import plan.CourseVideoDelegate
import plan.PlanViewModel
import resource.Resource
import app.tracking.PageTracker
import java.util.UUID
import com.syvazo.baduanjin.views.EmptyLoadingView

class BDJCourseVideoActivity : BaseActivity() {

    /**
     * Sent as p_stitle in both click events, and only when it is not empty.
     */
    private var pageTitle: String? = ""

    /**
     * Course id read from the launch intent. It is passed to loadCourse and added to item-click
     * events only when it is not empty.
     */
    var course_id: String? = ""

    /**
     * The first access inflates the binding by reflection and installs its root as the content
     * view (see BindingInflater).
     */
    private val binding by lazy(BindingInflater(this))

    /**
     * Random id for each instance. It pairs the page enter recorded in onResume with the exit
     * report and release in onPause.
     */
    private val pageId = UUID.randomUUID().toString()

    private val viewModel: PlanViewModel by lazy {
        ViewModelProviders.of(this).get(PlanViewModel::class.java)
    }

    /**
     * Holds a default CourseData until the first successful load. onBuyClick and reportCourseClick
     * read buy_url, id, is_buy and owned_course_id from it.
     */
    private var courseData: CourseData = CourseData()

    private val tagsAdapter = TagsAdapter()

    private lateinit var courseVideoDelegate: CourseVideoDelegate
    /**
     * Recomputed from the loaded course in onCourseLoaded. When true, llCourseVideoInfo is hidden
     * once a video source has been set.
     */
    private var hasPartVideos = !courseData.partVideos.isEmpty()
    private var isBought = false
    private var isOwnedCourse = false
    /**
     * Set when the buy page returns. bindCourse clears it after posting EventBuyCourse, once the
     * reloaded course reports bought.
     */
    private var needsRefreshAfterPurchase = false
    private var resumeTimeSec = 0L
    private var isReturningFromLogin = false
    /**
     * Becomes true only after a course with a video URL loads. Only then does leaving full screen
     * restore the 16:9 player height.
     */
    var isVideo: Boolean = false
    /**
     * Snapshots written by the player-op handlers and updateLayoutForState. progressStart marks
     * where a play or seek began, and progressPosition holds the latest position taken from the
     * controller or an op.
     */
    private var pageStartTime: Long = 0
    private var playStartTime: Long = 0
    private var progressStart: Long = 0
    private var progressPosition: Long = 0

    companion object {
        private const val BUY_STATUS_BOUGHT = "1"
        private const val REQUEST_CODE_BUY = 300
        private const val EVENT_COURSE_CLICK = "e_taiji_app_course_ck"
        private const val EVENT_ITEM_CLICK = "e_taiji_app_item_ck"
        private const val PAGE_NAME_BDJ_COURSE_VIDEO = "TJP014"
        private const val TAG = "BDJCourseVideoActivity"

        @JvmStatic
        fun start(context: Context, course_id: String) {
            // Delegates with an empty page title, so the click events leave out p_stitle.
            start(context, course_id, "")
        }

        @JvmStatic
        fun start(context: Context, courId: String, pageTitle: String) {
            val intent = Intent(context, BDJCourseVideoActivity::class.java)
            // These extra keys must match the keys read in readIntentExtras.
            intent.putExtra("course_id", courId)
            intent.putExtra("p_stitle", pageTitle)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        ServiceLocator.getActivity().onActivityVisible(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bdj_course_video)
        setSwipeEnable(false)
        // Extras are read before observeCourse because fetchCourse needs course_id.
        readIntentExtras()
        matchNotchScreen()
        // initView creates the lateinit player controller, so it has to run before observeCourse,
        // whose results call into that controller.
        initView()
        observeCourse()
    }

    override fun shouldCheckPush(): Boolean {
        return true
    }

    override fun getPageName(): String {
        return PAGE_NAME_BDJ_COURSE_VIDEO
    }

    override fun forbidInnerPush(): Boolean {
        return true
    }

    private fun readIntentExtras() {
        course_id = intent.getStringExtra("course_id")
        pageTitle = intent.getStringExtra("p_stitle")
    }

    private fun observeCourse() {
        // The subscription is disposed with the activity's lifecycle. Subscribing before
        // fetchCourse means the first request already has an observer waiting.
        viewModel.courseState.observe()
                .`as`(AutoDisposeUtils.disposeOnLifecycle(this))
                .subscribe { onCourseLoaded(it) }
        fetchCourse()
    }

    /**
     * A result that is not successful changes nothing here. On success, the views are bound before
     * courseData is replaced, so bindCourse works only from its argument.
     */
    private fun onCourseLoaded(response: Resource<*>) {
        if (response.isSuccess()) {
            binding.elvEmptyLoading.refreshView(EmptyLoadingView.ALL_GONE)
            bindCourse(response.data!! as CourseData)
            val data = response.data!! as CourseData
            courseData = data
            hasPartVideos = !data.partVideos.isEmpty()
            // With no video URL, the player stays disabled from initPlayer, and bindCourse has
            // already shown the content image in its place.
            if (TextUtils.isEmpty(data.videoUrl)) {
                return
            }
            // Duration 0 gives the source a start position of 0 ms, so playback starts from the
            // beginning.
            val videoSource = createVideoSource(data, 0)
            isVideo = true
            purePlayerController.setAutoPlay(true)
            purePlayerController.setEnable(true)
            purePlayerController.setVideoSource(videoSource)
            if (hasPartVideos) {
                binding.llCourseVideoInfo.visibility = View.GONE
            }
            // Position -1 keeps p_pos out of the event.
            reportItemClick((response.data!! as CourseData).vid, -1, "7", pageTitle)
        }
    }

    /**
     * Routes each controller operation to its handler. Other and Unknown are dropped.
     */
    private fun handlePlayerOp(op: PurePlayerController.PlayerOP) {
        when (op) {
            is PurePlayerController.PlayerOP.Start -> onPlayerStart(op)
            is PurePlayerController.PlayerOP.Pause -> onPlayerPause(op)
            is PurePlayerController.PlayerOP.Completion -> onPlayerCompletion(op)
            is PurePlayerController.PlayerOP.SeekStart -> onSeekStart(op)
            is PurePlayerController.PlayerOP.SeekCompletion -> onSeekCompletion(op)
            is PurePlayerController.PlayerOP.Back -> onPlayerBack(op)
            is PurePlayerController.PlayerOP.Switch -> onPlayerSwitch(op)
            is PurePlayerController.PlayerOP.Other,
            is PurePlayerController.PlayerOP.Unknown -> {}
        }
    }

    private fun onPlayProgress(par: Long, posi: Long) {
    }

    /**
     * Full-screen listener. When isHide is true, it hides the buy button, info blocks and list,
     * and stretches the player to screen height if the controller reports full screen. When false,
     * it restores them and, for video courses, sets the player to 16:9 of the screen width. For
     * example, 1080 px wide gives 1080*9/16 = 607 px with integer division.
     */
    private fun updateLayoutForState(isHide : Boolean) {
        if (isHide) {
            binding.tvBuyCourse.visibility = View.GONE
            binding.llCourseVideoInfo.visibility = View.GONE
            binding.includeCourseInfo.root.visibility = View.GONE
            binding.recyclerView.visibility = View.GONE

            if (purePlayerController.isFullScreen()) {
                binding.flNativePlayer.layoutParams.height = ActivityUtils2.getScreenHeight()
            }
            if (hasPartVideos) {
                binding.recyclerView.visibility = View.GONE
            }
        } else {
            binding.tvBuyCourse.visibility = View.VISIBLE
            if (isVideo) {
                binding.flNativePlayer.layoutParams.height = ActivityUtils2.getScreenWidth() * 9 / 16
            }
            binding.recyclerView.visibility = View.VISIBLE
            binding.includeCourseInfo.root.visibility = View.VISIBLE
            binding.llCourseVideoInfo.visibility = View.VISIBLE
            if (hasPartVideos) {
                binding.recyclerView.visibility = View.VISIBLE
            }
        }
        // Every switch, in either direction, restarts the page timer.
        pageStartTime = System.currentTimeMillis()
    }

    private fun onControlsVisibility(isVisible: Boolean) {}

    private fun bindCourse(courseData: CourseData) {
        // Without a video URL, the content image replaces the player view. With one, the player is
        // shown in a 16:9 box sized from the screen width.
        if (TextUtils.isEmpty(courseData.videoUrl)) {
            binding.ivConentImg.visibility = View.VISIBLE
            binding.includePlayer.root.visibility = View.GONE
            ImageLoader.load(this, CommonUtils.withBaseUrl(courseData.content_img))
                .placeholder(R.drawable.fun_placeholder_course)
                .error(R.drawable.fun_placeholder_course)
                .into(binding.ivConentImg)
        } else {
            val widthPixels: Int = ActivityUtils2.getScreenWidth()
            binding.flNativePlayer.layoutParams.height = widthPixels * 9 / 16
            binding.includePlayer.root.visibility = View.VISIBLE
            binding.ivConentImg.visibility = View.GONE
        }
        binding.flNativePlayer.visibility = View.VISIBLE
        binding.includeCourseInfo.tvCourseTitle.text = courseData.title
        binding.includeCourseInfo.tvPrice.text = ShareUtils.nonNull(DecimalUtils.normalizeDecimal(courseData.price)) + "\u5143"
        // A missing original price stays INVISIBLE rather than GONE, so its space is still
        // reserved in the row.
        if (!TextUtils.isEmpty(courseData.origin_price)) {
            binding.includeCourseInfo.tvRealPrice.text = ShareUtils.nonNull(DecimalUtils.normalizeDecimal(courseData.origin_price)) + "\u5143"
            binding.includeCourseInfo.tvRealPrice.visibility = View.VISIBLE
        } else {
            binding.includeCourseInfo.tvRealPrice.visibility = View.INVISIBLE
        }
        if (!TextUtils.isEmpty(courseData.student_num)) {
            binding.includeCourseInfo.tvRegister.text = ShareUtils.nonNull(courseData.student_num) + "\u4eba\u5df2\u62a5\u540d"
            binding.includeCourseInfo.tvRegister.visibility = View.VISIBLE
        } else {
            binding.includeCourseInfo.tvRegister.visibility = View.GONE
        }

        binding.includeCourseInfo.tvTimeSpan.text = courseData.time_span

        // Bought means is_buy equals "1", and owned means the course id equals owned_course_id.
        // reportCourseClick recomputes both before a buy click is handled.
        isBought = TextUtils.equals(BUY_STATUS_BOUGHT, courseData.is_buy)
        isOwnedCourse = TextUtils.equals(courseData.id, courseData.owned_course_id)

        // Only a course that is bought and also owned gets the fixed label at 18sp. Every other
        // case shows the price with a purchase suffix.
        if (isBought && isOwnedCourse) {
            binding.tvBuyCourse.text = "\u5df2\u8d2d\u4e70\u6b64\u8bfe\uff0c\u53bb\u52a0\u8001\u5e08\u4e0a\u8bfe"
            binding.tvBuyCourse.textSize = 18f
        } else {
            binding.tvBuyCourse.text = ShareUtils.nonNull(DecimalUtils.normalizeDecimal(courseData.price)) + "\u5143\u8d2d\u4e70"
        }

        // This fires only on the bind that follows a return from the buy page, and the flag is
        // reset so the event is posted at most once per return.
        if (isBought && needsRefreshAfterPurchase) {
            EventBus.getDefault().post(EventBuyCourse())
            needsRefreshAfterPurchase = false
        }

        val tags = courseData.tags
        // An empty tag list returns early and leaves the adapter's current data unchanged.
        if (tags.isEmpty()) return
        tagsAdapter.setData(tags)
    }

    private fun initView() {
        binding.nestedScrollView.setOnScrollChangeListener(
            object : NestedScrollView.OnScrollChangeListener {
                override fun onScrollChange(NestedScrollView: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
                    onScrollChanged(NestedScrollView, scrollX, scrollY, oldScrollX, oldScrollY)
                }
            }
        )

        // Horizontal list of course videos. A tap opens SimplePlayerVideoActivity with that
        // video's URL and cover, and reports the tap with a 1-based position.
        courseVideoDelegate = CourseVideoDelegate(activity, viewModel)
        val courseAdapter = ReactiveAdapter(courseVideoDelegate, this)
        courseAdapter.setOnItemClickListener(object : ReactiveAdapter.OnItemClickListener() {
            override fun onItemClick(view: View?, viewHolder: RecyclerView.ViewHolder, pos: Int) {
                // Relies on pos being a valid index into viewModel.courseVideos.
                val data = viewModel.courseVideos[pos] as CourseVideo
                SimplePlayerVideoActivity.start(activity, data.videourl, data.cover)
                reportItemClick(data.vid, pos, "8", pageTitle)
            }
        })
        binding.rvCourseList.layoutManager = CenterLayoutManager(this, RecyclerView.HORIZONTAL, false)
        // Adds 10 dp spacing between horizontal items.
        binding.rvCourseList.addItemDecoration(LinearSpacingItemDecoration(DensityUtils.dpToPxRoundedApp(10f), false, true).setOrientation(RecyclerView.HORIZONTAL))
        binding.rvCourseList.adapter = courseAdapter
        binding.includeCourseInfo.rvTags.adapter = tagsAdapter
        binding.ivBack.setOnClickListener { onBackClick(it) }
        initPlayer()
        // A second delegate over the same view model backs the vertical list, whose visibility the
        // full-screen listener toggles.
        val courseListDelegate = CourseVideoDelegate(activity, viewModel)
        binding.recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.recyclerView.adapter = ReactiveAdapter(courseListDelegate, this)
        binding.tvBuyCourse.setOnClickListener { onBuyClick(it) }
    }

    private fun initPlayer() {
        purePlayerController = PurePlayerController(this, "0", binding.includePlayer, false, false, false, false)
        // Disabled until onCourseLoaded receives a course with a video URL and enables it.
        purePlayerController.setEnable(false)
        purePlayerController.setOnPlayerOpListener(::handlePlayerOp)
        purePlayerController.setup()
        purePlayerController.setOnProgressListener(::onPlayProgress)
        purePlayerController.setOnFullScreenListener(::updateLayoutForState)
        purePlayerController.setOnControlsVisibilityListener(::onControlsVisibility)
    }

    private fun onScrollChanged(NestedScrollView: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        val location = IntArray(2)
        binding.flNativePlayer.getLocationOnScreen(location)
        // location[1] is the player's top in screen coordinates. The player counts as visible
        // while any part of it overlaps the range from 0 to the visible height. For example, a top
        // of -300 with a height of 600 gives a bottom of 300, which is above 0, so it is still
        // visible.
        val top = location[1]
        val bottom = binding.flNativePlayer.height + top
        val screenHeight = ActivityUtils2.getVisibleHeight(this)
        // The player reacts to whether it is still on screen
        if (bottom > 0 && top < screenHeight) {
            purePlayerController.onPlayerVisible()
        } else {
            purePlayerController.onPlayerInvisible()
        }
    }

    private fun onBuyClick(view: View) {
        // reportCourseClick also refreshes isBought and isOwnedCourse from courseData, so the
        // branch below uses current values.
        reportCourseClick()
        // If the course is not bought, or is bought and owned, the buy page opens. If it is bought
        // but a different course is owned, the notice dialog is shown instead.
        if (isOwnedCourse || !isBought) {
            // While AssessmentStore.isEnabled is set, opening the page waits for LoginUtil's
            // onLogin, and cancelling does nothing.
            if (AssessmentStore.isEnabled) {
                LoginUtil.checkLogin(activity, object : LoginUtil.LoginCallback {
                    override fun onCancel() {}

                    override fun onLogin() {
                        // The mobile number is appended as a query parameter only when logged in.
                        // REQUEST_CODE_BUY routes the return to onActivityResult.
                        val buyUrl = if (!AccountUtils.isLoggedIn()) {
                            courseData.buy_url
                        } else {
                            ShareUtils.appendQuery(courseData.buy_url, "mobile" + '=' + AccountUtils.getMobile())
                        }
                        IntentLauncher.openWebForResult(activity, buyUrl, REQUEST_CODE_BUY)
                    }
                })
            } else {
                val buyUrl = if (!AccountUtils.isLoggedIn()) {
                    courseData.buy_url
                } else {
                    ShareUtils.appendQuery(courseData.buy_url, "mobile" + '=' + AccountUtils.getMobile())
                }
                IntentLauncher.openWebForResult(activity, buyUrl, REQUEST_CODE_BUY)
            }
            return
        }
        DialogUtils.showConfirmDialog(activity, null, null, "\u63d0\u793a", "\u4f60\u5df2\u8d2d\u4e70\u5176\u4ed6\u8bfe\u7a0b\uff0c\u8bf7\u5148\u5b8c\u6210\u5f53\u524d\u5b66\u4e60", "\u6211\u77e5\u9053\u4e86", null)
    }

    private fun onBackClick(view: View) {
        // Disabling the view for 500 ms keeps a double tap from producing two back presses.
        ViewUtils.disableForDelay(view, 500)
        onBackPressed()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any return from the buy page, whatever the resultCode, reloads the course and arms the
        // one-time EventBuyCourse post in bindCourse.
        if (requestCode == REQUEST_CODE_BUY) {
            needsRefreshAfterPurchase = true
            fetchCourse()
        }
    }

    private fun reportCourseClick() {
        val map: MutableMap<String, Any?> = HashMapReplaceNull()

        map["event_id"] = EVENT_COURSE_CLICK
        map["p_page"] = getPageName()
        map["f_page"] = getFromPage()
        map["p_courseid"] = courseData.id
        if (!TextUtils.isEmpty(pageTitle)) map["p_stitle"] = pageTitle!!
        isBought = TextUtils.equals(BUY_STATUS_BOUGHT, courseData.is_buy)
        isOwnedCourse = TextUtils.equals(courseData.id, courseData.owned_course_id)
        // p_type is 1 for bought and owned, 2 for bought but not owned, and 0 for not bought.
        if (isBought && isOwnedCourse)
            map["p_type"] = "1"
        else if (!isOwnedCourse && isBought)
            map["p_type"] = "2"
        else
            map["p_type"] = "0"
        // Takes the h5_id query value from buy_url, which is null when the parameter is absent.
        map["p_h5id"] = parseH5Id(courseData.buy_url)
        EventTracker.report(map)
    }

    private fun getFromPage(): String {
        val page = PageTracker.getInstance().currentPage
        // Uses the second element of PageTracker's current page, or an empty string when there is
        // none.
        return if (page?.second != null) {
            page.second!!.pageName.toString()
        } else {
            ""
        }
    }

    private fun parseH5Id(url: String?): String? {
        val uri = Uri.parse(url)
        return uri.getQueryParameter("h5_id")
    }

    /**
     * Optional fields are added only when they are not empty. The position becomes 1-based, so
     * list index 0 is sent as p_pos 1, and -1 omits p_pos entirely.
     */
    private fun reportItemClick(p_vid: String?, position: Int, ptype: String, title: String?) {
        val map: MutableMap<String, Any?> = HashMapReplaceNull()
        map["p_page"] = getPageName()
        map["p_name"] = ptype
        if (!TextUtils.isEmpty(p_vid)) {
            map["p_vid"] = p_vid
        }
        if (!TextUtils.isEmpty(course_id)) {
            map["p_courseid"] = course_id!!
        }
        if (!TextUtils.isEmpty(title)) {
            map["p_stitle"] = title!!
        }
        if (position != -1) {
            map["p_pos"] = position + 1
        }
        EventTracker.trackEvent(EVENT_ITEM_CLICK, map)
    }

    private fun createVideoSource(courseData: CourseData, duration: Int): CourseVideoSource {
        return CourseVideoSource(courseData, DefinitionModel(), duration)
    }

    private fun onPlaybackStarted() {
    }

    private fun onPlaybackPaused() {

    }

    /**
     * Back, pause and switch each stamp playStartTime and take the controller's current position
     * before calling onPlaybackPaused.
     */
    private fun onPlayerBack(item: PurePlayerController.PlayerOP) {
        playStartTime = System.currentTimeMillis()
        progressPosition = purePlayerController.getCurrentPosition()
        onPlaybackPaused()
    }

    /**
     * Completion records the position but leaves playStartTime unchanged.
     */
    private fun onPlayerCompletion(item: PurePlayerController.PlayerOP) {
        progressPosition = purePlayerController.getCurrentPosition()
        onPlaybackPaused()

    }

    private fun onPlayerPause(item: PurePlayerController.PlayerOP) {
        playStartTime = System.currentTimeMillis()
        progressPosition = purePlayerController.getCurrentPosition()
        onPlaybackPaused()

    }

    /**
     * A finished seek resets both progress markers to the progress carried by the op.
     */
    private fun onSeekCompletion(item: PurePlayerController.PlayerOP) {
        val op = item as PurePlayerController.PlayerOP.SeekCompletion
        progressStart = op.progress
        progressPosition = op.progress
        AppLogger.debug(TAG, "playerOpSeekCompletion: -- progress_start = ${progressStart} -- ${DurationFormatUtils.formatDuration(progressStart.toInt())}")
    }

    /**
     * Seek start records the progress carried by the op, not the controller's current position.
     */
    private fun onSeekStart(item: PurePlayerController.PlayerOP) {
        val op = item as PurePlayerController.PlayerOP.SeekStart
        progressPosition = op.progress
        onPlaybackPaused()
    }

    /**
     * Start resets both timers and takes both progress markers from the controller's current
     * position.
     */
    private fun onPlayerStart(item: PurePlayerController.PlayerOP) {
        pageStartTime = System.currentTimeMillis()
        playStartTime = System.currentTimeMillis()
        progressStart = purePlayerController.getCurrentPosition()
        progressPosition = purePlayerController.getCurrentPosition()
        onPlaybackStarted()
    }

    private fun onPlayerSwitch(item: PurePlayerController.PlayerOP) {
        playStartTime = System.currentTimeMillis()
        progressPosition = purePlayerController.getCurrentPosition()
        onPlaybackPaused()
    }

    override fun onPause() {
        val curTimeSeconds = System.currentTimeMillis() / 1000
        super.onPause()
        // When isReturningFromLogin is set, the page-exit report is skipped, but the page id is
        // released either way.
        if (!isReturningFromLogin) {
            PageTracker.getInstance().reportPageExit(pageId)
        }
        releasePage(pageId)

        // The player is released only when the activity is finishing, so a pause that merely
        // backgrounds the screen keeps it.
        if (isFinishing) {
            purePlayerController.release()
        }
    }

    override fun onResume() {
        super.onResume()
        resumeTimeSec = System.currentTimeMillis() / 1000
        // Pairs with reportPageExit(pageId) in onPause.
        PageTracker.getInstance().recordPageEnter(pageId)
    }

    override fun onStop() {
        super.onStop()
    }

    private fun fetchCourse() {
        viewModel.loadCourse(course_id)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onBackPressed() {
        // The controller gets the press first. A true result means it consumed the press and the
        // activity stays open.
        if (purePlayerController.handleBackPressed()) return
        super.onBackPressed()
    }

    /**
     * Assigned in initPlayer during initView. Any access before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var purePlayerController: PurePlayerController

}
