// Stand-in for the main API host's video endpoints: channels, feed pages, the side queue, collections,
// counts (like, collect, not interested, report, share) kept per video and user, hot words, the home
// pop-up settings and the small-video list, all served out of the catalogue file videos.json beside this class; media/ holds the
// placeholder thumbnail and media file the videos point at, and the link tab's page (news.html).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.function.Function;

public class VideoApi {
    private static final int PAGE = 5;
    private static final Path DIR = Paths.get(System.getProperty("user.dir"), "stubs", "stubserver");

    private final StubServer server;
    private final JsonObject catalogue;
    private final Map<Long, JsonObject> videos = new HashMap<>();
    private final Map<String, Set<Long>> loved = new HashMap<>();
    private final Map<String, Set<Long>> collected = new HashMap<>();
    private final Map<String, Set<Long>> unwanted = new HashMap<>();
    private final Map<String, Integer> cursors = new HashMap<>();
    private final Set<String> refused = new HashSet<>();
    private final Random random = new Random();

    VideoApi(StubServer server) {
        this.server = server;
        try {
            catalogue = JsonParser.parseString(Files.readString(DIR.resolve("videos.json"))).getAsJsonObject();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        for (JsonElement e : catalogue.getAsJsonArray("videos")) {
            JsonObject v = e.getAsJsonObject().deepCopy();
            v.addProperty("reportCount", 0);
            v.addProperty("shareCount", 0);
            videos.put(v.get("id").getAsLong(), v);
        }
    }

    void register(Map<String, Function<StubServer.Req, JsonObject>> routes) {
        routes.put("api/video/firstVideosCatList18", this::channels);
        routes.put("api/video/firstRecommendVideosList/1.8", this::recommendPage);
        routes.put("api/video/firstVideosList/1.6.1", this::channelPage);
        routes.put("api/video/findRecommendByTeenager", r -> teenPage(r, ""));
        routes.put("api/video/findNoRecommendByTeenager", r -> teenPage(r, r.p("catId")));
        routes.put("api/video/getRandomVideosAndAdvert", this::random);
        routes.put("api/es/videoGather/getVideosByHomePage", this::gather);
        routes.put("api/video/updateCount", this::updateCount);
        routes.put("api/hotWord/findHotWordInfo", this::hotWords);
        routes.put("api/video/smallVideosList/1.8", this::smallVideos);
        routes.put("api/system/userLoginConfig", r -> StubServer.ok(absolute(catalogue.getAsJsonArray("homeDialogs"))));
        routes.put("api/system/userLoginParamsConfig", r -> StubServer.ok(catalogue.get("loginParams")));
    }

    /** While refused, a path's requests are cut off unanswered, as a lost connection is. */
    public synchronized void setRefused(String path, boolean refuse) {
        if (refuse) refused.add(path); else refused.remove(path);
    }

    synchronized boolean refuses(String path) {
        return refused.contains(path);
    }

    /** A video's counts as the server keeps them (loveCount, collectionCount, reportCount, shareCount); a small video as the catalogue lists it. */
    public synchronized JsonObject video(long id) {
        JsonObject v = videos.get(id);
        for (JsonElement e : catalogue.getAsJsonArray("smallVideos"))
            if (v == null && e.getAsJsonObject().get("id").getAsLong() == id) v = e.getAsJsonObject();
        return v.deepCopy();
    }

    /** Serves the placeholder files under media/ (an h5/ page comes from there too). */
    void media(HttpExchange ex, String path) throws IOException {
        Path file = DIR.resolve(path).normalize();
        if (!file.startsWith(DIR.resolve("media")) || !Files.isRegularFile(file)) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        byte[] bytes = Files.readAllBytes(file);
        ex.getResponseHeaders().set("Content-Type", path.endsWith(".png") ? "image/png"
                : path.endsWith(".apk") ? "application/vnd.android.package-archive"
                : path.endsWith(".html") ? "text/html; charset=utf-8" : "video/mp4");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonObject channels(StubServer.Req r) {
        JsonObject data = new JsonObject();
        data.addProperty("excludeCatIds", catalogue.get("excludeCatIds").getAsString());
        data.add("firstVideosCatList", catalogue.getAsJsonArray("channels").deepCopy());
        return StubServer.ok(data);
    }

    /** The recommend feed: every channel's videos in turn; videoDuty is where the next page starts. */
    private JsonObject recommendPage(StubServer.Req r) {
        List<JsonObject> all = visible(r.p("userId"), v -> true);
        int from = r.p("videoDuty").matches("\\d+") ? Integer.parseInt(r.p("videoDuty")) : 0;
        return page(all, from, r.p("userId"), r.p("positionType"));
    }

    /** One channel's feed; the server keeps each device's place in it. */
    private JsonObject channelPage(StubServer.Req r) {
        String cat = r.p("catId");
        List<JsonObject> all = visible(r.p("userId"), v -> v.get("catId").getAsString().equals(cat));
        String key = r.p("deviceId") + "/" + cat;
        JsonObject answer = page(all, cursors.getOrDefault(key, 0), r.p("userId"), r.p("positionType"));
        cursors.put(key, answer.getAsJsonObject("data").get("videoDuty").getAsInt());
        return answer;
    }

    private JsonObject teenPage(StubServer.Req r, String cat) {
        List<JsonObject> all = visible(r.p("userId"), v -> v.has("teen")
                && (cat.isEmpty() || v.get("catId").getAsString().equals(cat)));
        JsonObject data = new JsonObject();
        data.add("list", rows(all, r.p("userId")));
        return StubServer.ok(data);
    }

    private JsonObject page(List<JsonObject> all, int from, String userId, String positionType) {
        if (from >= all.size()) from = 0;
        List<JsonObject> part = all.subList(from, Math.min(from + PAGE, all.size()));
        JsonArray list = new JsonArray();
        int every = catalogue.get("feedAdEvery").getAsInt();
        for (int i = 0; i < part.size(); i++) {
            list.add(row(part.get(i), userId));
            if ((from + i + 1) % every == 0) list.add(adRow(from + i, positionType));
        }
        JsonObject data = new JsonObject();
        data.addProperty("videoDuty", String.valueOf(from + part.size()));
        data.addProperty("lastCatId", part.isEmpty() ? "" : part.get(part.size() - 1).get("catId").getAsString());
        data.add("list", list);
        return StubServer.ok(data);
    }

    private JsonObject adRow(int after, String positionType) {
        JsonObject row = new JsonObject();
        row.addProperty("id", -(after + 1));
        row.addProperty("incentiveVideo", 0);
        row.addProperty("gatherId", 0);
        JsonArray ads = catalogue.getAsJsonArray("feedAds").deepCopy();
        for (JsonElement ad : ads) ad.getAsJsonObject().addProperty("positionType", positionType);
        row.add("advert25VoList", ads);
        return row;
    }

    private JsonObject random(StubServer.Req r) {
        String cat = r.p("catId");
        List<JsonObject> all = visible("", v -> "10".equals(r.p("type")) || v.get("catId").getAsString().equals(cat));
        Collections.shuffle(all, random);
        int n = r.p("queryNumber").matches("\\d+") ? Integer.parseInt(r.p("queryNumber")) : PAGE;
        JsonObject data = new JsonObject();
        data.add("list", rows(all.subList(0, Math.min(n, all.size())), ""));
        return StubServer.ok(data);
    }

    /** A page of a collection's videos next before ("right") or after ("left") a weight, heaviest first. */
    private JsonObject gather(StubServer.Req r) {
        String gatherId = r.p("gatherId");
        double weight = Double.parseDouble(r.p("totalWeight").isEmpty() ? "0" : r.p("totalWeight"));
        boolean after = "left".equals(r.p("step"));
        List<JsonObject> all = collection("", gatherId, w -> after ? w < weight : w > weight);
        all = after ? all.subList(0, Math.min(PAGE, all.size())) : all.subList(Math.max(0, all.size() - PAGE), all.size());
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 200);
        answer.add("data", rows(all, ""));
        return answer;
    }

    /** A collection's videos whose totalWeight passes [weight], heaviest first. */
    private List<JsonObject> collection(String userId, String gatherId, java.util.function.DoublePredicate weight) {
        List<JsonObject> all = visible(userId, v -> v.has("gatherId") && v.get("gatherId").getAsString().equals(gatherId)
                && weight.test(v.get("totalWeight").getAsDouble()));
        all.sort((a, b) -> Double.compare(b.get("totalWeight").getAsDouble(), a.get("totalWeight").getAsDouble()));
        return all;
    }

    /** opType: 20 like, 50 unlike, 10 collect, 40 uncollect, 60 not interested, 70 report, 30 share. */
    private JsonObject updateCount(StubServer.Req r) {
        String user = r.p("userId");
        JsonObject v = videos.get(Long.parseLong(r.p("id")));
        if (v == null) return StubServer.error(400, "no such video");
        switch (r.p("opType")) {
            case "20": if (set(loved, user).add(v.get("id").getAsLong())) add(v, "loveCount", 1); break;
            case "50": if (set(loved, user).remove(v.get("id").getAsLong())) add(v, "loveCount", -1); break;
            case "10": if (set(collected, user).add(v.get("id").getAsLong())) add(v, "collectionCount", 1); break;
            case "40": if (set(collected, user).remove(v.get("id").getAsLong())) add(v, "collectionCount", -1); break;
            case "60": set(unwanted, user).add(v.get("id").getAsLong()); break;
            case "70": add(v, "reportCount", 1); break;
            case "30": add(v, "shareCount", 1); break;
            default: return StubServer.error(400, "unknown opType " + r.p("opType"));
        }
        return StubServer.ok(new com.google.gson.JsonPrimitive("ok"));
    }

    /** The next page of the catalogue's small videos, leaving out those in excludeIds. */
    private JsonObject smallVideos(StubServer.Req r) {
        List<String> shown = List.of(r.p("excludeIds").split(","));
        JsonArray list = new JsonArray();
        for (JsonElement e : catalogue.getAsJsonArray("smallVideos")) {
            JsonObject v = e.getAsJsonObject();
            if (list.size() < PAGE && !shown.contains(v.get("id").getAsString())) list.add(row(v, r.p("userId")));
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return StubServer.ok(data);
    }

    private JsonObject hotWords(StubServer.Req r) {
        JsonObject data = new JsonObject();
        data.add("contentList", catalogue.getAsJsonArray("hotWords").deepCopy());
        return StubServer.ok(data);
    }

    private List<JsonObject> visible(String userId, java.util.function.Predicate<JsonObject> filter) {
        Set<Long> skip = set(unwanted, userId);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject v : videos.values()) {
            if (!skip.contains(v.get("id").getAsLong()) && filter.test(v)) out.add(v);
        }
        out.sort((a, b) -> Long.compare(a.get("id").getAsLong(), b.get("id").getAsLong()));
        return out;
    }

    private JsonArray rows(List<JsonObject> list, String userId) {
        JsonArray out = new JsonArray();
        for (JsonObject v : list) out.add(row(v, userId));
        return out;
    }

    JsonObject row(JsonObject v, String userId) {
        JsonObject row = plainRow(v, userId);
        if (row.get("gatherId").getAsLong() == 0) return row;
        // A collection's video carries a page of the collection's list from itself on;
        // the row pages the rest through gather.
        double weight = v.get("totalWeight").getAsDouble();
        List<JsonObject> members = collection(userId, row.get("gatherId").getAsString(), w -> w <= weight);
        JsonArray searchData = new JsonArray();
        for (JsonObject o : members.subList(0, Math.min(PAGE, members.size()))) searchData.add(plainRow(o, userId));
        JsonObject gather = new JsonObject();
        gather.add("searchData", searchData);
        row.add("videoGatherVoBean", gather);
        return row;
    }

    /** A video as the user sees it: own like/collect state, media on this server. */
    private JsonObject plainRow(JsonObject v, String userId) {
        JsonObject row = v.deepCopy();
        long id = v.get("id").getAsLong();
        if (!row.has("incentiveVideo")) row.addProperty("incentiveVideo", 0);
        if (!row.has("gatherId")) row.addProperty("gatherId", 0);
        if (!row.has("gatherTitle")) row.addProperty("gatherTitle", "");
        row.addProperty("love", set(loved, userId).contains(id) ? "1" : "0");
        row.addProperty("collection", set(collected, userId).contains(id) ? "1" : "0");
        row.addProperty("bsyUrl", server.baseUrl() + "media/video.mp4?id=" + id);
        row.addProperty("bsyImgUrl", server.baseUrl() + "media/thumb.png");
        return row;
    }

    private JsonArray absolute(JsonArray dialogs) {
        JsonArray out = dialogs.deepCopy();
        for (JsonElement d : out) {
            JsonObject o = d.getAsJsonObject();
            o.addProperty("imgUrl", server.baseUrl() + o.get("imgUrl").getAsString());
            if (!o.get("jumpUrl").getAsString().isEmpty()) o.addProperty("jumpUrl", server.baseUrl() + o.get("jumpUrl").getAsString());
        }
        return out;
    }

    private static Set<Long> set(Map<String, Set<Long>> map, String user) {
        return map.computeIfAbsent(user, k -> new HashSet<>());
    }

    private static void add(JsonObject v, String field, int delta) {
        v.addProperty(field, v.get(field).getAsInt() + delta);
    }
}
