// Stand-in for the instance's custom (indoor) map service: custom-map documents (the CustomMap template, whose items
// name rooms of a venue by the polygon's externalId), the map bundle's token (a download URL for one custom map) and
// the bundle itself, the venue of data.json "custom_maps" as the map SDK reads it ({"data": "<venue JSON>"}).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

final class CustomMaps {
    static final String BUNDLE_PATH = "/api/now/sg_custom_map/bundle/";
    private final Store store;
    /** Download tokens handed out with a bundle URL: token -> custom map id. */
    private final Map<String, String> tokens = new ConcurrentHashMap<>();

    CustomMaps(Store store) {
        this.store = store;
    }

    private JsonObject customMap(String id) {
        JsonObject maps = Store.obj(store.data, "custom_maps");
        return id != null && maps.has(id) ? maps.getAsJsonObject(id) : null;
    }

    private static JsonObject byField(JsonArray list, String field, String value) {
        for (JsonElement e : list) {
            if (value != null && value.equals(Store.str(e.getAsJsonObject(), field))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The CustomMap template: one item per room the definition names, showing the room and its floor. */
    JsonObject template(String documentId, JsonObject def) {
        String mapId = Store.str(def, "custom_map");
        JsonObject map = customMap(mapId);
        JsonObject venue = Store.obj(map, "venue");
        JsonArray items = new JsonArray();
        JsonArray rooms = Store.arr(def, "rooms");
        for (int i = 0; rooms != null && i < rooms.size(); i++) {
            String room = rooms.get(i).getAsString();
            JsonObject polygon = byField(Store.arr(venue, "polygons"), "externalId", room);
            if (polygon == null) {
                continue;
            }
            JsonObject floor = byField(Store.arr(venue, "maps"), "id", Store.str(polygon, "map"));
            String name = Store.str(polygon, "name");
            JsonArray cells = new JsonArray();
            cells.add(Docs.textCell("title", null, name, null));
            cells.add(Docs.textCell("floor", "Floor", Store.str(floor, "name"), null));
            items.add(Json.o("Type", "master", "Id", room, "ViewId", "view_" + documentId, "Ordinal", i,
                    "DisplayValue", name, "Cells", cells, "CustomMapId", mapId, "CoordinateId", room, "PinText", name,
                    "ProviderKey", Store.str(map, "default_provider")));
        }
        JsonArray groups = new JsonArray();
        groups.add(Json.o("Id", documentId + ":rooms", "Title", Store.str(def, "Name"), "IsLast", true, "Items", items));
        JsonArray children = new JsonArray();
        children.add(Json.o("Type", "Text", "Id", "v_title", "CellId", "title", "Typography", "Title", "MaxLines", 1));
        children.add(Json.o("Type", "Text", "Id", "v_floor", "CellId", "floor", "Typography", "Body", "MaxLines", 1));
        JsonArray views = new JsonArray();
        views.add(Json.o("Id", "view_" + documentId, "RootView",
                Json.o("Type", "ViewGroup", "Id", "v_root", "Orientation", "Vertical", "Children", children)));
        return Json.o("Type", "CustomMap", "Id", documentId, "Name", Store.str(def, "Name"), "Title", Store.str(def, "Name"),
                "ShowFavorite", false, "Groups", groups, "ItemViews", views,
                "DefaultProviderId", Store.str(map, "default_provider"), "Providers", Store.arr(map, "providers"));
    }

    /**
     * POST api/now/sg/custom_map: the choices of a custom-map input, a CustomMap document whose items are the rooms of
     * the custom map its attributes name (InputAttributes customMapConfigId); null for an unknown map.
     */
    JsonObject inputDocument(JsonObject body) {
        String mapId = Store.str(Store.obj(body, "InputAttributes"), "customMapConfigId");
        JsonObject map = customMap(mapId);
        if (map == null) {
            return null;
        }
        JsonArray rooms = new JsonArray();
        for (JsonElement polygon : Store.arr(Store.obj(map, "venue"), "polygons")) {
            rooms.add(Store.str(polygon.getAsJsonObject(), "externalId"));
        }
        String id = "custom_map_input_" + mapId;
        JsonObject def = Json.o("Name", Store.str(map, "name"), "custom_map", mapId, "rooms", rooms);
        return Json.o("Id", id, "Name", Store.str(map, "name"), "Content",
                Json.o("Template", template(id, def), "EmptyStates", new JsonArray()));
    }

    /** GET api/now/sg_custom_map/token?externalId&providerId&documentId: a download URL of the custom map's bundle. */
    void token(Json.Req r) throws IOException {
        JsonObject map = customMap(r.q("externalId"));
        if (map == null || r.q("documentId") == null) {
            r.json(404, InstanceServer.error("No custom map", String.valueOf(r.q("externalId"))));
            return;
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, r.q("externalId"));
        String url = "https://" + r.header("Host") + BUNDLE_PATH + r.q("externalId") + "?token=" + token;
        r.json(200, Json.o("result", Json.o("url", url, "updated_at", Store.str(map, "updated_at"))));
    }

    /** GET the bundle URL: the venue as a JSON string under "data", for a token handed out for that map. */
    void bundle(Json.Req r) throws IOException {
        String id = r.path.substring(BUNDLE_PATH.length());
        String token = r.q("token");
        JsonObject map = customMap(id);
        if (map == null || token == null || !id.equals(tokens.get(token))) {
            r.json(403, InstanceServer.error("Access denied", "no valid token for custom map " + id));
            return;
        }
        r.json(200, Json.o("data", Store.obj(map, "venue").toString()));
    }
}
