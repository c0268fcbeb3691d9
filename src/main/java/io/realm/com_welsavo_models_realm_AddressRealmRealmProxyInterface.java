/*
 * Declares the accessor pairs Realm uses to read and write each stored field of an address record.
 * These cover a numeric id and timestamps, a string uid, and text fields for coordinates, zoom and
 * the parts of the address. Each realmGet$ has a matching realmSet$ of the same type.
 */
package io.realm;

public interface com_welsavo_models_realm_AddressRealmRealmProxyInterface {
    long realmGet$id();

    void realmSet$id(long value);

    String realmGet$uid();

    void realmSet$uid(String value);

    long realmGet$createdAt();

    void realmSet$createdAt(long value);

    long realmGet$updatedAt();

    void realmSet$updatedAt(long value);

    String realmGet$addressType();

    void realmSet$addressType(String value);

    /**
     * Latitude and longitude are held as strings, so callers must parse them before any arithmetic
     * and must handle null or non-numeric text.
     */
    String realmGet$latitude();

    void realmSet$latitude(String value);

    String realmGet$longitude();

    void realmSet$longitude(String value);

    /**
     * A second coordinate pair is stored beside latitude and longitude and is kept as strings in
     * the same way.
     */
    String realmGet$realLatitude();

    void realmSet$realLatitude(String value);

    String realmGet$realLongitude();

    void realmSet$realLongitude(String value);

    String realmGet$zoom();

    void realmSet$zoom(String value);

    String realmGet$addressRegion();

    void realmSet$addressRegion(String value);

    String realmGet$addressFloor();

    void realmSet$addressFloor(String value);

    String realmGet$addressBlock();

    void realmSet$addressBlock(String value);

    String realmGet$addressUnit();

    void realmSet$addressUnit(String value);

    String realmGet$addressStreetName();

    void realmSet$addressStreetName(String value);

    String realmGet$addressBuildingName();

    void realmSet$addressBuildingName(String value);

    String realmGet$cityName();

    void realmSet$cityName(String value);

    String realmGet$districtName();

    void realmSet$districtName(String value);

    String realmGet$stateName();

    void realmSet$stateName(String value);

    String realmGet$countryCode();

    void realmSet$countryCode(String value);

    String realmGet$postalCode();

    void realmSet$postalCode(String value);

    String realmGet$provinceName();

    void realmSet$provinceName(String value);

    String realmGet$projectName();

    void realmSet$projectName(String value);
}
