/*
 * Declares a getter and a setter for each of ten stored values of a saved map-search location, so
 * callers can read and write them through one type. One value is a long, two are ints and the
 * other seven are strings. Each getter returns the type its setter takes.
 */
package io.realm;

/**
 * Persisted fields of one saved map-search location, keyed by its String id.
 */
public interface com_welsavo_models_realm_MapSavedSearchLocationRealmRealmProxyInterface {
    public String realmGet$id();
    public long realmGet$mapSearch_id();
    public int realmGet$locationType();
    public String realmGet$name();
    public int realmGet$type();
    public String realmGet$rgIdentifier();
    public String realmGet$rgPoints();
    public String realmGet$spLat();
    public String realmGet$spLng();
    public String realmGet$spRad();
    public void realmSet$id(String value);
    public void realmSet$mapSearch_id(long value);
    public void realmSet$locationType(int value);
    public void realmSet$name(String value);
    public void realmSet$type(int value);
    public void realmSet$rgIdentifier(String value);
    public void realmSet$rgPoints(String value);
    public void realmSet$spLat(String value);
    public void realmSet$spLng(String value);
    public void realmSet$spRad(String value);
}
