/*
 * Part of the backend stand-in: records of one kind that belong to accounts (saved map searches,
 * points of interest, shout-outs, saved calculators), kept in memory in the order they were made.
 * A record gets _id, _uid, _createdAt, _updatedAt, _deleted and its owner's user_id and user_uid;
 * the other fields are the ones the app sent. Deleting marks _deleted and keeps the record.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

final class Records {

    private static final Set<String> SERVER_FIELDS = Set.of("_id", "_uid", "_createdAt", "_updatedAt",
            "_deleted", "_delete", "user_id", "user_uid", "user", "account_uid");

    private final AtomicLong ids;
    private final Map<String, JsonObject> byUid = new LinkedHashMap<>();

    Records(long firstId) {
        ids = new AtomicLong(firstId);
    }

    synchronized JsonObject create(JsonObject user, JsonObject fields) {
        long now = System.currentTimeMillis();
        JsonObject r = BackendServer.obj("_id", ids.incrementAndGet(), "_uid", UUID.randomUUID().toString(),
                "_createdAt", now, "_updatedAt", now, "_deleted", false,
                "user_id", user.get("_id"), "user_uid", user.get("_uid"));
        copy(r, fields);
        byUid.put(r.get("_uid").getAsString(), r);
        return r;
    }

    /** Copies the fields the app sent, ids and owner aside, and stamps _updatedAt. */
    synchronized JsonObject update(JsonObject r, JsonObject fields) {
        copy(r, fields);
        r.addProperty("_updatedAt", System.currentTimeMillis());
        return r;
    }

    synchronized JsonObject delete(JsonObject r) {
        r.addProperty("_deleted", true);
        r.addProperty("_updatedAt", System.currentTimeMillis());
        return r;
    }

    /** The record named by _uid or _id, or null when it is missing or deleted. */
    synchronized JsonObject find(String id) {
        JsonObject r = byUid.get(String.valueOf(id));
        if (r == null) {
            for (JsonObject x : byUid.values()) {
                if (String.valueOf(id).equals(BackendServer.str(x, "_id"))) {
                    r = x;
                }
            }
        }
        return r == null || isDeleted(r) ? null : r;
    }

    /** The user's record named by _uid or _id, or null when it is missing, deleted or another's. */
    synchronized JsonObject own(JsonObject user, String id) {
        JsonObject r = find(id);
        return r == null || !BackendServer.str(user, "_uid").equals(BackendServer.str(r, "user_uid")) ? null : r;
    }

    /** The user's records that are not deleted, newest first. */
    synchronized List<JsonObject> of(JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : byUid.values()) {
            if (!isDeleted(r) && BackendServer.str(user, "_uid").equals(BackendServer.str(r, "user_uid"))) {
                out.add(0, r);
            }
        }
        return out;
    }

    /** Every record that is not deleted, newest first (the shout-out search reads all owners'). */
    synchronized List<JsonObject> all() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : byUid.values()) {
            if (!isDeleted(r)) {
                out.add(0, r);
            }
        }
        return out;
    }

    static boolean isDeleted(JsonObject r) {
        return "true".equals(BackendServer.str(r, "_deleted"));
    }

    private static void copy(JsonObject r, JsonObject fields) {
        for (Map.Entry<String, JsonElement> e : fields.entrySet()) {
            if (!SERVER_FIELDS.contains(e.getKey()) && !e.getValue().isJsonNull()) {
                r.add(e.getKey(), e.getValue());
            }
        }
    }
}
