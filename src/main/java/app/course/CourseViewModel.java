/*
 * Loads the course index and publishes its top course and its course list as two separate streams.
 * load builds a request chain whose scope gets the course-index request, a tag, this model's
 * loading state and its de-duper. The constructor subscribes to that loading state's stream and
 * passes each resource to reduce, which splits the data onto the two subjects. Because these are
 * PublishSubjects, observers only see values emitted after they subscribe, so they should
 * subscribe before load runs.
 */
package app.course;

import io.reactivex.subjects.PublishSubject;

import com.syvazo.basic.utils.AppLogger;
import com.ixdatia.android.arch.action.RxActionDeDuper;
import com.ixdatia.datasdk.app.ApiClient;
import com.ixdatia.datasdk.model.CourseDataModel;
import com.ixdatia.datasdk.model.CourseList;

import java.util.List;

import kotlin.Unit;

import app.net.LoadingState;

import request.RequestChain;
import request.RequestScope;

import resource.Resource;

import viewmodel.BaseViewModel;

public final class CourseViewModel extends BaseViewModel {
  public final String tag;
  public final RxActionDeDuper deDuper;
  public final LoadingState dataSource;
  public final PublishSubject courseListSubject;
  public final PublishSubject topCourseSubject;

  public final PublishSubject getCourseListSubject() {
    return courseListSubject;
  }

  public final PublishSubject getTopCourseSubject() {
    return topCourseSubject;
  }

  public final void load() {
    RequestChain.create((i) -> {
      loadCourseIndex(this, (RequestScope) i);
      return Unit.INSTANCE;
    }).execute();
  }

  private static final Unit loadCourseIndex(CourseViewModel courseViewModel, RequestScope scope) {
    scope.setRequest(ApiClient.getInstance().getBasicService().getCourseIndex());
    scope.setTag("getCourseIndex");
    scope.setLoadingState(courseViewModel.dataSource);
    scope.setDeDuper(courseViewModel.deDuper);
    return Unit.INSTANCE;
  }

  public  CourseViewModel() {
    tag = "TopicViewModel";
    deDuper = new RxActionDeDuper();
    dataSource = new LoadingState();
    courseListSubject = PublishSubject.create();
    topCourseSubject = PublishSubject.create();
    // Subscribed once at construction, so every resource on the loading state's stream is reduced
    // for the whole life of the model.
    dataSource.observe().subscribe((n) -> {
      reduce(this, (Resource) n);
    });
  }

  // Pushes the top course and the course list of a loaded result to their subjects.
  private static final Unit reduce(CourseViewModel viewModel, Resource n) {
    AppLogger.debug("CourseViewModel", "reduce data: " + n.getData());
    // With null data nothing is emitted; otherwise the top course is pushed before the course
    // list, and each one is skipped when its own field is null.
    CourseDataModel top_course = (CourseDataModel)n.getData();
    if (top_course != null) {
      CourseList topCourse = top_course.getTop_course();
      if (topCourse != null) {
        viewModel.topCourseSubject.onNext(topCourse);
      }
    }
    CourseDataModel course_list = (CourseDataModel)n.getData();
    if (course_list != null) {
      List courses = course_list.getCourse_list();
      if (courses != null) {
        viewModel.courseListSubject.onNext(courses);
      }
    }
    return Unit.INSTANCE;
  }

}
