/*
 * Stand-in for the backend's listing service: create, read, update, delete, refresh, sold and
 * unsold, attachments, views, favourites, the similar and amount-under lists, the filtered listing
 * search (listing/v6/search) and the text search over listing addresses (search/v5), plus the
 * account's own and favourited listings. Listings are built from the ListingUpdate bodies the app
 * posts and are kept in memory; a listing's region (address.addressRegion, which the search's
 * regions filter matches, in any case, to the region identifiers) is worked out from its address
 * (AddressRegions).
 */
package backend;

import backend.BackendServer.Reply;
import backend.BackendServer.Req;
import backend.BackendServer.Unauthorized;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Predicate;
import java.util.stream.Collectors;

final class Listings {

    /** Listing.flags bits the app reads: 1 inactive, 2 sold, 8 rented (MyListingsAdapter). */
    static final int FLAG_INACTIVE = 1, FLAG_SOLD = 2, FLAG_RENTED = 8;
    private static final long LISTING_LIFETIME_MS = 30L * 24 * 60 * 60 * 1000;
    private static final int PAGE_SIZE = 20;
    private static final Set<String> ADDRESS_FIELDS = Set.of("countryCode", "stateName", "provinceName",
            "districtName", "cityName", "postalCode", "addressRegion", "addressType", "addressStreetName",
            "addressBuildingName", "addressFloor", "addressUnit", "addressBlock", "latitude", "longitude",
            "zoom", "realLatitude", "realLongitude", "projectName");
    private static final Set<String> SERVER_FIELDS = Set.of("_id", "_uid", "_createdAt", "_updatedAt",
            "_deleted", "user", "user_id", "flags", "numberOfViews", "viewCount", "numberOfFavourites",
            "expiredAt", "listing_id", "address", "price", "prices", "attachments");

    /** Property type names by code, as the app's propertyTypeNames (res/values/property_types_values.xml) name them. */
    private static final Map<Integer, String> PROPERTY_TYPE_NAMES = Map.of(1, "HDB", 2, "Landed", 3, "Condo",
            4, "Bungalow", 5, "Apartment / Condominium", 6, "Terrace Link House", 7, "Semi Detached",
            8, "Condominium", 9, "House and lot", 10, "Lot");

    private final BackendServer server;
    private final AtomicLong ids = new AtomicLong(5000);
    private final AddressRegions addressRegions = new AddressRegions();
    private final Map<String, JsonObject> listings = new ConcurrentHashMap<>();
    /** user _uid -> listing _uid -> favourite record, in the order they were added. */
    private final Map<String, Map<String, JsonObject>> favourites = new ConcurrentHashMap<>();

    Listings(BackendServer server) {
        this.server = server;
        server.route("POST", "listing/v2", this::create);
        server.route("GET", "listing/v2/{uid}", this::get);
        server.route("POST", "listing/v2/{uid}", this::update);
        server.route("POST", "listing/v2/{uid}/delete", r -> ownerChange(r, l -> l.addProperty("_deleted", true)));
        server.route("POST", "listing/v2/{uid}/refresh", r -> ownerChange(r, l -> {
            l.addProperty("expiredAt", System.currentTimeMillis() + LISTING_LIFETIME_MS);
            l.addProperty("flags", flags(l) & ~FLAG_INACTIVE);
        }));
        // The app sends sold for "marked as rented" too: a rental (type 2 rent, 3 room) gets the rented bit.
        server.route("POST", "listing/v2/{uid}/sold", r -> ownerChange(r, l -> l.addProperty("flags", flags(l) | takenBit(l))));
        server.route("POST", "listing/v2/{uid}/unsold", r -> ownerChange(r, l -> l.addProperty("flags", flags(l) & ~takenBit(l))));
        // Verification (first submission and resubmission): the listing waits for review.
        server.route("POST", "listing/v2/{uid}/submit", r -> ownerChange(r, l -> l.addProperty("verifyStatus", "UnderReview")));
        server.route("POST", "listing/v2/{uid}/resubmit", r -> ownerChange(r, l -> l.addProperty("verifyStatus", "UnderReview")));
        server.route("POST", "listing/v2/{uid}/attachments", this::attachments);
        server.route("POST", "listing/v2/{uid}/favourite", this::favourite);
        server.route("POST", "listing/v2/{uid}/unfavourite", this::unfavourite);
        server.route("POST", "listing/v1/{uid}/view", this::view);
        server.route("GET", "listing/v2/{uid}/list/similar", this::similarTo);
        server.route("GET", "listing/v2/list/similar", this::similarNear);
        server.route("GET", "listing/v2/list/amountUnder", this::amountUnder);
        server.route("GET", "listing/v6/search", this::search);
        server.route("GET", "search/v5", this::textSearch);
        server.route("GET", "account/v2/listings", this::mine);
        server.route("GET", "account/v2/favourited/listings", this::myFavourites);
    }

    // region single listing

    private Reply create(Req r) throws Unauthorized {
        JsonObject user = server.accounts.requireUser(r);
        long now = System.currentTimeMillis();
        JsonObject l = new JsonObject();
        l.addProperty("_id", ids.incrementAndGet());
        l.addProperty("_uid", UUID.randomUUID().toString());
        l.addProperty("_createdAt", now);
        l.addProperty("_deleted", false);
        l.addProperty("flags", 0);
        l.addProperty("numberOfViews", 0);
        l.addProperty("viewCount", 0);
        l.addProperty("numberOfFavourites", 0);
        l.addProperty("expiredAt", now + LISTING_LIFETIME_MS);
        l.add("user_id", user.get("_id"));
        l.addProperty("ownerUid", BackendServer.str(user, "_uid"));
        l.add("address", new JsonObject());
        JsonObject body = r.json();
        if (!body.has("countryCode") && r.country() != null) {
            body.addProperty("countryCode", r.country());
        }
        apply(l, body);
        // a new listing waits for its owner's verification (PostListingStatus.Unverified)
        if (!l.has("verifyStatus")) {
            l.addProperty("verifyStatus", "Unverified");
        }
        listings.put(l.get("_uid").getAsString(), l);
        return BackendServer.ok(BackendServer.obj("listing", view(l)));
    }

    private Reply get(Req r) {
        JsonObject l = find(r.var("uid"));
        JsonObject user = server.accounts.userOf(r);
        if (l == null || (isDeleted(l) && !isOwner(l, user))) {
            return BackendServer.notFound("Listing");
        }
        return BackendServer.ok(BackendServer.obj("listing", view(l)));
    }

    private Reply update(Req r) throws Unauthorized {
        return ownerChange(r, l -> apply(l, r.json()));
    }

    private Reply attachments(Req r) throws Unauthorized {
        JsonElement list = r.json().get("attachments");
        return ownerChange(r, l -> l.add("attachments", attachmentsOf(l, list)));
    }

    private Reply view(Req r) {
        JsonObject l = find(r.var("uid"));
        if (l == null || isDeleted(l)) {
            return BackendServer.notFound("Listing");
        }
        synchronized (l) {
            l.addProperty("numberOfViews", (int) BackendServer.num(l, "numberOfViews", 0) + 1);
            l.addProperty("viewCount", (int) BackendServer.num(l, "viewCount", 0) + 1);
        }
        return BackendServer.ok(null);
    }

    private interface Change {
        void apply(JsonObject listing);
    }

    /** Runs a change on the caller's own, not deleted listing and answers with the listing. */
    private Reply ownerChange(Req r, Change change) throws Unauthorized {
        JsonObject user = server.accounts.requireUser(r);
        JsonObject l = find(r.var("uid"));
        Reply refused = refuseUnlessOwn(l, user);
        if (refused != null) {
            return refused;
        }
        synchronized (l) {
            change.apply(l);
            l.addProperty("_updatedAt", System.currentTimeMillis());
        }
        return BackendServer.ok(BackendServer.obj("listing", view(l)));
    }

    /** Null when l is user's own, not deleted listing; else the refusal (not found, or not the owner). */
    Reply refuseUnlessOwn(JsonObject l, JsonObject user) {
        if (l == null || isDeleted(l)) {
            return BackendServer.notFound("Listing");
        }
        return isOwner(l, user) ? null : BackendServer.fail(-403, "Not the owner of this listing");
    }

    /**
     * Copies a ListingUpdate body onto a listing: address fields go into address, askingPrice
     * becomes amount and price, utilitiesAmount becomes utilityCost, numberOfToilets is also
     * numberOfToiletsWithBathroom, size is the land size when none is sent, attachments get ids
     * and order.
     */
    private void apply(JsonObject l, JsonObject body) {
        JsonObject address = l.getAsJsonObject("address");
        for (Map.Entry<String, JsonElement> e : body.entrySet()) {
            String k = e.getKey();
            JsonElement v = e.getValue();
            if (v.isJsonNull()) {
                continue;
            }
            if (ADDRESS_FIELDS.contains(k)) {
                address.add(k, v);
                if (k.equals("projectName")) {
                    l.add(k, v);
                }
            } else if (k.equals("askingPrice")) {
                l.add("amount", v);
            } else if (k.equals("utilitiesAmount")) {
                l.add("utilityCost", v);
            } else if (k.equals("numberOfToilets")) {
                // ListingUpdate sends the bathrooms as numberOfToilets; details and cards read
                // numberOfToiletsWithBathroom
                l.add(k, v);
                l.add("numberOfToiletsWithBathroom", v);
            } else if (k.equals("attachments")) {
                l.add("attachments", attachmentsOf(l, v));
            } else if (!SERVER_FIELDS.contains(k)) {
                l.add(k, v);
            }
        }
        // the posting screens send no region: the backend works it out from the address
        String region = addressRegions.of(address);
        if (region != null) {
            address.addProperty("addressRegion", region);
        }
        // the SG posting screen sends no land size: a unit's land size is its floor size
        if (!l.has("landSize") && l.has("size")) {
            l.add("landSize", l.get("size"));
        }
        if (l.has("amount")) {
            JsonObject price = BackendServer.obj("_uid", l.get("_uid").getAsString() + "-price",
                    "listing_id", l.get("_id"), "listing_uid", l.get("_uid"), "type", l.get("type"),
                    "currencyType", l.has("amountCurrencyType") ? l.get("amountCurrencyType") : 1,
                    "price", l.get("amount"), "_createdAt", System.currentTimeMillis(),
                    "_updatedAt", System.currentTimeMillis());
            l.add("price", price);
            JsonArray prices = new JsonArray();
            prices.add(price);
            l.add("prices", prices);
        }
    }

    private JsonArray attachmentsOf(JsonObject l, JsonElement list) {
        JsonArray out = new JsonArray();
        if (list == null || !list.isJsonArray()) {
            return out;
        }
        long now = System.currentTimeMillis();
        int order = 0;
        for (JsonElement e : list.getAsJsonArray()) {
            if (!e.isJsonObject() || (e.getAsJsonObject().has("_delete") && e.getAsJsonObject().get("_delete").getAsBoolean())) {
                continue;
            }
            JsonObject a = e.getAsJsonObject().deepCopy();
            if (BackendServer.num(a, "_id", 0) == 0) {
                a.addProperty("_id", ids.incrementAndGet());
                a.addProperty("_createdAt", now);
            }
            a.add("listing_id", l.get("_id"));
            a.addProperty("orderIdx", order++);
            a.addProperty("_updatedAt", now);
            out.add(a);
        }
        return out;
    }

    // endregion

    // region favourites

    private Reply favourite(Req r) throws Unauthorized {
        JsonObject user = server.accounts.requireUser(r);
        JsonObject l = find(r.var("uid"));
        if (l == null || isDeleted(l)) {
            return BackendServer.notFound("Listing");
        }
        String userUid = BackendServer.str(user, "_uid");
        String listingUid = BackendServer.str(l, "_uid");
        Map<String, JsonObject> mine = favourites.computeIfAbsent(userUid, k -> new LinkedHashMap<>());
        JsonObject fav;
        synchronized (mine) {
            fav = mine.get(listingUid);
            if (fav == null) {
                long now = System.currentTimeMillis();
                // combinedId keys the app's stored favourite row: the user's id, "_", the listing's uid
                fav = BackendServer.obj("combinedId", BackendServer.str(user, "_id") + "_" + listingUid, "_createdAt", now,
                        "_updatedAt", now, "user_id", user.get("_id"), "user_uid", userUid,
                        "listing_id", l.get("_id"), "listing_uid", listingUid);
                mine.put(listingUid, fav);
                synchronized (l) {
                    l.addProperty("numberOfFavourites", (int) BackendServer.num(l, "numberOfFavourites", 0) + 1);
                }
            }
        }
        return BackendServer.ok(BackendServer.obj("favourite", withListing(fav)));
    }

    private Reply unfavourite(Req r) throws Unauthorized {
        JsonObject user = server.accounts.requireUser(r);
        JsonObject l = find(r.var("uid"));
        if (l == null) {
            return BackendServer.notFound("Listing");
        }
        Map<String, JsonObject> mine = favourites.computeIfAbsent(BackendServer.str(user, "_uid"), k -> new LinkedHashMap<>());
        synchronized (mine) {
            if (mine.remove(BackendServer.str(l, "_uid")) != null) {
                synchronized (l) {
                    l.addProperty("numberOfFavourites", Math.max(0, (int) BackendServer.num(l, "numberOfFavourites", 0) - 1));
                }
            }
        }
        return BackendServer.ok(null);
    }

    private JsonObject withListing(JsonObject fav) {
        JsonObject out = fav.deepCopy();
        JsonObject l = listings.get(BackendServer.str(fav, "listing_uid"));
        if (l != null) {
            out.add("listing", view(l));
        }
        return out;
    }

    private Reply myFavourites(Req r) throws Unauthorized {
        JsonObject user = server.accounts.requireUser(r);
        Map<String, JsonObject> mine = favourites.getOrDefault(BackendServer.str(user, "_uid"), Map.of());
        List<JsonObject> all = new ArrayList<>();
        synchronized (mine) {
            for (JsonObject fav : mine.values()) {
                JsonObject l = listings.get(BackendServer.str(fav, "listing_uid"));
                if (l != null && !isDeleted(l)) {
                    all.add(withListing(fav));
                }
            }
        }
        return BackendServer.ok(BackendServer.page(all, r.intParam("page", 0), PAGE_SIZE, "favourites"));
    }

    // endregion

    // region lists and searches

    private Reply mine(Req r) throws Unauthorized {
        JsonObject user = server.accounts.requireUser(r);
        List<JsonObject> all = select(l -> !isDeleted(l) && isOwner(l, user), null, false);
        all.sort(Comparator.comparingDouble((JsonObject l) -> BackendServer.num(l, "_createdAt", 0)).reversed());
        int page = r.intParam("page", 0);
        JsonObject paged = BackendServer.page(views(all), page, PAGE_SIZE, "listings");
        JsonObject out = BackendServer.obj("listings", paged.get("listings"),
                "pagination", BackendServer.pagination(page, PAGE_SIZE, all.size()));
        return BackendServer.ok(out);
    }

    private Reply similarTo(Req r) {
        JsonObject base = find(r.var("uid"));
        if (base == null) {
            return BackendServer.notFound("Listing");
        }
        double amount = price(base);
        // the other listings of the same kind (sale, rent, room): its property type first, then the nearest in price
        List<JsonObject> found = select(l -> l != base && num(l, "type") == num(base, "type"), country(base), true);
        found.sort(Comparator.comparing((JsonObject l) -> num(l, "propertyType") != num(base, "propertyType"))
                .thenComparingDouble(l -> Math.abs(price(l) - amount)));
        return objects(found, "listing", 0, 10);
    }

    private Reply similarNear(Req r) {
        Double amount = r.doubleParam("amount");
        Double lat = r.doubleParam("latitude");
        Double lng = r.doubleParam("longitude");
        List<String> types = r.params("types");
        List<String> propertyTypes = r.params("propertyTypes");
        List<JsonObject> found = select(l -> inList(types, l, "type") && inList(propertyTypes, l, "propertyType"),
                r.country(), true);
        Comparator<JsonObject> order = Comparator.comparingDouble(l -> distance(l, lat, lng));
        if (amount != null) {
            order = order.thenComparingDouble(l -> Math.abs(price(l) - amount));
        }
        found.sort(order);
        return objects(found, "listing", r.intParam("page", 0), PAGE_SIZE);
    }

    private Reply amountUnder(Req r) {
        Double amount = r.doubleParam("amount");
        List<String> types = r.params("types");
        List<JsonObject> found = select(l -> inList(types, l, "type") && (amount == null || price(l) <= amount),
                r.country(), true);
        found.sort(Comparator.comparingDouble(Listings::price).reversed());
        return objects(found, "listing", r.intParam("page", 0), PAGE_SIZE);
    }

    /** listing/v6/search: every filter that is sent must hold; sorting is SearchApi's code. */
    private Reply search(Req r) {
        double[] box = box(r.params("points"));
        double[] circle = circle(r.params("points"));
        List<String> regions = r.params("regions");
        Predicate<JsonObject> p = l -> inList(r.params("types"), l, "type")
                && inList(r.params("rentRoomTypes"), l, "rentRoomType")
                && inList(r.params("propertyTypes"), l, "propertyType")
                && inList(r.params("subPropertyTypes"), l, "subPropertyType")
                && inList(r.params("conditions"), l, "conditionType")
                && inList(r.params("locations"), l, "locationType")
                && inList(r.params("numOfBedrooms"), l, "numberOfBedrooms")
                && inList(r.params("numOfToilets"), l, "numberOfToilets")
                && within(price(l), r.doubleParam("lowerAmount"), r.doubleParam("upperAmount"))
                && within(num(l, "size"), r.doubleParam("lowerSize"), r.doubleParam("upperSize"))
                && within(num(l, "landSize"), r.doubleParam("lowerLandSize"), r.doubleParam("upperLandSize"))
                && (regions.isEmpty() || regions.stream().anyMatch(g -> g.equalsIgnoreCase(BackendServer.str(l.getAsJsonObject("address"), "addressRegion"))))
                && (!"true".equals(r.param("isWelsavoVerified")) || isTrue(l, "isVerified"))
                && (!"true".equals(r.param("isSingpassVerified")) || "SINGPASS".equalsIgnoreCase(BackendServer.str(l, "verifySource")))
                && (!"true".equals(r.param("isFeatured")) || num(l, "featureFlags") != 0)
                && (!"true".equals(r.param("hasAttachments")) || (l.has("attachments") && l.getAsJsonArray("attachments").size() > 0))
                && (!"true".equals(r.param("hasOpenHouse")) || isTrue(l, "isHasUpcomingOpenHouse"))
                && (box == null || inBox(l, box))
                && (circle == null || metresTo(l, circle[0], circle[1]) <= circle[2]);
        List<JsonObject> found = select(p, r.country(), true);
        int sorting = r.intParam("sorting", 0);
        Comparator<JsonObject> order;
        switch (Math.abs(sorting)) {
            case 2:
                order = Comparator.comparingDouble(Listings::price);
                break;
            case 4:
                order = Comparator.comparingDouble(l -> num(l, "size") > 0 ? price(l) / num(l, "size") : Double.MAX_VALUE);
                break;
            default:
                order = Comparator.comparingDouble(l -> BackendServer.num(l, "_createdAt", 0));
                break;
        }
        // Negative codes sort ascending; 0 (relevance) and positive codes put the highest or newest first.
        found.sort(sorting < 0 ? order : order.reversed());
        int pageSize = Math.max(1, r.intParam("pageSize", 100));
        return objects(found, "true".equals(r.param("listObject")) ? "listingCompact1" : "listing",
                r.intParam("page", 0), pageSize);
    }

    /** search/v5: listings whose address holds every word of the query, as ListingESResult. */
    private Reply textSearch(Req r) {
        String country = r.param("countryCode") != null ? r.param("countryCode") : r.country();
        return BackendServer.ok(BackendServer.obj("listing", addressMatches(r.param("query"), country, l -> true)));
    }

    /** Public listings that pass p and whose address holds every word of the query, as ListingESResult. */
    JsonArray addressMatches(String query, String country, Predicate<JsonObject> p) {
        String[] words = String.valueOf(query).toLowerCase(Locale.ROOT).trim().split("\\s+");
        JsonArray out = new JsonArray();
        for (JsonObject l : select(p, country, true)) {
            String full = fullAddress(l);
            boolean all = true;
            for (String w : words) {
                all &= full.toLowerCase(Locale.ROOT).contains(w);
            }
            if (all) {
                JsonArray att = l.has("attachments") ? l.getAsJsonArray("attachments") : new JsonArray();
                out.add(BackendServer.obj("_id", l.get("_id"), "_uid", l.get("_uid"),
                        "countryCode", BackendServer.str(l.getAsJsonObject("address"), "countryCode"),
                        "fullAddress", full, "propertyType", PROPERTY_TYPE_NAMES.get((int) num(l, "propertyType")),
                        "imageUrl", att.size() > 0 ? BackendServer.str(att.get(0).getAsJsonObject(), "url") : null));
            }
        }
        return out;
    }

    /** ObjectsResponse: {list: [{type, obj}], pagination, pagHash}. */
    private Reply objects(List<JsonObject> found, String type, int page, int size) {
        List<JsonObject> wrapped = new ArrayList<>();
        for (JsonObject l : found) {
            wrapped.add(BackendServer.obj("type", type, "obj", view(l)));
        }
        JsonObject paged = BackendServer.page(wrapped, page, size, "list");
        JsonObject pagination = BackendServer.pagination(page, size, found.size());
        return BackendServer.ok(BackendServer.obj("list", paged.get("list"), "pagination", pagination,
                "pagHash", pagination.get("hash")));
    }

    /** Listings that pass p, in the given country (null: any); public lists skip taken, closed, inactive and expired ones. */
    private List<JsonObject> select(Predicate<JsonObject> p, String country, boolean publicOnly) {
        long now = System.currentTimeMillis();
        return listings.values().stream()
                .filter(l -> !isDeleted(l))
                .filter(l -> !publicOnly || ((flags(l) & (FLAG_INACTIVE | FLAG_SOLD | FLAG_RENTED)) == 0
                        && BackendServer.num(l, "expiredAt", Long.MAX_VALUE) > now))
                .filter(l -> sameCountry(country, country(l)))
                .filter(p)
                .collect(Collectors.toCollection(ArrayList::new));
    }

    // endregion

    // region helpers

    /** The public listings of a country of one of types (any when empty), newest first, as the lists read them (HomeFeeds). */
    List<JsonObject> latest(String country, List<String> types) {
        List<JsonObject> found = select(l -> inList(types, l, "type"), country, true);
        found.sort(Comparator.comparingDouble((JsonObject l) -> BackendServer.num(l, "_createdAt", 0)).reversed());
        return views(found);
    }

    /** The user's own live listings: not deleted, taken, closed, inactive or expired (the posting quota counts these). */
    List<JsonObject> liveOf(JsonObject user) {
        return select(l -> isOwner(l, user), null, true);
    }

    JsonObject find(String id) {
        JsonObject l = listings.get(id);
        if (l == null) {
            for (JsonObject x : listings.values()) {
                if (id.equals(BackendServer.str(x, "_id"))) {
                    return x;
                }
            }
        }
        return l;
    }

    /** The listing as the app reads it: with its owner's public user record, without stand-in keys. */
    JsonObject view(JsonObject l) {
        JsonObject out;
        synchronized (l) {
            out = l.deepCopy();
        }
        JsonObject owner = server.accounts.user(BackendServer.str(out, "ownerUid"));
        out.remove("ownerUid");
        if (owner != null) {
            out.add("user", owner.deepCopy());
        }
        return out;
    }

    private List<JsonObject> views(List<JsonObject> ls) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject l : ls) {
            out.add(view(l));
        }
        return out;
    }

    private static boolean isOwner(JsonObject l, JsonObject user) {
        return user != null && BackendServer.str(user, "_uid").equals(BackendServer.str(l, "ownerUid"));
    }

    private static boolean isDeleted(JsonObject l) {
        return isTrue(l, "_deleted");
    }

    private static boolean isTrue(JsonObject l, String key) {
        return "true".equalsIgnoreCase(BackendServer.str(l, key));
    }

    private static int takenBit(JsonObject l) {
        double type = BackendServer.num(l, "type", 1);
        return type == 2 || type == 3 ? FLAG_RENTED : FLAG_SOLD;
    }

    private static int flags(JsonObject l) {
        return (int) BackendServer.num(l, "flags", 0);
    }

    private static double num(JsonObject l, String key) {
        return BackendServer.num(l, key, 0);
    }

    static double price(JsonObject l) {
        return BackendServer.num(l, "amount", 0);
    }

    private static String country(JsonObject l) {
        return BackendServer.str(l.getAsJsonObject("address"), "countryCode");
    }

    /** SGP and SG, MYS and MY, PHL and PH name the same country; a missing side matches all. */
    private static boolean sameCountry(String a, String b) {
        if (a == null || b == null || a.length() < 2 || b.length() < 2) {
            return true;
        }
        return a.substring(0, 2).equalsIgnoreCase(b.substring(0, 2));
    }

    private static boolean inList(List<String> wanted, JsonObject l, String key) {
        if (wanted.isEmpty()) {
            return true;
        }
        String v = BackendServer.str(l, key);
        if (v == null) {
            return false;
        }
        for (String w : wanted) {
            try {
                if (Double.parseDouble(w) == Double.parseDouble(v)) {
                    return true;
                }
            } catch (NumberFormatException e) {
                if (w.equalsIgnoreCase(v)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean within(double v, Double low, Double high) {
        return (low == null || v >= low) && (high == null || high <= 0 || v <= high);
    }

    /** Two or more "lat,lng" points give the box around them: {minLat, maxLat, minLng, maxLng}. */
    private static double[] box(List<String> rawPoints) {
        List<Double> values = new ArrayList<>();
        for (String s : rawPoints) {
            try {
                values.add(Double.parseDouble(s));
            } catch (NumberFormatException e) {
                return null;
            }
        }
        if (values.size() < 4) {
            return null;
        }
        double[] b = {Double.MAX_VALUE, -Double.MAX_VALUE, Double.MAX_VALUE, -Double.MAX_VALUE};
        for (int i = 0; i + 1 < values.size(); i += 2) {
            b[0] = Math.min(b[0], values.get(i));
            b[1] = Math.max(b[1], values.get(i));
            b[2] = Math.min(b[2], values.get(i + 1));
            b[3] = Math.max(b[3], values.get(i + 1));
        }
        return b;
    }

    /** One "lat,lng,radius" point (BaseSearchListingsActivity's point search, radius in metres) gives {lat, lng, radius}. */
    private static double[] circle(List<String> rawPoints) {
        if (rawPoints.size() != 3) {
            return null;
        }
        try {
            return new double[]{Double.parseDouble(rawPoints.get(0)), Double.parseDouble(rawPoints.get(1)),
                    Double.parseDouble(rawPoints.get(2))};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Great-circle distance in metres from the listing's address to lat, lng. */
    private static double metresTo(JsonObject l, double lat, double lng) {
        JsonObject a = l.getAsJsonObject("address");
        double lat2 = Math.toRadians(BackendServer.num(a, "latitude", Double.NaN));
        double lat1 = Math.toRadians(lat);
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(BackendServer.num(a, "longitude", Double.NaN) - lng);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    private static boolean inBox(JsonObject l, double[] b) {
        JsonObject a = l.getAsJsonObject("address");
        double lat = BackendServer.num(a, "latitude", Double.NaN);
        double lng = BackendServer.num(a, "longitude", Double.NaN);
        return lat >= b[0] && lat <= b[1] && lng >= b[2] && lng <= b[3];
    }

    private static double distance(JsonObject l, Double lat, Double lng) {
        if (lat == null || lng == null) {
            return 0;
        }
        JsonObject a = l.getAsJsonObject("address");
        double dLat = BackendServer.num(a, "latitude", 1e9) - lat;
        double dLng = BackendServer.num(a, "longitude", 1e9) - lng;
        return dLat * dLat + dLng * dLng;
    }

    private static String fullAddress(JsonObject l) {
        JsonObject a = l.getAsJsonObject("address");
        StringBuilder sb = new StringBuilder();
        for (String k : new String[]{"addressBlock", "addressStreetName", "addressBuildingName", "projectName",
                "districtName", "cityName", "stateName", "provinceName", "postalCode"}) {
            String v = BackendServer.str(a, k);
            if (v != null && !v.isEmpty() && sb.indexOf(v) < 0) {
                sb.append(sb.length() > 0 ? ", " : "").append(v);
            }
        }
        return sb.toString();
    }

    // endregion
}
