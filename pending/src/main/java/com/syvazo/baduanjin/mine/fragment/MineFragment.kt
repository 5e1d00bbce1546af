/*
 * Drives the personal page: it shows the account's name and avatar, a single course card, and rows
 * that open the profile, feedback, about and settings screens. When the view is created, it first
 * draws the current login state. It then subscribes to the view model's refresh types, course
 * results and unread count, and to the app-wide login and user-update streams, and finally wires
 * click handlers. Most stream and click callbacks land in companion functions that take the
 * fragment explicitly and call back into its view helpers. initData asks the view model to reload,
 * and results arriving on the course stream show or hide the course card.
 */
package com.syvazo.baduanjin.mine.fragment

import account.ServiceProvider
import account.UserUpdateEvent
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import com.syvazo.baduanjin.R
import com.syvazo.baduanjin.activity.AboutUsActivity
import com.syvazo.baduanjin.activity.EditProfileActivity
import com.syvazo.baduanjin.activity.FeedbackActivity
import com.syvazo.baduanjin.activity.SetActivity
import com.syvazo.baduanjin.databinding.FragmentMineBinding
import com.syvazo.baduanjin.fragment.BaseFragment
import com.syvazo.baduanjin.mine.MineRefreshType
import com.syvazo.basic.utils.ActivityUtils2
import com.syvazo.basic.utils.AutoDisposeUtils
import com.syvazo.basic.utils.AppLogger
import com.syvazo.basic.utils.LoginUtil
import com.syvazo.basic.utils.AccountUtils
import com.syvazo.basic.utils.CommonUtils
import com.syvazo.basic.utils.binding.FragmentBindingDelegate
import com.ixdatia.datasdk.model.CourseData
import com.ixdatia.datasdk.utils.HashMapReplaceNull
import course.CourseNavigator
import image.ImageLoader
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import resource.Resource
import state.AppStateHolder
import analytics.EventTracker
import viewmodel.MineViewModel

class MineFragment : BaseFragment() {
    var rootView: View? = null
    /**
     * Typed to FragmentMineBinding, so the delegate gives binding access to the views of
     * fragment_mine, which onCreateView inflates by hand.
     */
    private val bindingDelegate = FragmentBindingDelegate(FragmentMineBinding::class.java)
    val binding by bindingDelegate

    val viewModel: MineViewModel by viewModels()
    override fun getPageId(): String {
        return "TJP013"
    }

    /**
     * The isAdded guard keeps a detached fragment from asking its view model to reload.
     */
    override fun lazyLoad() {
        if (isAdded) {
            AppLogger.debug("lazyLoad 曝光")
            initData()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(R.layout.fragment_mine, container, false)
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        AppLogger.debug("onPause isInvisible:${isInvisible}")
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * The order matters: the current account state is drawn before any stream can push an update,
     * and clicks are wired last.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUserState()
        observeViewModel()
        bindClickListeners()
    }

    /**
     * Only the logged-out branch hides the course card; when logged in, the card keeps its state
     * until a course result arrives.
     */
    private fun setupUserState() {
        if (AccountUtils.isLoggedIn()) {
            updateUserInfo()
        } else {
            showLoggedOut()
            hideCourseViews()
        }
    }

    private fun observeViewModel() {
        // Captured so onCourseLoaded can pass the host activity to the permission check.
        val _activity = activity ?: return

        // Unlike the other streams, this one is disposed with this fragment's view rather than the
        // fragment, and is moved to the main thread explicitly. With no activity attached, none of
        // the streams is subscribed.
        viewModel.refreshTypes()
            .observeOn(AndroidSchedulers.mainThread())
            ?.`as`(AutoDisposeUtils.disposeOnDestroy(viewLifecycleOwner))
            ?.subscribe(Consumer { type -> onRefreshType(this, type as MineRefreshType) })

        viewModel.courses()
            .`as`(AutoDisposeUtils.disposeOnDestroy(this))
            ?.subscribe(Consumer { resource -> onCourseLoaded(_activity, this, resource as Resource<*>) })

        // The emitted count is handed on, but onRefreshDelayed only uses the emission as a
        // trigger.
        val countDisposable = viewModel.unreadCount().`as`(AutoDisposeUtils.disposeOnDestroy(this))
        countDisposable?.subscribe(Consumer { integer -> onRefreshDelayed(this, integer as Int?) })

        // Any emission, whatever its payload, resets the username label to the logged-out prompt.
        AppStateHolder.instance().loginEvents()
            .`as`(AutoDisposeUtils.disposeOnDestroy(this))
            .subscribe(Consumer { event: UserUpdateEvent? -> showLoggedOut() })

        AppStateHolder.instance().userUpdateEvents()
            .`as`(AutoDisposeUtils.disposeOnDestroy(this))
            .subscribe(Consumer { event: UserUpdateEvent -> onUserUpdateEvent(this, event) })
    }

    private fun bindClickListeners() {
        val _self = this
        binding.tvUsername.setOnClickListener(View.OnClickListener { view: View? ->
            onUsernameClick(
                _self,
                view
            )
        })
        binding.tvProfileInfo.setOnClickListener(View.OnClickListener { view: View? ->
            onProfileInfoClick(
                _self,
                view
            )
        })
        binding.rlFeedback.setOnClickListener(View.OnClickListener { view: View? ->
            onFeedbackClick(
                _self,
                view
            )
        })
        binding.rlAboutUs.setOnClickListener(View.OnClickListener { view: View? ->
            onAboutUsClick(
                _self,
                view
            )
        })
        binding.rlSettings.setOnClickListener(View.OnClickListener { view: View? ->
            onSettingsClick(
                _self,
                view
            )
        })
    }

    fun initData() {
        AppLogger.debug("initData")
        viewModel.refresh()
    }


    /**
     * Returns early without touching any view when the host activity is not alive. The name is
     * always written. The avatar is loaded only when it is non-null and non-empty, and it is
     * resolved against the base URL with the default avatar as placeholder and error image;
     * otherwise the current image stays.
     */
    fun updateUserInfo() {
        if (!ActivityUtils2.isActivityAlive(this.activity)) return

        binding.tvUsername.text = AccountUtils.getName()

        val avatar = AccountUtils.getAvatar()
        if (avatar?.isNotEmpty() == true) {
            ImageLoader.load(getHostContext(), CommonUtils.withBaseUrl(avatar))
                .placeholder(R.drawable.icon_avatar_default)
                .error(R.drawable.icon_avatar_default)
                .into(binding.avatar)
        }
    }

    /**
     * Builds the tracking map for a course tap. The course id is added only when it is non-empty.
     * The !! cannot throw here, because TextUtils.isEmpty treats null as empty.
     */
    fun reportCourseClick(courseId: String?) {
        val datas = HashMapReplaceNull<String, Any?>()
        datas["p_page"] = pageId
        datas["p_name"] = "10"
        if (!TextUtils.isEmpty(courseId)) {
            datas["p_courseid"] = courseId!!
        }
        EventTracker.trackEvent("e_taiji_app_item_ck", datas)
    }

    /**
     * showCourseViews and hideCourseViews are exact opposites: the cover, title and status show
     * together while the no-course text hides, and the reverse.
     */
    fun showCourseViews() {
        binding.ivCourseCover.visibility = View.VISIBLE
        binding.tvCourseTitle.visibility = View.VISIBLE
        binding.tvCourseStatus.visibility = View.VISIBLE
        binding.tvNoCourse.visibility = View.GONE
    }

    fun hideCourseViews() {
        binding.ivCourseCover.visibility = View.GONE
        binding.tvCourseTitle.visibility = View.GONE
        binding.tvCourseStatus.visibility = View.GONE
        binding.tvNoCourse.visibility = View.VISIBLE
    }

    /**
     * Changes only the label text. The avatar and course card are left as they were.
     */
    fun showLoggedOut() {
        binding.tvUsername.text = "去登录"
    }

    /**
     * Any login result, whatever its code, redraws the profile and reloads data. Cancelling
     * changes nothing.
     */
    class LoginCallback(private val fragment: MineFragment) :
        LoginUtil.LoginCallback {
        override fun onLoginResult(result: Int) {
            refreshProfile(fragment)
            fragment.initData()
        }

        override fun onCancel() {
        }
    }

    /**
     * Starts true and is flipped only by onVisible and onInvisible. In this file it is read only
     * by the onPause log line.
     */
    var isInvisible = true

    override fun onInvisible() {
        super.onInvisible()
        AppLogger.debug("onInvisible")
        isInvisible = true
    }

    override fun onVisible() {
        super.onVisible()
        AppLogger.debug("onVisible")
        isInvisible = false
    }

    companion object {
        fun create(): MineFragment {
            return MineFragment()
        }

        /**
         * Matches on the type field, not on object identity. Every branch ends in initData. For
         * example, TYPE_LOGIN first redraws the name and avatar and then reloads, while
         * TYPE_LOGIN_OUT first sets the logged-out label.
         */
        private fun onRefreshType(fragment: MineFragment, type: MineRefreshType) {
            AppLogger.debug("observeRefresh type:" + type.type)
            if (type.type == MineRefreshType.TYPE_LOGIN.type) {
                fragment.updateUserInfo()
                fragment.initData()
            } else if (type.type == MineRefreshType.TYPE_LOGIN_OUT.type) {
                fragment.showLoggedOut()
                fragment.initData()
            } else {
                fragment.initData()
            }
        }

        /**
         * Results that are neither success nor error leave the card unchanged. On success, the
         * card hides if the permission check fails, if the list is empty, or if its first item is
         * null. A null list also hides it, because the safe call in the third check yields null.
         * Only the first course is shown.
         */
        private fun onCourseLoaded(
            activity: FragmentActivity,
            fragment: MineFragment,
            b: Resource<*>
        ) {
            if (b.isSuccess) {
                val hasPermission = ServiceProvider.getInstance()
                    .checkAvailable(activity)
                if (!hasPermission) {
                    fragment.hideCourseViews()
                    return
                }

                if ((b.data as List<*>?)?.size == 0) {
                    fragment.hideCourseViews()
                    return
                }
                if ((b.data as List<*>?)?.get(0) as CourseData? == null) {
                    fragment.hideCourseViews()
                    return
                }
                fragment.showCourseViews()
                val courseData = (b.data as List<*>)[0] as CourseData
                with(fragment.binding) {
                    tvCourseTitle.text = courseData.getTitle()
                    // Prefers getTimeSpan and falls back to getTime_span when it is empty. For
                    // example, timeSpan "" with time_span "20" puts "20" after the label.
                    tvCourseStatus.text = "课程时长：" +
                            (if (!TextUtils.isEmpty(courseData.getTimeSpan())) courseData.getTimeSpan() else courseData.getTime_span())
                    val context = fragment.binding.root.context
                    // A null cover path is passed straight through rather than prefixed. The
                    // corner radius is 20dp converted to pixels.
                    ImageLoader.load(
                        context,
                        courseData.getCover_h()?.let { CommonUtils.withBaseUrl(it) }
                    )
                        .placeholder(R.drawable.no_data_notice)
                        .error(R.drawable.no_data_notice)
                        .roundedCorners(CommonUtils.dpToPxSystem(20f), 15)
                        .centerCrop()
                        .into(ivCourseCover)
                    // The listener is replaced on each successful load, so a tap always opens the
                    // latest first course.
                    rlCourseInfo.setOnClickListener { view ->
                        onCourseClicked(
                            courseData,
                            fragment,
                            view
                        )
                    }
                }
            } else if (b.isError) {
                fragment.hideCourseViews()
            }
        }

        /**
         * Only logged-in users are refreshed. The profile redraw runs 500 ms after the emission
         * instead of immediately.
         */
        private fun onRefreshDelayed(fragment: MineFragment, integer: Int?) {
            if (AccountUtils.isLoggedIn()) {
                Handler().postDelayed({ refreshProfileDelayed(fragment) }, 500)
            }
        }

        /**
         * Opens the course first, then records the tap with its id.
         */
        private fun onCourseClicked(
            courseData: CourseData,
            fragment: MineFragment,
            view: View
        ) {
            CourseNavigator.open(view.getContext(), courseData)
            fragment.reportCourseClick(courseData.getId())
        }


        /**
         * Tapping the name does nothing once logged in. Otherwise it starts the login check, and
         * LoginCallback refreshes the page afterwards.
         */
        private fun onUsernameClick(fragment: MineFragment, view: View?) {
            if (AccountUtils.isLoggedIn()) {
                return
            }
            LoginUtil.checkLogin(fragment.getHostContext(), LoginCallback(fragment))
        }

        /**
         * Each row handler logs the same event name, with the page id and a row-specific label,
         * before opening its screen.
         */
        private fun onProfileInfoClick(fragment: MineFragment, view: View?) {
            EventTracker.trackEvent(
                "e_taiji_app_mypage_ck",
                fragment.pageId,
                "个人资料信息",
                ""
            )
            EditProfileActivity.start(fragment.getHostContext())
        }

        private fun onFeedbackClick(fragment: MineFragment, view: View?) {
            EventTracker.trackEvent("e_taiji_app_mypage_ck", fragment.pageId, "意见反馈", "")
            FeedbackActivity.start(fragment.getHostContext())
        }

        private fun onAboutUsClick(fragment: MineFragment, view: View?) {
            EventTracker.trackEvent("e_taiji_app_mypage_ck", fragment.pageId, "关于我们", "")
            AboutUsActivity.start(fragment.getHostContext())
        }

        private fun onSettingsClick(fragment: MineFragment, view: View?) {
            EventTracker.trackEvent("e_taiji_app_mypage_ck", fragment.pageId, "设置", "")
            // The two empty strings and false are passed unchanged to SetActivity.start.
            SetActivity.start(fragment.getHostContext(), "", "", false)
        }

        private fun refreshProfile(fragment: MineFragment) {
            fragment.updateUserInfo()
        }

        /**
         * Same effect as a TYPE_LOGIN refresh: the profile is redrawn, then data reloads.
         */
        private fun onUserUpdateEvent(fragment: MineFragment, event: UserUpdateEvent) {
            fragment.updateUserInfo()
            fragment.initData()
        }

        private fun refreshProfileDelayed(fragment: MineFragment) {
            fragment.updateUserInfo()
        }
    }
}
