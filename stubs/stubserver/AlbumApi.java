// Stands in for the main API host's album endpoints: the album catalogue albums.json beside this
// class, its albums and each album's episodes (with an ad entry after every few) a page at a time.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class AlbumApi {
    private static final JsonObject CATALOGUE;

    static {
        try {
            CATALOGUE = JsonParser.parseString(Files.readString(
                    Paths.get(System.getProperty("user.dir"), "stubs", "stubserver", "albums.json"))).getAsJsonObject();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** An album's episodes, episode n with the id albumId * 1000 + n; an unknown album has none. */
    private static List<JsonObject> entries(String albumId, String positionType) {
        List<JsonObject> list = new ArrayList<>();
        JsonObject album = null;
        for (JsonElement a : CATALOGUE.getAsJsonArray("albums"))
            if (a.getAsJsonObject().get("id").getAsString().equals(albumId)) album = a.getAsJsonObject();
        if (album == null) return list;
        JsonArray titles = album.getAsJsonArray("episodes");
        for (int n = 1; n <= titles.size(); n++) {
            JsonObject video = new JsonObject();
            video.addProperty("id", Long.parseLong(albumId) * 1000 + n);
            video.addProperty("title", titles.get(n - 1).getAsString());
            video.addProperty("url", "http://127.0.0.1/media/album" + albumId + "/" + n + ".mp4");
            video.addProperty("videoTime", album.get("videoTime").getAsString());
            video.addProperty("gatherId", 0);
            video.addProperty("gatherTitle", "");
            video.addProperty("videosSource", "1");
            JsonObject entry = new JsonObject();
            entry.addProperty("type", "video");
            entry.add("advertCodeVos", new JsonArray());
            entry.add("video", video);
            list.add(entry);
            if (n % CATALOGUE.get("adEvery").getAsInt() == 0) {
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

    /** api/videoAlbum/getVideoAlbumList/2.6: page currentPage (from 1) of pageSize albums. */
    static JsonObject list(Map<String, String> p) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement a : CATALOGUE.getAsJsonArray("albums")) {
            JsonObject album = new JsonObject();
            for (String field : new String[]{"id", "title", "isNeedLock"}) album.add(field, a.getAsJsonObject().get(field));
            all.add(album);
        }
        return page(p, all);
    }

    /** api/videoAlbum/getVideoAlbumDetailList/2.6: page currentPage (from 1) of pageSize entries. */
    static JsonObject detailList(Map<String, String> p) {
        return page(p, entries(p.getOrDefault("albumId", ""), p.getOrDefault("positionType", "")));
    }

    private static JsonObject page(Map<String, String> p, List<JsonObject> all) {
        int page = Integer.parseInt(p.getOrDefault("currentPage", "1"));
        int size = Integer.parseInt(p.getOrDefault("pageSize", "8"));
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
