/*
 * Stand-in for the backend's states and districts, GET data/address/details (PropertyApi.getAddressDetails),
 * over stubs/backend/backend/data/addressDetails.json (country -> states, each with its districts):
 *   countryCode  the country (as the app's spk_country, MYS);
 *   stateCode    none: _data {places {states: [{code, country, state}]}}; given: that state's
 *                _data {places {districts: [{code, country, state, district, point "lat,lng"}]}},
 *                or an empty places object for a state with no districts.
 */
package backend;

import backend.BackendServer.Reply;
import backend.BackendServer.Req;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class AddressDetails {

    private final JsonObject countries;

    AddressDetails(BackendServer server) {
        JsonElement data = BackendServer.readData("addressDetails.json");
        countries = data != null && data.isJsonObject() ? data.getAsJsonObject() : new JsonObject();
        server.route("GET", "data/address/details", this::details);
    }

    private Reply details(Req r) {
        String country = String.valueOf(r.param("countryCode")).toUpperCase();
        String stateCode = r.param("stateCode");
        JsonArray states = countries.has(country) ? countries.getAsJsonArray(country) : new JsonArray();
        JsonObject places = new JsonObject();
        JsonArray out = new JsonArray();
        for (JsonElement e : states) {
            JsonObject s = e.getAsJsonObject();
            if (stateCode == null) {
                out.add(BackendServer.obj("code", BackendServer.str(s, "code"), "country", country, "state", BackendServer.str(s, "state")));
            } else if (stateCode.equals(BackendServer.str(s, "code"))) {
                for (JsonElement d : s.getAsJsonArray("districts")) {
                    JsonObject o = d.getAsJsonObject().deepCopy();
                    o.addProperty("country", country);
                    o.addProperty("state", BackendServer.str(s, "state"));
                    out.add(o);
                }
            }
        }
        if (stateCode == null) {
            places.add("states", out);
        } else if (out.size() > 0) {
            places.add("districts", out);
        }
        return BackendServer.ok(BackendServer.obj("places", places));
    }
}
