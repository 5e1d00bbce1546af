/*
 * Builds the common signed request parameters and performs blocking HTTPS calls. getSignedQuery
 * takes getCommonParams plus device fields through getParamList, hashes them with signParams, and
 * appends the result as hash before URL-encoding. execute checks connectivity, then sends a form
 * POST or a GET. It returns the body as one string with line breaks dropped and a leading BOM
 * removed, turning failures into RpcException. Subclasses must set context before execute or
 * openConnection runs, since both read it.
 */
package app.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import com.syvazo.baduanjin.app.BDJApplication;
import com.syvazo.basic.rpc.NoSignalException;
import com.syvazo.basic.rpc.RpcException;
import com.syvazo.basic.utils.AccountUtils;
import com.syvazo.basic.utils.HashUtils;
import com.syvazo.basic.utils.PrefsStore;
import com.syvazo.basic.utils.ShareUtils;
import com.syvazo.basic.utils.UrlParamBuilder;
import com.syvazo.basic.utils.RomUtils;
import com.syvazo.basic.utils.VersionUtils;
import com.syvazo.basic.utils.net.NetWorkHelper;
import com.ixdatia.datasdk.model.Account;
import com.ixdatia.datasdk.utils.HashMapReplaceNull;

import app.device.DeviceInfo;
import store.AssessmentStore;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.message.BasicNameValuePair;

public abstract class BaseApiClient {
    /**
     * Null until isVirtualApp first runs; after that it holds the result for every later call.
     */
    public static Boolean virtualAppCache;
    /**
     * Read by execute, openConnection and isCmwapNetwork; DefaultApiClient sets it to the
     * application context.
     */
    public Context context;
    public boolean cancelled = false;
    public final int apiVersion = 2;
    public boolean debug = false;

    /**
     * Removes a single leading U+FEFF byte order mark, which would otherwise precede the first
     * character of a parsed response. Null passes through unchanged.
     */
    public static String stripBom(String source) {
        if (source != null && source.startsWith("\ufeff")) {
            return source.substring(1);
        }
        return source;
    }

    /**
     * The returned string is appended to the signing input by signParams and is never sent as a
     * parameter itself.
     */
    public static String getSignSecret() {
        byte[] secret = "SIGN_SECRET_PLACEHOLDER".getBytes();
        return new String(secret);
    }

    /**
     * Builds the parameters shared by every request. token and uid are added only when non-empty.
     * time is the current epoch milliseconds, so each call yields a fresh value and therefore a
     * fresh signature.
     */
    public static Map getCommonParams() {
        Map params = new HashMapReplaceNull();
        params.put("client", "2");
        Account account = AccountUtils.getAccount();
        if (account != null) {
            if (!TextUtils.isEmpty(account.token)) {
                params.put("token", account.token);
            }
            if (!TextUtils.isEmpty(account.uid)) {
                params.put("uid", account.uid);
            }
        }

        params.put("time", String.valueOf(System.currentTimeMillis()));

        params.put("div", DeviceInfo.versionName);
        params.put("dic", BDJApplication.umeng_channel);
        params.put("uuid", DeviceInfo.deviceId);
        params.put("startid", BDJApplication.sessionFront);
        params.put("all_startid", BDJApplication.sessionAll);
        params.put("stepid", BDJApplication.setpid + "");
        params.put("sdkversion", Build.VERSION.RELEASE);
        params.put("costid", AssessmentStore.getCostId());
        params.put("isvirtualapp", isVirtualApp() ? "1" : "0");
        // Everything in this block is added only after the privacy alert has been shown. Before
        // that, requests carry just the session and device fields above.
        if (PrefsStore.hasShownPrivateAlert(BDJApplication.getAppContext())) {
            String cid = PrefsStore.getGtCid(BDJApplication.getAppContext());
            params.put("gtcid", cid);
            if (!TextUtils.isEmpty(DeviceInfo.getOaid())) {
                // The identifier is Base64-encoded from its UTF-8 bytes with NO_WRAP, so no line
                // break ends up inside the parameter value.
                params.put("tdoa", new String(Base64.encode(DeviceInfo.getOaid().getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP)));
            }
            if (RomUtils.isXiaomi()) {
                String token = VersionUtils.getXiaomiToken(BDJApplication.getAppContext());
                params.put("xiaomitoken", token);
            }
            params.put("compileabi", VersionUtils.getCompileAbi());
            int buglySuccessCode = PrefsStore.getBuglyApplySuccess(BDJApplication.getAppContext());
            // Only positive codes are sent; zero or negative leaves the key out.
            if (buglySuccessCode > 0) {
                params.put("buglyupdate", buglySuccessCode + "");
            }
            String device_id = DeviceInfo.getHashedDeviceId();
            if (ShareUtils.isNotEmpty(device_id)) {
                params.put("device_id", device_id);
            }
            List<String> bucketIds = AssessmentStore.bucketStore.getBucketIds();
            if (!bucketIds.isEmpty()) {
                // For example, ids ["12", "40"] become "12,40".
                String bucket_ids_str = ShareUtils.join(bucketIds, ",");
                params.put("bucketlist", bucket_ids_str);
            }
        }
        return params;
    }

    /**
     * The hash is computed over the same list, in the same order, before hash is appended, so it
     * is not part of its own input. The signing string uses raw values; only the final query is
     * URL-encoded.
     */
    public static String getSignedQuery() {
        ArrayList<NameValuePair> queryParams = new ArrayList();
        queryParams.addAll(getParamList());
        String hash = signParams(queryParams, true);
        queryParams.add(new BasicNameValuePair("hash", hash));
        return URLEncodedUtils.format(queryParams, "UTF-8");
    }

    /**
     * Spaces in the model and manufacturer become underscores. Model "Model X" on release 13 gives
     * model Model_X and device Model_X-Android:13. Pair order follows the map's key iteration, and
     * each value is cast to String.
     */
    public static ArrayList getParamList() {
        ArrayList nvps = new ArrayList();
        Map paramMap = getCommonParams();
        paramMap.put("model", DeviceInfo.deviceModel.replace(" ", "_"));
        paramMap.put("device", DeviceInfo.deviceModel.replace(" ", "_") + "-Android:" + android.os.Build.VERSION.RELEASE);
        paramMap.put("manufacture", android.os.Build.MANUFACTURER.replace(" ", "_"));

        Iterator keys = paramMap.keySet().iterator();
        while (keys.hasNext()) {
            String key = (String) keys.next();
            String value = (String) paramMap.get(key);
            nvps.add(new BasicNameValuePair(key, value));
        }
        return nvps;
    }

    /**
     * The input is name=value pairs joined with &, followed directly by the secret. For example,
     * a=1 and b=2 give "a=1&b=2" plus the secret, which HashUtils.hash then digests.
     */
    public static String signParams(ArrayList<NameValuePair> params, boolean raw) {
        StringBuffer sb = new StringBuffer();
        appendParams(params, sb, raw);
        sb.append(getSignSecret());
        return HashUtils.hash(sb.toString());
    }

    /**
     * The URL must be https, since the opened connection is cast to HttpsURLConnection.
     */
    public HttpsURLConnection openConnection(URL url) throws java.io.IOException {
        HttpsURLConnection conn;
        if (isCmwapNetwork(context)) {
            // CMWAP traffic goes through the carrier proxy, the real host travels in a header
            URL cmwap_url = new URL(url.getProtocol(), "10.0.0.172", url.getPort(), url.getFile());
            conn = (HttpsURLConnection) cmwap_url.openConnection();
            conn.setRequestProperty("X-Online-Host", url.getHost());
        } else {
            conn = (HttpsURLConnection) url.openConnection();
        }
        return conn;
    }

    public static boolean isCmwapNetwork(Context c) {
        boolean isCmwap = false;
        ConnectivityManager cm = (ConnectivityManager) c.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mTelephony = cm.getActiveNetworkInfo();
        // True only for an available active network whose type name is mobile and whose extra info
        // is exactly cmwap. No active network gives false.
        if (mTelephony != null && mTelephony.isAvailable() && mTelephony.getTypeName().equals("mobile") && mTelephony.getExtraInfo() != null && mTelephony.getExtraInfo().equals("cmwap")) {
            isCmwap = true;
        }
        return isCmwap;
    }

    public static boolean isVirtualApp() {
        if (virtualAppCache != null) {
            return virtualAppCache.booleanValue();
        }
        // more than one dotted segment in the cache path means the app runs inside another app
        String[] dexDir = BDJApplication.getAppContext().getCacheDir().toString().split("/");
        // /data/data/a.b/cache has one dotted segment and gives false. A cache dir nested under a
        // second dotted package directory has two and gives true.
        int dirNum = 0;
        for (String path : dexDir) {
            if (path.contains(".")) {
                dirNum++;
            }
        }
        if (dirNum > 1) {
            virtualAppCache = true;
        } else {
            virtualAppCache = false;
        }
        return virtualAppCache.booleanValue();
    }

    /**
     * The separator depends on sb's length, so sb must start empty or the first pair also gets a
     * leading &. Names and values are appended exactly as given.
     */
    public static void appendParams(ArrayList<NameValuePair> params, StringBuffer sb, boolean encode) {
        Iterator<NameValuePair> it = params.iterator();
        while (it.hasNext()) {
            NameValuePair p = it.next();
            if (sb.length() == 0) {
                sb.append(p.getName()).append("=").append(p.getValue());
            } else {
                sb.append("&").append(p.getName()).append("=").append(p.getValue());
            }
        }
    }

    public static void printLog(String str) {
    }

    /**
     * Blocks the calling thread until the whole response has been read. Both timeouts are in
     * milliseconds, as HttpsURLConnection expects.
     */
    public String execute(String url, UrlParamBuilder builder, String methodType, int timeoutRead, int timeoutConnection) throws RpcException, ConnectTimeoutException {
        HttpsURLConnection conn = null;
        InputStreamReader stream = null;
        String stripBom = null;
        try {
            HttpsURLConnection httpConnection;
            // With no network at all, the call fails with a NoSignalException wrapped in
            // RpcException before any connection is opened.
            switch (NetWorkHelper.getNetworkState(context)) {
                case NOTHING:
                    throw new RpcException(new NoSignalException());
                default:
                    break;
            }
            if ("POST".equals(methodType)) {
                httpConnection = openConnection(new URL(url));
                conn = httpConnection;
                httpConnection.setDoInput(true);
                httpConnection.setDoOutput(true);
                httpConnection.setRequestMethod(methodType);
                httpConnection.setConnectTimeout(timeoutConnection);
                httpConnection.setReadTimeout(timeoutRead);
                httpConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                httpConnection.setRequestProperty("Charset", "utf-8");
                httpConnection.setRequestProperty("Content-Length", String.valueOf(builder.build().getBytes().length));
                httpConnection.setUseCaches(false);
                DataOutputStream wr = new DataOutputStream(httpConnection.getOutputStream());
                wr.writeBytes(builder.build());
                wr.flush();
                wr.close();
            } else {
                // For GET, the builder's output is appended verbatim to url, so url must already
                // end where that text belongs. Redirects are not followed.
                url = url + builder.build();
                httpConnection = openConnection(new URL(url));
                conn = httpConnection;
                httpConnection.setDoOutput(false);
                httpConnection.setInstanceFollowRedirects(false);
                httpConnection.setRequestMethod("GET");
                httpConnection.setConnectTimeout(timeoutConnection);
                httpConnection.setReadTimeout(timeoutRead);
                httpConnection.setRequestProperty("Content-Type", "text/plain");
                httpConnection.setRequestProperty("charset", "utf-8");
                httpConnection.connect();
            }
            stream = new InputStreamReader(httpConnection.getInputStream());
            BufferedReader in = new BufferedReader(stream);
            StringBuilder bult = new StringBuilder();
            // readLine strips line terminators, so a body "a\nb" comes back as "ab".
            while (true) {
                String inputLine = in.readLine();
                if (inputLine == null) {
                    break;
                }
                bult.append(inputLine);
            }
            stripBom = stripBom(bult.toString());
        } catch (ConnectTimeoutException e) {
            throw e;
        } catch (RpcException e) {
            throw e;
        } catch (ClientProtocolException e) {
            throw new RpcException(e);
        } catch (IOException e) {
            throw new RpcException(e);
        } catch (Exception e) {
            throw new RpcException(e);
        } finally {
            // on failure release the connection and the reader before the error propagates
            if (stripBom == null) {
                if (conn != null) {
                    conn.disconnect();
                }
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // Reached only on success, where stripBom is non-null and the finally block skipped
        // cleanup, so the connection and reader are released here.
        conn.disconnect();
        try {
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stripBom;
    }
}
