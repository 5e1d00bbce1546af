/*
 * Builds list rows and cards for content courses, free courses, 21-day plan days, plan data and
 * user plans, and appends them to a LinearLayout that the caller passes in, not to this view. Each
 * add method inflates a binding, fills its text, toggles visibility from the data object, and
 * loads the cover only when its path is non-empty. It then attaches a click listener that routes
 * to a private companion handler. Most handlers first call the matching public callback property,
 * if one is set, and then act themselves: they open a screen, show a dialog or make a network
 * request. Free-course playback reports play time back through trackPlayEvent.
 */
package com.syvazo.baduanjin.fragment.views

import android.content.Context
import android.graphics.Bitmap
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import app.course2.CourseDayFormatter
import app.course2.CourseOpener
import image.ImageLoader
import image.ImageRequest
import app.net.ApiRequests
import app.net.ResponseCallback
import app.net.ResponseCallbackAdapter
import analytics.EventTracker
import dialog.AddWeChatTipDialog
import com.syvazo.baduanjin.R
import com.syvazo.baduanjin.activity.PlanDetailActivity
import com.syvazo.baduanjin.activity.SimplePlayerVideoActivity
import com.syvazo.baduanjin.databinding.ItemContentRowBinding
import com.syvazo.baduanjin.databinding.ItemFreeCourseBinding
import com.syvazo.baduanjin.databinding.ItemPlan21CourseCardBinding
import com.syvazo.baduanjin.databinding.ItemPlan21CourseOneDayCardBinding
import com.syvazo.baduanjin.databinding.ItemPlanDataCardBinding
import com.syvazo.baduanjin.databinding.ItemUserPlanCardBinding
import com.syvazo.baduanjin.models.event.EventCustomPlanRefresh
import com.syvazo.basic.utils.CommonUtils
import com.syvazo.basic.utils.DecimalUtils
import com.syvazo.basic.utils.IntentLauncher
import com.syvazo.basic.utils.PrefsStore
import com.syvazo.basic.utils.ShareUtils
import com.syvazo.basic.utils.ToastHelper
import com.ixdatia.datasdk.model.CourseData
import com.ixdatia.datasdk.model.PlanCourse
import com.ixdatia.datasdk.model.PlanCourseDetail
import com.ixdatia.datasdk.model.PlanData
import com.ixdatia.datasdk.model.UserPlan
import com.ixdatia.datasdk.utils.HashMapReplaceNull
import org.greenrobot.eventbus.EventBus
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

open class VerticalListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Shared by content rows and free-course rows. It is called before the default navigation, and
     * for free courses it is called even when the course is locked.
     */
    var onItemClickListener: ((CourseData, Int) -> Unit)? = null
    /**
     * Invoked by user plan cards, whose clicks do nothing beyond this callback.
     */
    var onUserPlanItemClickListener: ((UserPlan, Int) -> Unit)? = null
    var onPlanDataItemClickListener: ((PlanData, Int) -> Unit)? = null
    var onPlan21CourseItemClickListener: ((PlanCourse, Int) -> Unit)? = null

    /**
     * The binding is inflated without a parent, and the finished root is appended to the parent
     * argument at the end.
     */
    fun addContentRow(
        parent: LinearLayout, text: CourseData, index: Int,
        bgColor: Int = -1, showDivider: Boolean = true
    ) {
        val binding = ItemContentRowBinding.inflate(LayoutInflater.from(context))
        binding.tvName.text = text.title

        if (!TextUtils.isEmpty(text.time_span)) {
            binding.tvTime.text = text.time_span
            binding.tvTime.visibility = View.VISIBLE
        } else {
            binding.tvTime.visibility = View.GONE
        }

        // 显示课程描述
        if (!TextUtils.isEmpty(text.description)) {
            binding.tvTag.text = text.description
            binding.tvTag.visibility = View.VISIBLE
        } else {
            // INVISIBLE rather than GONE keeps the tag's space, so rows without a description keep
            // the same layout.
            binding.tvTag.visibility = View.INVISIBLE
        }

        // 显示真实价格（如果有的话）
        if (!TextUtils.isEmpty(text.price)) {
            // The normalized price goes through ShareUtils.nonNull before the yuan suffix is
            // appended.
            binding.tvPrice.text = ShareUtils.nonNull(DecimalUtils.normalizeDecimal(text.price)) + "元"
            binding.tvPrice.visibility = View.VISIBLE
        } else {
            binding.tvPrice.visibility = View.GONE
        }

        // 显示原价
        if (!TextUtils.isEmpty(text.origin_price)) {
            // The original price and its label are shown or hidden together, so the label never
            // appears without a value.
            binding.tvRealPrice.text = ShareUtils.nonNull(DecimalUtils.normalizeDecimal(text.origin_price)) + "元"
            binding.tvRealPrice.visibility = View.VISIBLE
            binding.tvRealPriceText.visibility = View.VISIBLE
        } else {
            binding.tvRealPrice.visibility = View.GONE
            binding.tvRealPriceText.visibility = View.GONE
        }

        // 显示报名人数
        if (!TextUtils.isEmpty(text.student_num)) {
            binding.tvEnrollCount.text = ShareUtils.nonNull(text.student_num) + "人已报名"
            binding.tvEnrollCount.visibility = View.VISIBLE
        } else {
            binding.tvEnrollCount.visibility = View.GONE
        }

        binding.llContent.setSolidAndStrokeColor(bgColor, 0)
        if (showDivider) {
            binding.vDeviver.visibility = View.VISIBLE
        } else {
            binding.vDeviver.visibility = View.GONE
        }
        // With an empty cover no request is made, and the image view keeps whatever the layout
        // defines.
        if (!TextUtils.isEmpty(text.cover)){
            ImageLoader.load(
                context,
                CommonUtils.withBaseUrl(text.cover)
            )
                .placeholder(R.mipmap.push)
                .error(R.mipmap.push)
                .into(binding.ivRectangle)
        }

        // The handler receives this view so it can read the callback properties and the context.
        binding.root.setOnClickListener {
            onContentRowClick(this, text, index, it)
        }

        parent.addView(binding.root)
    }

    fun addFreeCourseRow(
        tDContainer: LinearLayout,
        text: CourseData,
        index:Int,
        bgColor: Int,
        showDivider: Boolean,
        tdltFreecourseId:String?
    ) {
        val binding = ItemFreeCourseBinding.inflate(LayoutInflater.from(context))
        // The index is zero-based, so index 0 shows day 1 and index 6 shows day 7.
        binding.tvDay.text = "第${index + 1}天"
        if (!TextUtils.isEmpty(text.cover)){
            // Loading into CoverLoadCallback instead of the ImageView means there is no
            // placeholder or error image, and the bitmap is set only when loading succeeds.
            ImageLoader.load(
                context,
                CommonUtils.withBaseUrl(text.cover)
            )
                .into(
                    CoverLoadCallback(binding)
                )
        }
        // An empty title or intro leaves the layout's own text in place.
        if (!TextUtils.isEmpty(text.title)){
            binding.tvName.text = text.title
        }
        if (!TextUtils.isEmpty(text.intro)){
            binding.tvTag.text = text.intro
        }
        //处理底部按钮样式
        if (text.freeCourseOpen == 0){
            binding.ivLock.visibility = View.VISIBLE
            binding.tvWatch.text = "待解锁"
            binding.tvWatch.setSolidAndStrokeColor(resources.getColor(R.color.color_99ffffff),0)
        }else{
            binding.ivLock.visibility = View.GONE
            binding.tvWatch.text = "立即观看"
            binding.tvWatch.setSolidAndStrokeColor(resources.getColor(R.color.color_white),0)
        }

        // tdltFreecourseId is only passed through for play-time tracking.
        binding.root.setOnClickListener {
            onFreeCourseClick(this, text, index,tdltFreecourseId, it)
        }

        tDContainer.addView(binding.root)
    }

    /**
     * 添加21天置获课程Item
     *
     */
    fun addPlan21DayCard(
        container: LinearLayout,
        list: List<PlanCourse>,
        oneDay: String,
        trainType: Int,
        chatUrl: String,
    ) {
        // One day card holds one course card per PlanCourse. An empty list yields a day card with
        // only its date header.
        val binding = ItemPlan21CourseOneDayCardBinding.inflate(LayoutInflater.from(context))
        val llCourseOneDay: ViewGroup = binding.llCourseOneDay
        binding.tvCourseDay.text = CourseDayFormatter.instance.formatDay(oneDay)
        for (curItem in list) {
            val itemBinding = ItemPlan21CourseCardBinding.inflate(LayoutInflater.from(context))
            itemBinding.tvCourseTitle.text = curItem.name
            // A course counts as learned when its course_id is in the set stored under its
            // begin_date. onPlanCourseClick adds to that set, so the icon changes only when the
            // cards are built again.
            if (PrefsStore.getPlanCourseCompletedSet(curItem.begin_date)
                    .contains(curItem.course_id)
            ) {
                itemBinding.ivCourseLearnStatus.setImageResource(R.mipmap.plan_21day_leared)
            } else {
                itemBinding.ivCourseLearnStatus.setImageResource(R.mipmap.palndetail_item_startcourse)
            }
            if (!TextUtils.isEmpty(curItem.img_url_compressed)) {
                ImageLoader.load(
                    context,
                    CommonUtils.withBaseUrl(curItem.img_url_compressed)
                )
                    .placeholder(R.mipmap.push)
                    .roundedCorners(CommonUtils.dpToPx(10, context), 15) // 圆角
                    .error(R.mipmap.push)
                    .into(itemBinding.ivCourseCharacters)
            }
            // begin_time is parsed with the device's default locale and time zone, in the pattern
            // shown.
            val beginTimeStr = curItem.begin_time
            val beginTime =
                SimpleDateFormat(
                    "yyyy-MM-dd HH:mm:ss",
                    Locale.getDefault()
                ).parse(beginTimeStr)
                    ?: Date()
            // For type 3 the card shows the duration plus month and day. Date.month is zero-based,
            // so a month index of 2 displays as 3月.
            if (curItem.type == 3) {
                itemBinding.tvCourseStartTime.visibility = View.GONE
                itemBinding.tvCourseDuration.visibility = View.VISIBLE
                itemBinding.tvCourseDuration.text =
                    CommonUtils.formatMinutes(curItem.duration) +
                            "分钟 " +
                            (beginTime.month + 1) + "月" + beginTime.date + "日"
            } else if (curItem.type == 5) {
                itemBinding.tvCourseStartTime.visibility = View.VISIBLE
                itemBinding.tvCourseDuration.visibility = View.GONE
                // 时、分补零为两位数
                val hour = String.format("%02d", beginTime.hours)
                val minute = String.format("%02d", beginTime.minutes)
                itemBinding.tvCourseStartTime.text =
                    "开始 " + (beginTime.month + 1) + "月" + beginTime.date + "日 " + hour + ":" + minute
            }
            // The item's context is captured for the click handler, which casts it to
            // FragmentActivity when trainType is 0.
            val ctx = itemBinding.root.context

            itemBinding.root.setOnClickListener {
                onPlanCourseClick(trainType, ctx, curItem, chatUrl, it)
            }

            llCourseOneDay.addView(itemBinding.root)
        }
        // The day card is added to the container only after all of its course cards are attached.
        container.addView(binding.root)
    }

    /**
     * 添加计划卡片
     *
     * @param text 计划数据
     * @param index 卡片序号，点击时回传给监听
     */
    fun addPlanDataCard(
        parent: LinearLayout, text: PlanData, index: Int
    ) {
        val binding = ItemPlanDataCardBinding.inflate(LayoutInflater.from(context))
        binding.tvPlanName.text = text.plan_name
        if (!TextUtils.isEmpty(text.cover)) {
            ImageLoader.load(
                context,
                CommonUtils.withBaseUrl(text.cover)
            )
                .placeholder(R.mipmap.push)
                .roundedCorners(CommonUtils.dpToPx(12, context), 15) // 圆角
                .error(R.mipmap.push)
                .into(binding.ivPlanCover)
        }

        binding.root.setOnClickListener {
            onPlanDataClick(this, text, index, it)
        }

        parent.addView(binding.root)
    }

    fun addUserPlanCard(
        parent: LinearLayout, text: UserPlan, index: Int
    ) {
        val binding = ItemUserPlanCardBinding.inflate(LayoutInflater.from(context))
        binding.tvCourseDay.text = "第${index + 1}天"
        binding.tvCourseTitle.text = text.title
        // CommonUtils.formatDuration produces the duration text.
        binding.tvCourseDuration.text = CommonUtils.formatDuration(text.duration)
        if (!TextUtils.isEmpty(text.cover)) {
            ImageLoader.load(
                context,
                CommonUtils.withBaseUrl(text.cover)
            )
                .placeholder(R.mipmap.push)
                .roundedCorners(CommonUtils.dpToPx(10, context), 15) // 圆角
                .error(R.mipmap.push)
                .into(binding.ivCourseCharacters)
        }

        // This only notifies onUserPlanItemClickListener. No screen is opened.
        binding.root.setOnClickListener {
            onUserPlanClick(this, text, index, it)
        }

        parent.addView(binding.root)
    }

    companion object {
        private fun onContentRowClick(
            view: VerticalListView,
            text: CourseData,
            index: Int,
            v: View
        ) {
            view.onItemClickListener?.let { listener ->
                listener(text, index)
            }
            // The course is always opened after the callback, and text.pstitle is passed along
            // with the course data.
            CourseOpener.openCourse(view.context, text, text.pstitle,)
        }

        private fun onFreeCourseClick(
            view: VerticalListView,
            text: CourseData,
            index: Int,
            tdltFreecourseId: String?,
            v: View
        ) {
            // The callback runs before the lock check, so it also sees taps on locked courses.
            view.onItemClickListener?.let { listener ->
                listener(text, index)
            }
            // For a locked course nothing else happens.
            if (text.freeCourseOpen == 0){
                return
            }
            // 播放视频
            val holdTrackPlayEvent =
                object : SimplePlayerVideoActivity.PlayTimeCallback {
                    override fun onPlayTime(playTimeMs: Long) {
                        if (playTimeMs > 0) {
                            view.trackPlayEvent(
                                tdltFreecourseId,
                                playTimeMs.toString(),
                                text.title,
                                (index + 1).toString(),
                            )
                        }
                    }
                }
            // The callback is registered before start so it is in place when the player launches.
            SimplePlayerVideoActivity.setSimplePlayerCallBack(holdTrackPlayEvent)
            SimplePlayerVideoActivity.start(
                view.context,
                text.videoUrl, text.cover
            )
        }

        /**
         * A null or empty link shows a toast instead of opening the web page.
         */
        private fun openWeChat(mWechatUrl: String?, activity: Context?) {
            if (!TextUtils.isEmpty(mWechatUrl)) {
                IntentLauncher.openWebWithBack(activity, mWechatUrl, true, false)
            } else {
                ToastHelper.showShort("加微链接为空")
            }
        }

        /**
         * trainType 0 shows the add-WeChat dialog for every item. Any other value opens the
         * course, but only once it has started.
         */
        private fun onPlanCourseClick(
            trainType: Int,
            ctx: Context,
            curItem: PlanCourse,
            chatUrl: String,
            v: View
        ) {
            // Handle click for plan course item
            when (trainType) {
                0 -> {
                    // The cast throws if the card's context is not a FragmentActivity.
                    val activity = (ctx as FragmentActivity)
                    val weChatDialog =
                        AddWeChatTipDialog
                            .newInstance()
                            .setOnConfirmListener { openWeChat(chatUrl, ctx) }
                    weChatDialog.show(activity.supportFragmentManager, "AddWeChatTipDialog")
                }
                else -> {
                    // is_start is compared as the string "1". Any other value, including null,
                    // shows the not-started toast.
                    if (curItem.is_start == "1") {
                        // The course detail is fetched by course_id and type. The mini program
                        // opens only after a successful reply.
                        ApiRequests.getInstance()
                            .requestWithCallback(
                                null,
                                ApiRequests.getBasicService2().getCustomPlanCourseDetail(
                                    curItem.course_id,
                                    curItem.type
                                ),
                                object : ResponseCallbackAdapter<PlanCourseDetail>() {
                                    override fun onFailure(msg: String?, code: Int) {
                                        // When the failure message is null, a default failure text
                                        // is shown instead.
                                        ToastHelper.showShort(msg ?: "获取购课详情失败")
                                    }

                                    override fun onSuccess(
                                        data: PlanCourseDetail?,
                                        meta: ResponseCallback.ResponseMeta?
                                    ) {
                                        val detail = data
                                        // If the response carries no data, nothing happens and no
                                        // message is shown.
                                        if (detail != null) {
                                            // The course is marked learned under the same
                                            // begin_date key that addPlan21DayCard reads, before
                                            // the mini program is opened.
                                            PrefsStore.addPlanCourseCompleteInfo(
                                                curItem.begin_date,
                                                curItem.course_id
                                            )
                                            IntentLauncher.openMiniProgram(ctx, detail.mp_url_link)
                                            // The plan-course event is tracked with the course_id
                                            // and type.
                                            EventTracker.trackPlanCourse(
                                                "TJP032",
                                                "20",
                                                curItem.course_id,
                                                curItem.type
                                            )
                                            // 发送刷新事件
                                            EventBus.getDefault()
                                                .post(EventCustomPlanRefresh())
                                        }
                                    }
                                })
                    } else {
                        ToastHelper.showShort("今天练习还未开始")
                    }
                }
            }
        }


        private fun onPlanDataClick(
            view: VerticalListView,
            text: PlanData,
            index: Int,
            v: View
        ) {
            view.onPlanDataItemClickListener?.let { listener ->
                listener(text, index)
            }
            // After the callback, the plan detail screen opens with the plan's id.
            PlanDetailActivity.launch(view.context, text.id)
        }

        private fun onUserPlanClick(
            view: VerticalListView,
            text: UserPlan,
            index: Int,
            v: View
        ) {
            view.onUserPlanItemClickListener?.let { listener ->
                listener(text, index)
            }
        }
    }

    /**
     * Builds the play-time event parameters and sends them under e_taiji_app_play_pt.
     */
    private fun trackPlayEvent(
        tdltFreecourseId: String?,
        playTime: String?,
        title: String?,
        dayIndex: String?
    ) {
        val map: MutableMap<String, String?> = HashMapReplaceNull()
        // p_times is always put into the map. The course id, title and day number are added only
        // when non-empty.
        map.put("p_times", playTime)
        if (!TextUtils.isEmpty(tdltFreecourseId)) {
            map.put("p_courseid", tdltFreecourseId)
        }
        if (!TextUtils.isEmpty(title)) {
            map.put("p_stitle", title)
        }
        if (!TextUtils.isEmpty(dayIndex)) {
            map.put("p_days", dayIndex)
        }
        EventTracker.trackEvent("e_taiji_app_play_pt", map)
    }

    /**
     * Receives the loaded bitmap for a free-course cover and places it in ivRectangle. Only a
     * successful load is handled here.
     */
    private class CoverLoadCallback(private val binding: ItemFreeCourseBinding) :
        ImageRequest.ImageLoadCallback {
        override fun onResourceReady(bitmap: Bitmap) {
            binding.ivRectangle.setImageBitmap(bitmap)
        }
    }
}
