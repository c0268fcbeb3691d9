package io.realm;

/**
 * Persisted fields of one saved map-search address; the class has no primary key.
 */
public interface com_welsavo_models_realm_MapSavedSearchAddressRealmRealmProxyInterface {
    public String realmGet$countryCode();
    public String realmGet$districtName();
    public String realmGet$stateName();
    public void realmSet$countryCode(String value);
    public void realmSet$districtName(String value);
    public void realmSet$stateName(String value);
}
