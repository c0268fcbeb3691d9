/*
 * Declares the Realm accessor pairs for one buyer entry in a stamp duty calculation: its
 * calculator id and uid, nationality, existing property count, and name.
 */
package io.realm;

public interface com_welsavo_models_realm_SGBuyerStampDutyCalculatorUserRealmRealmProxyInterface {
    public int realmGet$calculator_id();
    public void realmSet$calculator_id(int value);
    public String realmGet$calculator_uid();
    public void realmSet$calculator_uid(String value);
    public String realmGet$nationality();
    public void realmSet$nationality(String value);
    public int realmGet$existingPropertyCount();
    public void realmSet$existingPropertyCount(int value);
    public String realmGet$name();
    public void realmSet$name(String value);
}
