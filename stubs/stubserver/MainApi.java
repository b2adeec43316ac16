// Stands in for the main API host's app-shell endpoints: the bottom tabs, the app version, the
// system switches, A/B groups, new-device check, push tokens, the device upload after the
// permissions, reply counts and pop-up configs. In-memory; the tests change the served config
// through its setters. Addresses are on the server's own base; the APK is media/app.apk.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

public class MainApi {
    private final String base;
    private final JsonArray tabs;
    private final JsonObject version = new JsonObject();
    private final JsonObject switches = new JsonObject();
    private final Set<String> knownDevices = new HashSet<>();
    private final Map<String, JsonObject> tokens = new HashMap<>();
    private final Map<String, Integer> replies = new HashMap<>();

    MainApi(String base) {
        this.base = base;
        tabs = JsonParser.parseString("[{\"title\":\"主页\"},{\"title\":\"小视频\"},"
                + "{\"title\":\"资讯\",\"linkAddr\":\"" + base + "h5/news.html\"},{\"title\":\"专辑\"},{\"title\":\"我的\"}]").getAsJsonArray();
        setLatestVersion("2.7.4", 10);
        setSwitches(0, 3, 0);
    }

    void register(Map<String, Function<StubServer.Req, JsonObject>> routes) {
        routes.put("api/app/findMenuConfigInfo.htm", r -> StubServer.ok(tabs.deepCopy()));
        routes.put("api/app/findSysVersionInfo.htm", r -> StubServer.ok(version.deepCopy()));
        routes.put("api/app/reportSysVersionInfo.htm", r -> StubServer.ok(version.deepCopy()));
        routes.put("api/system/findSysConfigInfo", r -> StubServer.ok(switches.deepCopy()));
        routes.put("api/abTest/findABUserInfo", this::abInfo);
        routes.put("api/userBuryingPoint/checkIsNew", r -> StubServer.ok(new JsonPrimitive(knownDevices.add(r.p("deviceId")) ? 1 : 0)));
        routes.put("api/user/startup", this::startup);
        routes.put("api/yima/upload", r -> r.p("muid").isEmpty() ? StubServer.error(400, "missing muid") : StubServer.ok(null));
        routes.put("api/commentReply/findCommentsReplyNumber", r -> {
            JsonObject data = new JsonObject();
            data.addProperty("number", replies.getOrDefault(r.p("userId"), 0));
            return StubServer.ok(data);
        });
        routes.put("api/system/queryPopConfigList", r -> StubServer.ok(JsonParser.parseString(
                "[{\"popType\":\"5\",\"title\":\"权限说明\",\"content\":\"\"}]")));
    }

    /** The latest app version; forceUpdate 20 forces it. */
    public synchronized void setLatestVersion(String androidVersion, int forceUpdate) {
        version.addProperty("androidVersion", androidVersion);
        version.addProperty("forceUpdate", forceUpdate);
        version.addProperty("androidAddress", base + "media/app.apk?version=" + androidVersion);
        version.addProperty("updateContent", "新版本 " + androidVersion + "：修复已知问题");
    }

    public synchronized void setSwitches(int teenagerModelSwitch, int safetyTipsUp, long appScreenPageShowTime) {
        switches.addProperty("teenagerModelSwitch", teenagerModelSwitch);
        switches.addProperty("safetyTipsUp", safetyTipsUp);
        switches.addProperty("appScreenPageShowTime", appScreenPageShowTime);
    }

    public synchronized void setReplies(int userId, int number) {
        replies.put(String.valueOf(userId), number);
    }

    /** A device's groups follow from its id, so they stay the same on every start. */
    private JsonObject abInfo(StubServer.Req r) {
        int h = r.p("deviceId").hashCode();
        JsonObject data = new JsonObject();
        data.addProperty("appStartDefault", h & 1);
        data.addProperty("redPoint", (h >> 1) & 1);
        data.addProperty("smallVideo", (h >> 2) & 1);
        return StubServer.ok(data);
    }

    private JsonObject startup(StubServer.Req r) {
        if (r.p("deviceId").isEmpty()) return StubServer.error(400, "missing deviceId");
        JsonObject t = new JsonObject();
        for (String k : new String[]{"deviceToken", "huaweiToken", "vivoToken", "oppoToken", "xiaomiToken", "appPackage"}) {
            t.addProperty(k, r.p(k));
        }
        tokens.put(r.p("deviceId"), t);
        return StubServer.ok(null);
    }
}
