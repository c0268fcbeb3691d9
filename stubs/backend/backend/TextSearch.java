/*
 * Part of the backend stand-in: the two suggestion searches of the search screens.
 *   GET search/v7 (query, type HOME_SALE|HOME_RENTAL|ROOM_RENTAL, countryCode, propertyType):
 *       {listing, oneMap, projects, googleMap}: the public listings of that kind whose address
 *       holds every word, the shipped OneMap addresses and project documents that match, and the
 *       named places of the Places stand-in (PlaceSearch) in that country as googleMap.
 *   GET search/v1 (t): {results: [{type, identifier}], t}: the towns (1), schools (2) and MRT
 *       stations (3) of the country's listingsSearchData config whose name or identifier holds
 *       every word of t.
 */
package backend;

import backend.BackendServer.Reply;
import backend.BackendServer.Req;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Locale;
import java.util.Map;

final class TextSearch {

    /** listingsSearchData sections and the SearchText type of each (the search screen's 1 town, 2 school, 3 MRT). */
    private static final Map<String, Integer> SECTIONS = Map.of("regions", 1, "schools", 2, "mrtStations", 3);

    private final BackendServer server;

    TextSearch(BackendServer server) {
        this.server = server;
        server.route("GET", "search/v7", this::autocomplete);
        server.route("GET", "search/v1", this::text);
    }

    private Reply autocomplete(Req r) {
        String query = r.param("query") == null ? "" : r.param("query").trim();
        String country = r.param("countryCode") != null ? r.param("countryCode") : r.country();
        String type = String.valueOf(r.param("type"));
        int listingType = type.equals("ROOM_RENTAL") ? 3 : type.equals("HOME_RENTAL") ? 2 : 1;
        List<String> propertyTypes = r.params("propertyType");
        JsonArray listing = new JsonArray(), oneMap = new JsonArray(), projects = new JsonArray(), googleMap = new JsonArray();
        if (!query.isEmpty()) {
            listing = server.listings.addressMatches(query, country, l -> BackendServer.num(l, "type", 1) == listingType
                    && (propertyTypes.isEmpty() || propertyTypes.contains(BackendServer.str(l, "propertyType"))));
            if (country == null || country.regionMatches(true, 0, "SG", 0, 2)) {
                for (JsonObject a : server.addresses.matching(query)) {
                    oneMap.add(BackendServer.obj("name", BackendServer.str(a, "SEARCHVAL"), "countryCode", "SGP",
                            "fullAddress", BackendServer.str(a, "ADDRESS"), "addressStreetName", BackendServer.str(a, "ROAD_NAME"),
                            "addressBuildingName", BackendServer.str(a, "BUILDING"), "addressBlockNo", BackendServer.str(a, "BLK_NO"),
                            "postalCode", BackendServer.str(a, "POSTAL"), "latitude", BackendServer.str(a, "LATITUDE"),
                            "longitude", BackendServer.str(a, "LONGITUDE")));
                }
            }
            for (JsonObject p : server.projects.matching(query)) {
                String c = BackendServer.str(p, "country");
                if (country == null || c == null || c.regionMatches(true, 0, country, 0, 2)) {
                    JsonArray kinds = p.has("property_type") && p.get("property_type").isJsonArray() ? p.getAsJsonArray("property_type") : new JsonArray();
                    projects.add(BackendServer.obj("name", BackendServer.str(p, "result_title"), "slug", BackendServer.str(p, "uid"),
                            "propertyType", kinds.size() > 0 ? kinds.get(0).getAsString() : null,
                            "featuredImageUrl", BackendServer.str(p, "featured_image_url")));
                }
            }
            for (JsonObject p : server.places.matching(query, country == null ? List.of() : List.of(country.substring(0, 2)))) {
                googleMap.add(BackendServer.obj("name", BackendServer.str(p, "name"), "googlePlaceId", BackendServer.str(p, "placeId"),
                        "countryCode", country, "fullAddress", BackendServer.str(p, "address")));
            }
        }
        return BackendServer.ok(BackendServer.obj("listing", listing, "oneMap", oneMap, "projects", projects,
                "googleMap", googleMap));
    }

    private Reply text(Req r) {
        String t = r.param("t") == null ? "" : r.param("t");
        String[] words = t.toLowerCase(Locale.ROOT).trim().split("\\s+");
        String country = r.country() == null ? "SGP" : r.country().replaceAll("[^A-Z]", "");
        JsonElement data = BackendServer.readData("config/listingsSearchData@" + country + ".json");
        JsonArray results = new JsonArray();
        if (!t.trim().isEmpty() && data != null && data.isJsonObject()) {
            for (String section : new String[]{"regions", "schools", "mrtStations"}) {
                JsonElement items = data.getAsJsonObject().get(section);
                if (items == null || !items.isJsonObject()) {
                    continue;
                }
                for (Map.Entry<String, JsonElement> e : items.getAsJsonObject().entrySet()) {
                    JsonObject item = e.getValue().getAsJsonObject();
                    String text = (BackendServer.str(item, "name") + " " + BackendServer.str(item, "identifier")).toLowerCase(Locale.ROOT);
                    boolean all = true;
                    for (String w : words) {
                        all &= text.contains(w);
                    }
                    if (all) {
                        String id = BackendServer.str(item, "identifier");
                        results.add(BackendServer.obj("type", SECTIONS.get(section), "identifier", id == null ? e.getKey() : id));
                    }
                }
            }
        }
        return BackendServer.ok(BackendServer.obj("results", results, "t", t));
    }
}
