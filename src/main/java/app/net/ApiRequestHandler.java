/*
 * Holds the state that one request shares across its observer callbacks: the callback, the
 * lifecycle host, the current Disposable and the Observable used as a report tag. It also holds
 * the steps that act on that state. startRequest must run first, since attach, detach and
 * handleError all use the stored Disposable. handleError turns a throwable into a failure code for
 * the callback: -2 for connection, timeout, network-error and unknown-host exceptions, and
 * otherwise -3 with a message built from the throwable.
 */
package app.net;

import android.accounts.NetworkErrorException;

import com.syvazo.baduanjin.R;
import com.syvazo.baduanjin.app.BDJApplication;
import com.syvazo.basic.utils.ContextUtils;
import com.ixdatia.datasdk.model.BaseModel;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

public abstract class ApiRequestHandler {
    /**
     * TAG takes BaseApiObserver's simple name, so log lines from every subclass share that one
     * tag.
     */
    public static final String TAG = BaseApiObserver.class.getSimpleName();

    public ResponseCallbackAdapter callback;
    public DisposableHost host;
    public Disposable disposable;

    public Observable requestTag;

    public void setCallback(ResponseCallbackAdapter callback) {
        this.callback = callback;
    }

    public void startRequest(Disposable disposable) {
        try {
            if (null != callback) {
                // onPreExecute runs before the Disposable is stored and attached; if it throws,
                // the exception is printed and the request still goes ahead.
                callback.onPreExecute();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.disposable = disposable;
        attachDisposable();
    }

    public final void attachDisposable() {
        if (null != host) {
            host.addDisposable(disposable);
        }
    }

    public void detachDisposable() {
        if (null != host) {
            host.removeDisposable(disposable);
        }
    }

    public void handleError(Throwable throwable) {
        if (null != host) {
            host.removeDisposable(disposable);
        }
        // The BaseModel only holds the code and message for the callback call; it is never
        // returned or reported.
        BaseModel<String> value = new BaseModel<>();
        try {
            if (throwable instanceof ConnectException
                    || throwable instanceof TimeoutException
                    || throwable instanceof NetworkErrorException
                    || throwable instanceof UnknownHostException) {
                value.setCode(-2);
                value.setMsg(BDJApplication.getAppResources().getString(R.string.exception_network));
                if (null != callback) {
                    callback.onFailure(value.getMsg(), value.getCode());
                }
            } else {
                value.setCode(-3);
                value.setMsg(ContextUtils.getErrorMessage(BDJApplication.getAppContext(), throwable));
                if (null != callback) {
                    callback.onFailure(value.getMsg(), value.getCode());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
