/*
 * Part of the backend stand-in: shout-outs (what a buyer or tenant is looking for). Create,
 * update, delete and refresh by their owner (shoutout/v1...), read by anyone (shoutout/info/{id}),
 * the account's own list (account/shoutouts), the browse and filter search (shoutout/v4/search)
 * and a listing owner's suggestion of a listing to a shout-out, which opens a chat channel between
 * the two at the chat service stand-in (sendbird/v1/{uid}/suggest/listing), with the owner's message
 * that suggests the listing.
 * Shout-outs are built from the ShoutOutParams bodies the app posts and kept in memory; one is live
 * until its expiredAt, which create and refresh set a lifetime ahead.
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
import java.util.Map;

final class Shoutouts {

    /** The app's code names no lifetime; the stand-in gives shout-outs the one it gives listings (30 days). */
    private static final long LIFETIME_MS = 30L * 24 * 60 * 60 * 1000;
    private static final int PAGE_SIZE = 20;

    private final BackendServer server;
    private final Records shoutouts = new Records(9000);
    /** "shoutoutUid/listingUid" -> the url of the channel opened by suggesting that listing to that shout-out. */
    private final Map<String, String> channels = new LinkedHashMap<>();

    Shoutouts(BackendServer server) {
        this.server = server;
        server.route("POST", "shoutout/v1", this::create);
        server.route("POST", "shoutout/v1/{uid}", this::update);
        server.route("POST", "shoutout/v1/{uid}/delete", this::delete);
        server.route("POST", "shoutout/v1/{uid}/refresh", this::refresh);
        server.route("GET", "shoutout/info/{uid}", this::get);
        server.route("GET", "account/shoutouts", this::mine);
        server.route("POST", "shoutout/v4/search", this::search);
        server.route("POST", "sendbird/v1/{uid}/suggest/listing", this::suggest);
    }

    private Reply create(Req r) throws Unauthorized {
        JsonObject user = server.accounts.requireUser(r);
        JsonObject b = r.json();
        b.remove("shoutout_id");
        if (!b.has("countryCode") && r.country() != null) {
            b.addProperty("countryCode", r.country());
        }
        JsonObject s = shoutouts.create(user, b);
        s.addProperty("flags", 0);
        s.addProperty("expiredAt", System.currentTimeMillis() + LIFETIME_MS);
        return BackendServer.ok(BackendServer.obj("shoutout", view(s)));
    }

    /** ShoutOutParams onto the caller's shout-out; _delete true deletes it. */
    private Reply update(Req r) throws Unauthorized {
        JsonObject user = server.accounts.requireUser(r);
        JsonObject s = shoutouts.own(user, r.var("uid"));
        if (s == null) {
            return BackendServer.notFound("Shout-out");
        }
        JsonObject b = r.json();
        b.remove("shoutout_id");
        return BackendServer.ok(BackendServer.obj("shoutout", view("true".equals(BackendServer.str(b, "_delete"))
                ? shoutouts.delete(s) : shoutouts.update(s, b))));
    }

    private Reply delete(Req r) throws Unauthorized {
        JsonObject user = server.accounts.requireUser(r);
        JsonObject s = shoutouts.own(user, r.var("uid"));
        if (s == null) {
            return BackendServer.notFound("Shout-out");
        }
        return BackendServer.ok(BackendServer.obj("shoutout", view(shoutouts.delete(s))));
    }

    private Reply refresh(Req r) throws Unauthorized {
        JsonObject user = server.accounts.requireUser(r);
        JsonObject s = shoutouts.own(user, r.var("uid"));
        if (s == null) {
            return BackendServer.notFound("Shout-out");
        }
        JsonObject change = BackendServer.obj("expiredAt", System.currentTimeMillis() + LIFETIME_MS);
        return BackendServer.ok(BackendServer.obj("shoutout", view(shoutouts.update(s, change))));
    }

    /** Any shout-out by _uid or _id that is not deleted. */
    private Reply get(Req r) {
        JsonObject found = shoutouts.find(r.var("uid"));
        return found == null ? BackendServer.notFound("Shout-out") : BackendServer.ok(BackendServer.obj("shoutout", view(found)));
    }

    /**
     * The caller's shout-outs, newest first; dateUpdatedAt above 0 keeps those updated after it
     * (isNewer true) or before it (isNewer false).
     */
    private Reply mine(Req r) throws Unauthorized {
        JsonObject user = server.accounts.requireUser(r);
        long date = (long) (r.doubleParam("dateUpdatedAt") == null ? 0 : r.doubleParam("dateUpdatedAt"));
        boolean newer = !"false".equals(r.param("isNewer"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : shoutouts.of(user)) {
            double updated = BackendServer.num(s, "_updatedAt", 0);
            if (date <= 0 || (newer ? updated > date : updated < date)) {
                out.add(view(s));
            }
        }
        return BackendServer.ok(BackendServer.page(out, r.intParam("page", 0), PAGE_SIZE, "shoutouts"));
    }

    /**
     * ShoutoutFilterSortParams: the live shout-outs of the asked country (Accept-Country) that pass
     * every filter that is sent. Counts ask for at least that many; budget and size bound the
     * shout-out's own figures; lists match when they share a value. sorting: 1 latest first, 2
     * budget ascending, 3 size ascending, each negated for the other way. page: the first value.
     */
    private Reply search(Req r) {
        JsonObject f = r.json();
        long now = System.currentTimeMillis();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject s : shoutouts.all()) {
            if (BackendServer.num(s, "expiredAt", 0) > now && sameCountry(r.country(), BackendServer.str(s, "countryCode"))
                    && matches(s, f)) {
                found.add(view(s));
            }
        }
        String sort = first(f, "sorting");
        int code = sort == null ? 1 : (int) Double.parseDouble(sort);
        Comparator<JsonObject> order = Math.abs(code) == 2 ? Comparator.comparingDouble(s -> BackendServer.num(s, "budget", 0))
                : Math.abs(code) == 3 ? Comparator.comparingDouble(s -> BackendServer.num(s, "size", 0))
                : Comparator.comparingDouble(s -> -BackendServer.num(s, "_createdAt", 0));
        found.sort(code < 0 ? order.reversed() : order);
        JsonArray list = new JsonArray();
        for (JsonObject s : found) {
            list.add(BackendServer.obj("type", "shoutout", "obj", s));
        }
        String page = first(f, "page");
        int p = page == null ? 0 : (int) Double.parseDouble(page);
        JsonObject out = BackendServer.page(asList(list), p, PAGE_SIZE, "list");
        out.add("pagination", BackendServer.pagination(p, PAGE_SIZE, found.size()));
        return BackendServer.ok(out);
    }

    private static boolean matches(JsonObject s, JsonObject f) {
        return in(f, "types", s.get("type"))
                && shares(f, "propertyTypes", s.get("propertyTypes"))
                && atLeast(f, "numberOfBedrooms", s, "numberOfBedrooms")
                && atLeast(f, "numberOfToilets", s, "numberOfToilets")
                && atLeast(f, "numberOfParkingLots", s, "numberOfParkingLots")
                && bound(f, "minBudget", s, "budget", true)
                && bound(f, "maxBudget", s, "budget", false)
                && bound(f, "minSize", s, "size", true)
                && bound(f, "maxSize", s, "size", false)
                && in(f, "rentalTypes", s.get("rentRoomType"))
                && shares(f, "nationalities", s.get("nationalities"))
                && shares(f, "genderFilterType", s.get("genderTypes"))
                && bound(f, "earliestMoveInAt", s, "moveInAt", true)
                && inAddresses(f, s);
    }

    /** The first value of a filter list, or null when it is not sent. */
    private static String first(JsonObject f, String key) {
        JsonElement e = f.get(key);
        return e != null && e.isJsonArray() && e.getAsJsonArray().size() > 0 && !e.getAsJsonArray().get(0).isJsonNull()
                ? e.getAsJsonArray().get(0).getAsString() : null;
    }

    private static List<JsonElement> asList(JsonArray a) {
        List<JsonElement> out = new ArrayList<>();
        a.forEach(out::add);
        return out;
    }

    private static boolean sent(JsonObject f, String key) {
        JsonElement e = f.get(key);
        return e != null && e.isJsonArray() && e.getAsJsonArray().size() > 0;
    }

    /** The shout-out's value is one of the sent values (numbers compared as numbers). */
    private static boolean in(JsonObject f, String key, JsonElement value) {
        if (!sent(f, key)) {
            return true;
        }
        for (JsonElement e : f.getAsJsonArray(key)) {
            if (value != null && !value.isJsonNull() && same(e, value)) {
                return true;
            }
        }
        return false;
    }

    /** The shout-out's list holds one of the sent values. */
    private static boolean shares(JsonObject f, String key, JsonElement values) {
        if (!sent(f, key)) {
            return true;
        }
        if (values == null || !values.isJsonArray()) {
            return false;
        }
        for (JsonElement v : values.getAsJsonArray()) {
            if (in(f, key, v)) {
                return true;
            }
        }
        return false;
    }

    private static boolean atLeast(JsonObject f, String key, JsonObject s, String field) {
        String want = first(f, key);
        return want == null || BackendServer.num(s, field, 0) >= Double.parseDouble(want);
    }

    private static boolean bound(JsonObject f, String key, JsonObject s, String field, boolean lower) {
        String limit = first(f, key);
        if (limit == null) {
            return true;
        }
        double v = BackendServer.num(s, field, Double.NaN);
        return !Double.isNaN(v) && (lower ? v >= Double.parseDouble(limit) : v <= Double.parseDouble(limit));
    }

    /** One of the shout-out's addresses names one of the sent places (district, city or state). */
    private static boolean inAddresses(JsonObject f, JsonObject s) {
        if (!sent(f, "addresses")) {
            return true;
        }
        JsonElement mine = s.get("addresses");
        if (mine == null || !mine.isJsonArray()) {
            return false;
        }
        for (JsonElement want : f.getAsJsonArray("addresses")) {
            for (JsonElement have : mine.getAsJsonArray()) {
                for (String k : new String[]{"districtName", "cityName", "stateName"}) {
                    String a = want.isJsonObject() ? BackendServer.str(want.getAsJsonObject(), k) : null;
                    if (a != null && have.isJsonObject() && a.equalsIgnoreCase(BackendServer.str(have.getAsJsonObject(), k))) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private static boolean same(JsonElement a, JsonElement b) {
        try {
            return Double.parseDouble(a.getAsString()) == Double.parseDouble(b.getAsString());
        } catch (Exception e) {
            return a.getAsString().equalsIgnoreCase(b.getAsString());
        }
    }

    /** SGP and SG, MYS and MY, PHL and PH name the same country; a missing side matches all. */
    private static boolean sameCountry(String a, String b) {
        return a == null || b == null || a.length() < 2 || b.length() < 2 || a.substring(0, 2).equalsIgnoreCase(b.substring(0, 2));
    }

    /**
     * ShoutoutSendbirdParams {listingUID, buyerUID}: the caller suggests one of their own listings
     * to another user's live shout-out; buyerUID must be the shout-out's owner. Answers the chat
     * channel of the two (the same one for a repeated suggestion) with the listing.
     */
    private Reply suggest(Req r) throws Unauthorized {
        JsonObject user = server.accounts.requireUser(r);
        JsonObject s = shoutouts.find(r.var("uid"));
        if (s == null || BackendServer.num(s, "expiredAt", 0) <= System.currentTimeMillis()) {
            return BackendServer.notFound("Shout-out");
        }
        JsonObject b = r.json();
        JsonObject listing = server.listings.find(BackendServer.str(b, "listingUID"));
        String me = BackendServer.str(user, "_uid");
        if (listing == null || "true".equals(BackendServer.str(listing, "_deleted")) || !me.equals(BackendServer.str(listing, "ownerUid"))) {
            return BackendServer.fail(-1, "Only your own listing can be suggested");
        }
        String owner = BackendServer.str(s, "user_uid");
        if (owner.equals(me) || !owner.equals(BackendServer.str(b, "buyerUID"))) {
            return BackendServer.fail(-1, "Suggest to another user's shout-out");
        }
        String key = BackendServer.str(s, "_uid") + "/" + BackendServer.str(listing, "_uid");
        JsonObject channel;
        synchronized (channels) {
            String url = channels.get(key);
            if (url == null) {
                channel = channel(s, listing, user);
                channels.put(key, BackendServer.str(channel, "channel_url"));
            } else {
                channel = server.chats.service.channel(url, me);
            }
        }
        JsonObject detail;
        synchronized (listing) {
            detail = listing.deepCopy();
        }
        detail.remove("ownerUid");
        return BackendServer.ok(BackendServer.obj("groupChannel", channel, "listingDetail", detail));
    }

    /**
     * Makes the seller's and the shout-out owner's channel at the chat service, its data naming the
     * listing as the chat header reads it (_uid, address.countryCode), and posts the seller's message
     * that suggests the listing; answers the channel as the seller sees it.
     */
    private JsonObject channel(JsonObject s, JsonObject listing, JsonObject seller) {
        List<JsonObject> members = new ArrayList<>();
        for (JsonObject u : new JsonObject[]{seller, server.accounts.user(BackendServer.str(s, "user_uid"))}) {
            if (u != null) {
                members.add(BackendServer.obj("user_id", u.get("_uid"), "nickname", u.get("firstName")));
            }
        }
        JsonObject address;
        synchronized (listing) {
            address = listing.has("address") && listing.get("address").isJsonObject() ? listing.getAsJsonObject("address").deepCopy() : new JsonObject();
        }
        String street = BackendServer.str(address, "addressStreetName");
        JsonObject data = BackendServer.obj("_uid", listing.get("_uid"), "address", BackendServer.obj("countryCode", address.get("countryCode")),
                "shoutout_uid", s.get("_uid"));
        JsonObject channel = server.chats.service.createChannel("Shout-out " + BackendServer.str(s, "_id"), "", data.toString(), "shoutout", members);
        String url = BackendServer.str(channel, "channel_url");
        server.chats.service.postMessage(url, BackendServer.str(seller, "_uid"), street == null
                ? "Hi, I'd like to suggest my listing for your shout-out."
                : "Hi, I'd like to suggest my listing at " + street + " for your shout-out.");
        return server.chats.service.channel(url, BackendServer.str(seller, "_uid"));
    }

    /** The user's shout-outs that are not deleted and not expired (the posting quota counts these). */
    List<JsonObject> liveOf(JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : shoutouts.of(user)) {
            if (BackendServer.num(s, "expiredAt", 0) > System.currentTimeMillis()) {
                out.add(s);
            }
        }
        return out;
    }

    /** The live shout-outs of a country of one of types (any when empty), newest first, as search reads them (HomeFeeds). */
    List<JsonObject> latest(String country, List<String> types) {
        long now = System.currentTimeMillis();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject s : shoutouts.all()) {
            if (BackendServer.num(s, "expiredAt", 0) > now && sameCountry(country, BackendServer.str(s, "countryCode"))
                    && (types.isEmpty() || types.contains(BackendServer.str(s, "type")))) {
                found.add(view(s));
            }
        }
        found.sort(Comparator.comparingDouble(s -> -BackendServer.num(s, "_createdAt", 0)));
        return found;
    }

    /** The shout-out as the app reads it, with its owner's user record. */
    private JsonObject view(JsonObject s) {
        JsonObject out;
        synchronized (shoutouts) {
            out = s.deepCopy();
        }
        JsonObject owner = server.accounts.user(BackendServer.str(s, "user_uid"));
        if (owner != null) {
            out.add("user", owner.deepCopy());
        }
        return out;
    }
}
