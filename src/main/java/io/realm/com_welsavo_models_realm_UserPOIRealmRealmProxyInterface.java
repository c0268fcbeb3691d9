/*
 * Declares one getter and one setter, named realmGet$ and realmSet$ plus the field name, for every
 * persisted field of a point-of-interest record that belongs to a user: identifiers, an int type,
 * address parts, coordinates, timestamps and transport details. Code that moves values between a
 * plain model object and a database row can reach every field through these pairs after a cast,
 * the way the UserRealm proxy uses its own matching interface.
 */
package io.realm;

/**
 * Persisted fields of UserPOIRealm.
 */
public interface com_welsavo_models_realm_UserPOIRealmRealmProxyInterface {
    /**
     * Each record carries both a String uid and a long id, and userUid and userId repeat that
     * split for the owning user.
     */
    public String realmGet$uid();
    public void realmSet$uid(String value);
    public long realmGet$id();
    public void realmSet$id(long value);
    public int realmGet$type();
    public void realmSet$type(int value);
    public long realmGet$userId();
    public void realmSet$userId(long value);
    public String realmGet$userUid();
    public void realmSet$userUid(String value);
    public String realmGet$addressStreetName();
    public void realmSet$addressStreetName(String value);
    public String realmGet$addressBuildingName();
    public void realmSet$addressBuildingName(String value);
    public String realmGet$addressRegion();
    public void realmSet$addressRegion(String value);
    public String realmGet$addressUnit();
    public void realmSet$addressUnit(String value);
    public String realmGet$countryCode();
    public void realmSet$countryCode(String value);
    public String realmGet$postalCode();
    public void realmSet$postalCode(String value);
    public long realmGet$createdAt();
    public void realmSet$createdAt(long value);
    public long realmGet$updatedAt();
    public void realmSet$updatedAt(long value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$addressFloor();
    public void realmSet$addressFloor(String value);
    /**
     * Latitude, longitude and zoom are declared as String, not numbers, so they travel as text and
     * any parsing happens outside these accessors.
     */
    public String realmGet$latitude();
    public void realmSet$latitude(String value);
    public String realmGet$longitude();
    public void realmSet$longitude(String value);
    public String realmGet$cityName();
    public void realmSet$cityName(String value);
    public String realmGet$stateName();
    public void realmSet$stateName(String value);
    public String realmGet$zoom();
    public void realmSet$zoom(String value);
    public String realmGet$transportationDetails();
    public void realmSet$transportationDetails(String value);
    public String realmGet$transportationModesType();
    public void realmSet$transportationModesType(String value);
    public String realmGet$addressType();
    public void realmSet$addressType(String value);
    public String realmGet$description();
    public void realmSet$description(String value);
}
