/*
 * Stand-in for the Places service (its autocomplete and place details) that the app's Places
 * client (stubs/places) asks in place of the library's gRPC one. It searches the named places in
 * stubs/backend/backend/data/places.json:
 *   GET places/v1/autocomplete?input=&countries=PH,SG  up to 5 places holding every word of input
 *       (any case) in their name or address, in the countries asked (all when none): {predictions:
 *       [{placeId, primaryText (the name), secondaryText (the address after the name),
 *       fullText (name, secondaryText)}]};
 *   GET places/v1/details?placeId=  the place: {placeId, name, address, lat, lng, components:
 *       [{name, shortName, types}]} (and its country); an unknown id gets 404 {status: NOT_FOUND}.
 * The same matching gives the posting search's autocomplete (search/v7, TextSearch) its googleMap.
 */
package backend;

import backend.BackendServer.Reply;
import backend.BackendServer.Req;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

final class PlaceSearch {

    private static final int MAX_RESULTS = 5;

    private final JsonArray places;

    PlaceSearch(BackendServer server) {
        JsonElement data = BackendServer.readData("places.json");
        places = data != null && data.isJsonObject() && data.getAsJsonObject().has("places")
                ? data.getAsJsonObject().getAsJsonArray("places") : new JsonArray();
        server.route("GET", "places/v1/autocomplete", this::autocomplete);
        server.route("GET", "places/v1/details", this::details);
    }

    private Reply autocomplete(Req r) {
        JsonArray predictions = new JsonArray();
        for (JsonObject p : matching(r.param("input"), r.params("countries"))) {
            String name = BackendServer.str(p, "name");
            String address = BackendServer.str(p, "address");
            String rest = address.startsWith(name + ", ") ? address.substring(name.length() + 2) : address;
            predictions.add(BackendServer.obj("placeId", BackendServer.str(p, "placeId"), "primaryText", name,
                    "secondaryText", rest, "fullText", name + ", " + rest));
        }
        return Reply.json(200, BackendServer.obj("predictions", predictions));
    }

    /** Up to 5 places holding every word of input (any case) in their name or address, in the countries (ISO-2; all when none). */
    List<JsonObject> matching(String input, List<String> countries) {
        input = input == null ? "" : input.toLowerCase(Locale.ROOT).trim();
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : places) {
            if (input.isEmpty() || found.size() >= MAX_RESULTS) {
                break;
            }
            JsonObject p = e.getAsJsonObject();
            String country = BackendServer.str(p, "country");
            boolean inCountry = countries.isEmpty();
            for (String c : countries) {
                inCountry |= c.equalsIgnoreCase(country);
            }
            String text = (BackendServer.str(p, "name") + " " + BackendServer.str(p, "address")).toLowerCase(Locale.ROOT);
            boolean all = inCountry;
            for (String w : input.split("\\s+")) {
                all &= text.contains(w);
            }
            if (all) {
                found.add(p);
            }
        }
        return found;
    }

    private Reply details(Req r) {
        for (JsonElement e : places) {
            JsonObject p = e.getAsJsonObject();
            if (BackendServer.str(p, "placeId").equals(r.param("placeId"))) {
                return Reply.json(200, p);
            }
        }
        return Reply.json(404, BackendServer.obj("status", "NOT_FOUND"));
    }
}
