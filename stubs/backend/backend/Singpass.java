/*
 * Part of the backend stand-in: Singpass (MyInfo) and the listing verification that rests on it.
 * Singpass sign-in is not rebuilt: GET hook/v2/getSingpassUrl names a stand-in page where the
 * person gives the mobile number of their account and is led back to the app's callback with a
 * state, as Singpass does after sign-in. GET hook/v1/getMyInfoData answers that state once with the
 * person's name, email, mobile and HDB flats (the addresses of their live HDB listings in
 * Singapore); POST listing/v1/list/verify verifies the caller's listing with one of the flats that
 * MyInfo gave them (its address and flat type replace the listing's).
 */
package backend;

import backend.BackendServer.Reply;
import backend.BackendServer.Req;
import backend.BackendServer.Unauthorized;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

final class Singpass {

    /** MyInfo's address fields and the listing's address fields they stand for. */
    private static final String[][] ADDRESS = {{"unit", "addressUnit"}, {"floor", "addressFloor"},
            {"block", "addressBlock"}, {"street", "addressStreetName"}, {"building", "addressBuildingName"},
            {"postal", "postalCode"}, {"latitude", "latitude"}, {"longitude", "longitude"}};
    /** HDB flat types by sub-property type 8 to 17, as the app's hdb_type names them. */
    private static final String[] FLAT_TYPES = {"1-Room", "2-Room", "3-Room", "4-Room", "5-Room", "Executive",
            "Jumbo", "Maisonette", "Multi-Generation", "Studio Apartment"};

    private final BackendServer server;
    /** Signed-in states not yet read, by state: the account's _uid. */
    private final Map<String, String> states = new ConcurrentHashMap<>();
    /** The flats MyInfo gave each account (_uid), as addressKey. */
    private final Map<String, Set<String>> flats = new ConcurrentHashMap<>();

    Singpass(BackendServer server) {
        this.server = server;
        server.route("GET", "hook/v2/getSingpassUrl", this::singpassUrl);
        server.route("GET", "hook/v2/singpass", this::signIn);
        server.route("GET", "hook/v1/getMyInfoData", this::myInfo);
        server.route("POST", "listing/v1/list/verify", this::verify);
    }

    /** SingpassWrapperDto {requestUrl}: the stand-in's page, naming the app's callback. */
    private Reply singpassUrl(Req r) {
        String callback = r.param("callbackUrl") != null ? r.param("callbackUrl") : "";
        return BackendServer.ok(BackendServer.obj("requestUrl",
                server.url() + "hook/v2/singpass?callbackUrl=" + URLEncoder.encode(callback, StandardCharsets.UTF_8)));
    }

    /** The page's form; with the mobile of an account, a redirect to the callback with a new state. */
    private Reply signIn(Req r) {
        String callback = r.param("callbackUrl") != null ? r.param("callbackUrl") : "";
        JsonObject user = server.accounts.byMobile("SGP", r.param("mobile"));
        if (user == null) {
            return BackendServer.html("<p>Singpass sign-in is not rebuilt in this stand-in." + (r.param("mobile") != null
                    ? " No account uses this mobile number." : "") + "</p><form method=\"get\">"
                    + "<input type=\"hidden\" name=\"callbackUrl\" value=\"" + callback.replace("\"", "&quot;") + "\">"
                    + "<label>Mobile number of your account <input name=\"mobile\"></label>"
                    + "<button type=\"submit\">Sign in</button></form>");
        }
        String state = UUID.randomUUID().toString();
        states.put(state, BackendServer.str(user, "_uid"));
        String back = callback + (callback.contains("?") ? "&" : "?") + "state=" + state;
        Reply reply = BackendServer.html("<p><a href=\"" + back + "\">Back to the app</a></p>");
        reply.status = 302;
        return reply.header("Location", back);
    }

    /** SingpassInfoDto {name, email, mobile, hdb: [{subPropertyType, address}]} of the state's account. */
    private Reply myInfo(Req r) {
        String uid = r.param("state") == null ? null : states.remove(r.param("state"));
        JsonObject user = server.accounts.user(uid);
        if (user == null) {
            return BackendServer.fail(-2, "Singpass sign-in has expired, please start again");
        }
        JsonArray hdb = new JsonArray();
        Set<String> given = flats.computeIfAbsent(uid, k -> ConcurrentHashMap.newKeySet());
        for (JsonObject l : server.listings.liveOf(user)) {
            JsonObject at = l.getAsJsonObject("address");
            if (BackendServer.num(l, "propertyType", 0) != 1 || !"SGP".equals(BackendServer.str(at, "countryCode"))) {
                continue;
            }
            JsonObject address = new JsonObject();
            for (String[] f : ADDRESS) {
                address.add(f[0], at.get(f[1]));
            }
            if (given.add(addressKey(address))) {
                int type = (int) BackendServer.num(l, "subPropertyType", 0);
                String text = type >= 8 && type < 8 + FLAT_TYPES.length ? FLAT_TYPES[type - 8] : "HDB";
                hdb.add(BackendServer.obj("address", address, "subPropertyType", BackendServer.obj(
                        "subPropertyTypeDisplayText", text, "subPropertyTypeInt", type, "subPropertyTypeText", text)));
            }
        }
        return BackendServer.ok(BackendServer.obj("name", user.get("displayName"), "email", user.get("email"),
                "mobile", user.get("mobile"), "hdb", hdb));
    }

    /** ListingVerifyDto {listingUid, subPropertyType, hdbAddress} -> ListingVerifyDataWrapper {isListingVerified}. */
    private Reply verify(Req r) throws Unauthorized {
        JsonObject user = server.accounts.requireUser(r);
        JsonObject body = r.json();
        String uid = BackendServer.str(body, "listingUid");
        JsonObject l = uid == null ? null : server.listings.find(uid);
        Reply refused = server.listings.refuseUnlessOwn(l, user);
        if (refused != null) {
            return refused;
        }
        JsonObject address = body.getAsJsonObject("hdbAddress");
        if (address == null || !flats.getOrDefault(BackendServer.str(user, "_uid"), Set.of()).contains(addressKey(address))) {
            return BackendServer.ok(BackendServer.obj("isListingVerified", false));
        }
        JsonObject type = body.getAsJsonObject("subPropertyType");
        synchronized (l) {
            for (String[] f : ADDRESS) {
                l.getAsJsonObject("address").add(f[1], address.get(f[0]));
            }
            if (type != null) {
                l.add("subPropertyType", type.get("subPropertyTypeInt"));
                l.add("subPropertyTypeText", type.get("subPropertyTypeText"));
            }
            l.addProperty("verifyStatus", "Verified");
            l.addProperty("verifySource", "SINGPASS");
            l.addProperty("isVerified", true);
            l.addProperty("verifiedAt", System.currentTimeMillis());
            l.addProperty("_updatedAt", System.currentTimeMillis());
        }
        return BackendServer.ok(BackendServer.obj("isListingVerified", true));
    }

    /** A flat by its postal code, block, floor and unit. */
    private static String addressKey(JsonObject address) {
        return BackendServer.str(address, "postal") + "|" + BackendServer.str(address, "block") + "|"
                + BackendServer.str(address, "floor") + "|" + BackendServer.str(address, "unit");
    }
}
