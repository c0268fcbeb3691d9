/*
 * Stand-in for the backend's address lookup, GET data/lookup/addressing (PropertyApi.lookupAddressing):
 * the subdivisions of a country, level by level, in one named style (the Philippines'
 * "province-city-barangay"). It reads the tree in stubs/backend/backend/data/addressing.json,
 * country -> style -> divisions, each {name, latitude, longitude, children}, a province with its
 * regionIdentifier:
 *   countryCode, style      the tree looked up;
 *   level1, level2, level3  the path already chosen; the reply lists the divisions under the
 *                           deepest level given (none: the first level), none under a last level.
 * Each row is an AddressDivision as the app reads it: countryCode, style, the chosen levels and
 * the row's own name at the next level, its point, its province's regionIdentifier (the region of
 * a listing there, AddressRegions), and nextLevelSample (the name of its first subdivision; absent
 * on the last level), as _data {addressing}.
 */
package backend;

import backend.BackendServer.Reply;
import backend.BackendServer.Req;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class AddressLookup {

    private final JsonObject countries;

    AddressLookup(BackendServer server) {
        JsonElement data = BackendServer.readData("addressing.json");
        countries = data != null && data.isJsonObject() ? data.getAsJsonObject() : new JsonObject();
        server.route("GET", "data/lookup/addressing", this::lookup);
    }

    private Reply lookup(Req r) {
        String country = String.valueOf(r.param("countryCode")).toUpperCase();
        String style = r.param("style");
        JsonObject styles = countries.has(country) ? countries.getAsJsonObject(country) : new JsonObject();
        JsonArray divisions = style != null && styles.has(style) ? styles.getAsJsonArray(style) : new JsonArray();
        JsonObject row = BackendServer.obj("countryCode", country, "style", style);
        String[] levels = {r.param("level1"), r.param("level2"), r.param("level3")};
        int depth = 0;
        while (depth < levels.length && levels[depth] != null && !levels[depth].isEmpty()) {
            JsonObject found = named(divisions, levels[depth]);
            divisions = found != null && found.has("children") ? found.getAsJsonArray("children") : new JsonArray();
            row.addProperty("level" + (depth + 1), found == null ? levels[depth] : BackendServer.str(found, "name"));
            if (found != null && found.has("regionIdentifier")) {
                row.add("regionIdentifier", found.get("regionIdentifier"));
            }
            depth++;
        }
        JsonArray out = new JsonArray();
        if (depth < levels.length) {
            for (JsonElement e : divisions) {
                JsonObject d = e.getAsJsonObject();
                JsonObject o = row.deepCopy();
                o.addProperty("level" + (depth + 1), BackendServer.str(d, "name"));
                o.addProperty("latitude", BackendServer.str(d, "latitude"));
                o.addProperty("longitude", BackendServer.str(d, "longitude"));
                if (d.has("regionIdentifier")) {
                    o.add("regionIdentifier", d.get("regionIdentifier"));
                }
                JsonArray children = d.has("children") ? d.getAsJsonArray("children") : new JsonArray();
                if (children.size() > 0) {
                    o.addProperty("nextLevelSample", BackendServer.str(children.get(0).getAsJsonObject(), "name"));
                }
                out.add(o);
            }
        }
        return BackendServer.ok(BackendServer.obj("addressing", out));
    }

    /** The division of that name (any case), or null. */
    private static JsonObject named(JsonArray divisions, String name) {
        for (JsonElement e : divisions) {
            if (name.equalsIgnoreCase(BackendServer.str(e.getAsJsonObject(), "name"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }
}
