/*
 * Part of the backend stand-in: the app backend's chat channel for a listing
 * (sendbird/v1/createListingChannel, InitSendbirdChatChannelParams {listingUID, channelCoverURL}).
 * The backend makes the channel at the chat service, as the real one does at the hosted service:
 * here that is the chat service stand-in (stubs/chatservice), started on loopback with this
 * backend. The channel is the buyer's and the listing owner's, one for each listing and buyer,
 * its data names the listing as the chat header reads it (_uid, address.countryCode); the reply
 * is SendbirdChatChannelResponse's {groupChannel, listingDetail}.
 */
package backend;

import backend.BackendServer.Reply;
import backend.BackendServer.Req;
import backend.BackendServer.Unauthorized;
import chatservice.ChatService;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

final class ChatChannels {

    private final BackendServer server;
    final ChatService service = ChatService.start(0);
    /** "listingUid/buyerUid" -> the url of their channel at the chat service. */
    private final Map<String, String> channels = new HashMap<>();

    ChatChannels(BackendServer server) {
        this.server = server;
        server.route("POST", "sendbird/v1/createListingChannel", this::createListingChannel);
    }

    private Reply createListingChannel(Req r) throws Unauthorized {
        JsonObject user = server.accounts.requireUser(r);
        JsonObject b = r.json();
        JsonObject listing = server.listings.find(String.valueOf(BackendServer.str(b, "listingUID")));
        if (listing == null || "true".equals(BackendServer.str(listing, "_deleted"))) {
            return BackendServer.notFound("Listing");
        }
        JsonObject owner = server.accounts.user(BackendServer.str(listing, "ownerUid"));
        if (owner == null || BackendServer.str(owner, "_uid").equals(BackendServer.str(user, "_uid"))) {
            return BackendServer.fail(-1, "Chat with another user's listing");
        }
        JsonObject detail;
        synchronized (listing) {
            detail = listing.deepCopy();
        }
        detail.remove("ownerUid");
        JsonObject address = detail.has("address") && detail.get("address").isJsonObject() ? detail.getAsJsonObject("address") : new JsonObject();
        String name = BackendServer.str(address, "addressStreetName");
        String cover = BackendServer.str(b, "channelCoverURL");
        JsonObject data = BackendServer.obj("_uid", listing.get("_uid"),
                "address", BackendServer.obj("countryCode", address.get("countryCode")));
        String key = BackendServer.str(listing, "_uid") + "/" + BackendServer.str(user, "_uid");
        JsonObject channel;
        synchronized (channels) {
            String url = channels.get(key);
            if (url == null) {
                channel = service.createChannel(name == null ? "Listing " + BackendServer.str(listing, "_uid") : name,
                        cover, data.toString(), "listing", Arrays.asList(member(user), member(owner)));
                channels.put(key, BackendServer.str(channel, "channel_url"));
            } else {
                channel = service.channel(url, BackendServer.str(user, "_uid"));
            }
        }
        return BackendServer.ok(BackendServer.obj("groupChannel", channel, "listingDetail", detail));
    }

    private static JsonObject member(JsonObject user) {
        return BackendServer.obj("user_id", user.get("_uid"), "nickname", user.get("firstName"));
    }
}
