/*
 * Stand-in for the backend's nearby-places search (GET data/infrastructures: bus stops, train
 * stations, schools, food, markets, health and worship). It searches the sample places shipped in
 * stubs/backend/backend/data/infrastructures.json:
 *   lat, lng      the point searched around (required);
 *   types, type   the place types kept, repeated or comma-separated; none keeps every type;
 *   rad           the radius in metres, DEFAULT_RADIUS when absent;
 *   page          the page, from 0, of PAGE_SIZE places.
 * Places come nearest first, each with its great-circle distance in metres, as
 * _data {infrastructures, paging fields}.
 */
package backend;

import backend.BackendServer.Reply;
import backend.BackendServer.Req;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class Infrastructures {

    private static final int PAGE_SIZE = 20;
    private static final double DEFAULT_RADIUS = 2000;
    private static final double EARTH_RADIUS = 6371000;

    private final JsonArray places;

    Infrastructures(BackendServer server) {
        JsonElement data = BackendServer.readData("infrastructures.json");
        places = data != null && data.isJsonObject() && data.getAsJsonObject().has("infrastructures")
                ? data.getAsJsonObject().getAsJsonArray("infrastructures") : new JsonArray();
        server.route("GET", "data/infrastructures", this::search);
    }

    private Reply search(Req r) {
        Double lat = r.doubleParam("lat");
        Double lng = r.doubleParam("lng");
        if (lat == null || lng == null) {
            return BackendServer.fail(-1, "lat and lng are required");
        }
        List<String> types = r.params("types");
        types.addAll(r.params("type"));
        Double rad = r.doubleParam("rad");
        double radius = rad == null ? DEFAULT_RADIUS : rad;
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : places) {
            JsonObject place = e.getAsJsonObject();
            JsonObject a = place.getAsJsonObject("address");
            double d = metres(lat, lng, BackendServer.num(a, "latitude", Double.NaN), BackendServer.num(a, "longitude", Double.NaN));
            if (d <= radius && (types.isEmpty() || types.contains(BackendServer.str(place, "type")))) {
                JsonObject out = place.deepCopy();
                out.addProperty("distance", Math.round(d * 10) / 10.0);
                found.add(out);
            }
        }
        found.sort(Comparator.comparingDouble(p -> p.get("distance").getAsDouble()));
        return BackendServer.ok(BackendServer.page(found, r.intParam("page", 0), PAGE_SIZE, "infrastructures"));
    }

    /** Haversine distance in metres; NaN (and so never within a radius) for missing coordinates. */
    private static double metres(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS * Math.asin(Math.sqrt(h));
    }
}
