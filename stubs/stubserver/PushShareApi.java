// Stands in for the main API host's push and share endpoints: the video details a push opens, share info of a video.
package stubserver;

import com.google.gson.JsonObject;

import java.util.Map;

public class PushShareApi {
    private final StubServer server;
    private final String h5Base;

    PushShareApi(StubServer server) {
        this.server = server;
        this.h5Base = server.baseUrl() + "h5";
    }

    /** api/video/firstVideosDetail and api/video/smallVideosDetail: a video of the catalogue (the feed's or the small-video list's), as its user sees it (an unknown id is a bad request). */
    JsonObject detail(Map<String, String> p) {
        JsonObject video = server.videos().video(Long.parseLong(p.getOrDefault("id", "")));
        return StubServer.ok(server.videos().row(video, p.getOrDefault("userId", "")));
    }

    /** api/video/shareInfo: the title, text, thumbnail and page link of a video's share. */
    synchronized JsonObject shareInfo(Map<String, String> p) {
        String videoId = p.getOrDefault("videoId", "");
        if (videoId.isEmpty()) return StubServer.error(400, "missing videoId");
        JsonObject data = new JsonObject();
        data.addProperty("shareTitle", p.getOrDefault("title", ""));
        data.addProperty("shareContent", "分享视频：" + p.getOrDefault("title", ""));
        data.addProperty("imgUrl", p.getOrDefault("bsyImgUrl", ""));
        data.addProperty("shareUrl", h5Base + "/share?videoId=" + videoId + "&type=" + p.getOrDefault("type", "")
                + "&userId=" + p.getOrDefault("userId", ""));
        return StubServer.ok(data);
    }
}
