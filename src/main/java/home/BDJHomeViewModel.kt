/*
 * Loads the home tab in two separate requests and fans the results out to per-section streams.
 * loadData starts one RequestChain for the home index and one for the plan info, each with its own
 * LoadingState. The init block subscribes to those states, and the reduce methods turn a
 * successful result into emissions on PublishSubjects and a refill of the short-video list. reload
 * and refreshAfterLogin both simply repeat loadData.
 */
package home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.net.LoadingState
import com.ixdatia.android.arch.action.RxActionDeDuper
import com.ixdatia.android.arch.data.MutableObservableList
import com.ixdatia.android.arch.data.ObservableList
import com.ixdatia.datasdk.app.ApiClient
import com.ixdatia.datasdk.model.Beginner
import com.ixdatia.datasdk.model.CourseList
import com.ixdatia.datasdk.model.CustomPlanInfo
import com.ixdatia.datasdk.model.FamousBanner
import com.ixdatia.datasdk.model.FreeSeven
import com.ixdatia.datasdk.model.HomeIndex
import com.ixdatia.datasdk.model.PlanCourseInfo
import com.ixdatia.datasdk.model.ShortVideo
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import request.RequestChain
import request.RequestScope
import resource.Resource
import viewmodel.BaseViewModel

/**
 * Data of the home tab: home/index for the banner, beginner, free-seven and course-list sections,
 * and home/getusercourselist for the 21-day plan card. Each section is pushed to its own stream;
 * the short videos fill the list that the strip's adapter shows.
 */
class BDJHomeViewModel : BaseViewModel() {
    private val homeLoading = LoadingState()
    private val planLoading = LoadingState()
    /**
     * One deDuper is given to both requests, and each request carries a different tag.
     */
    private val deDuper: RxActionDeDuper = RxActionDeDuper()

    /**
     * PublishSubjects keep no last value, so a subscriber that arrives after a load has finished
     * sees nothing until the next load.
     */
    private val planInfoSubject = PublishSubject.create<PlanCourseInfo>()
    private val famousBannerSubject = PublishSubject.create<FamousBanner>()
    private val beginnerSubject = PublishSubject.create<Beginner>()
    private val freeSevenSubject = PublishSubject.create<FreeSeven>()
    private val courseListsSubject = PublishSubject.create<List<CourseList>>()
    private val loginState = MutableLiveData<Boolean>()
    private val shortVideos = MutableObservableList<ShortVideo>()

    /**
     * Each LoadingState feeds its own reducer, so the plan card can update or fail without
     * touching the home sections.
     */
    init {
        homeLoading.observe().subscribe { reduceHome(it) }
        planLoading.observe().subscribe { reducePlan(it) }
    }

    fun planInfo(): Observable<PlanCourseInfo> = planInfoSubject

    fun famousBanner(): Observable<FamousBanner> = famousBannerSubject

    fun beginner(): Observable<Beginner> = beginnerSubject

    fun freeSeven(): Observable<FreeSeven> = freeSevenSubject

    fun courseLists(): Observable<List<CourseList>> = courseListsSubject

    fun loginState(): LiveData<Boolean> = loginState

    fun shortVideos(): ObservableList<ShortVideo> = shortVideos

    fun loadData() {
        // The requests are built as two separate chains, so the plan info request is not tied to
        // the home index result.
        RequestChain.create { scope -> requestHomeIndex(scope) }.execute()
        RequestChain.create { scope -> requestPlanInfo(scope) }.execute()
    }

    fun reload() {
        loadData()
    }

    /**
     * Purchase state and plan progress depend on the account, so everything is loaded again.
     */
    fun refreshAfterLogin() {
        loadData()
    }

    private fun requestHomeIndex(scope: RequestScope) {
        scope.setRequest(ApiClient.getInstance().basicService.homeIndex)
        scope.setTag("getHomeIndex")
        scope.setLoadingState(this.homeLoading)
        scope.setDeDuper(this.deDuper)
    }

    private fun requestPlanInfo(scope: RequestScope) {
        scope.setRequest(ApiClient.getInstance().basicService.customPlanInfo)
        scope.setTag("getCustomPlanInfo")
        scope.setLoadingState(this.planLoading)
        scope.setDeDuper(this.deDuper)
    }

    private fun reduceHome(resource: Resource<*>) {
        // Anything other than a successful resource whose data is a HomeIndex is dropped, so a
        // loading or failed state leaves the sections with what they last received.
        val homeIndex = (if (resource.isSuccess) resource.data else null) as? HomeIndex ?: return
        famousBannerSubject.onNext(homeIndex.famous_banner)
        beginnerSubject.onNext(homeIndex.beginner)
        freeSevenSubject.onNext(homeIndex.freeSeven)
        courseListsSubject.onNext(homeIndex.course_list)
        // The short videos go into the list rather than a subject, and the strip's adapter reads
        // them from there.
        shortVideos.setAll(homeIndex.short_videos)
    }

    private fun reducePlan(resource: Resource<*>) {
        // The plan request uses the same filter: only a successful CustomPlanInfo produces a value
        // for the plan card.
        val info = (if (resource.isSuccess) resource.data else null) as? CustomPlanInfo ?: return
        planInfoSubject.onNext(info.plan_course_info)
    }
}
