/*
 * Turns numeric listing-type and property-type codes into fixed string keys, and any code outside
 * the listed cases yields an empty string.
 */
package util2;

public class ListingKeys {

    public static String getListingTypeKey(int listingType) {
        switch (listingType) {
            case 1 :
                return "for_sale";
            case 2 :
                return "flat_rental";
            case 3 :
                return "room_rental";
        }

        return "";
    }

    /**
     * Codes 1 to 3 return unprefixed keys, codes 4 to 7 carry the mys_ prefix, and codes 8 to 10
     * carry the phl_ prefix.
     */
    public static String getPropertyTypeKey(int propertyType) {
        switch (propertyType) {
            case 1 :
                return "hdb";
            case 2 :
                return "landed";
            case 3 :
                return "condo";
            case 4 :
                return "mys_bungalow";
            case 5 :
                return "mys_condo";
            case 6 :
                return "mys_terrace";
            case 7 :
                return "mys_semi_detached";
            case 8 :
                return "phl_condo";
            case 9 :
                return "phl_house_and_lot";
            case 10 :
                return "phl_vacant_lot";
        }

        return "";
    }
}
