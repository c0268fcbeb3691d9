/*
 * Declares the accessor pairs through which Realm reads and writes a stored valuation result: the
 * id and the creation and update times as longs, and both valuation figures as strings.
 */
package io.realm;

/**
 * Realm accessors of ValuationResultRealm: one get/set pair per persisted field.
 */
public interface com_welsavo_models_realm_ValuationResultRealmRealmProxyInterface {
    public long realmGet$id();
    public long realmGet$createdAt();
    public long realmGet$updatedAt();
    public String realmGet$valuation();
    public String realmGet$valuationSQM();
    public void realmSet$id(long value);
    public void realmSet$createdAt(long value);
    public void realmSet$updatedAt(long value);
    public void realmSet$valuation(String value);
    public void realmSet$valuationSQM(String value);
}
