/*
 * Declares the Realm accessor contract for an infrastructure record, with one realmGet$ and one
 * realmSet$ per field. The setters list the fields in the same order as the getters. Fields mix
 * primitive longs and an int type code, Strings for text, and a single link to an AddressRealm
 * object.
 */
package io.realm;

import com.welsavo.models.realm.AddressRealm;

public interface com_welsavo_models_realm_InfrastructureRealmRealmProxyInterface {
    public long realmGet$id();
    public String realmGet$name();
    public String realmGet$description();
    public int realmGet$type();
    /**
     * The address is reachable both as this linked AddressRealm object and as the long address_id
     * below, and each has its own setter.
     */
    public AddressRealm realmGet$address();
    public long realmGet$address_id();
    public long realmGet$listing_id();
    /**
     * createdAt and updatedAt are plain primitive longs, so an unset value reads as 0 rather than
     * null.
     */
    public long realmGet$createdAt();
    public long realmGet$updatedAt();
    public long realmGet$travellingFor();
    public String realmGet$details();
    public void realmSet$id(long value);
    public void realmSet$name(String value);
    public void realmSet$description(String value);
    public void realmSet$type(int value);
    public void realmSet$address(AddressRealm value);
    public void realmSet$address_id(long value);
    public void realmSet$listing_id(long value);
    public void realmSet$createdAt(long value);
    public void realmSet$updatedAt(long value);
    public void realmSet$travellingFor(long value);
    public void realmSet$details(String value);
}
