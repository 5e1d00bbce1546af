/*
 * Turns a raw push payload into a UMessageModel and reports push events to the server through
 * ApiRequests. parseUmengMessage reads a JSON string key by key, fills absent keys with defaults,
 * copies the values onto the caller's model and picks the activity class to open from the type and
 * url. The two report methods each build a HashMapReplaceNull from their arguments and send one
 * request, returning nothing from it. The only shared state is the static messageCount counter,
 * which parsing raises on every call.
 */
package push;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import app.net.ApiRequests;

import com.syvazo.baduanjin.activity.BDJMainActivity;
import com.syvazo.baduanjin.activity.WebViewActivity;
import com.syvazo.baduanjin.app.BDJApplication;
import com.syvazo.baduanjin.xmpush.UMessageModel;
import com.syvazo.basic.utils.AnalyticsUtils;
import com.syvazo.basic.utils.DateUtils;
import com.syvazo.basic.utils.AppLogger;
import com.syvazo.basic.utils.RequestSignUtils;
import com.ixdatia.datasdk.utils.HashMapReplaceNull;

import org.json.JSONObject;

public abstract class PushUtils {
    public static String TAG = "PushUtils";
    /**
     * Starts at 1 and rises by one on every parseUmengMessage call, whether or not the message
     * parsed; nothing in this class reads it.
     */
    public static int messageCount = 1;

    /**
     * 解析友盟消息成model
     */
    public static UMessageModel parseUmengMessage(Context context, UMessageModel model, String msg) {
        // Fills the given model in place and returns that same reference. A null or empty msg, or
        // a parse failure, leaves the model as it was. A null model makes the first assignment
        // throw; the inner catch swallows that, and null is returned.
        try {
            if (msg != null && msg.length() != 0) {
                JSONObject jobj;
                String type;
                String vid;
                String uid;
                String pid;
                String suid;
                String url;
                String pageName;
                String name;
                String jobId;
                String effect;
                String mp3id;
                String tid;
                String pic;
                String pic_type = "1";
                // Every key is read before any model field is set, so a JSON error on any key
                // stops the whole update instead of leaving a half-filled model.
                try {
                    jobj = new JSONObject(msg);
                    // Missing keys fall back to defaults: type to "1"; job_id, effect, mp3id, tid,
                    // push_json, exercise_strategy and the push_ fields to "-1"; most others to an
                    // empty string. An absent key therefore yields a default rather than an
                    // exception.
                    type = "1";
                    if (jobj.has("type")) {
                        type = jobj.getString("type");
                    }
                    pid = "";
                    if (jobj.has("pid")) {
                        pid = jobj.getString("pid");
                    }
                    uid = "";
                    if (jobj.has("uid")) {
                        uid = jobj.getString("uid");
                    }
                    suid = "";
                    if (jobj.has("suid")) {
                        suid = jobj.getString("suid");
                    }

                    url = "";
                    if (jobj.has("url")) {
                        url = jobj.getString("url");
                    }
                    pageName = "";
                    if (jobj.has("pageName")) {
                        pageName = jobj.getString("pageName");
                    }
                    vid = "";
                    if (jobj.has("vid")) {
                        vid = jobj.getString("vid");
                    }
                    name = "";
                    if (jobj.has("name")) {
                        name = jobj.getString("name");
                    }
                    jobId = "-1";
                    if (jobj.has("job_id")) {
                        jobId = jobj.getString("job_id");
                    }
                    effect = "-1";
                    if (jobj.has("effect")) {
                        effect = jobj.getString("effect");
                    }
                    mp3id = "-1";
                    if (jobj.has("mp3id")) {
                        mp3id = jobj.getString("mp3id");
                    }
                    tid = "-1";
                    if (jobj.has("tid")) {
                        tid = jobj.getString("tid");
                    }
                    pic = "";
                    if (jobj.has("pic")) {
                        pic = jobj.getString("pic");
                        // pic_type is read only when pic is present, and then it must be present
                        // too: getString throws on a missing key, the catch of this block swallows
                        // it, and the model stays unchanged. Without pic, pic_type keeps its
                        // default "1".
                        pic_type = jobj.getString("pic_type");
                    }
                    String pid2 = "-1";
                    if (jobj.has("push_id")) {
                        pid2 = jobj.getString("push_id");
                    }
                    String cate = "-1";
                    if (jobj.has("push_cate")) {
                        cate = jobj.getString("push_cate");
                    }
                    String mode = "-1";
                    if (jobj.has("push_mode")) {
                        mode = jobj.getString("push_mode");
                    }
                    String api = "-1";
                    if (jobj.has("push_api")) {
                        api = jobj.getString("push_api");
                    }
                    String strategy = "-1";
                    if (jobj.has("exercise_strategy")) {
                        strategy = jobj.getString("exercise_strategy");
                    }
                    String type_tdpush = "";
                    if (jobj.has("tdpush_type")) {
                        type_tdpush = jobj.getString("tdpush_type");
                    }
                    // Title and content share the same fixed default text when the payload omits
                    // them.
                    String title = "\u4e50\u5b66\u516b\u6bb5\u9526";
                    if (jobj.has("title")) {
                        title = jobj.getString("title");
                    }
                    String text = "\u4e50\u5b66\u516b\u6bb5\u9526";
                    if (jobj.has("content")) {
                        text = jobj.getString("content");
                    }
                    String largeIcon = "";
                    if (jobj.has("largeIcon")) {
                        largeIcon = jobj.getString("largeIcon");
                    }
                    String sdk = "";
                    if (jobj.has("sdk")) {
                        sdk = jobj.getString("sdk");
                    }
                    String sdkChannel = "";
                    if (jobj.has("sdk_channel")) {
                        sdkChannel = jobj.getString("sdk_channel");
                    }
                    String cid = "";
                    if (jobj.has("cid")) {
                        cid = jobj.getString("cid");
                    }
                    String aid = "";
                    if (jobj.has("aid")) {
                        aid = jobj.getString("aid");
                    }
                    String push_json = "-1";
                    if (jobj.has("push_json")) {
                        push_json = jobj.getString("push_json");
                    }
                    String btype = "";
                    if (jobj.has("btype")) {
                        btype = jobj.getString("btype");
                    }
                    model.title = title;
                    // Every message that parses is marked for notification display, whatever its
                    // type.
                    model.isnotify = true;
                    model.job_id = jobId;
                    model.largeIcon = largeIcon;
                    model.text = text;
                    model.type = type;
                    model.url = url;
                    model.pageName = pageName;
                    model.vid = vid;
                    model.uid = uid;
                    model.suid = suid;
                    model.pid = pid;
                    model.name = name;
                    model.mp3id = mp3id;
                    model.effect = effect;
                    model.tid = tid;
                    model.pic = pic;
                    model.pic_type = pic_type;
                    // The channel label is a constant set here, not read from the payload;
                    // umengBody keeps the untouched input string.
                    model.pushChannel = "getui";
                    model.umengBody = msg;
                    model.push_id = pid2;
                    model.push_cate = cate;
                    model.push_mode = mode;
                    model.push_api = api;
                    model.exercise_strategy = strategy;
                    model.tdpush_type = type_tdpush;

                    model.sdk = sdk;
                    model.sdk_channel = sdkChannel;
                    model.cid = cid;
                    model.aid = aid;
                    model.push_json = push_json;
                    model.btype = btype;

                    AppLogger.info(TAG, "isOtherLoginOrShare  1 接受到推送 ：" + BDJApplication.isOtherLoginOrShare);

                    // Chooses the screen to launch. Only type "4" with a non-empty url goes to
                    // WebViewActivity; "1", "4" without a url, and every other type go to
                    // BDJMainActivity. Example: type "4" with url "" gives BDJMainActivity, and
                    // type "7" gives BDJMainActivity as well.
                    switch (type) {
                        case "1":
                            model.cls = BDJMainActivity.class;
                            break;
                        case "4":
                            if (TextUtils.isEmpty(url)) {
                                model.cls = BDJMainActivity.class;
                            } else {
                                model.cls = WebViewActivity.class;
                            }
                            break;
                        default:
                            model.cls = BDJMainActivity.class;
                            break;
                    }
                } catch (Exception e) {
                    // Swallowed: a malformed payload still returns the model and still counts
                    // toward messageCount.
                    e.printStackTrace();
                }
            }

            try {
                messageCount++;
            } catch (Exception e2) {
                e2.printStackTrace();
            }

        } catch (Exception e22) {
            e22.printStackTrace();
        }

        return model;
    }

    /**
     * 上报推送通知
     */
    public static void reportNotification(String type, String vid, String jobId, String tag, String pushChannel, String rsource,
                                          String push_id, String push_cate, String push_mode, String push_api, String page_id, String push_type,
                                          String exercise_strategy, String tdpush_type, String sdk, String sdk_channel, String cid, String push_json, String business) {

        // Builds the notification report without defaulting: empty arguments are sent as given,
        // except rsource, page_id and cid, which are left out of the map entirely when empty.
        // Unlike reportPushReceived, the map is not signed before sending.
        HashMapReplaceNull<String, Object> hmrn = new HashMapReplaceNull<>();
        hmrn.put("vid", vid);
        hmrn.put("tag", tag);
        hmrn.put("type", type);
        hmrn.put("job_id", jobId);
        hmrn.put("push_channel", pushChannel);
        if (!TextUtils.isEmpty(rsource)) {
            hmrn.put("rsource", rsource);
        }
        // The timestamp is taken when this report is built, not when the push arrived.
        hmrn.put("time", DateUtils.getCurrentTime());

        hmrn.put("push_id", push_id);
        hmrn.put("push_cate", push_cate);
        hmrn.put("push_mode", push_mode);
        hmrn.put("push_api", push_api);
        hmrn.put("push_type", push_type);
        hmrn.put("exercise_strategy", exercise_strategy);
        hmrn.put("tdpush_type", tdpush_type);
        hmrn.put("sdk", sdk);
        hmrn.put("sdk_channel", sdk_channel);
        hmrn.put("push_json", push_json);
        hmrn.put("business", business);
        if (!TextUtils.isEmpty(page_id)) {
            hmrn.put("page_id", page_id);
        }
        if (!TextUtils.isEmpty(cid)) {
            hmrn.put("cid", cid);
        }

        // The request is sent with null for the other two arguments, and the method returns
        // without any result from it.
        ApiRequests.getInstance().requestWithCallback(null, ApiRequests.getApi().addNotification(hmrn), null);
    }

    /**
     * 报告收到推送消息
     */
    public static void reportPushReceived(String type, String vid, String jobId, String json_parse, String push_channel, String push_id, String push_cate,
                                          String push_mode, String push_api, String page_id, String push_type,
                                          String exercise_strategy, String tdpush_type, String sdk, String sdk_channel, String cid, String push_json, String business) {

        // Empty ids are replaced by "-1" before sending, so the server gets a placeholder rather
        // than an empty value for vid, type, job_id, the push_ id fields, page_id and cid. The
        // remaining strings, such as sdk, push_json and business, pass through unchanged. Example:
        // page_id "" becomes "-1", whereas reportNotification would leave that key out.
        Log.e(TAG, "PushUtils sendServer 收到消息 ");
        vid = TextUtils.isEmpty(vid) ? "-1" : vid;
        type = TextUtils.isEmpty(type) ? "-1" : type;
        jobId = TextUtils.isEmpty(jobId) ? "-1" : jobId;

        push_id = TextUtils.isEmpty(push_id) ? "-1" : push_id;
        push_cate = TextUtils.isEmpty(push_cate) ? "-1" : push_cate;
        push_mode = TextUtils.isEmpty(push_mode) ? "-1" : push_mode;
        push_api = TextUtils.isEmpty(push_api) ? "-1" : push_api;
        page_id = TextUtils.isEmpty(page_id) ? "-1" : page_id;
        cid = TextUtils.isEmpty(cid) ? "-1" : cid;
        // Records whether notifications are currently allowed for the app, as "1" or "0", at the
        // moment the push is reported.
        String allow_show = AnalyticsUtils.isNotificationOn(BDJApplication.getAppContext()) ? "1" : "0";

        HashMapReplaceNull<String, Object> hmrn = new HashMapReplaceNull<>();
        hmrn.put("vid", vid);
        hmrn.put("type", type);
        hmrn.put("job_id", jobId);
        hmrn.put("json_parse", json_parse);
        hmrn.put("push_channel", push_channel);
        hmrn.put("allow_show", allow_show);
        hmrn.put("push_id", push_id);
        hmrn.put("push_cate", push_cate);
        hmrn.put("push_mode", push_mode);
        hmrn.put("push_api", push_api);
        hmrn.put("page_id", page_id);
        hmrn.put("exercise_strategy", exercise_strategy);
        hmrn.put("push_type", push_type);
        hmrn.put("tdpush_type", tdpush_type);
        hmrn.put("sdk", sdk);
        hmrn.put("sdk_channel", sdk_channel);
        hmrn.put("cid", cid);
        hmrn.put("push_json", push_json);
        hmrn.put("business", business);
        // Signing runs on the completed map, after every put; a new key must be added above this
        // call to be in the map when it runs.
        RequestSignUtils.sign(hmrn);

        // Sent like reportNotification, with null for the other arguments and no result returned.
        ApiRequests.getInstance().requestWithCallback(null, ApiRequests.getApi().pushReceived(hmrn), null);
    }

    public static void handleOpen(Context context, String msg) {
    }

    public static void handleDismiss(Context context, String msg) {
    }
}
