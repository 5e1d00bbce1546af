/*
 * There are two separate requests, each run through RequestChain with its own tag and
 * LoadingState, and both share one deDuper. The constructor subscribes to both states and copies
 * only successful data into the LiveData the page observes. Loading and error states are dropped,
 * so a failed request leaves the previous filters or courses in place. The tags differ, so loading
 * filters never blocks a course fetch.
 */
package viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.ixdatia.android.arch.action.RxActionDeDuper;
import com.ixdatia.datasdk.app.ApiClient;
import com.ixdatia.datasdk.model.CourseData;
import com.ixdatia.datasdk.model.FilterCategory;
import com.ixdatia.datasdk.utils.HashMapReplaceNull;

import java.util.List;

import app.net.LoadingState;
import kotlin.Unit;
import request.RequestChain;
import request.RequestScope;
import resource.Resource;

/**
 * The course filter page: its filter rows from course/filteroptions and the courses matching
 * the chosen filter from course/filterlist.
 */
public class CourseFilterViewModel extends BaseViewModel {
    private final RxActionDeDuper deDuper = new RxActionDeDuper();
    private final LoadingState filtersState = new LoadingState();
    private final LoadingState coursesState = new LoadingState();
    private final MutableLiveData<List<FilterCategory>> categories = new MutableLiveData<>();
    private final MutableLiveData<List<CourseData>> courses = new MutableLiveData<>();

    @SuppressWarnings("unchecked")
    public CourseFilterViewModel() {
        // The cast is unchecked: categories receives whatever data the getFilterOptions answer
        // carried.
        filtersState.observe().subscribe(resource -> {
            if (resource.isSuccess()) {
                categories.setValue((List<FilterCategory>) resource.getData());
            }
        });
        coursesState.observe().subscribe(resource -> {
            if (resource.isSuccess()) {
                courses.setValue((List<CourseData>) resource.getData());
            }
        });
    }

    public LiveData<List<FilterCategory>> getCategories() {
        return categories;
    }

    public LiveData<List<CourseData>> getCourses() {
        return courses;
    }

    public void loadFilters() {
        RequestChain.create(scope -> {
            requestFilters(scope);
            return Unit.INSTANCE;
        }).execute();
    }

    /**
     * While getFilterList is still reported running, RequestChain skips this call, so a fetch with
     * new params is not queued, and the tag does not include the params.
     */
    public void fetchCourses(HashMapReplaceNull<String, String> params) {
        RequestChain.create(scope -> {
            requestCourses(params, scope);
            return Unit.INSTANCE;
        }).execute();
    }

    private void requestFilters(RequestScope scope) {
        scope.setRequest(ApiClient.getInstance().getBasicService().getFilterOptions());
        // The tag is the key RequestChain checks and stores in deDuper for this request.
        scope.setTag("getFilterOptions");
        scope.setLoadingState(filtersState);
        scope.setDeDuper(deDuper);
    }

    private void requestCourses(HashMapReplaceNull<String, String> params, RequestScope scope) {
        scope.setRequest(ApiClient.getInstance().getBasicService().getFilterList(params));
        scope.setTag("getFilterList");
        scope.setLoadingState(coursesState);
        scope.setDeDuper(deDuper);
    }
}
