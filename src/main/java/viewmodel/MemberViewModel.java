/*
 * vip/index is sent through RequestChain into dataSource, and reduce, subscribed in the
 * constructor, splits a successful MemberIndex into three PublishSubjects. A PublishSubject hands
 * a value only to observers already subscribed, so the tab must subscribe before calling load or
 * it misses that answer. Loading and error states, and data of any other type, emit nothing. A
 * load while getMemberIndex is still reported running is skipped by RequestChain.
 */
package viewmodel;

import com.ixdatia.android.arch.action.RxActionDeDuper;
import com.ixdatia.datasdk.app.ApiClient;
import com.ixdatia.datasdk.model.MemberIndex;
import com.ixdatia.datasdk.model.PlanList;
import com.ixdatia.datasdk.model.UserPlan;
import com.ixdatia.datasdk.model.VipAssess;

import java.util.List;

import app.net.LoadingState;
import io.reactivex.subjects.PublishSubject;
import kotlin.Unit;
import request.RequestChain;
import request.RequestScope;
import resource.Resource;

/**
 * Data of the member tab from vip/index: the user's plans, the plan course lists and the
 * questions of the custom-plan assessment, each pushed to its own subject.
 */
public class MemberViewModel extends BaseViewModel {
    private final RxActionDeDuper deDuper = new RxActionDeDuper();
    private final LoadingState dataSource = new LoadingState();
    private final PublishSubject<List<UserPlan>> vipPlanSubject = PublishSubject.create();
    private final PublishSubject<List<PlanList>> courseListSubject = PublishSubject.create();
    private final PublishSubject<List<VipAssess>> assessListSubject = PublishSubject.create();

    public MemberViewModel() {
        dataSource.observe().subscribe(this::reduce);
    }

    public PublishSubject<List<UserPlan>> getVipPlanSubject() {
        return vipPlanSubject;
    }

    public PublishSubject<List<PlanList>> getCourseListSubject() {
        return courseListSubject;
    }

    public PublishSubject<List<VipAssess>> getAssessListSubject() {
        return assessListSubject;
    }

    public void load() {
        RequestChain.create(scope -> {
            requestMemberIndex(scope);
            return Unit.INSTANCE;
        }).execute();
    }

    private void requestMemberIndex(RequestScope scope) {
        scope.setRequest(ApiClient.getInstance().getBasicService().getMemberIndex());
        scope.setTag("getMemberIndex");
        scope.setLoadingState(dataSource);
        scope.setDeDuper(deDuper);
    }

    // The screen shows the first course list only, so an empty course list is not pushed.
    private void reduce(Resource<?> resource) {
        // The instanceof check also rejects null data, so a success without a body pushes nothing.
        if (!resource.isSuccess() || !(resource.getData() instanceof MemberIndex)) {
            return;
        }
        MemberIndex memberIndex = (MemberIndex) resource.getData();
        // The subjects fire in order: plans, then courses, then assessment questions, so each
        // observer sees its value before the later subjects emit. Plans and questions are pushed
        // even when their lists are empty.
        vipPlanSubject.onNext(memberIndex.getUser_plan());
        if (!memberIndex.getPlan_list().isEmpty()) {
            courseListSubject.onNext(memberIndex.getPlan_list());
        }
        assessListSubject.onNext(memberIndex.getVip_assess());
    }
}
