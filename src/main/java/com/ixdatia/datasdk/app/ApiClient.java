/*
 * Builds and caches two Retrofit services on first use: one on the API address and one on the log
 * address from Constants. Each service uses an OkHttp interceptor that appends the common query
 * parameters, times the call, and reports I/O failures to the fail listener before rethrowing.
 * resetBaseUrl and resetTDLogService change an address and clear the cached services under the
 * client's lock, so the next getter call rebuilds them on the new address.
 */
package com.ixdatia.datasdk.app;

import com.ixdatia.datasdk.service.BasicService;
import com.ixdatia.datasdk.service.TDLogService;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit services. Every request gets the common parameters that the app supplies
 * (setGlobalCommonFunc, addLoadCommonParm), unless it already names them itself.
 */
public class ApiClient {

    public interface RequestFailListener {
        void onRequestFail(Request request, long durationMillis);
    }

    public interface ICommonParam {
        ICommonParamFunc getCommon();
    }

    /**
     * Created by the first getInstance call; the class-level lock in getInstance keeps two threads
     * from creating two clients.
     */
    private static ApiClient instance;
    private static ICommonParamFunc globalCommonFunc;
    /**
     * Each request asks every registered ICommonParam for its function again, so the parameters
     * they supply can change between requests.
     */
    private static final List<ICommonParam> loadCommonParams = new ArrayList<>();

    private RequestFailListener requestFailListener;
    private BasicService basicService;
    private TDLogService tdLogService;

    public static synchronized ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    public static void setGlobalCommonFunc(ICommonParamFunc func) {
        globalCommonFunc = func;
    }

    public static void addLoadCommonParm(ICommonParam param) {
        loadCommonParams.add(param);
    }

    /**
     * Points the API services at a new address; they are built again on next use.
     */
    public static void resetBaseUrl(String url) {
        ApiClient client = getInstance();
        // This is the same monitor that the synchronized getters use, so no getter runs between
        // the address change and the clearing of the cache.
        synchronized (client) {
            Constants.baseUrl = url;
            client.basicService = null;
            // The log service is cleared too, because its address falls back to the API address
            // when no log address is set.
            client.tdLogService = null;
        }
    }

    public static void resetTDLogService(String url) {
        ApiClient client = getInstance();
        synchronized (client) {
            Constants.logUrl = url;
            client.tdLogService = null;
        }
    }

    public void setRequestFailListener(RequestFailListener listener) {
        this.requestFailListener = listener;
    }

    public synchronized BasicService getBasicService() {
        if (basicService == null) {
            // Constants.baseUrl has to be set before the first call, because Retrofit.Builder
            // rejects a null base URL.
            basicService = build(Constants.getBaseUrl()).create(BasicService.class);
        }
        return basicService;
    }

    public synchronized TDLogService getTDLogBasicService() {
        if (tdLogService == null) {
            tdLogService = build(Constants.getLogUrl()).create(TDLogService.class);
        }
        return tdLogService;
    }

    private Retrofit build(String baseUrl) {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    // The parameters are added before sending, so the fail listener sees the
                    // request as it went out.
                    Request request = withCommonParams(chain.request());
                    long start = System.currentTimeMillis();
                    try {
                        return chain.proceed(request);
                    } catch (IOException e) {
                        // Only IOExceptions, such as a failed connection or a timeout, reach the
                        // listener; responses with HTTP error codes return normally.
                        if (requestFailListener != null) {
                            requestFailListener.onRequestFail(request, System.currentTimeMillis() - start);
                        }
                        throw e;
                    }
                })
                .build();
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    private static Request withCommonParams(Request request) {
        HttpUrl.Builder url = request.url().newBuilder();
        List<ICommonParamFunc> funcs = new ArrayList<>();
        // The global function comes first, so for a key that both supply, its value wins over the
        // load parameters.
        if (globalCommonFunc != null) {
            funcs.add(globalCommonFunc);
        }
        for (ICommonParam param : loadCommonParams) {
            funcs.add(param.getCommon());
        }
        for (ICommonParamFunc func : funcs) {
            // A function that returns null makes keySet throw inside the interceptor, which fails
            // the request.
            Map params = func.get();
            for (Object key : params.keySet()) {
                Object value = params.get(key);
                // Skips null values and any key already present, whether the request named it or
                // an earlier function added it. For example, a request with ?page=2 and a map of
                // page=1 and uid=7 becomes ?page=2&uid=7.
                if (value != null && url.build().queryParameter(key.toString()) == null) {
                    url.addQueryParameter(key.toString(), value.toString());
                }
            }
        }
        return request.newBuilder().url(url.build()).build();
    }
}
