// Stands in for the main API host's push and share endpoints (issue 13): push token reports of each device, share info of a video.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

public class PushShareApi {
    private final String h5Base;
    private final Map<String, Map<String, String>> tokens = new HashMap<>();

    PushShareApi(String h5Base) {
        this.h5Base = h5Base;
    }

    /** The push tokens last reported by a device (deviceToken, huaweiToken, vivoToken, oppoToken, xiaomiToken, appPackage). */
    public synchronized Map<String, String> tokens(String deviceId) {
        return tokens.get(deviceId);
    }

    /** api/user/startup: keeps the device's push tokens, so pushes can reach it. */
    synchronized JsonObject startup(Map<String, String> p) {
        String deviceId = p.getOrDefault("deviceId", "");
        if (deviceId.isEmpty()) return answer(400, "missing deviceId", null);
        Map<String, String> kept = new HashMap<>(p);
        kept.remove("deviceId");
        tokens.put(deviceId, kept);
        return answer(200, "ok", null);
    }

    /** api/video/shareInfo: the title, text, thumbnail and page link of a video's share. */
    synchronized JsonObject shareInfo(Map<String, String> p) {
        String videoId = p.getOrDefault("videoId", "");
        if (videoId.isEmpty()) return answer(400, "missing videoId", null);
        JsonObject data = new JsonObject();
        data.addProperty("shareTitle", p.getOrDefault("title", ""));
        data.addProperty("shareContent", "分享视频：" + p.getOrDefault("title", ""));
        data.addProperty("imgUrl", p.getOrDefault("bsyImgUrl", ""));
        data.addProperty("shareUrl", h5Base + "/share?videoId=" + videoId + "&type=" + p.getOrDefault("type", "")
                + "&userId=" + p.getOrDefault("userId", ""));
        return answer(200, "ok", data);
    }

    static JsonObject answer(int code, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        if (data != null) o.add("data", data);
        return o;
    }
}
