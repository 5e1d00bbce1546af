package plan

import app.net.LoadingState
import com.ixdatia.android.arch.action.RxActionDeDuper
import com.ixdatia.android.arch.data.MutableObservableList
import com.ixdatia.datasdk.app.ApiClient
import com.ixdatia.datasdk.model.CourseData
import request.RequestChain
import request.RequestScope
import viewmodel.BaseViewModel

/**
 * Loads one course (course/detailapp) for the course video page; the page reads the answer, a
 * CourseData, from courseState. courseVideos holds the part videos its lists show.
 */
class PlanViewModel : BaseViewModel() {
    val courseState = LoadingState()
    val courseVideos = MutableObservableList<Any>()
    private val deDuper: RxActionDeDuper = RxActionDeDuper()

    init {
        // A loaded course's part videos replace the lists' rows.
        courseState.observe().subscribe { if (it.isSuccess()) courseVideos.setAll((it.data as CourseData).partVideos) }
    }

    private fun requestCourse(courseId: String?, scope: RequestScope) {
        scope.setRequest(ApiClient.getInstance().basicService.getCourseDetail(courseId))
        scope.setTag("getCourseDetail")
        scope.setLoadingState(this.courseState)
        scope.setDeDuper(this.deDuper)
    }

    fun loadCourse(courseId: String?) {
        RequestChain.create { scope -> requestCourse(courseId, scope) }.execute()
    }
}
