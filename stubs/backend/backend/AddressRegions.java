/*
 * Part of the backend stand-in: replaces the backend's address register as far as the listing
 * service reads it, to work out the region (town) of a listing's address, which the posting
 * screens do not send and the listing search's region filter reads: a Singapore address's region
 * from its postal code's sector (its first two digits), by data/postalSectors.json; a Philippine
 * address's from its province, the province's regionIdentifier in data/addressing.json. Addresses
 * of other countries, postal codes of no known sector and unknown provinces get none.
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
    /** province name in lower case -> region identifier, of the Philippines. */
    private final Map<String, String> byProvince = new HashMap<>();

    AddressRegions() {
        JsonElement data = BackendServer.readData("postalSectors.json");
        if (data != null && data.getAsJsonObject().has("SGP")) {
            for (Entry<String, JsonElement> region : data.getAsJsonObject().getAsJsonObject("SGP").entrySet()) {
                for (JsonElement sector : region.getValue().getAsJsonArray()) {
                    bySector.put(sector.getAsString(), region.getKey());
                }
            }
        }
        JsonElement divisions = BackendServer.readData("addressing.json");
        if (divisions != null && divisions.getAsJsonObject().has("PHL")) {
            for (Entry<String, JsonElement> style : divisions.getAsJsonObject().getAsJsonObject("PHL").entrySet()) {
                for (JsonElement province : style.getValue().getAsJsonArray()) {
                    byProvince.put(BackendServer.str(province.getAsJsonObject(), "name").toLowerCase(),
                            BackendServer.str(province.getAsJsonObject(), "regionIdentifier"));
                }
            }
        }
    }

    /** The region of the address (countryCode, postalCode, provinceName as a listing's address holds them), or null. */
    String of(JsonObject address) {
        String country = BackendServer.str(address, "countryCode");
        String postal = BackendServer.str(address, "postalCode");
        String province = BackendServer.str(address, "provinceName");
        if (country != null && country.regionMatches(true, 0, "PH", 0, 2)) {
            return province == null ? null : byProvince.get(province.trim().toLowerCase());
        }
        if (country == null || !country.regionMatches(true, 0, "SG", 0, 2) || postal == null) {
            return null;
        }
        postal = postal.trim();
        return postal.matches("\\d{6}") ? bySector.get(postal.substring(0, 2)) : null;
    }
}
