// Stands in for the ad servers: the ad list of each ad position (one or several at once) and the HongYi ad API, both out of the ad catalogue file ads.json beside this file.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

class AdApi {
    private final JsonObject catalogue;

    AdApi() {
        try {
            catalogue = JsonParser.parseString(Files.readString(Path.of("stubs/stubserver/ads.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The ads of one position in waterfall order (empty for an unknown position), each stamped with
     * its position, its place in the list and the ids the ad-stat server counts by.
     */
    JsonObject infoList(StubServer.Req r) {
        return StubServer.ok(ads(r.p("positionType")));
    }

    /** The ads of each position of positionTypes (comma-separated), under its position type. */
    JsonObject byPositionTypes(StubServer.Req r) {
        JsonObject lists = new JsonObject();
        for (String type : r.p("positionTypes").split(",")) lists.add(type, ads(type));
        return StubServer.ok(lists);
    }

    private JsonArray ads(String type) {
        JsonObject position = catalogue.getAsJsonObject("positions").getAsJsonObject(type);
        JsonArray list = new JsonArray();
        if (position != null) {
            JsonArray ads = position.getAsJsonArray("ads");
            for (int i = 0; i < ads.size(); i++) {
                JsonObject ad = ads.get(i).getAsJsonObject().deepCopy();
                ad.addProperty("positionType", type);
                ad.addProperty("positionId", position.get("positionId").getAsString());
                ad.addProperty("groupId", position.get("groupId").getAsString());
                ad.addProperty("id", position.get("positionId").getAsString() + "-" + (i + 1));
                ad.addProperty("adapterPosition", String.valueOf(i));
                list.add(ad);
            }
        }
        return list;
    }

    /** HongYi's answer for the slot asked: its creative with code 200, or code 204 when it has none. */
    JsonObject hongYi(StubServer.Req r) {
        JsonElement creative = catalogue.getAsJsonObject("hongyi").get(r.p("slotId"));
        JsonObject answer = creative == null ? new JsonObject() : creative.getAsJsonObject().deepCopy();
        answer.addProperty("code", creative == null ? 204 : 200);
        return answer;
    }
}
