/*
 * Pairs one realmGet$ and one realmSet$ accessor for each of two String fields, fieldName and
 * fieldValueJson.
 */
package io.realm;

public interface com_welsavo_models_realm_GuestUserFieldRealmRealmProxyInterface {
    public String realmGet$fieldName();
    public String realmGet$fieldValueJson();
    public void realmSet$fieldName(String value);
    public void realmSet$fieldValueJson(String value);
}
