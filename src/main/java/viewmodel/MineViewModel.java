/*
 * courses() returns coursesState's stream itself, so each subscriber sees loading, success and
 * error alike and must check the status before reading data. refreshTypes and unreadCount are
 * exposed only as Observables, so callers can listen but cannot emit.
 */
package viewmodel;

import com.ixdatia.android.arch.action.RxActionDeDuper;
import com.ixdatia.datasdk.app.ApiClient;
import com.ixdatia.datasdk.model.CourseData;
import com.syvazo.baduanjin.mine.MineRefreshType;

import java.util.List;

import app.net.LoadingState;
import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import kotlin.Unit;
import request.RequestChain;
import request.RequestScope;
import resource.Resource;

/**
 * The mine tab: the purchased courses from owner/purchasedcourse, whose every state (loading,
 * success, error) goes to courses(), plus the refresh and unread-count streams the tab reacts to.
 */
public class MineViewModel extends BaseViewModel {
    private final RxActionDeDuper deDuper = new RxActionDeDuper();
    private final LoadingState coursesState = new LoadingState();
    private final PublishSubject<MineRefreshType> refreshTypes = PublishSubject.create();
    private final PublishSubject<Integer> unreadCount = PublishSubject.create();

    public Observable<MineRefreshType> refreshTypes() {
        return refreshTypes;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public Observable<Resource<List<CourseData>>> courses() {
        // The raw cast retypes the same stream without mapping or copying, and it relies on
        // getMyCourseList's data being a course list.
        return (Observable) coursesState.observe();
    }

    public Observable<Integer> unreadCount() {
        return unreadCount;
    }

    /**
     * If getMyCourseList is still reported running, RequestChain returns before posting loading,
     * so the second call leaves no trace in courses().
     */
    public void refresh() {
        RequestChain.create(scope -> {
            requestMyCourses(scope);
            return Unit.INSTANCE;
        }).execute();
    }

    private void requestMyCourses(RequestScope scope) {
        scope.setRequest(ApiClient.getInstance().getBasicService().getMyCourseList());
        scope.setTag("getMyCourseList");
        scope.setLoadingState(coursesState);
        scope.setDeDuper(deDuper);
    }
}
