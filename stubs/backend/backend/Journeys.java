/*
 * Part of the backend stand-in: user journeys (a buyer's, seller's, landlord's or tenant's plan
 * of steps). Create (account/userJourney), rename or mark steps (account/userJourney/{uid}, the
 * step bits in statusFlags), delete (account/userJourney/{uid}/delete) and the account's list
 * (account/userJourneys). Journeys are built from the params the app posts and kept in memory;
 * the steps of each journey type are the config files data/config/journey~...@<country>.json.
 */
package backend;

import backend.BackendServer.Reply;
import backend.BackendServer.Req;
import backend.BackendServer.Unauthorized;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class Journeys {

    private static final int PAGE_SIZE = 20;
    /** The names the app gives journey types 1-16 (JourneyFragment.toListViewItem). */
    private static final String[] NAMES = {"User Journey",
            "HDB Buyer's Journey", "HDB Seller's Journey", "HDB Landlord's Journey", "HDB Tenant's Journey",
            "Condo Buyer's Journey", "Condo Seller's Journey", "Condo Landlord's Journey", "Condo Tenant's Journey",
            "Landed Buyer's Journey", "Landed Seller's Journey", "Landed Landlord's Journey", "Landed Tenant's Journey",
            "Buyer's Journey", "Seller's Journey", "Landlord's Journey", "Tenant's Journey"};

    private final BackendServer server;
    private final Records journeys = new Records(11000);

    Journeys(BackendServer server) {
        this.server = server;
        server.route("POST", "account/userJourney", this::create);
        server.route("POST", "account/userJourney/{uid}", this::update);
        server.route("POST", "account/userJourney/{uid}/delete", this::delete);
        server.route("GET", "account/userJourneys", this::mine);
    }

    /** UserJourney2UpdateParams: a journey of that type (1-16), no step done yet. */
    private Reply create(Req r) throws Unauthorized {
        JsonObject user = server.accounts.requireUser(r);
        JsonObject b = r.json();
        int type = (int) BackendServer.num(b, "type", 0);
        if (type < 1 || type >= NAMES.length) {
            return BackendServer.fail(-1, "Unknown journey type");
        }
        String name = BackendServer.str(b, "name");
        JsonObject j = journeys.create(user, BackendServer.obj("type", type,
                "name", name == null || name.isEmpty() ? NAMES[type] : name,
                "statusFlags", 0, "totalNumberSteps", 0,
                "countryCode", r.country() == null ? "SGP" : r.country()));
        return BackendServer.ok(BackendServer.obj("userJourney", j.deepCopy()));
    }

    /** UserJourney2StatusFlagsParams onto the caller's journey: the done steps' bits and its name. */
    private Reply update(Req r) throws Unauthorized {
        JsonObject user = server.accounts.requireUser(r);
        JsonObject j = journeys.own(user, r.var("uid"));
        if (j == null) {
            return BackendServer.notFound("Journey");
        }
        JsonObject b = r.json();
        JsonObject change = new JsonObject();
        if (b.has("statusFlags")) {
            change.add("statusFlags", b.get("statusFlags"));
        }
        if (BackendServer.str(b, "name") != null) {
            change.add("name", b.get("name"));
        }
        return BackendServer.ok(BackendServer.obj("userJourney", journeys.update(j, change).deepCopy()));
    }

    private Reply delete(Req r) throws Unauthorized {
        JsonObject user = server.accounts.requireUser(r);
        JsonObject j = journeys.own(user, r.var("uid"));
        if (j == null) {
            return BackendServer.notFound("Journey");
        }
        return BackendServer.ok(BackendServer.obj("userJourney", journeys.delete(j).deepCopy()));
    }

    /** The caller's journeys in the asked country (Accept-Country), newest first. */
    private Reply mine(Req r) throws Unauthorized {
        JsonObject user = server.accounts.requireUser(r);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject j : journeys.of(user)) {
            if (r.country() == null || r.country().equalsIgnoreCase(BackendServer.str(j, "countryCode"))) {
                out.add(j.deepCopy());
            }
        }
        return BackendServer.ok(BackendServer.page(out, r.intParam("page", 0), PAGE_SIZE, "userJourneys"));
    }
}
