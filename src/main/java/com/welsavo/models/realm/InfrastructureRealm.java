/*
 * Holds one infrastructure entry as a Realm object: numeric ids, a name, description and details
 * text, an int type code, timestamps, a travellingFor value and a linked AddressRealm. Each public
 * getter and setter forwards to the matching realmGet$ or realmSet$ method of the Realm proxy
 * interface, and in this class those methods read or write the plain fields. For a managed
 * instance, the Realm-generated proxy subclass overrides each realmGet$/realmSet$ pair to work
 * against the database, so callers must use the public accessors rather than reach the fields. No
 * field carries @PrimaryKey, so Realm neither keys nor deduplicates these rows by id.
 */
package com.welsavo.models.realm;

import io.realm.RealmObject;
import io.realm.com_welsavo_models_realm_InfrastructureRealmRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class InfrastructureRealm extends RealmObject
        implements com_welsavo_models_realm_InfrastructureRealmRealmProxyInterface {

    private long address_id;
    /**
     * Realm link to the address object, stored beside the numeric address_id; the two are set by
     * separate setters, and setting one leaves the other unchanged.
     */
    private AddressRealm address;
    private long createdAt;
    private String description;
    private String details;
    private long id;
    private long listing_id;
    private String name;
    private long travellingFor;
    /**
     * The type is stored as a bare int, and this class gives it no meaning or allowed range.
     */
    private int type;
    private long updatedAt;

    /**
     * Realm builds instances through this public no-argument constructor; an instance made with
     * new starts with every long and int at 0 and every String and the address at null.
     */
    public InfrastructureRealm() {
        // Managed proxies need their Realm object context set up on creation
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Returns null when no address was set; on a managed instance the value comes from the stored
     * link, not from the field.
     */
    public AddressRealm getAddress() {
        return realmGet$address();
    }

    public long getAddress_id() {
        return realmGet$address_id();
    }

    public long getCreatedAt() {
        return realmGet$createdAt();
    }

    public String getDescription() {
        return realmGet$description();
    }

    public String getDetails() {
        return realmGet$details();
    }

    public long getId() {
        return realmGet$id();
    }

    public long getListing_id() {
        return realmGet$listing_id();
    }

    public String getName() {
        return realmGet$name();
    }

    public long getTravellingFor() {
        return realmGet$travellingFor();
    }

    public int getType() {
        return realmGet$type();
    }

    public long getUpdatedAt() {
        return realmGet$updatedAt();
    }

    public void setAddress(AddressRealm address) {
        realmSet$address(address);
    }

    public void setAddress_id(long address_id) {
        realmSet$address_id(address_id);
    }

    public void setCreatedAt(long createdAt) {
        realmSet$createdAt(createdAt);
    }

    public void setDescription(String description) {
        realmSet$description(description);
    }

    public void setDetails(String details) {
        realmSet$details(details);
    }

    public void setId(long id) {
        realmSet$id(id);
    }

    public void setListing_id(long listing_id) {
        realmSet$listing_id(listing_id);
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public void setTravellingFor(long travellingFor) {
        realmSet$travellingFor(travellingFor);
    }

    public void setType(int type) {
        realmSet$type(type);
    }

    public void setUpdatedAt(long updatedAt) {
        realmSet$updatedAt(updatedAt);
    }

    /**
     * Field-backed implementations of the proxy interface, which are what run on an unmanaged
     * instance; a managed proxy replaces each of them with a database read or write.
     */
    @Override
    public long realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$id(long value) {
        this.id = value;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public void realmSet$name(String value) {
        this.name = value;
    }

    @Override
    public String realmGet$description() {
        return description;
    }

    @Override
    public void realmSet$description(String value) {
        this.description = value;
    }

    @Override
    public int realmGet$type() {
        return type;
    }

    @Override
    public void realmSet$type(int value) {
        this.type = value;
    }

    @Override
    public AddressRealm realmGet$address() {
        return address;
    }

    @Override
    public void realmSet$address(AddressRealm value) {
        this.address = value;
    }

    @Override
    public long realmGet$address_id() {
        return address_id;
    }

    @Override
    public void realmSet$address_id(long value) {
        this.address_id = value;
    }

    @Override
    public long realmGet$listing_id() {
        return listing_id;
    }

    @Override
    public void realmSet$listing_id(long value) {
        this.listing_id = value;
    }

    @Override
    public long realmGet$createdAt() {
        return createdAt;
    }

    @Override
    public void realmSet$createdAt(long value) {
        this.createdAt = value;
    }

    @Override
    public long realmGet$updatedAt() {
        return updatedAt;
    }

    @Override
    public void realmSet$updatedAt(long value) {
        this.updatedAt = value;
    }

    @Override
    public long realmGet$travellingFor() {
        return travellingFor;
    }

    @Override
    public void realmSet$travellingFor(long value) {
        this.travellingFor = value;
    }

    @Override
    public String realmGet$details() {
        return details;
    }

    @Override
    public void realmSet$details(String value) {
        this.details = value;
    }
}
