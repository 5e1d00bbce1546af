/*
 * Loads a plan's detail and saves a user plan by plan id, each through its own request chain. Each
 * scope gets the service call, a tag, its own LoadingState and the shared de-duper. Callers
 * observe planDetailLoading or saveUserPlanLoading to get the result of the matching call.
 */
package app.plan

import app.net.LoadingState
import com.ixdatia.android.arch.action.RxActionDeDuper
import com.ixdatia.datasdk.app.ApiClient
import request.RequestChain
import request.RequestScope
import viewmodel.BaseViewModel

class UserPlanViewModel : BaseViewModel() {
    val planDetailLoading = LoadingState()
    val saveUserPlanLoading = LoadingState()
    /**
     * One instance is handed to both kinds of request.
     */
    private val deDuper: RxActionDeDuper = RxActionDeDuper()

    companion object {
    }

    private fun requestPlanDetail(planId: String, scope: RequestScope) {
        scope.setRequest(ApiClient.getInstance().basicService.getPlanDetail(planId))
        scope.setTag("getPlanDetail")
        // Detail results arrive only on planDetailLoading, never on saveUserPlanLoading.
        scope.setLoadingState(this.planDetailLoading)
        scope.setDeDuper(this.deDuper)
    }

    fun loadPlanDetail(planId: String){
        RequestChain.create { scope -> requestPlanDetail(planId, scope) }.execute()
    }

    private fun requestSaveUserPlan(planId: String, scope: RequestScope) {
        scope.setRequest(ApiClient.getInstance().basicService.saveUserPlan(planId))
        scope.setTag("startUserPlan")
        scope.setLoadingState(this.saveUserPlanLoading)
        scope.setDeDuper(this.deDuper)
    }

    fun saveUserPlan(planId: String){
        // Each call builds and executes a fresh chain for the given id.
        RequestChain.create { scope -> requestSaveUserPlan(planId, scope) }.execute()
    }
}
