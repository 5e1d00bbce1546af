package app.net;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import resource.Resource;

/**
 * The states of the requests that report through it: loading, then success or error. Only
 * observers subscribed before a state is posted receive it.
 */
public class LoadingState {
    private final PublishSubject<Resource<?>> subject = PublishSubject.create();

    public Observable<Resource<?>> observe() {
        return subject;
    }

    public void post(Resource<?> resource) {
        subject.onNext(resource);
    }
}
