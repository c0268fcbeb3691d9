/*
 * Declares the Realm accessor pairs for one address attached to a shout-out: a country code and
 * district, province, city and state names, all as Strings.
 */
package io.realm;

public interface com_welsavo_models_realm_ShoutOutAddressRealmRealmProxyInterface {
    public String realmGet$countryCode();
    public void realmSet$countryCode(String value);
    public String realmGet$districtName();
    public void realmSet$districtName(String value);
    public String realmGet$provinceName();
    public void realmSet$provinceName(String value);
    public String realmGet$cityName();
    public void realmSet$cityName(String value);
    public String realmGet$stateName();
    public void realmSet$stateName(String value);
}
