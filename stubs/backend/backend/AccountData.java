/*
 * Part of the backend stand-in: what an account keeps beside its listings. Saved map searches
 * (account/mapSearch, account/mapSearches), points of interest (account/pointOfInterest[s]), the
 * blocklist, the posting quota (account/quota) and the property quota check made before a listing
 * is posted (account/user/check/propertyQuota). The quotas count the account's live listings and
 * shout-outs against the limits in stubs/backend/backend/data/quota.json.
 */
package backend;

import backend.BackendServer.Reply;
import backend.BackendServer.Req;
import backend.BackendServer.Unauthorized;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

final class AccountData {

    private static final int PAGE_SIZE = 20;
    /** Listing.type as the posting screens read it: 2 home rental, 3 room rental, any other sale. */
    private static final int TYPE_HOME_RENTAL = 2, TYPE_ROOM_RENTAL = 3;
    /** propertyType 1 is HDB (the posting screens' "HDB" / "Private Property"). */
    private static final int PROPERTY_TYPE_HDB = 1;
    private static final Set<String> POI_ADDRESS_FIELDS = Set.of("countryCode", "stateName", "cityName",
            "postalCode", "addressRegion", "addressType", "addressStreetName", "addressBuildingName",
            "addressFloor", "addressUnit", "latitude", "longitude", "zoom");

    private final BackendServer server;
    private final Records mapSearches = new Records(7000);
    private final Records pois = new Records(8000);
    private final JsonObject limits;

    AccountData(BackendServer server) {
        this.server = server;
        JsonElement q = BackendServer.readData("quota.json");
        limits = q != null && q.isJsonObject() ? q.getAsJsonObject() : new JsonObject();
        server.route("POST", "account/mapSearch", this::saveMapSearch);
        server.route("POST", "account/mapSearch/{uid}/delete", this::deleteMapSearch);
        server.route("GET", "account/mapSearches", this::listMapSearches);
        server.route("POST", "account/pointOfInterest", r -> savePoi(r, null));
        server.route("POST", "account/pointOfInterest/{uid}", r -> savePoi(r, r.var("uid")));
        server.route("POST", "account/pointOfInterest/{uid}/delete", this::deletePoi);
        server.route("GET", "account/pointOfInterests", this::listPois);
        server.route("GET", "account/blocklist", this::blocklist);
        server.route("GET", "account/quota", this::postingQuota);
        server.route("POST", "account/user/check/propertyQuota", this::propertyQuota);
    }

    // region saved map searches

    /** MapSavedSearch in: a new search, or the caller's search with that _uid updated. */
    private Reply saveMapSearch(Req r) throws Unauthorized {
        JsonObject user = server.accounts.requireUser(r);
        JsonObject b = r.json();
        JsonObject s = BackendServer.str(b, "_uid") == null ? null : mapSearches.own(user, BackendServer.str(b, "_uid"));
        if (s == null) {
            if (!b.has("country") && r.country() != null) {
                b.addProperty("country", r.country());
            }
            s = mapSearches.create(user, b);
            s.add("mapSearch_id", s.get("_id"));
            s.add("account_uid", user.get("_uid"));
        } else {
            mapSearches.update(s, b);
        }
        return BackendServer.ok(BackendServer.obj("mapSearch", s));
    }

    private Reply deleteMapSearch(Req r) throws Unauthorized {
        JsonObject user = server.accounts.requireUser(r);
        JsonObject s = mapSearches.own(user, r.var("uid"));
        if (s == null) {
            return BackendServer.notFound("Map search");
        }
        return BackendServer.ok(BackendServer.obj("mapSearch", mapSearches.delete(s)));
    }

    private Reply listMapSearches(Req r) throws Unauthorized {
        JsonObject user = server.accounts.requireUser(r);
        return BackendServer.ok(BackendServer.page(mapSearches.of(user), r.intParam("page", 0), PAGE_SIZE, "mapSearches"));
    }

    // endregion

    // region points of interest

    /** UserPOIUpdate in (address fields flat); stored as UserPOI with an address; _delete true removes. */
    private Reply savePoi(Req r, String uid) throws Unauthorized {
        JsonObject user = server.accounts.requireUser(r);
        JsonObject b = r.json();
        JsonObject poi = uid == null ? null : pois.own(user, uid);
        if (uid != null && poi == null) {
            return BackendServer.notFound("Point of interest");
        }
        boolean delete = "true".equals(BackendServer.str(b, "_delete"));
        if (poi != null && delete) {
            pois.delete(poi);
            return BackendServer.ok(BackendServer.obj("pointOfInterest_id", poi.get("_id"), "isDelete", true));
        }
        JsonObject fields = new JsonObject();
        JsonObject address = poi == null ? new JsonObject() : poi.getAsJsonObject("address");
        for (String k : b.keySet()) {
            if (POI_ADDRESS_FIELDS.contains(k)) {
                if (!b.get(k).isJsonNull()) {
                    address.add(k, b.get(k));
                }
            } else {
                fields.add(k, b.get(k));
            }
        }
        if (poi == null) {
            poi = pois.create(user, fields);
            address.add("_id", poi.get("_id"));
            poi.add("address_id", poi.get("_id"));
            poi.add("address", address);
        } else {
            pois.update(poi, fields);
        }
        return BackendServer.ok(BackendServer.obj("pointOfInterest_id", poi.get("_id"), "isDelete", false));
    }

    private Reply deletePoi(Req r) throws Unauthorized {
        JsonObject user = server.accounts.requireUser(r);
        JsonObject poi = pois.own(user, r.var("uid"));
        if (poi == null) {
            return BackendServer.notFound("Point of interest");
        }
        pois.delete(poi);
        return BackendServer.ok(BackendServer.obj("pointOfInterest_id", poi.get("_id"), "isDelete", true));
    }

    private Reply listPois(Req r) throws Unauthorized {
        JsonObject user = server.accounts.requireUser(r);
        return BackendServer.ok(BackendServer.page(pois.of(user), r.intParam("page", 0), PAGE_SIZE, "pointOfInterests"));
    }

    // endregion

    // region blocklist and quotas

    /**
     * The account's blocked users. Blocking is done in the chat service, which is not rebuilt and
     * sends nothing here, so the list is always empty.
     */
    private Reply blocklist(Req r) throws Unauthorized {
        server.accounts.requireUser(r);
        return BackendServer.ok(BackendServer.page(new ArrayList<JsonObject>(), r.intParam("page", 0), PAGE_SIZE, "blocklists"));
    }

    /**
     * PostingQuota: for each listing kind and country the limit from quota.json and the _uids of
     * the account's live listings of that kind (SGP split into HDB and private), and the same for
     * shout-outs.
     */
    private Reply postingQuota(Req r) throws Unauthorized {
        JsonObject user = server.accounts.requireUser(r);
        List<JsonObject> live = server.listings.liveOf(user);
        JsonObject listing = new JsonObject();
        String[] kinds = {"sale", "homeRental", "roomRental"};
        for (String kind : kinds) {
            JsonObject byCountry = new JsonObject();
            byCountry.add("sgp", BackendServer.obj(
                    "hdbQuota", limit(kind, "sgp", "hdb"), "hdbActiveUids", uids(live, kind, "SG", true),
                    "privateQuota", limit(kind, "sgp", "private"), "privateActiveUids", uids(live, kind, "SG", false)));
            byCountry.add("mys", BackendServer.obj("quota", limit(kind, "mys", null), "activeUids", uids(live, kind, "MY", null)));
            byCountry.add("phl", BackendServer.obj("quota", limit(kind, "phl", null), "activeUids", uids(live, kind, "PH", null)));
            listing.add(kind, byCountry);
        }
        JsonObject shoutout = new JsonObject();
        for (String c : new String[]{"sgp", "mys", "phl"}) {
            JsonArray active = new JsonArray();
            for (JsonObject s : server.shoutouts.liveOf(user)) {
                if (c.substring(0, 2).equalsIgnoreCase(String.valueOf(BackendServer.str(s, "countryCode")).substring(0, 2))) {
                    active.add(s.get("_uid"));
                }
            }
            shoutout.add(c, BackendServer.obj("quota", limit("shoutout", c, null), "activeUids", active));
        }
        return BackendServer.ok(BackendServer.obj("quota", BackendServer.obj("listing", listing, "shoutout", shoutout)));
    }

    /** PropertyQuotaParams {type, propertyType}: is there room for one more live listing of that kind in the caller's country? */
    private Reply propertyQuota(Req r) throws Unauthorized {
        JsonObject user = server.accounts.requireUser(r);
        JsonObject b = r.json();
        String kind = kind((int) BackendServer.num(b, "type", 1));
        String country = r.country() == null ? "SGP" : r.country();
        String c = country.substring(0, 2).equalsIgnoreCase("MY") ? "mys" : country.substring(0, 2).equalsIgnoreCase("PH") ? "phl" : "sgp";
        Boolean hdb = c.equals("sgp") ? (int) BackendServer.num(b, "propertyType", 0) == PROPERTY_TYPE_HDB : null;
        JsonElement limit = limit(kind, c, hdb == null ? null : hdb ? "hdb" : "private");
        int active = uids(server.listings.liveOf(user), kind, country.substring(0, 2), hdb).size();
        boolean room = limit == null || limit.isJsonNull() || active < limit.getAsInt();
        return BackendServer.ok(BackendServer.obj("hasSufficientPropertyQuota", room));
    }

    private static String kind(int listingType) {
        return listingType == TYPE_ROOM_RENTAL ? "roomRental" : listingType == TYPE_HOME_RENTAL ? "homeRental" : "sale";
    }

    /** The _uids of the live listings of one kind in one country; hdb null takes every property type. */
    private static JsonArray uids(List<JsonObject> live, String kind, String country2, Boolean hdb) {
        JsonArray out = new JsonArray();
        for (JsonObject l : live) {
            String c = BackendServer.str(l.getAsJsonObject("address"), "countryCode");
            boolean isHdb = (int) BackendServer.num(l, "propertyType", 0) == PROPERTY_TYPE_HDB;
            if (kind((int) BackendServer.num(l, "type", 1)).equals(kind) && (c == null || c.regionMatches(true, 0, country2, 0, 2))
                    && (hdb == null || hdb == isHdb)) {
                out.add(l.get("_uid"));
            }
        }
        return out;
    }

    /** quota.json's limit for a kind and country (and "hdb"/"private" for SGP listings); null: no limit. */
    private JsonElement limit(String kind, String country, String sub) {
        JsonElement e = limits.get(kind);
        e = e != null && e.isJsonObject() ? e.getAsJsonObject().get(country) : null;
        if (sub != null) {
            e = e != null && e.isJsonObject() ? e.getAsJsonObject().get(sub) : null;
        }
        return e;
    }

    // endregion
}
