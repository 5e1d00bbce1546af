/*
 * Keeps app settings and small records in key-value storage, mostly through PrefsHelper under
 * fixed keys, with Gson turning lists and maps into JSON strings. Recently played videos live in a
 * separate ring of 50 slots in the "save" preferences file. storeRecentPath writes at a moving
 * pointer and loadRecentVideoPaths reads back newest first without repeated vids.
 * recordPlayedVideo and removeRecentVideo rebuild the ring so a replayed video moves to the newest
 * slot, refreshing the shared static recentVideos first and emitting MessageBus events. Some keys
 * end with the current uid, so their values are kept per account.
 */
package com.syvazo.basic.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.syvazo.baduanjin.app.BDJApplication;
import com.syvazo.baduanjin.models.TDVideoModel;
import com.syvazo.baduanjin.xmpush.UMessageModel;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.ixdatia.datasdk.model.LocalPushModel;
import com.ixdatia.datasdk.model.VideoModel;

import app.state.MessageBus;
import app.state.MessageEvent;

import prefs.PrefsHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PrefsStore {

    public static PrefsStore instance = null;

    private static final String PREFS_PROFILE = "profile";
    private static final String PREFS_LIVE_CONFIG = "live_config";
    private static final String PREFS_RATE = "rate";
    private static final String PREFS_APP_TIME = "app_server_time";
    private static final String PREFS_SKY_CONFIG = "sky_ad_profile";

    /**
     * Double-checked creation: only the first call's context reaches the constructor, and later
     * calls return the same instance.
     */
    public static PrefsStore getInstance(Context context) {

        if (instance == null) {
            synchronized (PrefsStore.class) {
                if (instance == null) {
                    instance = new PrefsStore(context);
                }
            }
        }
        return instance;
    }


    /**
     * Each construction clears five named preferences files. Through getInstance this wipe happens
     * once while the singleton is held, but calling the constructor directly repeats it.
     */
    public PrefsStore(Context context) {
        // 旧的sp
        clearPreferences(context, PREFS_PROFILE);
        clearPreferences(context, PREFS_LIVE_CONFIG);
        clearPreferences(context, PREFS_RATE);
        clearPreferences(context, PREFS_APP_TIME);
        clearPreferences(context, PREFS_SKY_CONFIG);
    }

    public static void setIntPref(final Context context, final String key, final int value) {
        PrefsHelper.putInt(key, value);
    }

    /**
     * -1 marks a key that was never set, so a stored -1 cannot be told apart from no value.
     */
    public static int getIntValue(final Context context, final String key) {
        return PrefsHelper.getInt(key, -1);
    }

    public static void setStringPref(final Context context, final String key, final String value) {
        PrefsHelper.putString(key, value);
    }

    public static String getStringPref(final Context context, final String key) {
        return PrefsHelper.getString(key, "");
    }


    //清除旧的SharedPreferences数据
    public final void clearPreferences(Context context, String tag) {
        // Passes the file to PrefsHelper.evictCache before clearing it. commit writes the emptied
        // file synchronously, so the wipe is on disk when this returns.
        SharedPreferences share = context.getSharedPreferences(tag, Context.MODE_PRIVATE);
        PrefsHelper.evictCache(share);

        share.edit().clear().commit();
    }


    /**
     * Moves a played video to the newest slot. After refreshing recentVideos, a stored entry with
     * the same vid makes removeRecentVideo rewrite the ring without it, and then the new JSON is
     * appended. With stored order A, B, C (newest first) and a replay of B, the ring then reads B,
     * A, C. MessageSent is emitted after saving; the removal step emits MessageReceived before
     * that.
     */
    public static void recordPlayedVideo(String vidJson) {
        refreshRecentVideos(BDJApplication.getAppContext());
        //查找重复数据
        if (recentVideos.size() > 0) {
            Map<String, String> lastVideoMap = new HashMap();
            for (String video : recentVideos) {
                if (!TextUtils.isEmpty(video)) {
                    TDVideoModel model = TDVideoModel.fromJson(video);
                    lastVideoMap.put(model.getVid(), video);
                }
            }
            if (!TextUtils.isEmpty(vidJson)) {
                VideoModel newVideoModel = TDVideoModel.fromJson(vidJson);
                if (lastVideoMap.size() > 0 && lastVideoMap.containsKey(newVideoModel.getVid())) {
                    removeRecentVideo(vidJson);
                }
            }

        }
        saveRecentVideo(BDJApplication.getAppContext(), vidJson);

        MessageBus.getInstance().emit(new MessageEvent.MessageSent());
    }



    /**
     * Cache of the JSON entries last read from the ring, newest first and deduplicated by vid. It
     * is null until refreshRecentVideos first runs.
     */
    public static List<String> recentVideos;

    public static void refreshRecentVideos(Context context) {
        recentVideos = loadRecentVideoPaths(context);
        if (recentVideos == null) {
            recentVideos = new ArrayList<>();
        }
    }


    /**
     * Only makes sure recentVideos exists. The new entry goes to storage, and the cached list is
     * not updated until the next refresh.
     */
    public static void saveRecentVideo(Context context, String vidjson) {
        if (recentVideos == null) {
            recentVideos = new ArrayList<>();
        }
        storeRecentPath(vidjson, context);
    }


    /**
     * Does nothing for null or empty input; otherwise it emits MessageReceived even when nothing
     * matches. Entries go into the map oldest first, the matching vid is dropped, and the ring is
     * cleared and rewritten oldest to newest. The ring keeps its recency order with one fewer
     * entry, and its pointer restarts from slot 0. If no stored vid matches, storage is left
     * unchanged.
     */
    public static void removeRecentVideo(String vidjson) {
        if (TextUtils.isEmpty(vidjson)) {
            return;
        }
        MessageBus.getInstance().emit(new MessageEvent.MessageReceived());

        refreshRecentVideos(BDJApplication.getAppContext());
        //查找重复数据
        if (recentVideos.size() > 0) {
            Map<String, String> lastVideoMap = new LinkedHashMap();
            for (int i = recentVideos.size() - 1; i >= 0; i--) {
                String vid = recentVideos.get(i);
                TDVideoModel model = TDVideoModel.fromJson(vid);
                lastVideoMap.put(model.getVid(), vid);
            }
            VideoModel newVideoModel = TDVideoModel.fromJson(vidjson);
            if (lastVideoMap.size() > 0 && lastVideoMap.containsKey(newVideoModel.getVid())) {
                lastVideoMap.remove(newVideoModel.getVid());
                clearRecentPaths(BDJApplication.getAppContext());
                for (String key : lastVideoMap.keySet()) {
                    saveRecentVideo(BDJApplication.getAppContext(), lastVideoMap.get(key));
                }
            }
        }
    }

    private static final String RECENT_PATH = "path";
    private static final String RECENT_POINT = "point";
    private static final int LINKED_QUEUE_LENGTH = 50;

    /**
     * Writes path into the slot named by the pointer and advances the pointer modulo 50, so the
     * 51st write overwrites the oldest slot. With the pointer at 49, the entry goes to "path49"
     * and the pointer wraps to 0. apply writes to disk asynchronously.
     */
    public static void storeRecentPath(String path, Context context) {
        SharedPreferences recentUrls = context.getSharedPreferences("save", Context.MODE_PRIVATE);
        int position = recentUrls.getInt(RECENT_POINT, 0);
        SharedPreferences.Editor pathWriter = recentUrls.edit();
        pathWriter.putString(RECENT_PATH + position, path);
        pathWriter.putInt(RECENT_POINT, (position + 1) % LINKED_QUEUE_LENGTH);
        pathWriter.apply();
    }

    /**
     * Removes every slot and the pointer, so the next write starts at slot 0.
     */
    public static void clearRecentPaths(Context context) {
        SharedPreferences recentUrls = context.getSharedPreferences("save", Context.MODE_PRIVATE);
        recentUrls.edit().clear().apply();
    }

    public static List<String> loadRecentVideoPaths(Context context) {
        List<String> recent = new ArrayList<>();

        int MAX_COUNT = LINKED_QUEUE_LENGTH;

        SharedPreferences recentUrls = context.getSharedPreferences("save", Context.MODE_PRIVATE);
        int point;
        point = recentUrls.getInt(RECENT_POINT, 0);

        // Reads 51 slots, starting at the pointer and stepping backwards with wraparound, so the
        // pointer's slot is read both first and last. In a full ring that slot holds the oldest
        // entry, which lands at index 0 and again at the end. Removing index 0 when 51 were found
        // leaves the list newest to oldest. In a partly filled ring the pointer's slot is empty
        // and is skipped both times.
        for (int i = 0; i <= MAX_COUNT; i++) {
            String s = recentUrls.getString(RECENT_PATH + point, null);
            if (s != null) {
                recent.add(s);
            }
            if (point > 0) {
                point--;
            } else {
                point = (point + LINKED_QUEUE_LENGTH - 1) % LINKED_QUEUE_LENGTH;
            }
        }
        if (recent.size() > MAX_COUNT) {
            recent.remove(0);
        }

        return dedupeByVid(recent);
    }

    /**
     * Keeps the first entry for each vid and drops later ones, so with newest-first input the
     * newest copy wins. Entries whose vid is null share one set key, so only the first of them
     * stays.
     */
    public static List<String> dedupeByVid(List<String> data) {

        List<String> resultData = new ArrayList<>();
        Set set = new HashSet<>();
        for (int i = 0; i < data.size(); i++) {
            TDVideoModel model = TDVideoModel.fromJson(data.get(i));
            String vid = model.getVid();
            if (set.add(vid)) {
                resultData.add(data.get(i));
            }
        }
        return resultData;
    }

    public static void setMessageNum(Context context, int num) {
        PrefsHelper.putInt("KEY_MESSAGE_NUM", num);

    }


    /**
     * A null list is stored as an empty string, which getLocalPush reads back as an empty list.
     */
    public static void setLocalPush(Context context, List<LocalPushModel> localPushList) {

        String json = "";
        if (localPushList != null) {
            Gson gson = new Gson();
            json = gson.toJson(localPushList);
        }
        PrefsHelper.putString("KEY_LOCAL_PUSH", json);

    }

    public static void setOngoingPushes(Context context, List<UMessageModel> pushes) {
        String json = "";
        if (pushes != null) {
            Gson gson = new Gson();
            json = gson.toJson(pushes);
        }
        PrefsHelper.putString("KEY_ONGOING_PUSH", json);
    }

    /**
     * Never returns null: a missing value, JSON that parses to null and a JsonSyntaxException each
     * give a new empty list.
     */
    public static List<LocalPushModel> getLocalPush(Context context) {
        List<LocalPushModel> codeList = null;
        try {
            String pushLocalJson = PrefsHelper.getString("KEY_LOCAL_PUSH", "");
            codeList = new ArrayList<>();
            if (!TextUtils.isEmpty(pushLocalJson)) {
                Gson gson = new Gson();
                Type type = new TypeToken<ArrayList<LocalPushModel>>() {
                }.getType();
                codeList = gson.fromJson(pushLocalJson, type);
                if (codeList == null) {
                    codeList = new ArrayList<>();
                }
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            codeList = new ArrayList<>();
        }
        return codeList;
    }

    /**
     * Handles the ongoing push list the same way as getLocalPush, so the result is never null.
     */
    public static List<UMessageModel> getOngoingPushes(Context context) {
        List<UMessageModel> pushes = null;

        try {
            String pushJson = PrefsHelper.getString("KEY_ONGOING_PUSH", "");
            pushes = new ArrayList<>();
            if (!TextUtils.isEmpty(pushJson)) {
                Gson gson = new Gson();
                Type type = new TypeToken<ArrayList<UMessageModel>>() {
                }.getType();
                pushes = gson.fromJson(pushJson, type);
                if (pushes == null) {
                    pushes = new ArrayList<>();
                }
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            pushes = new ArrayList<>();
        }
        return pushes;
    }

    public static String getIconH5Back(Context context) {
        return PrefsHelper.getString("KEY_ICON_H5_BACK", "");
    }

    public static void setAutoUpdateCancelTime(Context context, String cancelTime) {
        PrefsHelper.putString("KEY_AUTO_UPDATE_CANCEL_TIME", cancelTime);
    }


    public static void setPlanCourseId(String courseId) {
        PrefsHelper.putString("key_plan_course_id", courseId);
    }

    public static String getPlanCourseId() {
        return PrefsHelper.getString("key_plan_course_id", "");
    }

    public static void clearPlanCourseCompleteInfo() {
        PrefsHelper.remove("key_plan_course_complete_info");
    }

    /**
     * The stored JSON maps each course id to the set of finished video ids. Adding ("c1", "v2") to
     * {"c1":["v1"]} gives {"c1":["v1","v2"]}, and adding an id already present leaves the set
     * unchanged. If the stored JSON fails to parse, the map starts empty, and the write replaces
     * the old data with this one entry.
     */
    public static void addPlanCourseCompleteInfo(String courseId, String videoId) {
        String completeJson = PrefsHelper.getString("key_plan_course_complete_info", "");

        Gson gson = new Gson();
        Map<String, HashSet<String>> videosMap = new HashMap<>();
        if (!TextUtils.isEmpty(completeJson)) {
            try {
                Type type = new TypeToken<HashMap<String, HashSet<String>>>() {
                }.getType();
                videosMap = gson.fromJson(completeJson, type);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (videosMap == null) {
            videosMap = new HashMap<>();
        }

        HashSet<String> videoSet = videosMap.get(courseId);
        if (videoSet == null) {
            videoSet = new HashSet<>();
        }
        videoSet.add(videoId);
        videosMap.put(courseId, videoSet);

        PrefsHelper.putString("key_plan_course_complete_info", gson.toJson(videosMap));
    }

    /**
     * Returns the set stored for courseId, or a new empty set when nothing is stored, the JSON
     * fails to parse or the course is absent. Changes to the returned set are not written back.
     */
    public static HashSet<String> getPlanCourseCompletedSet(String courseId) {
        String completeJson = PrefsHelper.getString("key_plan_course_complete_info", "");

        Map<String, HashSet<String>> videosMap = new HashMap<>();
        if (!TextUtils.isEmpty(completeJson)) {
            try {
                Gson gson = new Gson();
                Type type = new TypeToken<HashMap<String, HashSet<String>>>() {
                }.getType();
                videosMap = gson.fromJson(completeJson, type);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if(videosMap != null && videosMap.containsKey(courseId)){
            return videosMap.get(courseId);
        }

        return new HashSet<>();
    }

    public static void saveSpecialId(String specialId) {
        PrefsHelper.putString("key_plan_special_id", specialId);
    }

    public static String getSpecialId() {
        return PrefsHelper.getString("key_plan_special_id", "");
    }

    public static void setPlanVideoId(int videoId) {
        PrefsHelper.putInt("key_plan_video_id", videoId);
    }

    public static int getPlanVideoId() {
        return PrefsHelper.getInt("key_plan_video_id", 0);
    }


    public static String getGtCid(Context context) {
        return PrefsHelper.getString("KEY_GT_CID", "");
    }

    public static void setGtCid(Context context, String gtCid) {
        PrefsHelper.putString("KEY_GT_CID", gtCid);
    }

    public static String getExpertRedId(Context context) {
        return PrefsHelper.getString("KEY_EXPERT_RED_ID", "");
    }

    public static void setFitNewUserFlag(Context context, long userId) {
        PrefsHelper.putLong("KEY_FIT_NEW_USER_FLAG_3", userId);
    }

    public static void setInterestNewUserFlag(Context context, long userId) {
        PrefsHelper.putLong("KEY_INTEREST_NEW_USER_FLAG_1102", userId);
    }

    /**
     * Defaults to true when nothing is stored.
     */
    public static boolean isFitScreenEnabled(Context context) {
        return PrefsHelper.getBoolean("KEY_ENABLE_FIT_SCREEN", true);
    }


    public static void setHasHttpError(Context context, boolean hasError) {
        PrefsHelper.putBoolean("KEY_HAS_HTTP_ERROR", hasError);
    }

    public static boolean hasHttpError(Context context) {
        return PrefsHelper.getBoolean("KEY_HAS_HTTP_ERROR", false);
    }


    public static String getH5ToSchemeConfig(Context context) {
        return PrefsHelper.getString("KEY_CONFIG_H5_TO_SCHEME", "");
    }

    public static void setLastLoginWay(Context context, String lastLoginWay) {
        PrefsHelper.putString("KEY_LAST_LOGIN_WAY", lastLoginWay);
    }

    public static float getTextScale(Context context) {
        return PrefsHelper.getFloat("KEY_TEXT_SCALE", 1);
    }


    public static void setUserAgent(Context context, String userAgent) {
        PrefsHelper.putString("KEY_USER_AGENT", userAgent);
    }

    public static String getUserAgent(Context context) {
        if (context == null)
            return "";
        return PrefsHelper.getString("KEY_USER_AGENT", "");
    }


    public static void setMemberPlanId(String id) {
        PrefsHelper.putString("key_member_plan_id", id);
    }

    public static String getLoginIp(Context context) {
        return PrefsHelper.getString("KEY_LONGIN_IP", "");
    }

    public static String getUserRegisterTime(Context context) {
        return PrefsHelper.getString("KEY_USER_REGISTER_TIME", "");
    }

    /**
     * Maps each action name to the millisecond time it was last recorded; a parse failure gives an
     * empty map.
     */
    public static HashMap getTdLogOneDay(Context context) {
        String tdLogMapSaveJson = PrefsHelper.getString("KEY_TDLOG_ONEDAY", "");
        Gson gson = new Gson();
        HashMap<String, Long> tdLogHashMap = new HashMap<>();
        if (!TextUtils.isEmpty(tdLogMapSaveJson)) {
            try {
                Type type = new TypeToken<HashMap<String, Long>>() {
                }.getType();
                tdLogHashMap = gson.fromJson(tdLogMapSaveJson, type);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return tdLogHashMap;
    }

    /*
     * 记录某天某事已经做过
     * @param action 某事
     */
    public static void recordTdLogOneDay(Context context, String action) {
        // Writes the current time only when shouldLogOncePerDay allows it, so an action already
        // recorded today keeps its first timestamp.
        if (shouldLogOncePerDay(context, action)) {
            HashMap tdLogMap = getTdLogOneDay(context);
            tdLogMap.put(action, new Date().getTime());
            saveTdLogOneDay(context, tdLogMap);
        }
    }

    public static void saveTdLogOneDay(Context context, HashMap tdLogMap) {
        PrefsHelper.putString("KEY_TDLOG_ONEDAY", new Gson().toJson(tdLogMap));
    }

    /**
     * True when the action has no stored time, or when DateUtils.isSameDay returns false for the
     * stored time.
     */
    public static Boolean shouldLogOncePerDay(Context context, String action) {
        HashMap<String, Long> tdLogMap = getTdLogOneDay(context);
        if (tdLogMap.size() > 0 && tdLogMap.containsKey(action)) {
            return !DateUtils.isSameDay(tdLogMap.get(action));
        }
        return true;
    }


    public static String getWatchVid(Context context) {
        return PrefsHelper.getString("watch_vid", "");
    }

    /**
     * Appends a comma and the vid to the stored text, so the first append to an empty value gives
     * ",12" for vid "12". Repeated vids are kept.
     */
    public static void appendWatchVid(Context context, String vid) {
        String total = getWatchVid(context) + "," + vid;
        PrefsHelper.putString("watch_vid", total);
    }


    public static String getTeenModePassword() {
        return PrefsHelper.getString("KEY_TEEN_MODE_PASSWORD");
    }

    public static void setNeedGetOaidStep(Context context, int step) {
        PrefsHelper.putInt("KEY_NEED_GET_OAID_STEP", step);
    }

    public static int getNeedGetOaidStep(Context context) {
        return PrefsHelper.getInt("KEY_NEED_GET_OAID_STEP", 0);
    }

    public static int getNeedGetOaid(Context context) {
        return PrefsHelper.getInt("KEY_NEED_GET_OAID", 1);
    }

    public static boolean isTeenModeNew() {
        return PrefsHelper.getBoolean("KEY_TEEN_MODE_NEW", false);
    }

    public static void setTeenModeNew(boolean teenMode) {
        PrefsHelper.putBoolean("KEY_TEEN_MODE_NEW", teenMode);
    }


    public static boolean hasShownPrivateAlert(Context context) {
        return PrefsHelper.getBoolean("KEY_HAS_SHOW_PRIVATE_ALERT_NEW", false);
    }

    public static void setHasShownPrivateAlert(Context context, boolean hasShown) {
        PrefsHelper.putBoolean("KEY_HAS_SHOW_PRIVATE_ALERT_NEW", hasShown);
    }

    public static String getShareVid(Context context) {
        return PrefsHelper.getString("share_vid", "");
    }

    public static void appendShareVid(Context context, String vid) {
        String total = getShareVid(context) + "," + vid;
        PrefsHelper.putString("share_vid", total);
    }

    public static String getShareImageUrl(Context context) {
        return PrefsHelper.getString("shareimageurl", "");
    }


    /**
     * With nothing stored, the default order is "2", "1". Otherwise the stored text is split on
     * commas into a fixed-size list, which throws on add or remove.
     */
    public static List getSmsLoop(Context context) {
        String sms_loop = PrefsHelper.getString("sms_loop", "");
        List loopList = new ArrayList();
        if (TextUtils.isEmpty(sms_loop)) {
            loopList.add("2");
            loopList.add("1");
        } else {
            String[] strs = sms_loop.split(",");
            loopList = Arrays.asList(strs);
        }
        return loopList;
    }

    public static void setTabFlag(Context context, String tabFlag, boolean value) {
        // The key ends with the current uid, so each account has its own tab flags. The expert
        // red-tab and expert-start keys below are built the same way.
        PrefsHelper.putBoolean("KEY_TAB" + tabFlag + AccountUtils.getUid(), value);
    }

    public static int getBuglyApplySuccess(Context context) {
        return PrefsHelper.getInt("KEY_BUGLY_APPLY_SUCCESS", 0);
    }

    public static boolean hasExpertRedTab(Context context) {
        return PrefsHelper.getBoolean("KEY_HAS_EXPERT_RED_TAB" + AccountUtils.getUid(), false);
    }

    /**
     * Any exception while building the key or reading the value is logged and reported as false.
     */
    public static boolean hasStartedExpert(Context context) {
        try {
            return PrefsHelper.getBoolean("KEY_HAS_START_EXPERT" + AccountUtils.getUid(), false);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static void setHasExpertRedTab(Context context, boolean hasExpertRedTab) {
        PrefsHelper.putBoolean("KEY_HAS_EXPERT_RED_TAB" + AccountUtils.getUid(), hasExpertRedTab);
    }

    public static HashSet<String> getPushJobIds(Context context) {
        // The stored object is cast to HashSet<String>; the default is a new empty set.
        return (HashSet<String>) PrefsHelper.getObject("KEY_PUSH_JOB_ID", new HashSet<String>());
    }

    /**
     * Once more than 20 ids are held, only ids containing the text from DateUtils.getToday
     * survive. The caller's set is changed in place before it is saved. With 21 ids of which 3
     * contain today's text, 3 are stored; a set of 20 or fewer is saved unchanged.
     */
    public static void savePushJobIds(Context context, HashSet<String> jobIds) {
        if (jobIds.size() > 20) {
            //只保留当天的id
            String today = DateUtils.getToday();
            HashSet<String> ids = new HashSet<>();
            for (String id : jobIds) {
                if (id.contains(today)) {
                    ids.add(id);
                }
            }
            jobIds.clear();
            jobIds.addAll(ids);
        }
        PrefsHelper.putObject("KEY_PUSH_JOB_ID", jobIds);
    }

    public static void clearSearchTopKeyword() {
        PrefsHelper.remove("KEY_SEARCH_TOP_KEYWORD");
    }

    public static void clearStart() {
        PrefsHelper.remove("KEY_START");
    }
}
