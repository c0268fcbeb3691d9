/*
 * Declares the get/set accessors for each persisted field of ValuationInputRealm: the id and two
 * timestamps, two int type codes, four string fields, and links to a ValuationResultRealm and an
 * AddressRealm.
 */
package io.realm;

import com.welsavo.models.realm.AddressRealm;
import com.welsavo.models.realm.ValuationResultRealm;

/**
 * Realm accessors of ValuationInputRealm: one get/set pair per persisted field.
 */
public interface com_welsavo_models_realm_ValuationInputRealmRealmProxyInterface {
    public long realmGet$id();
    public long realmGet$createdAt();
    public long realmGet$updatedAt();
    public int realmGet$propertyType();
    public int realmGet$subPropertyType();
    public String realmGet$postalCode();
    public String realmGet$floor();
    public String realmGet$unit();
    public String realmGet$area();
    /**
     * result and addressRealm hold other Realm model objects, not plain column values like the
     * other accessors.
     */
    public ValuationResultRealm realmGet$result();
    public AddressRealm realmGet$addressRealm();
    public void realmSet$id(long value);
    public void realmSet$createdAt(long value);
    public void realmSet$updatedAt(long value);
    public void realmSet$propertyType(int value);
    public void realmSet$subPropertyType(int value);
    public void realmSet$postalCode(String value);
    public void realmSet$floor(String value);
    public void realmSet$unit(String value);
    public void realmSet$area(String value);
    public void realmSet$result(ValuationResultRealm value);
    public void realmSet$addressRealm(AddressRealm value);
}
