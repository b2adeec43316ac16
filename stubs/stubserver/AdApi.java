// Stands in for the ad servers: the ad list of each ad position and the HongYi ad API, both out of the ad catalogue file ads.json beside this file.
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
        String type = r.p("positionType");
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
        return StubServer.ok(list);
    }

    /** HongYi's answer for the slot asked: its creative with code 200, or code 204 when it has none. */
    JsonObject hongYi(StubServer.Req r) {
        JsonElement creative = catalogue.getAsJsonObject("hongyi").get(r.p("slotId"));
        JsonObject answer = creative == null ? new JsonObject() : creative.getAsJsonObject().deepCopy();
        answer.addProperty("code", creative == null ? 204 : 200);
        return answer;
    }
}
