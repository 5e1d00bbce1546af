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

    private final HttpServer http;

    private ApiServer(File dataDir, int port) throws IOException {
        List<User> seedUsers = read(dataDir, "users.json", new TypeToken<List<User>>() { }.getType());
        for (User u : seedUsers) {
            users.put(u.uid, u);
        }
        carrierTokens.putAll(read(dataDir, "onekey.json", new TypeToken<Map<String, String>>() { }.getType()));
        config = read(dataDir, "config.json", JsonObject.class);
        assessPages = read(dataDir, "assess.json", JsonObject.class);
        JsonObject login = read(dataDir, "login.json", JsonObject.class);
        smsProviderCode = login.get("sms_provider_code").getAsString();
        deviceAccountLimit = login.get("device_account_limit").getAsInt();
        for (Map.Entry<String, JsonElement> e : login.getAsJsonObject("bindings").entrySet()) {
            bindings.put("1:" + e.getKey(), e.getValue().getAsString());
        }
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
        return reply(0, "", account);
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
