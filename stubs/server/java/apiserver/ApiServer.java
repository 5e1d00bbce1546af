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
        readMine(dataDir);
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
            case "owner/purchasedcourse":
                return purchasedCourses(uid);
            case "owner/editpersonal":
                return editProfile(uid, q);
            case "owner/feedback":
                return keepFeedback(uid, q);
            case "main/update":
                return releaseInfo(q);
            default:
                return reply(1, "未知接口 " + route, null);
        }
    }

    // ---- The mine tab, profile, feedback and update (seeded from mine.json) ----

    static final String APK_PATH = "/files/app-release.apk";
    /** Each account's profile: age, gender ("1" 男, "2" 女) and avatar; tests read it. */
    public final Map<String, Map<String, String>> profiles = new LinkedHashMap<>();
    /** Each account's bought courses, the last bought first. */
    public final Map<String, List<JsonObject>> purchases = new LinkedHashMap<>();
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
        purchases.putAll(GSON.fromJson(mine.get("purchases"),
                new TypeToken<Map<String, List<JsonObject>>>() { }.getType()));
        release = mine.getAsJsonObject("release");
        apk = release.remove("apk").getAsString().getBytes(StandardCharsets.UTF_8);
    }

    private JsonObject purchasedCourses(String uid) {
        if (isEmpty(uid)) {
            return reply(1, "请先登录", null);
        }
        com.google.gson.JsonArray list = new com.google.gson.JsonArray();
        for (JsonObject course : purchases.getOrDefault(uid, List.of())) {
            list.add(course);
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
