/*
 * Loads the user's custom plan and republishes its course info on courseSubject.
 * loadCustomPlanList builds a request chain whose scope carries the custom plan call, a tag, the
 * shared loadingState and a de-duper. Results arrive through loadingState, whose observer is
 * subscribed in init and passes each resource to reduceData, which emits the plan's course info.
 */
package app.plan

import app.net.LoadingState
import com.syvazo.basic.utils.AppLogger
import com.ixdatia.android.arch.action.RxActionDeDuper
import com.ixdatia.datasdk.app.ApiClient
import com.ixdatia.datasdk.model.CustomPlanInfo
import com.ixdatia.datasdk.model.PlanCourseInfo
import request.RequestChain
import request.RequestScope
import resource.Resource
import viewmodel.BaseViewModel
import io.reactivex.subjects.PublishSubject

class CustomPlanListViewModel : BaseViewModel() {
    private val loadingState = LoadingState()
    /**
     * A PublishSubject replays nothing, so observers must subscribe before loadCustomPlanList
     * delivers data.
     */
    val courseSubject: PublishSubject<PlanCourseInfo>
    private val deDuper = RxActionDeDuper()

    companion object {
    }

    init {
        // This must be set before the subscription below, because reduceData emits on it.
        courseSubject = PublishSubject.create()
        loadingState.observe().subscribe {
            reduceData(it)
        }
    }

    private fun reduceData(resource: Resource<*>) {
        AppLogger.info("CustomPlanLIstViewModel", "reduce data: " + resource.data)
        // Null data emits nothing; a plan without course info emits an empty PlanCourseInfo, so
        // observers still get a value.
        val customPlanInfo = resource.data as CustomPlanInfo?
        if (customPlanInfo != null) {
            if (customPlanInfo.plan_course_info != null) {
                courseSubject.onNext(customPlanInfo.plan_course_info)
            } else {
                courseSubject.onNext(PlanCourseInfo())
            }
        }
    }

    private fun requestCustomPlanList(scope: RequestScope) {
        scope.setRequest(ApiClient.getInstance().basicService.customPlanInfo)
        scope.setTag("getCustomPlanList")
        scope.setLoadingState(loadingState)
        scope.setDeDuper(deDuper)
    }

    fun loadCustomPlanList() {
        RequestChain.create {
            requestCustomPlanList(it)
        }.execute()
    }
}
