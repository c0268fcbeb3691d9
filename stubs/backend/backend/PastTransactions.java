/*
 * Stand-in for the backend's past resale transactions (GET data/pastTransactions), which the
 * listing details' past-transactions screen and the posting price step read. It searches the
 * sample records shipped in stubs/backend/backend/data/pastTransactions.json:
 *   lat, lng   the listing's address (required);
 *   rad        the radius in metres around it, DEFAULT_RADIUS when absent;
 *   roomType   when above 0, only records of that room type;
 *   sorting    the column the screen's five headers choose: 1 date, 2 block, 3 storey, 4 floor
 *              area, 5 price; highest (newest) first, and a negative value (the header tapped
 *              again) lowest first;
 *   page       the page, from 0, of PAGE_SIZE records.
 * Replies _data {records, paging fields}.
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

final class PastTransactions {

    private static final int PAGE_SIZE = 20;
    private static final double DEFAULT_RADIUS = 200;
    private static final double EARTH_RADIUS = 6371000;

    private final JsonArray records;

    PastTransactions(BackendServer server) {
        JsonElement data = BackendServer.readData("pastTransactions.json");
        records = data != null && data.isJsonObject() && data.getAsJsonObject().has("records")
                ? data.getAsJsonObject().getAsJsonArray("records") : new JsonArray();
        server.route("GET", "data/pastTransactions", this::search);
    }

    private Reply search(Req r) {
        Double lat = r.doubleParam("lat");
        Double lng = r.doubleParam("lng");
        if (lat == null || lng == null) {
            return BackendServer.fail(-1, "lat and lng are required");
        }
        Double rad = r.doubleParam("rad");
        double radius = rad == null || rad <= 0 ? DEFAULT_RADIUS : rad;
        int roomType = r.intParam("roomType", 0);
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : records) {
            JsonObject tx = e.getAsJsonObject();
            double d = metres(lat, lng, BackendServer.num(tx, "latitude", Double.NaN), BackendServer.num(tx, "longitude", Double.NaN));
            if (d <= radius && (roomType <= 0 || BackendServer.num(tx, "roomType", 0) == roomType)) {
                found.add(tx);
            }
        }
        int sorting = r.intParam("sorting", 1);
        Comparator<JsonObject> order = column(Math.abs(sorting));
        found.sort(sorting < 0 ? order : order.reversed());
        return BackendServer.ok(BackendServer.page(found, r.intParam("page", 0), PAGE_SIZE, "records"));
    }

    private static Comparator<JsonObject> column(int sorting) {
        switch (sorting) {
            case 2: return Comparator.comparing(t -> BackendServer.str(t, "block"), Comparator.nullsFirst(Comparator.naturalOrder()));
            case 3: return Comparator.comparingDouble(t -> leading(BackendServer.str(t, "storeyRange")));
            case 4: return Comparator.comparingDouble(t -> BackendServer.num(t, "floorAreaSqm", 0));
            case 5: return Comparator.comparingDouble(t -> BackendServer.num(t, "resalePrice", 0));
            default: return Comparator.comparingDouble(t -> BackendServer.num(t, "year", 0) * 12 + BackendServer.num(t, "month", 0));
        }
    }

    /** The first number of a storey range such as "10 TO 12". */
    private static double leading(String range) {
        try {
            return Double.parseDouble(range.trim().split(" ")[0]);
        } catch (RuntimeException e) {
            return 0;
        }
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
