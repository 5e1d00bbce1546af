package apiserver;

import com.google.gson.Gson;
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

    private final HttpServer http;

    private ApiServer(File dataDir, int port) throws IOException {
        List<User> seedUsers = read(dataDir, "users.json", new TypeToken<List<User>>() { }.getType());
        for (User u : seedUsers) {
            users.put(u.uid, u);
        }
        carrierTokens.putAll(read(dataDir, "onekey.json", new TypeToken<Map<String, String>>() { }.getType()));
        config = read(dataDir, "config.json", JsonObject.class);
        assessPages = read(dataDir, "assess.json", JsonObject.class);
        seedHome(read(dataDir, "home.json", JsonObject.class));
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
        Map<String, String> q = parseQuery(exchange.getRequestURI().getRawQuery());
        String request = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        JsonObject answer;
        synchronized (this) {
            requests.add(q);
            answer = answer(q, request);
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
            case "main/device": {
                if (isEmpty(q.get("uuid"))) {
                    return reply(1, "缺少设备标识", null);
                }
                devices.put(q.get("uuid"), q);
                return reply(0, "", new JsonObject());
            }
            case "home/index":
                return homeIndex(uid);
            case "pay/free7":
                return claimFree7(uid);
            case "home/getusercourselist":
                return planInfo(uid);
            case "home/getcoursedetail":
                return planCourseDetail(uid, q.get("course_id"));
            default:
                return reply(1, "未知接口 " + route, null);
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
}
