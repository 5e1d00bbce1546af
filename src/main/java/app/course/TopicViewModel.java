/*
 * Loads the special index and publishes its special course lists and its banner as two streams.
 * load configures a request chain with the special-index request, a tag, this model's loading
 * state and its de-duper. The constructor feeds each resource from that loading state's stream
 * into reduce, which pushes the parts onto the subjects. Observers of these PublishSubjects get
 * only the values emitted after they subscribe.
 */
package app.course;

import io.reactivex.subjects.PublishSubject;

import com.syvazo.basic.utils.AppLogger;
import com.ixdatia.android.arch.action.RxActionDeDuper;
import com.ixdatia.datasdk.app.ApiClient;
import com.ixdatia.datasdk.model.CourseList;
import com.ixdatia.datasdk.model.SpecialList;

import java.util.List;

import kotlin.Unit;

import app.net.LoadingState;

import request.RequestChain;
import request.RequestScope;

import resource.Resource;

import viewmodel.BaseViewModel;

public final class TopicViewModel extends BaseViewModel {
  public final String tag = "TopicViewModel";
  public final RxActionDeDuper deDuper = new RxActionDeDuper();
  public final LoadingState dataSource = new LoadingState();
  public final PublishSubject<List<CourseList>> specialListSubject = PublishSubject.create();
  public final PublishSubject<String> bannerSubject = PublishSubject.create();

  public final PublishSubject<String> getBannerSubject() {
    return bannerSubject;
  }

  public final PublishSubject<List<CourseList>> getSpecialListSubject() {
    return specialListSubject;
  }

  public TopicViewModel() {
    // Field initializers run before this body, so dataSource already exists when it is subscribed
    // to.
    dataSource.observe().subscribe((n) ->{
      reduce(this, (Resource) n);
    });
  }

  public final void load() {
    RequestChain.create((i) -> {
      loadSpecialIndex(this, (RequestScope) i);
      return Unit.INSTANCE;
    }).execute();
  }

  private static final Unit loadSpecialIndex(TopicViewModel topicViewModel, RequestScope scope) {
    scope.setRequest(ApiClient.getInstance().getBasicService().getSpecialIndex());
    scope.setTag("getSpecialIndex");
    scope.setLoadingState(topicViewModel.dataSource);
    scope.setDeDuper(topicViewModel.deDuper);
    return Unit.INSTANCE;
  }

  // Pushes the special list and the banner of a loaded result to their subjects.
  private static final Unit reduce(TopicViewModel topicViewModel, Resource n) {
    AppLogger.debug(topicViewModel.tag, "reduce data: " + n.getData());
    // With null data neither subject emits; the special list goes out before the banner, and each
    // is skipped only when null, so an empty banner string is still emitted.
    SpecialList data = (SpecialList) n.getData();
    if (data != null) {
      List<CourseList> list = data.getSpecial_list();
      if (list != null) {
        topicViewModel.specialListSubject.onNext(list);
      }
    }
    SpecialList data2 = (SpecialList) n.getData();
    if (data2 != null) {
      String banner = data2.getBanner();
      if (banner != null) {
        topicViewModel.bannerSubject.onNext(banner);
      }
    }
    return Unit.INSTANCE;
  }
}
