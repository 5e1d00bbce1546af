/*
 * Wraps the app's API layer. It exposes the SDK's shared services and runs calls on the io
 * scheduler with results observed on the main thread. It also builds numbered multipart upload
 * parts and logs network errors tagged with the request's mod and ac values. Those values are read
 * from private fields of the call by reflection, so a change in the call's internal structure
 * makes extraction return null. A static block registers a failure listener on the ApiClient
 * instance when this class is first loaded.
 */
package app.net;

import android.net.Uri;

import com.syvazo.basic.utils.stack.ReflectUtils;
import com.ixdatia.datasdk.app.ApiClient;
import com.ixdatia.datasdk.app.Constants;
import com.ixdatia.datasdk.client.ProgressRequestBody;
import com.ixdatia.datasdk.service.BasicService;
import com.ixdatia.datasdk.service.TDLogService;
import com.ixdatia.datasdk.utils.FilePercent;

import app.device.ServiceLocator;
import logging.NetworkLogger;
import logging.TimeFormatter;
import util.KeyValuePair;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.fuseable.HasUpstreamObservableSource;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.Request;

public class ApiRequests {
    static {
        ApiClient.getInstance().setRequestFailListener(new ApiClient.RequestFailListener() {
            @Override
            public void onRequestFail(Request request, long durationMillis) {
                // Only failed log requests are reported: the mod query parameter must be
                // "emptylog" and the host must appear in the configured log URL. Every other
                // failure is ignored here.
                String mod2 = request.url().queryParameter("mod");
                String host = request.url().host();
                if ("emptylog".equals(mod2)) {
                    if (!Constants.getLogUrl().contains(host)) {
                        return;
                    }
                    NetworkLogger.reportFailure(request.url().toString(), TimeFormatter.format(durationMillis));
                }
            }
        });
    }

    public static TDLogService getApi() {
        return ApiClient.getInstance().getTDLogBasicService();
    }

    public static BasicService getBasicService2() {
        return ApiClient.getInstance().getBasicService();
    }

    public static ApiRequests instance;

    /**
     * Created on first call; later calls return the same object.
     */
    public static ApiRequests getInstance() {
        if (instance == null) {
            instance = new ApiRequests();
        }
        return instance;
    }

    /**
     * Walks a chain of private fields to reach the service method behind the call, then reads mod
     * and ac from the query of baseUrl plus relativeUrl. A HasUpstreamObservableSource wrapper is
     * first unwrapped two source levels. A missing field, failed cast or short args array lands in
     * the catch and yields null.
     */
    public static KeyValuePair extractModAc(Observable<?> call) {
        try {
            Observable<?> originalCall = call;
            if (call instanceof HasUpstreamObservableSource) {
                Object wrappedSource = ReflectUtils.getFieldValue(call, "source");
                originalCall = (Observable<?>) ReflectUtils.getFieldValue(wrappedSource, "source");
            }
            Object upstream = ReflectUtils.getFieldValue(originalCall, "upstream");
            Object serviceCall = ReflectUtils.getFieldValue(upstream, "originalCall");

            Object serviceMethod = ReflectUtils.getFieldValue(serviceCall, "serviceMethod");
            String relativeUrl = (String) ReflectUtils.getFieldValue(serviceMethod, "relativeUrl");
            Object baseUrl = ReflectUtils.getFieldValue(serviceMethod, "baseUrl");
            Uri uri = Uri.parse(baseUrl + relativeUrl);
            String mod = uri.getQueryParameter("mod");
            String ac = uri.getQueryParameter("ac");
            // mod and ac not in the url template come from the call's leading arguments
            if (mod == null || ac == null) {
                Object[] args = (Object[]) ReflectUtils.getFieldValue(serviceCall, "args");
                // When mod is missing, both values come from args[0] and args[1], replacing any ac
                // found in the URL. For example, template "?ac=list" with args ("user", "info")
                // gives user and info. When only ac is missing, it is args[0].
                if (mod == null) {
                    mod = (String) args[0];
                    ac = (String) args[1];
                } else {
                    ac = (String) args[0];
                }
            }
            // Empty strings mean callers never see null in the returned pair.
            if (mod == null) {
                mod = "";
            }
            if (ac == null) {
                ac = "";
            }
            return KeyValuePair.create(mod, ac);
        } catch (Throwable t) {
            return null;
        }
    }

    public static void reportNetworkError(int err, String msg, Observable<?> call) {
        // Stays "null" when no call is given or extraction fails; otherwise it looks like
        // "mod=user&&ac=info".
        String modAc = "null";
        if (call != null) {
            KeyValuePair<String, String> modAcKV = extractModAc(call);
            if (modAcKV != null) {
                modAc = "mod=" + modAcKV.key + "&&ac=" + modAcKV.value;
            }
        }
        ServiceLocator.getLogger().logEvent("network_error", "error_code", err, "error_mod_ac", modAc, "error_msg", msg);
    }

    public void requestWithCallback(DisposableHost requestContext, Observable<?> call, ResponseCallbackAdapter responseCallback) {
        ApiObserver requestSubscriber = new ApiObserver(requestContext, call) {
        };
        requestSubscriber.setCallback(responseCallback);
        ObservableTransformer schedulerTransformer = createSchedulerTransformer();
        // Subscribing on io and observing on the main thread means the observer receives its
        // events on the main thread.
        call.compose(schedulerTransformer).subscribe(requestSubscriber);
    }

    /**
     * Each file becomes one form part, wrapped in a ProgressRequestBody carrying its list index so
     * the listener can tell files apart. Three files are named file, file1 and file2. OkHttp's
     * builder rejects a body with no parts, so fileList needs at least one entry.
     */
    public static List<MultipartBody.Part> buildMultipartParts(List<FilePercent> fileList, ProgressRequestBody.UploadCallbacks listener) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (int i = 0; i < fileList.size(); i++) {
            int idx = i;
            File file = fileList.get(idx).mFile;
            ProgressRequestBody body = new ProgressRequestBody(file, idx, listener);
            if (idx == 0) {
                builder.addFormDataPart("file", file.getName(), body);
            } else {
                builder.addFormDataPart("file" + idx, file.getName(), body);
            }
        }
        return builder.build().parts();
    }

    public static ObservableTransformer createSchedulerTransformer() {
        return new ObservableTransformer() {
            @Override
            public ObservableSource apply(Observable observable) {
                return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
