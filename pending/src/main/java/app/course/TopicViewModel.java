package app.course;

import com.syvazo.basic.utils.AppLogger;
import com.ixdatia.android.arch.action.RxActionDeDuper;
import com.ixdatia.datasdk.app.ApiClient;
import com.ixdatia.datasdk.model.CourseList;
import com.ixdatia.datasdk.model.SpecialList;

import java.util.List;

import app.net.LoadingState;

import request.RequestChain;
import request.RequestScope;

import result.ApiResult;

import viewmodel.BaseViewModel;

public final class TopicViewModel extends BaseViewModel {
  public final String tag = "TopicViewModel";
  public final RxActionDeDuper deDuper = new RxActionDeDuper(null, 1, null);
  public final LoadingState dataSource = new LoadingState(false, 1, null);
  public final z9.b_2 specialListSubject = z9.b_2.h();
  public final z9.b_2 bannerSubject = z9.b_2.h();

  public final z9.b_2 getBannerSubject() {
    return bannerSubject;
  }

  public final z9.b_2 getSpecialListSubject() {
    return specialListSubject;
  }

  public TopicViewModel() {
    dataSource.observe().subscribe((n) ->{
      reduce(this, (ApiResult) n);
    });
  }

  public final void load() {
    RequestChain.create((i) -> {
      loadSpecialIndex(this, (RequestScope) i);
      return ba.l_2.a;
    }).start();
  }

  private static final ba.l_2 loadSpecialIndex(TopicViewModel topicViewModel, RequestScope $this$request) {
    $this$request.setObservable(ApiClient.getInstance().getBasicService().getSpecialIndex());
    $this$request.setName("getSpecialIndex");
    $this$request.setLoadingState(topicViewModel.dataSource);
    $this$request.setDeDuper(topicViewModel.deDuper);
    return ba.l_2.a;
  }

  // Pushes the special list and the banner of a loaded result to their subjects.
  private static final ba.l_2 reduce(TopicViewModel topicViewModel, ApiResult n) {
    AppLogger.debug(topicViewModel.tag, "reduce data: " + n.getData(), null, 4, null);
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
    return ba.l_2.a;
  }
}
