/*
 * Part of the backend stand-in: what the push messages lean on. A device's push token registered
 * for the signed-in user (data/register/device, UserDeviceUpdateParams), and a chat reply sent
 * from a notification (chat/channel/{channel_uid}/message/send, ChatMessageCreateParams): the
 * backend posts it, as the sender's, to that channel at the chat service stand-in, where both
 * members see it, and answers the new message as ChatChannelMessageResponse carries it.
 */
package backend;

import backend.BackendServer.Reply;
import backend.BackendServer.Req;
import backend.BackendServer.Unauthorized;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class Notifications {

    private final BackendServer server;
    /** Device tokens by user _uid, the latest registration per device identifier. */
    private final Map<String, Map<String, JsonObject>> devices = new ConcurrentHashMap<>();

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
        JsonObject sent = server.chats.service.postMessage(r.var("channel_uid"), BackendServer.str(user, "_uid"), text);
        if (sent == null) {
            return BackendServer.notFound("Chat channel");
        }
        long now = sent.get("created_at").getAsLong();
        JsonObject m = BackendServer.obj("_id", sent.get("message_id"), "_createdAt", now, "_updatedAt", now,
                "user_id", user.get("_id"), "details", text, "temp_id", BackendServer.str(b, "tempUid"));
        return BackendServer.ok(BackendServer.obj("message", m));
    }
}
