package com.welsavo.models.realm;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * The primary key is uid, not id. Realm enforces no uniqueness on id, user_id or listing_id.
 */
public class ListingFavRelRealm extends RealmObject {

    private String id;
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
     * This link and listing_id/listing_uid are set independently, so they can disagree or the link
     * can be null.
     */
    private ListingRealm listing;

    public long getCreatedAt() {
        return createdAt;
    }

    public String getId() {
        return id;
    }

    public ListingRealm getListing() {
        return listing;
    }

    public long getListing_id() {
        return listing_id;
    }

    public String getListing_uid() {
        return listing_uid;
    }

    public String getNotes() {
        return notes;
    }

    public String getUid() {
        return uid;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public long getUser_id() {
        return user_id;
    }

    public String getUser_uid() {
        return user_uid;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setListing(ListingRealm listing) {
        this.listing = listing;
    }

    public void setListing_id(long listing_id) {
        this.listing_id = listing_id;
    }

    public void setListing_uid(String listing_uid) {
        this.listing_uid = listing_uid;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public void setUser_uid(String user_uid) {
        this.user_uid = user_uid;
    }

    /**
     * On a managed object these field reads go through Realm, so call this only on the object's
     * own thread while its Realm is open.
     */
    @Override
    public String toString() {
        // Null Strings print inside the quotes, as notes='null'. A null listing prints as
        // listing=null.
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
}
