/*
 * Part of the backend stand-in: shout-outs (what a buyer or tenant is looking for). Create,
 * update, delete and refresh by their owner (shoutout/v1...), read by anyone (shoutout/info/{id}),
 * and the account's own list (account/shoutouts). Shout-outs are built from the ShoutOutParams
 * bodies the app posts and kept in memory; one is live until its expiredAt, which create and
 * refresh set a lifetime ahead.
 */
package backend;

import backend.BackendServer.Reply;
import backend.BackendServer.Req;
import backend.BackendServer.Unauthorized;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class Shoutouts {

    /** The app's code names no lifetime; the stand-in gives shout-outs the one it gives listings (30 days). */
    private static final long LIFETIME_MS = 30L * 24 * 60 * 60 * 1000;
    private static final int PAGE_SIZE = 20;

    private final BackendServer server;
    private final Records shoutouts = new Records(9000);

    Shoutouts(BackendServer server) {
        this.server = server;
        server.route("POST", "shoutout/v1", this::create);
        server.route("POST", "shoutout/v1/{uid}", this::update);
        server.route("POST", "shoutout/v1/{uid}/delete", this::delete);
        server.route("POST", "shoutout/v1/{uid}/refresh", this::refresh);
        server.route("GET", "shoutout/info/{uid}", this::get);
        server.route("GET", "account/shoutouts", this::mine);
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
