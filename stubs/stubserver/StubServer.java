// Stands in for the app's backend servers (main API, task, login, ad-stat and log-collector hosts): one in-memory HTTP server on 127.0.0.1, each host under a path prefix.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.function.Function;

public class StubServer {
    private static final String COLLECTOR = "log/";

    private final HttpServer server;
    private final Map<String, Function<Req, JsonObject>> routes = new HashMap<>();
    private final Map<String, List<Map<String, String>>> received = new HashMap<>();
    private final Map<String, List<JsonObject>> events = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, JsonObject> users = new HashMap<>();
    private final Map<String, JsonObject> taskUsers = new HashMap<>();
    private final Map<String, Integer> adCounts = new HashMap<>();
    private final Random random = new Random();
    private final TaskApi taskApi;
    private final AdApi ads = new AdApi();
    private int nextUserId = 1;
    private String lastPublicInfo;
    private final VideoApi videos;
    private boolean collectorRefusing;
    private PushShareApi pushShare;
    /** The app-shell endpoints of the main API host (tabs, version, switches, ...). */
    public final MainApi mainApi;

    /** One request: query, form and flattened JSON fields in one map, plus the Public-Info header. */
    static class Req {
        final Map<String, String> params = new HashMap<>();
        String path;
        String publicInfo;

        String p(String name) {
            return params.getOrDefault(name, "");
        }
    }

    private StubServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::serve);
        // main API host
        routes.put("api/user/sendSms.htm", this::sendSms);
        routes.put("api/user/login", this::login);
        routes.put("api/user/findClUserInfo", this::findUser);
        routes.put("api/userBuryingPoint/insert", this::stored);
        routes.put("api/userBuryingPoint/savePushBuryingPoint", this::stored);
        routes.put("api/saveAdvertisementError", this::stored);
        routes.put("api/video/shareInfo", r -> pushShare.shareInfo(r.params));
        routes.put("api/video/firstVideosDetail", r -> pushShare.detail(r.params));
        routes.put("api/video/smallVideosDetail", r -> pushShare.detail(r.params));
        mainApi = new MainApi(baseUrl());
        mainApi.register(routes);
        routes.put("api/videoAlbum/getVideoAlbumList/2.6", r -> AlbumApi.list(r.params));
        routes.put("api/videoAlbum/getVideoAlbumDetailList/2.6", r -> AlbumApi.detailList(r.params));
        routes.put("api/advertCode/infoList", ads::infoList);
        routes.put("api/advertCode/getAdversByPositionTypes", ads::byPositionTypes);
        // the HongYi ad API
        routes.put("hongyi/api/v1", ads::hongYi);
        // login host
        routes.put("login/api/user/login", this::login);
        routes.put("login/api/wecharLogin", this::wechatLogin);
        // task host
        routes.put("task/api/user/login", this::taskLogin);
        taskApi = new TaskApi(baseUrl());
        taskApi.register(routes);
        // ad-stat host, posted to its base URL
        routes.put("adstat/", this::adStat);
        // log collector
        routes.put(COLLECTOR + "api/v1/user_action", this::collect);
        routes.put(COLLECTOR + "api/v1/ad_action", this::collect);
        videos = new VideoApi(this);
        videos.register(routes);
        pushShare = new PushShareApi(this);
    }

    public static StubServer start() {
        try {
            StubServer s = new StubServer();
            s.server.start();
            return s;
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** Requests received on an API path (e.g. "api/userBuryingPoint/insert", "login/api/user/login"), oldest first. */
    public synchronized List<Map<String, String>> received(String path) {
        return new ArrayList<>(received.getOrDefault(path, List.of()));
    }

    /** Events kept by the collector for a path such as "api/v1/user_action". */
    public synchronized List<JsonObject> events(String path) {
        return new ArrayList<>(events.getOrDefault(path, List.of()));
    }

    public synchronized String lastPublicInfo() {
        return lastPublicInfo;
    }

    public synchronized void setCollectorRefusing(boolean refusing) {
        collectorRefusing = refusing;
    }

    /** The last SMS code issued to this phone and not yet used. */
    public synchronized String lastCode(String phone) {
        return codes.get(phone);
    }

    /** A task-host user's gold. */
    public synchronized long gold(int userId) {
        return taskApi.gold(userId);
    }

    /** Moves the task host's day ("yyyy-MM-dd"; null: the real one). */
    public synchronized void setTaskDay(String day) {
        taskApi.setToday(day);
    }

    /** The video endpoints and their state (see {@link VideoApi}). */
    public VideoApi videos() {
        return videos;
    }

    public synchronized void setUserState(String loginName, String state) {
        users.get(loginName).addProperty("state", state);
    }

    private void serve(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.path = ex.getRequestURI().getPath().substring(1);
        r.publicInfo = ex.getRequestHeaders().getFirst("Public-Info");
        if (r.path.startsWith("media/") || r.path.startsWith("h5/")) {
            videos.media(ex, r.path.replaceFirst("^h5/", "media/"));
            return;
        }
        if (videos.refuses(r.path)) {
            ex.close();
            return;
        }
        Function<Req, JsonObject> route = routes.get(r.path);
        JsonObject answer;
        try {
            parseForm(ex.getRequestURI().getRawQuery(), r.params);
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.contains("json") && !body.isEmpty()) {
                for (Map.Entry<String, JsonElement> e : JsonParser.parseString(body).getAsJsonObject().entrySet()) {
                    JsonElement v = e.getValue();
                    r.params.put(e.getKey(), v.isJsonNull() ? null : v.isJsonPrimitive() ? v.getAsString() : v.toString());
                }
            } else {
                parseForm(body, r.params);
            }
            synchronized (this) {
                if (route != null && !r.path.startsWith(COLLECTOR)) {
                    received.computeIfAbsent(r.path, k -> new ArrayList<>()).add(r.params);
                }
                answer = route == null ? error(404, "no such path: " + r.path) : route.apply(r);
            }
        } catch (RuntimeException e) {
            answer = error(400, "bad request: " + e.getMessage());
        }
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(route == null ? 404 : 200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void parseForm(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    static JsonObject ok(JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 200);
        o.addProperty("msg", "ok");
        o.add("data", data);
        return o;
    }

    static JsonObject error(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        return o;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** Issues a 4-digit code (the login screens accept exactly 4 digits) for an 11-digit phone. */
    private JsonObject sendSms(Req r) {
        String phone = r.p("phone");
        if (!phone.matches("1\\d{10}")) return error(400, "invalid phone number");
        codes.put(phone, String.format("%04d", random.nextInt(10000)));
        JsonObject data = new JsonObject();
        data.addProperty("phone", phone);
        data.addProperty("type", r.p("type"));
        JsonObject answer = ok(data);
        answer.addProperty("msg", "验证码已发送");
        return answer;
    }

    /** Phone + SMS code login; the first login of a phone registers it. The code is used up on success. */
    private JsonObject login(Req r) {
        String phone = r.p("loginName");
        String code = codes.get(phone);
        if (code == null || !code.equals(r.p("vcode"))) return error(400, "验证码错误");
        codes.remove(phone);
        return signIn(phone, r.p("deviceId"), "用户" + phone.substring(phone.length() - 4), "");
    }

    /** WeChat identity login; the openId is the account's login name. */
    private JsonObject wechatLogin(Req r) {
        String openId = r.p("openId");
        if (openId.isEmpty()) return error(400, "missing openId");
        return signIn(openId, r.p("deviceId"), r.p("nickName"), r.p("headPic"));
    }

    private JsonObject signIn(String loginName, String deviceId, String name, String imgUrl) {
        JsonObject user = users.get(loginName);
        boolean created = user == null;
        if (created) {
            user = new JsonObject();
            user.addProperty("id", nextUserId++);
            user.addProperty("loginName", loginName);
            user.addProperty("name", name);
            user.addProperty("imgUrl", imgUrl);
            user.addProperty("sign", "");
            user.addProperty("state", "10");
            user.addProperty("createTime", now());
            users.put(loginName, user);
        } else if ("20".equals(user.get("state").getAsString())) {
            return error(401, "账号已注销");
        }
        user.addProperty("deviceId", deviceId);
        user.addProperty("updateTime", created ? user.get("createTime").getAsString() : now());
        JsonObject data = new JsonObject();
        data.add("userInfo", user.deepCopy());
        data.addProperty("token", UUID.randomUUID().toString());
        data.addProperty("msg", created ? "注册成功" : "登录成功");
        // The clients count an empty register as a returning login and anything else as a sign-up.
        data.addProperty("register", created ? "1" : "");
        return ok(data);
    }

    private JsonObject findUser(Req r) {
        JsonObject user = users.get(r.p("loginName"));
        return user == null ? error(400, "no such user") : ok(user.deepCopy());
    }

    /** Analytics points: already kept in {@link #received}; answers the stored row's number. */
    private JsonObject stored(Req r) {
        JsonObject data = new JsonObject();
        data.addProperty("id", received.get(r.path).size());
        return ok(data);
    }

    /** Task-centre login of a registered phone: opens the task account on first use and returns it. */
    private JsonObject taskLogin(Req r) {
        String phone = r.p("phone");
        JsonObject user = users.get(phone);
        if (user == null || "20".equals(user.get("state").getAsString())) return error(401, "user not registered");
        JsonObject account = taskUsers.computeIfAbsent(phone, k -> {
            JsonObject a = new JsonObject();
            a.add("userId", user.get("id"));
            a.addProperty("phone", phone);
            a.addProperty("gold", 0);
            a.addProperty("firstLoginTime", now());
            return a;
        });
        account.addProperty("lastLoginTime", now());
        taskApi.signedIn(user.get("id").getAsInt(), phone);
        return ok(account.deepCopy());
    }

    /** Counts ad exposures/clicks per ad position and show type (reqNum of them at once, else one); answers the new count. */
    private JsonObject adStat(Req r) {
        String key = r.p("adPositionId") + "/" + r.p("showType");
        int count = adCounts.merge(key, r.p("reqNum").isEmpty() ? 1 : Integer.parseInt(r.p("reqNum")), Integer::sum);
        JsonObject data = new JsonObject();
        data.addProperty("adPositionId", r.p("adPositionId"));
        data.addProperty("showType", r.p("showType"));
        data.addProperty("count", count);
        return ok(data);
    }

    /** Log collector: keeps each event of the form field {@code event} (a JSON array). */
    private JsonObject collect(Req r) {
        if (collectorRefusing) return error(500, "refused");
        JsonArray batch;
        try {
            batch = JsonParser.parseString(r.p("event")).getAsJsonArray();
        } catch (RuntimeException e) {
            return error(400, "event is not a JSON array");
        }
        String path = r.path.substring(COLLECTOR.length());
        for (JsonElement e : batch) {
            events.computeIfAbsent(path, k -> new ArrayList<>()).add(e.getAsJsonObject());
        }
        lastPublicInfo = r.publicInfo;
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 200);
        return answer;
    }
}
