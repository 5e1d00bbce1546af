package request;

import com.ixdatia.datasdk.model.BaseModel;
import com.syvazo.basic.rpc.CodeErrorException;

import errors.ErrorWithThrowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import resource.Resource;

/**
 * Runs the request that a block sets up on a RequestScope: in the background, answering on the
 * main thread. Its LoadingState gets loading, then success with the answer's data (code 0) or an
 * error carrying the server's code and message (1 failure, 2 login expired) or the network error.
 */
public class RequestChain {
    private final Function1<? super RequestScope, Unit> block;

    private RequestChain(Function1<? super RequestScope, Unit> block) {
        this.block = block;
    }

    public static RequestChain create(Function1<? super RequestScope, Unit> block) {
        return new RequestChain(block);
    }

    public void execute() {
        RequestScope scope = new RequestScope();
        block.invoke(scope);
        if (scope.deDuper.isRunning(scope.tag)) {
            return;
        }
        post(scope, Resource.loading());
        Disposable disposable = scope.request
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(model -> post(scope, toResource(model)),
                        throwable -> post(scope, Resource.error(new ErrorWithThrowable(throwable), null)));
        scope.deDuper.put(scope.tag, disposable);
    }

    private static Resource<?> toResource(BaseModel<?> model) {
        if (model.getCode() == 0) {
            return Resource.success(model.getData(), model.getMsg());
        }
        return Resource.error(new ErrorWithThrowable(new CodeErrorException(model.getCode(), model.getMsg())), model.getMsg());
    }

    private static void post(RequestScope scope, Resource<?> resource) {
        scope.loadingState.post(resource);
    }
}
