package app.course;

import com.syvazo.basic.utils.AppLogger;
import com.ixdatia.android.arch.action.RxActionDeDuper;
import com.ixdatia.datasdk.app.ApiClient;
import com.ixdatia.datasdk.model.CourseDataModel;
import com.ixdatia.datasdk.model.CourseList;

import java.util.List;

import app.net.LoadingState;

import request.RequestChain;
import request.RequestScope;

import result.ApiResult;

import viewmodel.BaseViewModel;

public final class CourseViewModel extends BaseViewModel {
  public final String tag;
  public final RxActionDeDuper deDuper;
  public final LoadingState dataSource;
  public final z9.b_2 courseListSubject;
  public final z9.b_2 topCourseSubject;

  public final z9.b_2 getCourseListSubject() {
    return courseListSubject;
  }

  public final z9.b_2 getTopCourseSubject() {
    return topCourseSubject;
  }

  public final void load() {
    RequestChain.create((i) -> {
      loadCourseIndex(this, (RequestScope) i);
      return ba.l_2.a;
    }).start();
  }

  private static final ba.l_2 loadCourseIndex(CourseViewModel courseViewModel, RequestScope $this$request) {
    $this$request.setObservable(ApiClient.getInstance().getBasicService().getCourseIndex());
    $this$request.setName("getCourseIndex");
    $this$request.setLoadingState(courseViewModel.dataSource);
    $this$request.setDeDuper(courseViewModel.deDuper);
    return ba.l_2.a;
  }

  public  CourseViewModel() {
    tag = "TopicViewModel";
    deDuper = new RxActionDeDuper(null, 1, null);
    dataSource = new LoadingState(false, 1, null);
    courseListSubject = z9.b_2.h();
    topCourseSubject = z9.b_2.h();
    dataSource.observe().subscribe((n) -> {
      reduce(this, (ApiResult) n);
    });
  }

  // Pushes the top course and the course list of a loaded result to their subjects.
  private static final ba.l_2 reduce(CourseViewModel viewModel, ApiResult n) {
    AppLogger.debug("CourseViewModel", "reduce data: " + n.getData(), null, 4, null);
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
    return ba.l_2.a;
  }

}
