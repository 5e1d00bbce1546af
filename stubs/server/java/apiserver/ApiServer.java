package apiserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.lang.reflect.Type;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the app's API server on loopback: /api.php?mod=..&ac=.. answers with
 * {"code", "msg", "data"} computed from the request and the state seeded from stubs/server/data.
 * Run alone: java -cp target/test-classes:<gson jar> apiserver.ApiServer [port]
 */
public final class ApiServer {
    static final Gson GSON = new Gson();

    public static final class User {
        public String uid;
        public String token;
        public String mobile;
        public String name;
        public boolean is_vip;
    }

    /** What the server knows; tests read it. */
    public final Map<String, User> users = new LinkedHashMap<>();
    public final Map<String, String> carrierTokens = new LinkedHashMap<>();
    public final Map<String, Map<String, String>> devices = new LinkedHashMap<>();
    public final List<Map<String, String>> requests = new ArrayList<>();
    public JsonObject config;
    /** The A/B strategy every device gets (main/strategy, strategy.json). */
    public JsonObject strategy;
    public JsonObject assessPages;
    /** The home tab's content, the free 7-day course and the 21-day plan (home.json). */
    public JsonObject home;
    /** Free 7-day course: uid to the day it was claimed. */
    public final Map<String, java.time.LocalDate> free7Claims = new LinkedHashMap<>();
    /** 21-day plan: uid to {is_wx_status, first_day} of those who bought it. */
    public final Map<String, JsonObject> planBuyers = new LinkedHashMap<>();
    /** 21-day plan: uid to the ids of the classes started (home/getcoursedetail). */
    public final Map<String, java.util.Set<String>> planFinished = new LinkedHashMap<>();
    /** Every assessment submitted (assess/submit), in order: its query and its answers. */
    public final List<Map<String, Object>> assessSubmissions = new ArrayList<>();
    /** Log-in: the codes auth/smscode sent (mobile -> code), every code asked for, in order. */
    public final Map<String, String> smsCodes = new LinkedHashMap<>();
    public final List<String> smsSent = new ArrayList<>();
    /** Third-party ids ("type:openid") bound to accounts (uid), and the accounts each device logged in. */
    public final Map<String, String> bindings = new LinkedHashMap<>();
    public final Map<String, java.util.Set<String>> deviceAccounts = new LinkedHashMap<>();
    /** The code MobTech's SMS check accepts (its SMSSDK stand-in sends no text); the device's account limit. */
    public String smsProviderCode;
    public int deviceAccountLimit;
    private int nextUid = 2001;
    private int nextToken = 1;

    /** Courses, the courses tab, the albums tab and the filter rows (courses.json). */
    public JsonObject courseData;
    /** Purchases: uid to the course ids bought, in order (an H5 pay page outside the app adds to it). */
    public final Map<String, List<String>> purchases = new LinkedHashMap<>();
    /** The uid of each cast reported successful (live/lebo_success), in order. */
    public final List<String> castSuccesses = new ArrayList<>();
    /** The log service's reports (mod=emptylog, and baduanjin's page, element, object, event and push reports), each its query. */
    public final List<Map<String, String>> reports = new ArrayList<>();
    /** Files uploaded with file/add: each part's file name and bytes. */
    public final Map<String, byte[]> uploads = new LinkedHashMap<>();

    private final HttpServer http;
    /** The request being answered: its raw body and content type (for multipart uploads). */
    private byte[] rawBody;
    private String contentType;

    private ApiServer(File dataDir, int port) throws IOException {
        List<User> seedUsers = read(dataDir, "users.json", new TypeToken<List<User>>() { }.getType());
        for (User u : seedUsers) {
            users.put(u.uid, u);
        }
        carrierTokens.putAll(read(dataDir, "onekey.json", new TypeToken<Map<String, String>>() { }.getType()));
        config = read(dataDir, "config.json", JsonObject.class);
        strategy = read(dataDir, "strategy.json", JsonObject.class);
        assessPages = read(dataDir, "assess.json", JsonObject.class);
        courseData = read(dataDir, "courses.json", JsonObject.class);
        Map<String, List<String>> seedPurchases = GSON.fromJson(courseData.get("purchases"),
                new TypeToken<Map<String, List<String>>>() { }.getType());
        for (Map.Entry<String, List<String>> e : seedPurchases.entrySet()) {
            purchases.put(e.getKey(), new ArrayList<>(e.getValue()));
        }
        loadVip(dataDir);
        readMine(dataDir);
        JsonObject login = read(dataDir, "login.json", JsonObject.class);
        smsProviderCode = login.get("sms_provider_code").getAsString();
        deviceAccountLimit = login.get("device_account_limit").getAsInt();
        for (Map.Entry<String, JsonElement> e : login.getAsJsonObject("bindings").entrySet()) {
            bindings.put("1:" + e.getKey(), e.getValue().getAsString());
        }
        seedHome(read(dataDir, "home.json", JsonObject.class));
        seedPay(read(dataDir, "pay.json", JsonObject.class));
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
    }

    private static <T> T read(File dir, String name, Type type) throws IOException {
        try (Reader r = Files.newBufferedReader(new File(dir, name).toPath(), StandardCharsets.UTF_8)) {
            return GSON.fromJson(r, type);
        }
    }

    /** Starts on 127.0.0.1; port 0 takes a free one. */
    public static ApiServer start(File dataDir, int port) throws IOException {
        ApiServer server = new ApiServer(dataDir, port);
        server.http.start();
        return server;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        if (exchange.getRequestURI().getPath().equals(APK_PATH)) {
            sendApk(exchange);
            return;
        }
        Map<String, String> q = parseQuery(exchange.getRequestURI().getRawQuery());
        byte[] raw = exchange.getRequestBody().readAllBytes();
        String request = new String(raw, StandardCharsets.UTF_8);
        JsonObject answer;
        synchronized (this) {
            rawBody = raw;
            contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            requests.add(q);
            answer = exchange.getRequestURI().getPath().endsWith("/log.php") ? keepLogs(request) : answer(q, request);
        }
        byte[] body = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private JsonObject answer(Map<String, String> q, String body) {
        String uid = q.get("uid");
        String token = q.get("token");
        String route = q.get("mod") + "/" + q.get("ac");
        // A request that names an account must carry that account's current token.
        if (uid != null && !uid.isEmpty()) {
            User user = users.get(uid);
            if (user == null || !user.token.equals(token)) {
                return reply(2, "登录已失效，请重新登录", null);
            }
        }
        switch (route) {
            case "home/start":
                if (isEmpty(q.get("diu"))) {
                    return reply(1, "缺少设备号", null);
                }
                JsonObject data = config.deepCopy();
                // Signed-in users skip the phone VIP check.
                if (!isEmpty(uid)) {
                    data.addProperty("home_vip_check", "0");
                }
                return reply(0, "", data);
            case "assess/pages":
                return reply(0, "", assessPages);
            case "assess/submit":
                return submitAssessment(q, body);
            case "vip/checkvip": {
                String mobile = carrierTokens.get(q.get("token"));
                if (mobile == null) {
                    return reply(1, "本机号码校验失败", null);
                }
                boolean vip = false;
                for (User u : users.values()) {
                    vip |= mobile.equals(u.mobile) && u.is_vip;
                }
                JsonObject result = new JsonObject();
                result.addProperty("is_vip", vip);
                return reply(0, "", result);
            }
            case "main/strategy":
                return reply(0, "", strategy);
            case "main/device": {
                if (isEmpty(q.get("uuid"))) {
                    return reply(1, "缺少设备标识", null);
                }
                devices.put(q.get("uuid"), q);
                return reply(0, "", new JsonObject());
            }
            case "course/index":
                return courseIndex(uid);
            case "special/index":
                return specialIndex(uid);
            case "course/detailapp":
                return courseDetail(uid, q.get("id"));
            case "course/filteroptions":
                return reply(0, "", courseData.get("filter_options"));
            case "course/filterlist":
                return filterList(uid, q);
            case "live/lebo_success":
                return castSuccess(uid);
            case "baduanjin/page_view":
            case "baduanjin/element_show":
            case "baduanjin/element_click":
            case "baduanjin/event":
            case "baduanjin/count_plush":
            case "baduanjin/push_arrival":
            case "baduanjin/backstage":
            case "emptylog/obj_display":
            case "emptylog/obj_click":
                return keepReport(q);
            case "file/add":
                return addFiles();
            case "vip/index":
                return vipIndex(uid);
            case "vip/planinfo":
                return vipPlanInfo(uid, q.get("plan_id"));
            case "vip/saveuserplan":
                return vipSaveUserPlan(uid, q.get("plan_id"));
            case "vip/saveassess":
                return vipSaveAssess(uid, body);
            case "owner/purchasedcourse":
                return purchasedCourses(uid);
            case "owner/editpersonal":
                return editProfile(uid, q);
            case "owner/feedback":
                return keepFeedback(uid, q);
            case "main/update":
                return releaseInfo(q);
            case "auth/smscode":
                return sendSmsCode(q);
            case "auth/smslogin":
                return smsLogin(q);
            case "auth/freelogin":
                return oneKeyLogin(q);
            case "user/login_new":
                return thirdPartyLogin(q);
            case "user/account_bind_status":
                return bindStatus(q);
            case "user/account_other_bind":
                return bindOther(q);
            case "home/index":
                return homeIndex(uid);
            case "pay/free7":
                return claimFree7(uid);
            case "home/getusercourselist":
                return planInfo(uid);
            case "home/getcoursedetail":
                return planCourseDetail(uid, q.get("course_id"));
            case "pay/checkpayment":
                return checkPayment(uid);
            case "user/share":
            case "user/share_fail":
                return keepShareReport(q);
            case "top/ushare":
                return countShare(q.get("vid"));
            case "baduanjin/object_display":
            case "baduanjin/object_click":
                return keepReport(q);
            default:
                return reply(1, "未知接口 " + route, null);
        }
    }

    /** The member plans, the questionnaire (stubs/server/data/vip.json: plans, assess). */
    public JsonObject vip;
    /** Each account's chosen plan id (seeded from vip.json's user_plans). */
    public final Map<String, String> userPlans = new LinkedHashMap<>();
    /** Every member questionnaire submitted (vip/saveassess), in order: its answers. */
    public final List<JsonArray> vipAssessments = new ArrayList<>();

    private void loadVip(File dataDir) throws IOException {
        vip = read(dataDir, "vip.json", JsonObject.class);
        for (Map.Entry<String, JsonElement> e : vip.getAsJsonObject("user_plans").entrySet()) {
            userPlans.put(e.getKey(), e.getValue().getAsString());
        }
    }

    /** The signed-in account when it is VIP (a purchase: users' is_vip), else null. */
    private User vipUser(String uid) {
        User user = isEmpty(uid) ? null : users.get(uid);
        return user != null && user.is_vip ? user : null;
    }

    private JsonObject plan(String planId) {
        for (JsonElement p : vip.getAsJsonArray("plans")) {
            if (p.getAsJsonObject().get("id").getAsString().equals(planId)) {
                return p.getAsJsonObject();
            }
        }
        return null;
    }

    /** A plan's videos as the app's UserPlan: video_url is served from this server. */
    private JsonArray planVideos(JsonObject plan) {
        JsonArray videos = new JsonArray();
        if (plan == null) {
            return videos;
        }
        for (JsonElement v : plan.getAsJsonArray("videos")) {
            JsonObject video = v.getAsJsonObject().deepCopy();
            video.addProperty("video_url", baseUrl() + video.remove("video").getAsString());
            videos.add(video);
        }
        return videos;
    }

    /** vip/index: the plan cards (PlanList of PlanData), the chosen plan's videos, the questions. */
    private JsonObject vipIndex(String uid) {
        if (vipUser(uid) == null) {
            return reply(1, "开通会员后可用", null);
        }
        JsonArray cards = new JsonArray();
        for (JsonElement p : vip.getAsJsonArray("plans")) {
            JsonObject card = new JsonObject();
            for (String key : new String[] {"id", "plan_name", "cover", "daily_lesson"}) {
                card.add(key, p.getAsJsonObject().get(key));
            }
            cards.add(card);
        }
        JsonObject section = new JsonObject();
        section.addProperty("label", vip.get("label").getAsString());
        section.add("data_list", cards);
        JsonArray planList = new JsonArray();
        planList.add(section);
        JsonObject data = new JsonObject();
        data.add("plan_list", planList);
        data.add("user_plan", planVideos(plan(userPlans.get(uid))));
        data.add("vip_assess", vip.getAsJsonArray("assess").deepCopy());
        return reply(0, "", data);
    }

    /** vip/planinfo: one plan (PlanDetailData) with its videos. */
    private JsonObject vipPlanInfo(String uid, String planId) {
        if (vipUser(uid) == null) {
            return reply(1, "开通会员后可用", null);
        }
        JsonObject plan = plan(planId);
        if (plan == null) {
            return reply(1, "计划不存在", null);
        }
        JsonObject data = plan.deepCopy();
        data.add("videos", planVideos(plan));
        return reply(0, "", data);
    }

    /** vip/saveuserplan: the account starts this plan. */
    private JsonObject vipSaveUserPlan(String uid, String planId) {
        if (vipUser(uid) == null) {
            return reply(1, "开通会员后可用", null);
        }
        if (plan(planId) == null) {
            return reply(1, "计划不存在", null);
        }
        userPlans.put(uid, planId);
        return reply(0, "", new com.google.gson.JsonPrimitive(true));
    }

    /**
     * vip/saveassess: answers [{code, question, answer: [..]}], one for every question and each with
     * a choice; the plan is the one named by a chosen option (else the account's plan stays).
     * Answers {"plan_id": ".."}.
     */
    private JsonObject vipSaveAssess(String uid, String body) {
        if (vipUser(uid) == null) {
            return reply(1, "开通会员后可用", null);
        }
        JsonArray answers;
        try {
            answers = com.google.gson.JsonParser.parseString(body).getAsJsonArray();
        } catch (RuntimeException e) {
            return reply(1, "答案格式错误", null);
        }
        String planId = userPlans.get(uid);
        for (JsonElement question : vip.getAsJsonArray("assess")) {
            JsonArray chosen = null;
            for (JsonElement a : answers) {
                JsonObject answer = a.getAsJsonObject();
                if (answer.has("code") && answer.get("code").getAsString()
                        .equals(question.getAsJsonObject().get("page_code").getAsString())) {
                    chosen = answer.getAsJsonArray("answer");
                }
            }
            if (chosen == null || chosen.size() == 0) {
                return reply(1, "请选择：" + question.getAsJsonObject().get("question").getAsString(), null);
            }
            for (JsonElement option : question.getAsJsonObject().getAsJsonArray("option_list")) {
                JsonObject o = option.getAsJsonObject();
                if (o.has("plan_id") && chosen.contains(o.get("name"))) {
                    planId = o.get("plan_id").getAsString();
                }
            }
        }
        vipAssessments.add(answers);
        userPlans.put(uid, planId);
        JsonObject result = new JsonObject();
        result.addProperty("plan_id", planId);
        return reply(0, "", result);
    }

    // ---- The mine tab, profile, feedback and update (seeded from mine.json) ----

    static final String APK_PATH = "/files/app-release.apk";
    /** Each account's profile: age, gender ("1" 男, "2" 女) and avatar; tests read it. */
    public final Map<String, Map<String, String>> profiles = new LinkedHashMap<>();
    /** Every feedback kept (owner/feedback), in order: uid (empty when logged out) and content. */
    public final List<Map<String, String>> feedback = new ArrayList<>();
    /** The current release: version, info, force, and the APK's bytes. */
    public JsonObject release;
    public byte[] apk;

    private void readMine(File dataDir) throws IOException {
        JsonObject mine = read(dataDir, "mine.json", JsonObject.class);
        for (Map.Entry<String, JsonElement> e : mine.getAsJsonObject("config").entrySet()) {
            config.add(e.getKey(), e.getValue());
        }
        profiles.putAll(GSON.fromJson(mine.get("profiles"),
                new TypeToken<Map<String, Map<String, String>>>() { }.getType()));
        release = mine.getAsJsonObject("release");
        apk = release.remove("apk").getAsString().getBytes(StandardCharsets.UTF_8);
    }

    /** The account's courses in purchases, the last bought first. */
    private JsonObject purchasedCourses(String uid) {
        if (isEmpty(uid)) {
            return reply(1, "请先登录", null);
        }
        List<String> bought = purchases.getOrDefault(uid, List.of());
        com.google.gson.JsonArray list = new com.google.gson.JsonArray();
        for (int i = bought.size() - 1; i >= 0; i--) {
            JsonObject course = course(uid, bought.get(i));
            if (course != null) {
                list.add(course);
            }
        }
        return reply(0, "", list);
    }

    /** Saves age and gender for the account named; without one, answers them back unsaved. */
    private JsonObject editProfile(String uid, Map<String, String> q) {
        String age = q.get("age");
        String gender = q.get("gender");
        if (age == null || !age.matches("\\d{1,3}") || Integer.parseInt(age) < 1 || Integer.parseInt(age) > 120) {
            return reply(1, "年龄不正确", null);
        }
        if (!"1".equals(gender) && !"2".equals(gender)) {
            return reply(1, "性别不正确", null);
        }
        JsonObject account = new JsonObject();
        if (!isEmpty(uid)) {
            Map<String, String> profile = profiles.computeIfAbsent(uid, k -> new LinkedHashMap<>());
            profile.put("age", age);
            profile.put("gender", gender);
            User user = users.get(uid);
            account.addProperty("uid", uid);
            account.addProperty("name", user.name);
            account.addProperty("avatar", profile.getOrDefault("avatar", ""));
        }
        account.addProperty("age", age);
        account.addProperty("gender", gender);
        return reply(0, "", account);
    }

    private JsonObject keepFeedback(String uid, Map<String, String> q) {
        String content = q.get("content");
        if (content == null || content.trim().isEmpty()) {
            return reply(1, "请输入反馈内容", null);
        }
        Map<String, String> kept = new LinkedHashMap<>();
        kept.put("uid", uid == null ? "" : uid);
        kept.put("content", content);
        feedback.add(kept);
        return reply(0, "", new JsonObject());
    }

    /** newVersion "0" when the app's version (div) is not older than the release, else "1". */
    private JsonObject releaseInfo(Map<String, String> q) {
        JsonObject info = release.deepCopy();
        boolean newer = compareVersions(info.get("version").getAsString(), q.getOrDefault("div", "")) > 0;
        info.addProperty("newVersion", newer ? "1" : "0");
        info.addProperty("url", baseUrl() + APK_PATH.substring(1));
        info.addProperty("md5", md5(apk));
        return reply(0, "", info);
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(number(x, i), number(y, i));
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    private static int number(String[] parts, int i) {
        return i < parts.length && parts[i].matches("\\d+") ? Integer.parseInt(parts[i]) : 0;
    }

    static String md5(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : java.security.MessageDigest.getInstance("MD5").digest(bytes)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private void sendApk(HttpExchange exchange) throws IOException {
        byte[] body;
        synchronized (this) {
            body = apk;
        }
        exchange.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * Keeps the answers ([{code, question, answer: [..]}], one per page code) and answers with
     * the result page and the pay page for them.
     */
    private JsonObject submitAssessment(Map<String, String> q, String body) {
        JsonElement parsed;
        try {
            parsed = com.google.gson.JsonParser.parseString(body);
        } catch (RuntimeException e) {
            return reply(1, "答案格式错误", null);
        }
        if (!parsed.isJsonArray() || parsed.getAsJsonArray().size() == 0) {
            return reply(1, "请先完成测评", null);
        }
        Map<String, Object> submission = new LinkedHashMap<>();
        submission.put("link_type", q.get("link_type"));
        submission.put("assess_ver", q.get("assess_ver"));
        submission.put("answers", parsed.getAsJsonArray());
        assessSubmissions.add(submission);
        int id = assessSubmissions.size();
        JsonObject result = new JsonObject();
        result.addProperty("h5_url", baseUrl() + "h5/assess/result?id=" + id + "&assess_ver=" + q.get("assess_ver"));
        result.addProperty("pay_url", baseUrl() + "h5/pay?id=" + id + "&link_type=" + q.get("link_type"));
        return reply(0, "", result);
    }

    /** The course with this id as the user sees it, or null: is_buy "1" once the user bought any course, owned_course_id the one owned (this one if bought). */
    private JsonObject course(String uid, String id) {
        for (JsonElement e : courseData.getAsJsonArray("courses")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("id").getAsString().equals(id)) {
                JsonObject out = c.deepCopy();
                List<String> bought = uid == null ? null : purchases.get(uid);
                boolean any = bought != null && !bought.isEmpty();
                out.addProperty("is_buy", any ? "1" : "0");
                out.addProperty("owned_course_id", !any ? "" : bought.contains(id) ? id : bought.get(0));
                out.addProperty("buy_url", baseUrl() + "h5/buy?h5_id=" + id);
                for (String key : new String[] {"h5_url", "videoUrl"}) {
                    if (out.has(key) && !out.get(key).getAsString().isEmpty()) {
                        out.addProperty(key, baseUrl() + out.get(key).getAsString());
                    }
                }
                for (JsonElement part : out.getAsJsonArray("partVideos")) {
                    JsonObject p = part.getAsJsonObject();
                    p.addProperty("videourl", baseUrl() + p.get("videourl").getAsString());
                }
                return out;
            }
        }
        return null;
    }

    /** A group {label, ids} as the app's CourseList {label, data_list}. */
    private JsonObject courseList(String uid, JsonObject group) {
        com.google.gson.JsonArray list = new com.google.gson.JsonArray();
        for (JsonElement id : group.getAsJsonArray("ids")) {
            list.add(course(uid, id.getAsString()));
        }
        JsonObject out = new JsonObject();
        out.add("label", group.get("label"));
        out.add("data_list", list);
        return out;
    }

    private com.google.gson.JsonArray courseLists(String uid, com.google.gson.JsonArray groups) {
        com.google.gson.JsonArray out = new com.google.gson.JsonArray();
        for (JsonElement g : groups) {
            out.add(courseList(uid, g.getAsJsonObject()));
        }
        return out;
    }

    private JsonObject courseIndex(String uid) {
        JsonObject index = courseData.getAsJsonObject("course_index");
        JsonObject data = new JsonObject();
        data.add("top_course", courseList(uid, index.getAsJsonObject("top_course")));
        data.add("course_list", courseLists(uid, index.getAsJsonArray("course_list")));
        return reply(0, "", data);
    }

    private JsonObject specialIndex(String uid) {
        JsonObject index = courseData.getAsJsonObject("special_index");
        JsonObject data = new JsonObject();
        data.add("banner", index.get("banner"));
        data.add("special_list", courseLists(uid, index.getAsJsonArray("special_list")));
        return reply(0, "", data);
    }

    private JsonObject courseDetail(String uid, String id) {
        JsonObject c = course(uid, id);
        return c == null ? reply(1, "课程不存在", null) : reply(0, "", c);
    }

    /**
     * The courses matching every filter row named in the query (option "0" is all), page
     * "page" (from 1, default 1) of 20.
     */
    private JsonObject filterList(String uid, Map<String, String> q) {
        int page = isEmpty(q.get("page")) ? 1 : Integer.parseInt(q.get("page"));
        com.google.gson.JsonArray matches = new com.google.gson.JsonArray();
        for (JsonElement e : courseData.getAsJsonArray("courses")) {
            JsonObject c = e.getAsJsonObject();
            boolean match = true;
            for (JsonElement row : courseData.getAsJsonArray("filter_options")) {
                String param = row.getAsJsonObject().get("param_name").getAsString();
                String want = q.get(param);
                match &= isEmpty(want) || "0".equals(want) || want.equals(c.get(param).getAsString());
            }
            if (match) {
                matches.add(course(uid, c.get("id").getAsString()));
            }
        }
        com.google.gson.JsonArray pageItems = new com.google.gson.JsonArray();
        for (int i = (page - 1) * 20; i >= 0 && i < Math.min(matches.size(), page * 20); i++) {
            pageItems.add(matches.get(i));
        }
        return reply(0, "", pageItems);
    }

    /** A cast counts for a signed-in user only. */
    private JsonObject castSuccess(String uid) {
        if (isEmpty(uid)) {
            return reply(1, "请先登录", null);
        }
        castSuccesses.add(uid);
        return reply(0, "", new JsonObject());
    }

    private JsonObject keepReport(Map<String, String> q) {
        reports.add(q);
        return reply(0, "", new JsonObject());
    }

    /** Keeps each file part of a multipart body under its file name; a body with none fails. */
    private JsonObject addFiles() {
        int b = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (b < 0) {
            return reply(1, "没有文件", null);
        }
        byte[] boundary = ("--" + contentType.substring(b + 9).replace("\"", "").trim()).getBytes(StandardCharsets.ISO_8859_1);
        String text = new String(rawBody, StandardCharsets.ISO_8859_1);
        String sep = new String(boundary, StandardCharsets.ISO_8859_1);
        int kept = 0;
        for (String part : text.split(java.util.regex.Pattern.quote(sep))) {
            int headEnd = part.indexOf("\r\n\r\n");
            int name = part.indexOf("filename=\"");
            if (headEnd < 0 || name < 0 || name > headEnd) {
                continue;
            }
            String fileName = part.substring(name + 10, part.indexOf('"', name + 10));
            String content = part.substring(headEnd + 4, part.length() - 2);
            uploads.put(fileName, content.getBytes(StandardCharsets.ISO_8859_1));
            kept++;
        }
        if (kept == 0) {
            return reply(1, "没有文件", null);
        }
        JsonObject result = new JsonObject();
        result.addProperty("count", kept);
        return reply(0, "", result);
    }

    /** Issues a 4-digit code for the number and keeps it; the newest code is the one that counts. */
    private JsonObject sendSmsCode(Map<String, String> q) {
        String mobile = q.getOrDefault("mobile", "");
        if (!mobile.matches("1\\d{10}")) {
            return reply(1, "请输入正确的手机号码", null);
        }
        String code = String.format("%04d", (mobile.hashCode() & 0x7fffffff) % 9000 + 1000 + smsSent.size());
        smsCodes.put(mobile, code);
        smsSent.add(mobile);
        return reply(0, "验证码已发送", new JsonObject());
    }

    /**
     * Type "2": the code must be the one auth/smscode sent to the number (used up on success);
     * other types had MobTech send it, and MobTech's check accepts its code.
     */
    private JsonObject smsLogin(Map<String, String> q) {
        String mobile = q.getOrDefault("mobile", "");
        String code = q.getOrDefault("code", "");
        if (!mobile.matches("1\\d{10}")) {
            return reply(1, "请输入正确的手机号码", null);
        }
        boolean ok = "2".equals(q.get("type")) ? code.equals(smsCodes.get(mobile)) : code.equals(smsProviderCode);
        if (!ok) {
            return reply(1, "验证码错误", null);
        }
        smsCodes.remove(mobile);
        return logIn(userByMobile(mobile), q, "3");
    }

    /** The carrier token (from FlyVerify) names the SIM's number. */
    private JsonObject oneKeyLogin(Map<String, String> q) {
        String mobile = carrierTokens.get(q.get("token"));
        if (mobile == null) {
            return reply(1, "本机号码校验失败", null);
        }
        return logIn(userByMobile(mobile), q, "6");
    }

    /** WeChat (type 1) or QQ (type 2): the account bound to the openid, else a new one bound to it. */
    private JsonObject thirdPartyLogin(Map<String, String> q) {
        String openid = q.getOrDefault("openid", "");
        if (openid.isEmpty()) {
            return reply(1, "授权信息缺失", null);
        }
        String key = q.get("type") + ":" + openid;
        User user = users.get(bindings.get(key));
        if (user == null) {
            user = newUser("", q.get("name"));
            bindings.put(key, user.uid);
        }
        return logIn(user, q, q.get("type"));
    }

    /** Whether the id may be bound to the signed-in account: 10001 with the owner's uid when another has it. */
    private JsonObject bindStatus(Map<String, String> q) {
        if (isEmpty(q.get("uid"))) {
            return reply(2, "登录已失效，请重新登录", null);
        }
        String owner = bindings.get(q.get("type") + ":" + q.get("openid"));
        JsonObject data = new JsonObject();
        data.addProperty("uid", owner == null ? "" : owner);
        if (owner != null && !owner.equals(q.get("uid"))) {
            return reply(10001, "该账号已绑定其他用户", data);
        }
        return reply(0, "", data);
    }

    private JsonObject bindOther(Map<String, String> q) {
        if (isEmpty(q.get("uid"))) {
            return reply(2, "登录已失效，请重新登录", null);
        }
        if (isEmpty(q.get("openid"))) {
            return reply(1, "授权信息缺失", null);
        }
        String key = q.get("type") + ":" + q.get("openid");
        String owner = bindings.get(key);
        if (owner != null && !owner.equals(q.get("uid"))) {
            return reply(1, "该账号已绑定其他用户", null);
        }
        bindings.put(key, q.get("uid"));
        return reply(0, "", new JsonObject());
    }

    private User userByMobile(String mobile) {
        for (User u : users.values()) {
            if (mobile.equals(u.mobile)) {
                return u;
            }
        }
        return newUser(mobile, "用户" + mobile.substring(mobile.length() - 4));
    }

    private User newUser(String mobile, String name) {
        User u = new User();
        u.uid = String.valueOf(nextUid++);
        u.mobile = mobile;
        u.name = name;
        u.token = "";
        users.put(u.uid, u);
        return u;
    }

    /**
     * Counts the account against the device (diu, else uuid) and, within the limit, issues a new
     * token (the old one lapses) and answers the account as the app's Account model reads it.
     */
    private JsonObject logIn(User user, Map<String, String> q, String type) {
        String device = !isEmpty(q.get("diu")) ? q.get("diu") : q.getOrDefault("uuid", "");
        java.util.Set<String> seen = deviceAccounts.computeIfAbsent(device, d -> new java.util.LinkedHashSet<>());
        if (!seen.contains(user.uid) && seen.size() >= deviceAccountLimit) {
            return reply(403, "", null);
        }
        seen.add(user.uid);
        user.token = "tk-" + user.uid + "-" + nextToken++;
        JsonObject account = new JsonObject();
        account.addProperty("uid", user.uid);
        account.addProperty("token", user.token);
        account.addProperty("type", type);
        account.addProperty("name", user.name);
        account.addProperty("mobile", user.mobile);
        account.addProperty("is_vip", user.is_vip);
        Map<String, String> profile = profiles.getOrDefault(user.uid, Map.of());
        account.addProperty("gender", profile.get("gender"));
        account.addProperty("age", profile.get("age"));
        return reply(0, "", account);
    }

    private void seedHome(JsonObject seed) {
        home = seed;
        java.time.LocalDate today = java.time.LocalDate.now();
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("free7_claims").entrySet()) {
            free7Claims.put(e.getKey(), today.minusDays(e.getValue().getAsLong()));
        }
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("plan_buyers").entrySet()) {
            JsonObject buyer = e.getValue().getAsJsonObject();
            JsonObject state = new JsonObject();
            state.addProperty("is_wx_status", buyer.get("is_wx_status").getAsInt());
            state.addProperty("first_day", today.minusDays(buyer.get("started_days_ago").getAsLong()).toString());
            planBuyers.put(e.getKey(), state);
        }
    }

    /** home/index: the content, with the free 7-day course as this user has it (logging in claims it). */
    private JsonObject homeIndex(String uid) {
        JsonObject data = home.getAsJsonObject("index").deepCopy();
        if (!isEmpty(uid) && !free7Claims.containsKey(uid)) {
            free7Claims.put(uid, java.time.LocalDate.now());
        }
        data.add("free7", free7(uid));
        return reply(0, "", data);
    }

    private JsonObject claimFree7(String uid) {
        if (isEmpty(uid)) {
            return reply(1, "请先登录", null);
        }
        free7Claims.putIfAbsent(uid, java.time.LocalDate.now());
        return reply(0, "", new JsonObject());
    }

    /** Day n (from 1) is open once claimed and n - 1 days have passed since. */
    private JsonObject free7(String uid) {
        JsonObject seed = home.getAsJsonObject("free7");
        java.time.LocalDate claimed = isEmpty(uid) ? null : free7Claims.get(uid);
        long open = claimed == null ? 0 : java.time.temporal.ChronoUnit.DAYS.between(claimed, java.time.LocalDate.now()) + 1;
        JsonObject free = new JsonObject();
        free.addProperty("label", seed.get("label").getAsString());
        free.addProperty("intro", seed.get("intro").getAsString());
        free.addProperty("course_id", seed.get("course_id").getAsString());
        free.addProperty("payed", claimed == null ? 0 : 1);
        com.google.gson.JsonArray list = new com.google.gson.JsonArray();
        com.google.gson.JsonArray days = seed.getAsJsonArray("days");
        for (int i = 0; i < days.size(); i++) {
            JsonObject day = new JsonObject();
            day.addProperty("id", seed.get("course_id").getAsString() + "-" + (i + 1));
            day.addProperty("title", days.get(i).getAsString());
            day.addProperty("videoUrl", baseUrl() + "video/free7/" + (i + 1) + ".mp4");
            day.addProperty("cover", "img/free7/" + (i + 1) + ".png");
            day.addProperty("freeCourseOpen", i < open ? 1 : 0);
            list.add(day);
        }
        free.add("data_list", list);
        return free;
    }

    /**
     * home/getusercourselist: the 21-day plan, one class a day from the buyer's first day (a
     * class is started once its day has come); an unknown or not-buying user gets the plan
     * unbought, dated from today, with its pay page.
     */
    private JsonObject planInfo(String uid) {
        JsonObject plan = home.getAsJsonObject("plan");
        JsonObject buyer = isEmpty(uid) ? null : planBuyers.get(uid);
        java.time.LocalDate today = java.time.LocalDate.now();
        java.time.LocalDate first = buyer == null ? today : java.time.LocalDate.parse(buyer.get("first_day").getAsString());
        JsonObject info = new JsonObject();
        info.addProperty("special_id", plan.get("special_id").getAsString());
        info.addProperty("plan_name", plan.get("plan_name").getAsString());
        info.addProperty("content", plan.get("content").getAsString());
        info.addProperty("total_days", plan.get("total_days").getAsInt());
        info.addProperty("first_day", first.toString());
        info.addProperty("is_buy", buyer == null ? 0 : 1);
        info.addProperty("is_wx_status", buyer == null ? -1 : buyer.get("is_wx_status").getAsInt());
        info.addProperty("pay_url", baseUrl() + "h5/pay/plan21?special_id=" + plan.get("special_id").getAsString());
        com.google.gson.JsonArray courses = new com.google.gson.JsonArray();
        for (int day = 1; day <= plan.get("total_days").getAsInt(); day++) {
            java.time.LocalDate date = first.plusDays(day - 1);
            JsonObject c = new JsonObject();
            c.addProperty("course_id", plan.get("special_id").getAsString() + "-" + day);
            c.addProperty("name", plan.get("course_name").getAsString() + " 第" + day + "天");
            c.addProperty("short_name", plan.get("course_name").getAsString());
            c.addProperty("begin_date", date.toString());
            c.addProperty("begin_time", date + " 07:00:00");
            c.addProperty("duration", plan.get("duration").getAsInt());
            c.addProperty("type", 3);
            c.addProperty("day", String.valueOf(day));
            c.addProperty("is_start", buyer != null && !date.isAfter(today) ? "1" : "0");
            courses.add(c);
        }
        info.add("course_list", courses);
        JsonObject data = new JsonObject();
        data.add("plan_course_info", info);
        return reply(0, "", data);
    }

    /** home/getcoursedetail: a bought class whose day has come; it is kept as started. */
    private JsonObject planCourseDetail(String uid, String courseId) {
        if (isEmpty(uid) || !planBuyers.containsKey(uid)) {
            return reply(1, "请先购买课程", null);
        }
        JsonObject plan = home.getAsJsonObject("plan");
        String prefix = plan.get("special_id").getAsString() + "-";
        int day;
        try {
            day = Integer.parseInt(courseId.substring(prefix.length()));
        } catch (RuntimeException e) {
            return reply(1, "课程不存在", null);
        }
        java.time.LocalDate first = java.time.LocalDate.parse(planBuyers.get(uid).get("first_day").getAsString());
        if (!courseId.startsWith(prefix) || day < 1 || day > plan.get("total_days").getAsInt()) {
            return reply(1, "课程不存在", null);
        }
        if (first.plusDays(day - 1).isAfter(java.time.LocalDate.now())) {
            return reply(1, "今天练习还未开始", null);
        }
        planFinished.computeIfAbsent(uid, k -> new java.util.LinkedHashSet<>()).add(courseId);
        JsonObject detail = new JsonObject();
        detail.addProperty("mp_url_link", "weixin://dl/business/?t=plan21&course_id=" + courseId);
        return reply(0, "", detail);
    }

    private static JsonObject reply(int code, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        if (data != null) {
            o.add("data", data);
        }
        return o;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw == null) {
            return q;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8).trim();
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            if (!key.isEmpty()) {
                q.put(key, value);
            }
        }
        return q;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        String dir = args.length > 1 ? args[1] : "stubs/server/data";
        ApiServer server = start(new File(dir), port);
        System.out.println("API server replacement at " + server.baseUrl() + "api.php");
    }

    /** Accounts (uid) with a paid order; payment runs through a stand-in that pays nothing, so only a test adds here. */
    public final java.util.Set<String> paidUsers = new java.util.LinkedHashSet<>();
    /** Accounts (uid) that added the teacher as a contact. */
    public final java.util.Set<String> contactsAdded = new java.util.LinkedHashSet<>();
    /** The retention offer (pay.json "offer") and whether unpaid users get it ("offer_on"). */
    public JsonObject retentionOffer;
    public boolean offerOn;

    private void seedPay(JsonObject seed) {
        retentionOffer = seed.getAsJsonObject("offer");
        offerOn = seed.get("offer_on").getAsBoolean();
        for (JsonElement e : seed.getAsJsonArray("paid")) {
            paidUsers.add(e.getAsString());
        }
        for (JsonElement e : seed.getAsJsonArray("contacts")) {
            contactsAdded.add(e.getAsString());
        }
    }

    /** pay/checkpayment: "1"/"0" for the caller's payment and contact; the offer to an unpaid caller while it is on. */
    private JsonObject checkPayment(String uid) {
        boolean paid = uid != null && paidUsers.contains(uid);
        JsonObject data = new JsonObject();
        data.addProperty("payment", paid ? "1" : "0");
        data.addProperty("contact", uid != null && contactsAdded.contains(uid) ? "1" : "0");
        if (!paid && offerOn) {
            data.add("return_beginner", retentionOffer.deepCopy());
        }
        return reply(0, "", data);
    }

    /** Share results reported (mod=user, ac share or share_fail), in order: each its query. */
    public final List<Map<String, String>> shareReports = new ArrayList<>();
    /** Successful shares counted per shared id (top/ushare). */
    public final Map<String, Integer> shareCounts = new LinkedHashMap<>();

    private JsonObject keepShareReport(Map<String, String> q) {
        shareReports.add(q);
        return reply(0, "", new JsonObject());
    }

    private JsonObject countShare(String vid) {
        if (isEmpty(vid)) {
            return reply(1, "参数错误", null);
        }
        shareCounts.merge(vid, 1, Integer::sum);
        return reply(0, "", new JsonObject());
    }

    /** The log reporter's events (POST log.php, form field logs: a JSON array), each as sent, in order; read under the server's lock. */
    public final List<JsonObject> logs = new ArrayList<>();

    private JsonObject keepLogs(String body) {
        JsonElement sent;
        try {
            sent = com.google.gson.JsonParser.parseString(parseQuery(body).get("logs"));
        } catch (RuntimeException e) {
            return reply(1, "日志格式错误", null);
        }
        if (!sent.isJsonArray()) {
            return reply(1, "日志格式错误", null);
        }
        for (JsonElement e : sent.getAsJsonArray()) {
            logs.add(e.getAsJsonObject());
        }
        return reply(0, "", null);
    }
}
