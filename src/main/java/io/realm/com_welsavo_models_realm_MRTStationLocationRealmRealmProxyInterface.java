/*
 * Declares paired Realm getters and setters for a station location: Strings for code, name, line
 * identifier and colour code, an int order, and latitude and longitude.
 */
package io.realm;

public interface com_welsavo_models_realm_MRTStationLocationRealmRealmProxyInterface {
    public String realmGet$code();
    public String realmGet$name();
    public int realmGet$order();
    public String realmGet$lineIdentifier();
    public String realmGet$colorCode();
    /**
     * lat and lon are Strings rather than numbers, so callers must parse them before any distance
     * or map calculation.
     */
    public String realmGet$lat();
    public String realmGet$lon();
    public void realmSet$code(String value);
    public void realmSet$name(String value);
    public void realmSet$order(int value);
    public void realmSet$lineIdentifier(String value);
    public void realmSet$colorCode(String value);
    public void realmSet$lat(String value);
    public void realmSet$lon(String value);
}
