package app.plan

import app.net.LoadingState
import com.ixdatia.android.arch.action.RxActionDeDuper
import com.ixdatia.datasdk.app.ApiClient
import j8.RequestChain
import j8.RequestScope
import n8.BaseViewModel

class UserPlanViewModel : BaseViewModel() {
    /**
     * Each request reports through its own loading state, so the two can be observed separately.
     */
    val planDetailLoading = LoadingState()
    val saveUserPlanLoading = LoadingState()
    /**
     * One deDuper instance is passed to both the plan-detail request and the save request.
     */
    private val deDuper: RxActionDeDuper = RxActionDeDuper()

    companion object {
    }

    private fun requestPlanDetail(planId: String, scope: RequestScope) {
        scope.request(ApiClient.getInstance().basicService.getPlanDetail(planId))
        scope.tag("getPlanDetail")
        scope.loading(this.planDetailLoading)
        scope.deDuper(this.deDuper)
    }

    fun loadPlanDetail(planId: String){
        RequestChain.create { scope -> requestPlanDetail(planId, scope) }.execute()
    }

    private fun requestSaveUserPlan(planId: String, scope: RequestScope) {
        scope.request(ApiClient.getInstance().basicService.saveUserPlan(planId))
        scope.tag("startUserPlan")
        scope.loading(this.saveUserPlanLoading)
        scope.deDuper(this.deDuper)
    }

    fun saveUserPlan2(planId: String){
        RequestChain.create { scope -> requestSaveUserPlan(planId, scope) }.execute()
    }
}
