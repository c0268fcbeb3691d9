/*
 * Stores one favourite relation between a user and a listing in Realm, keyed by uid, with both a
 * numeric id and a string uid for each side, free-text notes, two timestamps and a link to the
 * ListingRealm itself. Getters and setters forward through realmGet$/realmSet$ so managed proxies
 * can take over storage, and toString formats every field into one line for logging.
 */
package com.welsavo.models.realm;

import io.realm.RealmObject;
import io.realm.com_welsavo_models_realm_ListingFavRelRealmRealmProxyInterface;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

public class ListingFavRelRealm extends RealmObject
        implements com_welsavo_models_realm_ListingFavRelRealmRealmProxyInterface {

    /**
     * id is a String here, unlike the long ids in sibling models, and it is not the key, so two
     * rows may hold the same id.
     */
    private String id;
    /**
     * Primary key: Realm enforces one row per uid and rejects a change to it after the object is
     * managed.
     */
    @PrimaryKey
    private String uid;
    private long createdAt;
    private long updatedAt;
    private long user_id;
    private String user_uid;
    private long listing_id;
    private String listing_uid;
    private String notes;
    /**
     * Link to the listing object, set separately from listing_id and listing_uid; the class does
     * not check that the three agree.
     */
    private ListingRealm listing;

    public ListingFavRelRealm() {
        // Managed proxies need their Realm object context set up on creation
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public long getCreatedAt() {
        return realmGet$createdAt();
    }

    public String getId() {
        return realmGet$id();
    }

    public ListingRealm getListing() {
        return realmGet$listing();
    }

    public long getListing_id() {
        return realmGet$listing_id();
    }

    public String getListing_uid() {
        return realmGet$listing_uid();
    }

    public String getNotes() {
        return realmGet$notes();
    }

    public String getUid() {
        return realmGet$uid();
    }

    public long getUpdatedAt() {
        return realmGet$updatedAt();
    }

    public long getUser_id() {
        return realmGet$user_id();
    }

    public String getUser_uid() {
        return realmGet$user_uid();
    }

    public void setCreatedAt(long createdAt) {
        realmSet$createdAt(createdAt);
    }

    public void setId(String id) {
        realmSet$id(id);
    }

    public void setListing(ListingRealm listing) {
        realmSet$listing(listing);
    }

    public void setListing_id(long listing_id) {
        realmSet$listing_id(listing_id);
    }

    public void setListing_uid(String listing_uid) {
        realmSet$listing_uid(listing_uid);
    }

    public void setNotes(String notes) {
        realmSet$notes(notes);
    }

    public void setUid(String uid) {
        realmSet$uid(uid);
    }

    public void setUpdatedAt(long updatedAt) {
        realmSet$updatedAt(updatedAt);
    }

    public void setUser_id(long user_id) {
        realmSet$user_id(user_id);
    }

    public void setUser_uid(String user_uid) {
        realmSet$user_uid(user_uid);
    }

    /**
     * Builds the text from the backing fields rather than the realmGet$ accessors, so it shows the
     * values held in this Java object. String values are wrapped in single quotes, numbers are
     * not, and the listing is rendered by its own toString, or as null. For example, a fresh
     * instance gives ListingFavRelRealm{id='null', uid='null', createdAt=0, ... notes='null',
     * listing=null}.
     */
    @Override
    public String toString() {
        return "ListingFavRelRealm{"
                + "id='" + id + '\''
                + ", uid='" + uid + '\''
                + ", createdAt=" + createdAt
                + ", updatedAt=" + updatedAt
                + ", user_id=" + user_id
                + ", user_uid='" + user_uid + '\''
                + ", listing_id=" + listing_id
                + ", listing_uid='" + listing_uid + '\''
                + ", notes='" + notes + '\''
                + ", listing=" + listing
                + '}';
    }

    /**
     * Field-backed implementations of the proxy interface; a managed proxy overrides each one with
     * a database read or write, so the public getters and setters above stay the way to reach
     * these values.
     */
    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$id(String value) {
        this.id = value;
    }

    @Override
    public String realmGet$uid() {
        return uid;
    }

    @Override
    public void realmSet$uid(String value) {
        this.uid = value;
    }

    @Override
    public long realmGet$user_id() {
        return user_id;
    }

    @Override
    public void realmSet$user_id(long value) {
        this.user_id = value;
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
    public String realmGet$notes() {
        return notes;
    }

    @Override
    public void realmSet$notes(String value) {
        this.notes = value;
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
    public ListingRealm realmGet$listing() {
        return listing;
    }

    @Override
    public void realmSet$listing(ListingRealm value) {
        this.listing = value;
    }

    @Override
    public String realmGet$listing_uid() {
        return listing_uid;
    }

    @Override
    public void realmSet$listing_uid(String value) {
        this.listing_uid = value;
    }

    @Override
    public String realmGet$user_uid() {
        return user_uid;
    }

    @Override
    public void realmSet$user_uid(String value) {
        this.user_uid = value;
    }
}
