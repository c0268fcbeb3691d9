/*
 * Part of the backend stand-in: offers on listings, which replace the backend's offer service.
 * A user makes an offer on another user's listing (POST listing/offer with the OfferParams body
 * {listingUid, amount}; the app's own maker is the chat area, which is not in the tree); the
 * account's offers, made by it or on its listings, are listed by account/offers; one offer is read
 * by listing/offer/{uid}. The listing's owner accepts or rejects an offer, the one who made it
 * cancels it or updates its amount (listing/offer/{id}/accept|reject|cancel|update). Offers are
 * kept in memory. Status types, as the offers screen (OffersActivity) reads them: 1 open,
 * 2 accepted, 3 cancelled, 4 rejected.
 */
package backend;

import backend.BackendServer.Reply;
import backend.BackendServer.Req;
import backend.BackendServer.Unauthorized;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class Offers {

    static final int OPEN = 1;
    static final int ACCEPTED = 2;
    static final int CANCELLED = 3;
    static final int REJECTED = 4;
    private static final int PAGE_SIZE = 20;

    private final BackendServer server;
    private final Records offers = new Records(7000);

    Offers(BackendServer server) {
        this.server = server;
        server.route("POST", "listing/offer", this::make);
        server.route("GET", "account/offers", this::mine);
        server.route("GET", "listing/offer/{uid}", this::get);
        server.route("POST", "listing/offer/{id}/accept", r -> byOwner(r, ACCEPTED, OPEN));
        server.route("POST", "listing/offer/{id}/reject", r -> byOwner(r, REJECTED, OPEN, ACCEPTED));
        server.route("POST", "listing/offer/{id}/cancel", this::cancel);
        server.route("POST", "listing/offer/{id}/update", this::update);
    }

    private Reply make(Req r) throws Unauthorized {
        JsonObject user = server.accounts.requireUser(r);
        JsonObject b = r.json();
        String listingUid = BackendServer.str(b, "listingUid");
        JsonObject listing = listingUid == null ? null : server.listings.find(listingUid);
        if (listing == null) {
            return BackendServer.notFound("Listing");
        }
        if (BackendServer.str(user, "_id").equals(BackendServer.str(listing, "user_id"))) {
            return BackendServer.fail(-1, "You can't make an offer on your own listing");
        }
        double amount = BackendServer.num(b, "amount", 0);
        if (amount <= 0) {
            return BackendServer.fail(-1, "Enter an offer amount");
        }
        JsonObject o = offers.create(user, BackendServer.obj(
                "listing_id", listing.get("_id"), "listing_uid", listing.get("_uid"),
                "listing_owner_uid", BackendServer.str(listing, "ownerUid"),
                "price", amount(amount), "currencyType", listing.get("currencyType"),
                "type", listing.get("type"), "statusType", OPEN));
        o.add("offer_id", o.get("_id"));
        o.add("account_uid", o.get("user_uid"));
        return BackendServer.ok(BackendServer.obj("offer", view(o)));
    }

    /** The caller's offers and the offers on the caller's listings, the latest changed first. */
    private Reply mine(Req r) throws Unauthorized {
        JsonObject user = server.accounts.requireUser(r);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : offers.all()) {
            if (isMaker(o, user) || isListingOwner(o, user)) {
                out.add(o);
            }
        }
        out.sort(Comparator.comparingLong((JsonObject o) -> o.get("_updatedAt").getAsLong()).reversed());
        List<JsonObject> views = new ArrayList<>();
        for (JsonObject o : out) {
            views.add(view(o));
        }
        return BackendServer.ok(BackendServer.page(views, r.intParam("page", 0), PAGE_SIZE, "offers"));
    }

    private Reply get(Req r) throws Unauthorized {
        JsonObject user = server.accounts.requireUser(r);
        JsonObject o = offers.find(r.var("uid"));
        if (o == null || !(isMaker(o, user) || isListingOwner(o, user))) {
            return BackendServer.notFound("Offer");
        }
        return BackendServer.ok(BackendServer.obj("offer", view(o)));
    }

    /** Accept or reject: the listing's owner moves an offer in one of the given states to status. */
    private Reply byOwner(Req r, int status, int... from) throws Unauthorized {
        JsonObject user = server.accounts.requireUser(r);
        JsonObject o = offers.find(r.var("id"));
        if (o == null || !isListingOwner(o, user)) {
            return BackendServer.notFound("Offer");
        }
        if (!in(o, from)) {
            return BackendServer.fail(-1, "This offer is no longer open");
        }
        return set(o, status);
    }

    /** The offer's maker withdraws it, open or accepted. */
    private Reply cancel(Req r) throws Unauthorized {
        JsonObject user = server.accounts.requireUser(r);
        JsonObject o = offers.find(r.var("id"));
        if (o == null || !isMaker(o, user)) {
            return BackendServer.notFound("Offer");
        }
        if (!in(o, OPEN, ACCEPTED)) {
            return BackendServer.fail(-1, "This offer is no longer open");
        }
        return set(o, CANCELLED);
    }

    /** The maker changes the amount of an open offer (OfferParams {listingUid, amount}). */
    private Reply update(Req r) throws Unauthorized {
        JsonObject user = server.accounts.requireUser(r);
        JsonObject o = offers.find(r.var("id"));
        if (o == null || !isMaker(o, user)) {
            return BackendServer.notFound("Offer");
        }
        if (!in(o, OPEN)) {
            return BackendServer.fail(-1, "This offer is no longer open");
        }
        double amount = BackendServer.num(r.json(), "amount", 0);
        if (amount <= 0) {
            return BackendServer.fail(-1, "Enter an offer amount");
        }
        offers.update(o, BackendServer.obj("price", amount(amount)));
        return BackendServer.ok(BackendServer.obj("offer", view(o)));
    }

    private Reply set(JsonObject o, int status) {
        JsonObject fields = BackendServer.obj("statusType", status);
        if (status == ACCEPTED) {
            fields.addProperty("confirmedAt", System.currentTimeMillis());
        }
        offers.update(o, fields);
        return BackendServer.ok(BackendServer.obj("offer", view(o)));
    }

    /** The offer as the app reads it: with its maker's user record and the listing it is on. */
    private JsonObject view(JsonObject o) {
        JsonObject out;
        synchronized (o) {
            out = o.deepCopy();
        }
        out.remove("listing_owner_uid");
        JsonObject maker = server.accounts.user(BackendServer.str(out, "user_uid"));
        if (maker != null) {
            out.add("user", maker.deepCopy());
        }
        JsonObject listing = server.listings.find(BackendServer.str(out, "listing_uid"));
        if (listing != null) {
            out.add("listing", server.listings.view(listing));
        }
        return out;
    }

    private static boolean in(JsonObject o, int... states) {
        int s = (int) BackendServer.num(o, "statusType", 0);
        for (int x : states) {
            if (x == s) {
                return true;
            }
        }
        return false;
    }

    private static boolean isMaker(JsonObject o, JsonObject user) {
        return BackendServer.str(user, "_uid").equals(BackendServer.str(o, "user_uid"));
    }

    private static boolean isListingOwner(JsonObject o, JsonObject user) {
        return BackendServer.str(user, "_uid").equals(BackendServer.str(o, "listing_owner_uid"));
    }

    /** The amount as the app keeps it (Offer.price is a string): whole numbers without ".0". */
    private static String amount(double amount) {
        return amount == Math.rint(amount) ? String.valueOf((long) amount) : String.valueOf(amount);
    }
}
