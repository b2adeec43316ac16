// Stands in for the main API host's album endpoints: a small in-memory album catalogue whose
// episodes (and the ad entries among them) are served a page at a time.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class AlbumApi {
    /** Album "1": 12 episodes with an ad entry after every fifth; album "2" has none. */
    private static final int EPISODES = 12, AD_EVERY = 5;

    private static List<JsonObject> entries(String albumId, String positionType) {
        List<JsonObject> list = new ArrayList<>();
        if (!"1".equals(albumId)) return list;
        for (int n = 1; n <= EPISODES; n++) {
            JsonObject video = new JsonObject();
            video.addProperty("id", 1000 + n);
            video.addProperty("title", "第" + n + "集");
            video.addProperty("url", "http://127.0.0.1/media/album1/" + n + ".mp4");
            video.addProperty("videoTime", "00:15");
            video.addProperty("gatherId", 0);
            video.addProperty("gatherTitle", "");
            video.addProperty("videosSource", "1");
            JsonObject entry = new JsonObject();
            entry.addProperty("type", "video");
            entry.add("advertCodeVos", new JsonArray());
            entry.add("video", video);
            list.add(entry);
            if (n % AD_EVERY == 0) {
                JsonObject ad = new JsonObject();
                ad.addProperty("positionType", positionType);
                ad.addProperty("adType", "98_creativity");
                ad.addProperty("adId", "album-" + n);
                JsonArray ads = new JsonArray();
                ads.add(ad);
                JsonObject adEntry = new JsonObject();
                adEntry.addProperty("type", "adv");
                adEntry.add("advertCodeVos", ads);
                list.add(adEntry);
            }
        }
        return list;
    }

    /** api/videoAlbum/getVideoAlbumDetailList/2.6: page currentPage (from 1) of pageSize entries. */
    static JsonObject detailList(Map<String, String> p) {
        int page = Integer.parseInt(p.getOrDefault("currentPage", "1"));
        int size = Integer.parseInt(p.getOrDefault("pageSize", "8"));
        List<JsonObject> all = entries(p.getOrDefault("albumId", ""), p.getOrDefault("positionType", ""));
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) data.add(all.get(i));
        JsonObject bean = new JsonObject();
        bean.add("searchData", data);
        JsonObject o = new JsonObject();
        o.addProperty("code", 200);
        o.addProperty("msg", "ok");
        o.add("data", bean);
        return o;
    }
}
