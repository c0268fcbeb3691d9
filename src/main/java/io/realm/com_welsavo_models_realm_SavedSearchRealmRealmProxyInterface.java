/*
 * Declares the Realm accessor pairs for a saved search: an id, timestamps and name, two corner
 * points, sort settings, a group of int toggles, and lower and upper slider bounds for floor, size
 * and price. Each field has a getter and setter of one type. Callers store and read every field as
 * is.
 */
package io.realm;

public interface com_welsavo_models_realm_SavedSearchRealmRealmProxyInterface {
    public long realmGet$id();
    public void realmSet$id(long value);
    public long realmGet$createdAt();
    public void realmSet$createdAt(long value);
    public long realmGet$updatedAt();
    public void realmSet$updatedAt(long value);
    public String realmGet$name();
    public void realmSet$name(String value);
    /**
     * Both points' latitudes and longitudes are Strings, so they must be parsed before any numeric
     * comparison.
     */
    public String realmGet$p1Lat();
    public void realmSet$p1Lat(String value);
    public String realmGet$p1Lng();
    public void realmSet$p1Lng(String value);
    public String realmGet$p2Lat();
    public void realmSet$p2Lat(String value);
    public String realmGet$p2Lng();
    public void realmSet$p2Lng(String value);
    public int realmGet$type();
    public void realmSet$type(int value);
    /**
     * sortField and sortOrder are text, while type and listingType are int codes.
     */
    public String realmGet$sortField();
    public void realmSet$sortField(String value);
    public String realmGet$sortOrder();
    public void realmSet$sortOrder(String value);
    public int realmGet$listingType();
    public void realmSet$listingType(int value);
    /**
     * Each toggle is an int, not a boolean, so it can hold more than two values.
     */
    public int realmGet$toggleBedroomNumber();
    public void realmSet$toggleBedroomNumber(int value);
    public int realmGet$toggleBathroomNumber();
    public void realmSet$toggleBathroomNumber(int value);
    public int realmGet$toggleUnitLocation();
    public void realmSet$toggleUnitLocation(int value);
    public int realmGet$toggleOpenHouse();
    public void realmSet$toggleOpenHouse(int value);
    public int realmGet$toggleRenovated();
    public void realmSet$toggleRenovated(int value);
    public int realmGet$toggleFurnishing();
    public void realmSet$toggleFurnishing(int value);
    public int realmGet$toggleRentRoomType();
    public void realmSet$toggleRentRoomType(int value);
    public int realmGet$toggleExclusive();
    public void realmSet$toggleExclusive(int value);
    /**
     * The floor bounds are boxed Longs and may be null, which lets a bound be absent rather than
     * zero.
     */
    public Long realmGet$sliderLowerFloor();
    public void realmSet$sliderLowerFloor(Long value);
    public Long realmGet$sliderUpperFloor();
    public void realmSet$sliderUpperFloor(Long value);
    /**
     * Size and price bounds are Strings; an empty or null bound has to be handled by the reader.
     */
    public String realmGet$sliderLowerSize();
    public void realmSet$sliderLowerSize(String value);
    public String realmGet$sliderUpperSize();
    public void realmSet$sliderUpperSize(String value);
    public String realmGet$sliderLowerPrice();
    public void realmSet$sliderLowerPrice(String value);
    public String realmGet$sliderUpperPrice();
    public void realmSet$sliderUpperPrice(String value);
    /**
     * sliderPriceCurrency and sliderSizeType are int codes for the price and size bounds.
     */
    public int realmGet$sliderPriceCurrency();
    public void realmSet$sliderPriceCurrency(int value);
    public int realmGet$sliderSizeType();
    public void realmSet$sliderSizeType(int value);
}
