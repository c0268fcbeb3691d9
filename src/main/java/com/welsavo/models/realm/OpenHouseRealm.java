/*
 * Stores one open house for a listing as a Realm object keyed by uid. It has start and end times,
 * a description, a view count, a deleted flag, timestamps and a list of attendance objects.
 * Getters and setters pass through realmGet$ and realmSet$ accessors, so the same calls work on a
 * plain instance and on a Realm-managed proxy that reaches the stored row.
 */
package com.welsavo.models.realm;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_welsavo_models_realm_OpenHouseRealmRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class OpenHouseRealm extends RealmObject implements com_welsavo_models_realm_OpenHouseRealmRealmProxyInterface {

    /**
     * uid is the primary key: it must be unique in the Realm and cannot be changed after the
     * object is stored.
     */
    @PrimaryKey
    private String uid;

    private long id;

    /**
     * The listing is named only by id and uid; there is no link object to it here.
     */
    private long listing_id;

    private String listing_uid;

    /**
     * startAt and endAt are stored as given, with no check that endAt comes after startAt.
     */
    private long startAt;

    private long endAt;

    private String description;

    /**
     * numberOfViews is never incremented here, so callers write the new total through
     * setNumberOfViews.
     */
    private long numberOfViews;

    private long createdAt;

    private long updatedAt;

    /**
     * The flag marks the record instead of removing it, so the object stays in the Realm.
     */
    private boolean isDeleted;

    /**
     * attendees has no initializer, so on an unmanaged instance getAttendees returns null until
     * setAttendees is called; a managed object returns a live list that is never null.
     */
    private RealmList<OpenHouseAttendanceRealm> attendees;

    public OpenHouseRealm() {
        // Managed proxies bind themselves to their Realm on construction
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Returns the list itself, so on a managed object adding or removing elements edits the stored
     * links and needs a write transaction.
     */
    public RealmList<OpenHouseAttendanceRealm> getAttendees() {
        return realmGet$attendees();
    }

    public long getCreatedAt() {
        return realmGet$createdAt();
    }

    public String getDescription() {
        return realmGet$description();
    }

    public long getEndAt() {
        return realmGet$endAt();
    }

    public long getId() {
        return realmGet$id();
    }

    public long getListing_id() {
        return realmGet$listing_id();
    }

    public String getListing_uid() {
        return realmGet$listing_uid();
    }

    public long getNumberOfViews() {
        return realmGet$numberOfViews();
    }

    public long getStartAt() {
        return realmGet$startAt();
    }

    public String getUid() {
        return realmGet$uid();
    }

    public long getUpdatedAt() {
        return realmGet$updatedAt();
    }

    /**
     * isDeleted() and setDeleted() reach the isDeleted field under different names; the
     * realmGet$isDeleted and realmSet$isDeleted accessors tie them to storage.
     */
    public boolean isDeleted() {
        return realmGet$isDeleted();
    }

    @Override
    public RealmList<OpenHouseAttendanceRealm> realmGet$attendees() {
        return attendees;
    }

    @Override
    public long realmGet$createdAt() {
        return createdAt;
    }

    @Override
    public String realmGet$description() {
        return description;
    }

    @Override
    public long realmGet$endAt() {
        return endAt;
    }

    @Override
    public long realmGet$id() {
        return id;
    }

    @Override
    public boolean realmGet$isDeleted() {
        return isDeleted;
    }

    @Override
    public long realmGet$listing_id() {
        return listing_id;
    }

    @Override
    public String realmGet$listing_uid() {
        return listing_uid;
    }

    @Override
    public long realmGet$numberOfViews() {
        return numberOfViews;
    }

    @Override
    public long realmGet$startAt() {
        return startAt;
    }

    @Override
    public String realmGet$uid() {
        return uid;
    }

    @Override
    public long realmGet$updatedAt() {
        return updatedAt;
    }

    @Override
    public void realmSet$attendees(RealmList<OpenHouseAttendanceRealm> attendees) {
        this.attendees = attendees;
    }

    @Override
    public void realmSet$createdAt(long createdAt) {
        this.createdAt = createdAt;
    }

    @Override
    public void realmSet$description(String description) {
        this.description = description;
    }

    @Override
    public void realmSet$endAt(long endAt) {
        this.endAt = endAt;
    }

    @Override
    public void realmSet$id(long id) {
        this.id = id;
    }

    @Override
    public void realmSet$isDeleted(boolean isDeleted) {
        this.isDeleted = isDeleted;
    }

    @Override
    public void realmSet$listing_id(long listing_id) {
        this.listing_id = listing_id;
    }

    @Override
    public void realmSet$listing_uid(String listing_uid) {
        this.listing_uid = listing_uid;
    }

    @Override
    public void realmSet$numberOfViews(long numberOfViews) {
        this.numberOfViews = numberOfViews;
    }

    @Override
    public void realmSet$startAt(long startAt) {
        this.startAt = startAt;
    }

    @Override
    public void realmSet$uid(String uid) {
        this.uid = uid;
    }

    @Override
    public void realmSet$updatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setAttendees(RealmList<OpenHouseAttendanceRealm> attendees) {
        realmSet$attendees(attendees);
    }

    public void setCreatedAt(long createdAt) {
        realmSet$createdAt(createdAt);
    }

    public void setDeleted(boolean deleted) {
        realmSet$isDeleted(deleted);
    }

    public void setDescription(String description) {
        realmSet$description(description);
    }

    public void setEndAt(long endAt) {
        realmSet$endAt(endAt);
    }

    public void setId(long id) {
        realmSet$id(id);
    }

    public void setListing_id(long listing_id) {
        realmSet$listing_id(listing_id);
    }

    public void setListing_uid(String listing_uid) {
        realmSet$listing_uid(listing_uid);
    }

    public void setNumberOfViews(long numberOfViews) {
        realmSet$numberOfViews(numberOfViews);
    }

    public void setStartAt(long startAt) {
        realmSet$startAt(startAt);
    }

    public void setUid(String uid) {
        realmSet$uid(uid);
    }

    public void setUpdatedAt(long updatedAt) {
        realmSet$updatedAt(updatedAt);
    }

    /**
     * The attendees list prints through its own toString. An unmanaged instance that never had
     * setAttendees called shows attendees=null, and id 3 with uid h1 starts as
     * OpenHouseRealm{id=3, uid='h1'.
     */
    @Override
    public String toString() {
        return "OpenHouseRealm{" +
                "id=" + realmGet$id() +
                ", uid='" + realmGet$uid() + '\'' +
                ", listing_id=" + realmGet$listing_id() +
                ", listing_uid='" + realmGet$listing_uid() + '\'' +
                ", startAt=" + realmGet$startAt() +
                ", endAt=" + realmGet$endAt() +
                ", description='" + realmGet$description() + '\'' +
                ", numberOfViews=" + realmGet$numberOfViews() +
                ", createdAt=" + realmGet$createdAt() +
                ", updatedAt=" + realmGet$updatedAt() +
                ", isDeleted=" + realmGet$isDeleted() +
                ", attendees=" + realmGet$attendees() +
                '}';
    }
}
