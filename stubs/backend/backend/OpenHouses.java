/*
 * Part of the backend stand-in: open houses on listings, which replace the backend's open-house
 * service. The listing's owner sends an open house under a uid it makes
 * (listing/openHouse/{uid}/update with the OpenHouseCreateParams body {listingUid, startAt, endAt}:
 * a new uid makes the open house, a known one changes its times) and cancels it
 * (listing/openHouse/{uid}/cancel); user/openHouses lists the open houses of the caller's listings,
 * the earliest first. An open house must end after it starts. Kept in memory.
 */
package backend;

import backend.BackendServer.Reply;
import backend.BackendServer.Req;
import backend.BackendServer.Unauthorized;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

final class OpenHouses {

    private static final int PAGE_SIZE = 50;

    private final BackendServer server;
    private final AtomicLong ids = new AtomicLong(8000);
    private final Map<String, JsonObject> byUid = new LinkedHashMap<>();

    OpenHouses(BackendServer server) {
        this.server = server;
        server.route("POST", "listing/openHouse/{uid}/update", this::update);
        server.route("POST", "listing/openHouse/{uid}/cancel", this::cancel);
        server.route("GET", "user/openHouses", this::mine);
    }

    private synchronized Reply update(Req r) throws Unauthorized {
        JsonObject user = server.accounts.requireUser(r);
        JsonObject b = r.json();
        String uid = r.var("uid");
        JsonObject o = byUid.get(uid);
        JsonObject listing = server.listings.find(o != null ? BackendServer.str(o, "listing_uid")
                : String.valueOf(BackendServer.str(b, "listingUid")));
        if (listing == null || !BackendServer.str(user, "_uid").equals(BackendServer.str(listing, "ownerUid"))
                || (o != null && "true".equals(BackendServer.str(o, "_deleted")))) {
            return BackendServer.notFound("Listing");
        }
        long startAt = (long) BackendServer.num(b, "startAt", 0);
        long endAt = (long) BackendServer.num(b, "endAt", 0);
        if (startAt <= 0 || endAt <= startAt) {
            return BackendServer.fail(-1, "The open house must end after it starts");
        }
        long now = System.currentTimeMillis();
        if (o == null) {
            long id = ids.incrementAndGet();
            o = BackendServer.obj("_id", id, "_uid", uid, "openHouse_id", id, "openHouse_uid", uid,
                    "_createdAt", now, "_deleted", false, "listing_id", listing.get("_id"),
                    "listing_uid", listing.get("_uid"), "numberOfViews", 0, "attendances", new JsonArray());
            byUid.put(uid, o);
        }
        o.addProperty("startAt", startAt);
        o.addProperty("endAt", endAt);
        o.addProperty("_updatedAt", now);
        return BackendServer.ok(BackendServer.obj("openHouse", view(o)));
    }

    private synchronized Reply cancel(Req r) throws Unauthorized {
        JsonObject user = server.accounts.requireUser(r);
        JsonObject o = byUid.get(r.var("uid"));
        JsonObject listing = o == null ? null : server.listings.find(BackendServer.str(o, "listing_uid"));
        if (listing == null || !BackendServer.str(user, "_uid").equals(BackendServer.str(listing, "ownerUid"))) {
            return BackendServer.notFound("Open house");
        }
        o.addProperty("_deleted", true);
        o.addProperty("_updatedAt", System.currentTimeMillis());
        return BackendServer.ok(BackendServer.obj("openHouse", view(o)));
    }

    /** The open houses of the caller's listings that are not cancelled, the earliest first. */
    private synchronized Reply mine(Req r) throws Unauthorized {
        JsonObject user = server.accounts.requireUser(r);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : byUid.values()) {
            JsonObject listing = server.listings.find(BackendServer.str(o, "listing_uid"));
            if (!"true".equals(BackendServer.str(o, "_deleted")) && listing != null
                    && BackendServer.str(user, "_uid").equals(BackendServer.str(listing, "ownerUid"))) {
                out.add(view(o));
            }
        }
        out.sort(Comparator.comparingLong(o -> o.get("startAt").getAsLong()));
        return BackendServer.ok(BackendServer.page(out, r.intParam("page", 0), PAGE_SIZE, "openHouses"));
    }

    /** The open house with the listing it is on. */
    private JsonObject view(JsonObject o) {
        JsonObject out = o.deepCopy();
        JsonObject listing = server.listings.find(BackendServer.str(o, "listing_uid"));
        if (listing != null) {
            out.add("listing", server.listings.view(listing));
        }
        return out;
    }
}
