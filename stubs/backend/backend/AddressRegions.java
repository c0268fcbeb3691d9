/*
 * Part of the backend stand-in: replaces the backend's address register as far as the listing
 * service reads it, to work out the region (town) of a listing's address, which the posting
 * screens do not send and the listing search's region filter reads: a Singapore address's region
 * from its postal code's sector (its first two digits), by data/postalSectors.json. Addresses of
 * other countries, and postal codes of no known sector, get none.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;

final class AddressRegions {

    /** postal sector -> region name, of Singapore. */
    private final Map<String, String> bySector = new HashMap<>();

    AddressRegions() {
        JsonElement data = BackendServer.readData("postalSectors.json");
        if (data != null && data.getAsJsonObject().has("SGP")) {
            for (Entry<String, JsonElement> region : data.getAsJsonObject().getAsJsonObject("SGP").entrySet()) {
                for (JsonElement sector : region.getValue().getAsJsonArray()) {
                    bySector.put(sector.getAsString(), region.getKey());
                }
            }
        }
    }

    /** The region of the address (countryCode, postalCode as a listing's address holds them), or null. */
    String of(JsonObject address) {
        String country = BackendServer.str(address, "countryCode");
        String postal = BackendServer.str(address, "postalCode");
        if (country == null || !country.regionMatches(true, 0, "SG", 0, 2) || postal == null) {
            return null;
        }
        postal = postal.trim();
        return postal.matches("\\d{6}") ? bySector.get(postal.substring(0, 2)) : null;
    }
}
