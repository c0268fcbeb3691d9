/*
 * Stand-in for the outside address search the app calls (OneMap's GET commonapi/search with
 * searchVal, getAddrDetails, returnGeom and pageNum). It searches the addresses shipped in
 * stubs/backend/backend/data/addresses.json: a result holds every word of searchVal in its
 * SEARCHVAL, ADDRESS or POSTAL. Pages hold 10 results and are numbered from 1, and the answer has
 * OneMap's shape {found, totalNumPages, pageNum, results}.
 */
package backend;

import backend.BackendServer.Reply;
import backend.BackendServer.Req;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

final class AddressSearch {

    private static final int PAGE_SIZE = 10;
    private static final String[] GEOMETRY = {"X", "Y", "LATITUDE", "LONGITUDE", "LONGTITUDE"};
    private static final String[] DETAILS = {"BLK_NO", "ROAD_NAME", "BUILDING", "ADDRESS", "POSTAL"};

    private final JsonArray addresses;

    AddressSearch(BackendServer server) {
        JsonElement data = BackendServer.readData("addresses.json");
        addresses = data != null && data.isJsonObject() && data.getAsJsonObject().has("results")
                ? data.getAsJsonObject().getAsJsonArray("results") : new JsonArray();
        server.route("GET", "commonapi/search", this::search);
    }

    private Reply search(Req r) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject a : matching(r.param("searchVal"))) {
            found.add(shaped(a, !"N".equalsIgnoreCase(r.param("getAddrDetails")),
                    !"N".equalsIgnoreCase(r.param("returnGeom"))));
        }
        int pageNum = Math.max(1, r.intParam("pageNum", 1));
        JsonArray results = new JsonArray();
        for (int i = (pageNum - 1) * PAGE_SIZE; i < found.size() && i < pageNum * PAGE_SIZE; i++) {
            results.add(found.get(i));
        }
        JsonObject out = BackendServer.obj("found", found.size(),
                "totalNumPages", (found.size() + PAGE_SIZE - 1) / PAGE_SIZE,
                "pageNum", pageNum, "results", results);
        return Reply.json(200, out);
    }

    /** The shipped addresses that hold every word of the query in SEARCHVAL, ADDRESS or POSTAL. */
    List<JsonObject> matching(String searchVal) {
        String query = searchVal == null ? "" : searchVal.toLowerCase(Locale.ROOT).trim();
        List<JsonObject> found = new ArrayList<>();
        if (!query.isEmpty()) {
            for (JsonElement e : addresses) {
                JsonObject a = e.getAsJsonObject();
                String text = (BackendServer.str(a, "SEARCHVAL") + " " + BackendServer.str(a, "ADDRESS") + " "
                        + BackendServer.str(a, "POSTAL")).toLowerCase(Locale.ROOT);
                boolean all = true;
                for (String w : query.split("\\s+")) {
                    all &= text.contains(w);
                }
                if (all) {
                    found.add(a);
                }
            }
        }
        return found;
    }

    private static JsonObject shaped(JsonObject a, boolean details, boolean geometry) {
        JsonObject out = a.deepCopy();
        if (!details) {
            for (String k : DETAILS) {
                out.remove(k);
            }
        }
        if (!geometry) {
            for (String k : GEOMETRY) {
                out.remove(k);
            }
        }
        return out;
    }
}
