/*
 * Shows the "mine" tab: the account's name and avatar, one course card, and entries to the
 * profile, feedback, customer-service, about and settings screens. onViewCreated sets up the login
 * state first, then subscribes to the view-model streams and to app foreground and background
 * events, and then wires the click handlers. Login, logout, foreground and other refresh signals
 * all end in loadData, which asks the view model to refresh. Course results reach updateCourse
 * through the courses stream. Calling customer service needs the CALL_PHONE runtime permission;
 * when that permission is granted, onRequestPermissionsResult places the call.
 */
package com.syvazo.baduanjin.mine.fragment

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import com.syvazo.baduanjin.R
import com.syvazo.baduanjin.activity.BDJAboutUsActivity
import com.syvazo.baduanjin.activity.BDJEditProfileActivity
import com.syvazo.baduanjin.activity.BDJFeedbackActivity
import com.syvazo.baduanjin.activity.BDJSetActivity
import com.syvazo.baduanjin.databinding.FragmentBdjMineBinding
import com.syvazo.baduanjin.dialog.KeFuAlertDialog
import com.syvazo.baduanjin.fragment.BaseFragment
import com.syvazo.baduanjin.mine.MineRefreshType
import com.syvazo.basic.utils.AccountUtils
import com.syvazo.basic.utils.ActivityUtils2
import com.syvazo.basic.utils.AutoDisposeUtils
import com.syvazo.basic.utils.CommonUtils
import com.syvazo.basic.utils.IntentLauncher
import com.syvazo.basic.utils.AppLogger
import com.syvazo.basic.utils.LoginUtil
import com.syvazo.basic.utils.binding.FragmentBindingDelegate
import com.ixdatia.datasdk.model.CourseData
import com.ixdatia.datasdk.utils.HashMapReplaceNull
import config.ConfigStore
import app.course2.CourseOpener
import image.ImageLoader
import io.reactivex.android.schedulers.AndroidSchedulers
import app.state.ActivityTracker
import resource.Resource
import app.device.ServiceLocator
import analytics.EventTracker
import viewmodel.MineViewModel

class BDJMineFragment : BaseFragment() {

    private val binding by FragmentBindingDelegate(FragmentBdjMineBinding::class.java)
    private val viewModel by viewModels<MineViewModel>()
    /**
     * Starts true and is flipped by onVisible and onInvisible; only the log line in onPause reads
     * it.
     */
    private var isInvisible = true
    private var rootView: View? = null
    /**
     * Must match the code checked in onRequestPermissionsResult, or a granted permission never
     * leads to a call.
     */
    private val CALL_PHONE_REQUEST_CODE: Int = 1001

    companion object {
        fun newInstance(): BDJMineFragment {
            return BDJMineFragment()
        }
    }

    /**
     * Every tracking event sent from this fragment carries this page key.
     */
    override fun getPageKey(): String {
        return "TJP013"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.fragment_bdj_mine, container, false)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUserState()
        observeViewModel()
        bindClickListeners()
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Returns early when the fragment is not attached, because loading goes through the
     * fragment-scoped view model.
     */
    override fun lazyLoad() {
        if (!isAdded) {
            return
        }
        AppLogger.debugDefaultTag("lazyLoad 曝光")
        loadData()
    }

    override fun onVisible() {
        super.onVisible()
        AppLogger.debugDefaultTag("onVisible")
        isInvisible = false
    }

    override fun onInvisible() {
        super.onInvisible()
        AppLogger.debugDefaultTag("onInvisible")
        isInvisible = true
    }

    /**
     * Handles only this fragment's phone request. An empty result, as when the request is
     * cancelled, is treated like a denial and shows a toast.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode == CALL_PHONE_REQUEST_CODE) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                callPhoneNumber(ConfigStore.getConfig()?.contact_phone)
            } else {
                Toast.makeText(context, "需要电话权限才能拨打电话", Toast.LENGTH_SHORT).show()
            }
        }
    }


    override fun onPause() {
        super.onPause()
        AppLogger.debugDefaultTag("onPause isInvisible:$isInvisible")
    }


    override fun onResume() {
        super.onResume()
    }

    /**
     * When the user is logged out, the course card is hidden at once; when logged in, it stays as
     * laid out until course results arrive.
     */
    private fun initUserState() {
        if (AccountUtils.isLoggedIn()) {
            refreshUserInfo()
        } else {
            showLoggedOut()
            hideCourseView()
        }
    }

    private fun bindClickListeners() {
        binding.tvUsername.setOnClickListener {
            // Tapping the name starts login only when logged out. After a login result, whatever
            // its error code, the name and avatar are refreshed and data is reloaded.
            if (AccountUtils.isLoggedIn()) return@setOnClickListener
            LoginUtil.checkLogin(hostActivity, object : LoginUtil.LoginCallback {
                override fun onLogin() {
                    super.onLogin()
                }

                override fun onLoginResult(errorCode: Int) {
                    refreshUserInfo()
                    loadData()
                }

                override fun onCancel() {}
            })
        }

        binding.tvProfileInfo.setOnClickListener {
            EventTracker.trackEvent("e_taiji_app_mypage_ck", getPageKey(), "个人资料信息", "")
            BDJEditProfileActivity.start(hostActivity)
        }
        binding.rlFeedback.setOnClickListener {
            EventTracker.trackEvent("e_taiji_app_mypage_ck", getPageKey(), "意见反馈", "")
            BDJFeedbackActivity.start(hostActivity)
        }

        binding.rlContactPhone.setOnClickListener {
            EventTracker.trackEvent("e_taiji_app_mypage_ck", getPageKey(), "专属客服", "")
            // The online option opens the configured service URL, and the call option goes through
            // the permission check in callPhone. The phone number is set on the dialog after
            // show().
            KeFuAlertDialog(hostActivity, object : KeFuAlertDialog.KeFuAlertListener {
                override fun onOnlineClick() {
                    openKefuUrl(ConfigStore.getConfig()?.kefu_url)
                }

                override fun onCallClick() {
                    callPhone()
                }
            }).apply {
                show()
                setPhone(ConfigStore.getConfig()?.contact_phone)
            }
        }

        binding.rlAboutUs.setOnClickListener {
            EventTracker.trackEvent("e_taiji_app_mypage_ck", getPageKey(), "关于我们", "")
            BDJAboutUsActivity.start(hostActivity)
        }

        binding.rlSettings.setOnClickListener {
            EventTracker.trackEvent("e_taiji_app_mypage_ck", getPageKey(), "设置", "")
            BDJSetActivity.start(hostActivity, "", "", false)
        }
    }

    private fun refreshUserInfo() {
        // Returns early when the host activity is no longer alive, since the avatar load is bound
        // to hostActivity.
        if (!ActivityUtils2.isActivityAlive(activity)) {
            return
        }
        binding.tvUsername.text = AccountUtils.getName()
        val avatar = AccountUtils.getAvatar()
        // A missing or empty avatar leaves the current image, or the layout's default, in place.
        if (!avatar.isNullOrEmpty()) {
            ImageLoader.load(hostActivity, CommonUtils.withBaseUrl(avatar))
                .placeholder(R.drawable.ic_bdj_head)
                .error(R.drawable.ic_bdj_head)
                .into(binding.avatar)
        }
    }

    private fun observeViewModel() {
        // Streams are only subscribed while attached to an activity, and are disposed with this
        // fragment's view.
        activity?.let { activity ->
            viewModel.refreshTypes().observeOn(AndroidSchedulers.mainThread())
                ?.`as`(AutoDisposeUtils.disposeOnDestroy(viewLifecycleOwner))?.subscribe { mineRefreshType ->
                    AppLogger.debugDefaultTag("observeRefresh type:${mineRefreshType.type}")
                    // A login shows the account and reloads; a logout switches the label to the
                    // login prompt and reloads; any other type only reloads.
                    when (mineRefreshType.type) {
                        MineRefreshType.TYPE_LOGIN.type -> {
                            refreshUserInfo()
                            loadData()
                        }

                        MineRefreshType.TYPE_LOGIN_OUT.type -> {
                            showLoggedOut()
                            loadData()
                        }

                        else -> {
                            loadData()
                        }
                    }
                }

            // The activity captured at subscription time is passed along so updateCourse can check
            // that it is still alive.
            viewModel.courses().`as`(AutoDisposeUtils.disposeOnDestroy(viewLifecycleOwner))?.subscribe { result ->
                updateCourse(activity, result)
            }

            // The emitted count is not used; each emission, while logged in, refreshes the name
            // and avatar 500 ms later.
            viewModel.unreadCount().`as`(AutoDisposeUtils.disposeOnDestroy(viewLifecycleOwner))?.subscribe { integer ->
                if (AccountUtils.isLoggedIn()) {
                    Handler().postDelayed({ refreshUserInfo() }, 500)
                }
            }

            // Any background event resets the name label to the login prompt. The matching
            // foreground event below restores the name and avatar and reloads.
            ServiceLocator.getEventTracker2().backgroundEvents().`as`(AutoDisposeUtils.disposeOnDestroy(viewLifecycleOwner))
                .subscribe { activityEvent ->
                    showLoggedOut()
                }

            ServiceLocator.getEventTracker2().foregroundEvents().`as`(AutoDisposeUtils.disposeOnDestroy(viewLifecycleOwner))
                .subscribe { activityEvent ->
                    refreshUserInfo()
                    loadData()
                }

        }
    }

    /**
     * Public so other code can trigger a reload. It only asks the view model to refresh and
     * changes no views directly.
     */
    fun loadData() {
        AppLogger.debugDefaultTag("initData")
        viewModel.refresh()
    }

    /**
     * This and hideCourseView switch between the two card states: cover, title and status, or the
     * "no course" text.
     */
    private fun showCourseView() {
        binding.ivCourseCover.visibility = View.VISIBLE
        binding.tvCourseTitle.visibility = View.VISIBLE
        binding.tvCourseStatus.visibility = View.VISIBLE
        binding.tvNoCourse.visibility = View.GONE
    }

    private fun hideCourseView() {
        binding.ivCourseCover.visibility = View.GONE
        binding.tvCourseTitle.visibility = View.GONE
        binding.tvCourseStatus.visibility = View.GONE
        binding.tvNoCourse.visibility = View.VISIBLE
    }

    /**
     * Changes only the label. The avatar keeps whatever image it last showed.
     */
    private fun showLoggedOut() {
        binding.tvUsername.text = "去登录"
    }


    /**
     * Without the permission, it requests it and the call waits for onRequestPermissionsResult.
     * With the permission, it dials right away.
     */
    private fun callPhone() {
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.CALL_PHONE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            requestPermissions(arrayOf(Manifest.permission.CALL_PHONE), CALL_PHONE_REQUEST_CODE)
        } else {
            // 获取电话号码并拨打
            callPhoneNumber(ConfigStore.getConfig()?.contact_phone)
        }
    }

    /**
     * ACTION_CALL dials directly rather than opening the dialer. A null number is interpolated as
     * the text "null". Only a SecurityException is caught and turned into a toast; other failures
     * from startActivity propagate.
     */
    private fun callPhoneNumber(phoneNumber: String?) {
        val intent = Intent(Intent.ACTION_CALL, Uri.parse("tel:$phoneNumber"))
        try {
            startActivity(intent)
        } catch (e: SecurityException) {
            Toast.makeText(context, "无法拨打电话，请检查权限设置", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * A null URL does nothing.
     */
    private fun openKefuUrl(url: String?) {
        url?.let { IntentLauncher.openSystemWebView(hostActivity, it, true) }
    }


    /**
     * Shows only the first course of a successful result. The card is hidden when the activity is
     * dead, when the list is empty or null, or when its first item is null. An error also hides
     * the card. A result that is neither success nor error leaves the card unchanged.
     */
    private fun updateCourse(activity: FragmentActivity, result: Resource<List<CourseData?>?>) {
        if (result.isSuccess) {
            if (!ActivityTracker.instance.isContextAlive(activity)) {
                hideCourseView()
                return
            }
            if (result.data != null && result.data!!.size == 0) {
                hideCourseView()
                return
            }
            if (result.data?.get(0) == null) {
                hideCourseView()
                return
            }
            showCourseView()
            // The checks above ensure the list is non-null with a non-null first element before
            // this cast.
            val courseData: CourseData = (result.data as List<CourseData>)[0]
            binding.tvCourseTitle.text = courseData.title
            // The status uses getTimeSpan() when it is non-empty and falls back to the time_span
            // field otherwise.
            binding.tvCourseStatus.text = "课程时长：" +
                    (if (!TextUtils.isEmpty(courseData.getTimeSpan())) courseData.getTimeSpan() else courseData.time_span)
            ImageLoader.load(
                binding.getRoot().getContext(),
                courseData.cover_h?.let { CommonUtils.withBaseUrl(it) }
            )
                .placeholder(R.drawable.ic_bdj_rgkh)
                .error(R.drawable.ic_bdj_rgkh)
                .roundedCorners(CommonUtils.dpToPxSystem(20f), 15)
                .centerCrop()
                .into(binding.ivCourseCover)
            // The listener is replaced on each successful result, so a tap opens the latest course
            // and sends its id to tracking.
            binding.rlCourseInfo.setOnClickListener(View.OnClickListener {
                CourseOpener.openCourse(it.context, courseData)
                trackCourseClick(courseData.id)
            })
        } else if (result.isError) {
            hideCourseView()
        }
    }

    /**
     * Records a course tap with this page key and a fixed p_name of "10". p_courseid is added only
     * when the id is non-null and non-empty.
     */
    private fun trackCourseClick(courseId: String?) {
        val map: MutableMap<String, String?> = HashMapReplaceNull()
        map["p_page"] = getPageKey()
        map["p_name"] = "10"
        if (!TextUtils.isEmpty(courseId)) {
            map["p_courseid"] = courseId
        }
        EventTracker.trackEvent(
            "e_taiji_app_item_ck",
            map
        )
    }
}
