/*
 * Adapts an RxJava Observer to the app's callback flow. onSubscribe starts the request and
 * registers its Disposable with the host, onNext sorts each BaseModel by its code, onError turns
 * the throwable into a failure, and onComplete detaches the Disposable. The host and the
 * Observable given to the constructor live in ApiRequestHandler's shared fields, and the
 * Observable serves only as the tag sent with error reports. Each callback call sits in a try
 * block, so an exception the callback throws is printed instead of reaching the stream.
 */
package app.net;

import android.content.Intent;
import android.text.TextUtils;

import com.syvazo.baduanjin.R;
import com.syvazo.baduanjin.app.BDJApplication;
import com.syvazo.basic.utils.AccountUtils;
import com.syvazo.basic.utils.AppLogger;
import com.syvazo.basic.utils.IntentLauncher;
import com.syvazo.basic.utils.ToastUtil;
import com.ixdatia.datasdk.model.BaseModel;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import app.device.ServiceLocator;

public abstract class ApiObserver extends ApiRequestHandler implements Observer {

    /**
     * 带宿主的
     *
     * @param host
     */
    public ApiObserver(DisposableHost host, Observable apiCall) {
        this.host = host;
        // The Observable is kept only as an identifier for reportNetworkError; nothing here
        // subscribes to it.
        this.requestTag = apiCall;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        AppLogger.info(TAG, "onSubscribe");
        startRequest(disposable);
    }

    @Override
    public void onNext(Object o) {
        // The cast assumes the stream emits BaseModel values.
        handleResponse((BaseModel) o);
    }

    @Override
    public void onError(Throwable throwable) {
        AppLogger.info(TAG, "onError:" + throwable.getMessage());
        handleError(throwable);

        // Code -4 marks transport errors in the report, apart from the -2 and -3 codes that
        // handleError gives the callback.
        if (ServiceLocator.getNetworkComponent().isErrorReportEnabled()) {
            ApiRequests.reportNetworkError(-4, throwable.getMessage(), requestTag);
        }
    }

    @Override
    public void onComplete() {
        AppLogger.info(TAG, "onComplete");
        detachDisposable();
    }


    public void handleResponse(BaseModel value) {
        AppLogger.info(TAG, "onNext");
        // The host stops tracking the request as soon as a value arrives, before onComplete
        // removes it again.
        if (null != host) {
            host.removeDisposable(disposable);
        }
        // A null body becomes a made-up failure with code -1 and the generic response-error text,
        // which goes to both the callback and the error report.
        if (null == value) {
            value = new BaseModel<>();
            value.setCode(-1);
            value.setMsg(BDJApplication.getAppResources().getString(R.string.exception_response));
            try {
                if (null != callback) {
                    callback.onFailure(value.getMsg(), value.getCode());
                }
                ApiRequests.reportNetworkError(value.getCode(), value.getMsg(), requestTag);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (value.getCode() == 0) {
            // Code 0 is success: the data goes to onSuccess with paging metadata, namely endId,
            // message, pageSize and the param only when it is a String.
            try {
                if (null != callback) {
                    ResponseCallback.ResponseMeta meta = new ResponseCallback.ResponseMeta();
                    meta.setEndId(value.getEndid());
                    meta.setMessage(value.getMsg());
                    meta.setPageSize(value.getPagesize());

                    // 只处理String类型的Param
                    if (value.getParam() != null && value.getParam() instanceof String) {
                        meta.setParam(value.getParam().toString());
                    }

                    callback.onSuccess(value.getData(), meta);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (value.getCode() == 1) {
            // Code 1 is a plain failure: the callback gets onFailure with the server message, and
            // the error is reported.
            try {
                if (null != callback) {
                    callback.onFailure(value.getMsg(), value.getCode());
                }
                ApiRequests.reportNetworkError(value.getCode(), value.getMsg(), requestTag);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (value.getCode() == 2) {
            // 登录失效
            try {
                // On code 2 the app broadcasts a logout action, clears the account, shows the
                // server message and opens quick login before it tells the callback; all of these
                // run even when no callback is set.
                Intent intent = new Intent("com.syvazo.baduanjin.logoutorlogout");
                BDJApplication.getAppContext().sendBroadcast(intent);
                AccountUtils.logout();

                ToastUtil.getInstance().showToast(BDJApplication.getAppContext(), value.getMsg());
                IntentLauncher.openQuickLoginDefault(BDJApplication.getAppContext());

                if (null != callback) {
                    callback.onLoginInvalid(value.getMsg(), value.getCode());
                }
                ApiRequests.reportNetworkError(value.getCode(), value.getMsg(), requestTag);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                // Any other code gets the generic message when the server sent none, then goes to
                // onFailureWithResponse along with the response data.
                if (TextUtils.isEmpty(value.getMsg())) {
                    value.setMsg(BDJApplication.getAppResources().getString(R.string.exception_response));
                }

                if (null != callback) {
                    callback.onFailureWithResponse(value.getMsg(), value.getCode(), value.getData());
                }

                ApiRequests.reportNetworkError(value.getCode(), value.getMsg(), requestTag);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
