/*
 * Part of the backend stand-in: what the push messages lean on. A device's push token registered
 * for the signed-in user (data/register/device, UserDeviceUpdateParams), and a chat reply sent
 * from a notification (chat/channel/{channel_uid}/message/send, ChatMessageCreateParams): the
 * chat service is not rebuilt here, so the stand-in keeps each channel's messages in memory and
 * answers the new message as ChatChannelMessageResponse carries it.
 */
package backend;

import backend.BackendServer.Reply;
import backend.BackendServer.Req;
import backend.BackendServer.Unauthorized;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

final class Notifications {

    private final BackendServer server;
    /** Device tokens by user _uid, the latest registration per device identifier. */
    private final Map<String, Map<String, JsonObject>> devices = new ConcurrentHashMap<>();
    private final Map<String, List<JsonObject>> messages = new ConcurrentHashMap<>();
    private final AtomicLong messageIds = new AtomicLong(70000);

    Notifications(BackendServer server) {
        this.server = server;
        server.route("POST", "data/register/device", this::registerDevice);
        server.route("POST", "chat/channel/{channel_uid}/message/send", this::sendMessage);
    }

    private Reply registerDevice(Req r) throws Unauthorized {
        JsonObject user = server.accounts.requireUser(r);
        JsonObject b = r.json();
        String token = BackendServer.str(b, "deviceToken");
        if (token == null || token.isEmpty()) {
            return BackendServer.fail(-1, "deviceToken is required");
        }
        String device = BackendServer.str(b, "deviceIdentifier");
        devices.computeIfAbsent(BackendServer.str(user, "_uid"), k -> new ConcurrentHashMap<>())
                .put(device == null ? "" : device, b);
        return BackendServer.ok(BackendServer.obj("deviceToken", token));
    }

    Map<String, String> deviceTokens(String userUid) {
        Map<String, String> tokens = new java.util.TreeMap<>();
        devices.getOrDefault(userUid, Map.of()).forEach((device, b) -> tokens.put(device, BackendServer.str(b, "deviceToken")));
        return tokens;
    }

    private Reply sendMessage(Req r) throws Unauthorized {
        JsonObject user = server.accounts.requireUser(r);
        JsonObject b = r.json();
        JsonObject data = b.has("data") && b.get("data").isJsonObject() ? b.getAsJsonObject("data") : new JsonObject();
        String text = BackendServer.str(data, "message");
        if (text == null || text.isEmpty()) {
            return BackendServer.fail(-1, "message is required");
        }
        long now = System.currentTimeMillis();
        JsonObject m = BackendServer.obj("_id", messageIds.incrementAndGet(), "_createdAt", now, "_updatedAt", now,
                "user_id", user.get("_id"), "details", text, "temp_id", BackendServer.str(b, "tempUid"));
        messages.computeIfAbsent(r.var("channel_uid"), k -> java.util.Collections.synchronizedList(new ArrayList<>())).add(m);
        return BackendServer.ok(BackendServer.obj("message", m));
    }
}
