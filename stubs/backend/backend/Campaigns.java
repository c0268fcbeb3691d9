/*
 * Part of the backend stand-in: the campaign service that the in-app module asks (MoEngage's
 * in-app routes, a hosted service that needs the account's app id), under "campaigns/". The
 * campaigns are defined in data/campaigns.json: inapp/meta lists them without their content (what
 * triggers each, its priority and display settings); inapp/campaign/{id} answers one campaign's
 * content for a request whose event is the campaign's trigger (no event for one without a trigger),
 * 404 otherwise. Real-time trigger
 * campaigns (the file's "triggers"): v1/sdk-trigger/sync lists them, each with its expiry counted
 * from when the service started; v1/sdk-trigger/user-in-segment answers a campaign's notification
 * for a data point whose event is the campaign's trigger event, 404 otherwise. The push inbox
 * (v1/getAndroidInboxMessages): the file's "inbox" pushes, for a device whose last sync was before
 * the service started.
 */
package backend;

import backend.BackendServer.Reply;
import backend.BackendServer.Req;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class Campaigns {

    private final JsonArray campaigns;
    private final JsonArray triggers;
    private final JsonArray inbox;
    private final long started = System.currentTimeMillis();

    Campaigns(BackendServer server) {
        JsonElement data = BackendServer.readData("campaigns.json");
        campaigns = data == null ? new JsonArray() : data.getAsJsonObject().getAsJsonArray("campaigns");
        server.route("POST", "campaigns/v1/inapp/meta", this::meta);
        server.route("POST", "campaigns/v1/inapp/campaign/{id}", this::campaign);
        triggers = data == null || !data.getAsJsonObject().has("triggers") ? new JsonArray()
                : data.getAsJsonObject().getAsJsonArray("triggers");
        server.route("POST", "campaigns/v1/sdk-trigger/sync", this::triggerSync);
        server.route("POST", "campaigns/v1/sdk-trigger/user-in-segment", this::userInSegment);
        inbox = data == null || !data.getAsJsonObject().has("inbox") ? new JsonArray()
                : data.getAsJsonObject().getAsJsonArray("inbox");
        server.route("POST", "campaigns/v1/getAndroidInboxMessages", this::inboxMessages);
    }

    private Reply inboxMessages(Req r) {
        JsonObject params = r.json().getAsJsonObject("query_params");
        long lastUpdated = (long) BackendServer.num(params, "last_updated", 0);
        JsonArray messages = new JsonArray();
        if (lastUpdated < started) {
            for (JsonElement e : inbox) {
                JsonObject message = new JsonObject();
                message.add("data", e);
                messages.add(message);
            }
        }
        JsonObject body = BackendServer.obj("on_app_open", params != null && params.has("on_app_open")
                && params.get("on_app_open").getAsBoolean());
        body.add("messagesInfo", messages);
        return Reply.json(200, body);
    }

    private Reply triggerSync(Req r) {
        JsonArray list = new JsonArray();
        for (JsonElement e : triggers) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            c.remove("notification");
            c.addProperty("last_updated", started);
            c.addProperty("expiry", started + c.remove("ttl_days").getAsLong() * 24 * 3600 * 1000);
            list.add(c);
        }
        JsonObject body = BackendServer.obj("min_delay_across_campaigns", 0, "dnd_start_time", -1, "dnd_end_time", -1);
        body.add("campaigns", list);
        return Reply.json(200, body);
    }

    private Reply userInSegment(Req r) {
        JsonObject b = r.json();
        String id = BackendServer.str(b, "campaign_id");
        String event = BackendServer.str(b, "event_name");
        for (JsonElement e : triggers) {
            JsonObject c = e.getAsJsonObject();
            if (BackendServer.str(c, "campaign_id").equals(id) && BackendServer.str(c, "trigger_event_name").equals(event)) {
                JsonObject body = BackendServer.obj("user_in_segment", true, "show_notification", true);
                body.add("payload", c.get("notification"));
                return Reply.json(200, body);
            }
        }
        return Reply.json(404, BackendServer.obj("message", "no trigger campaign " + id + " for event " + event));
    }

    private Reply meta(Req r) {
        JsonArray list = new JsonArray();
        for (JsonElement e : campaigns) {
            JsonObject meta = e.getAsJsonObject().deepCopy();
            meta.remove("html");
            meta.remove("payload");
            list.add(meta);
        }
        JsonObject body = new JsonObject();
        body.add("campaigns", list);
        return Reply.json(200, body);
    }

    private Reply campaign(Req r) {
        JsonObject b = r.json();
        String event = b.has("event") ? BackendServer.str(b.getAsJsonObject("event"), "name") : null;
        for (JsonElement e : campaigns) {
            JsonObject c = e.getAsJsonObject();
            if (r.var("id").equals(BackendServer.str(c, "campaignId"))
                    && java.util.Objects.equals(BackendServer.str(c.getAsJsonObject("trigger"), "event"), event)) {
                JsonObject content = new JsonObject();
                for (String key : new String[] {"campaignId", "campaignName", "templateType", "html", "payload"}) {
                    if (c.has(key)) {
                        content.add(key, c.get(key));
                    }
                }
                return Reply.json(200, content);
            }
        }
        return Reply.json(404, BackendServer.obj("message", "no campaign " + r.var("id") + " for event " + event));
    }
}
