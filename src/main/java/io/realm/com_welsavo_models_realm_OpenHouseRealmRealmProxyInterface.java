/*
 * Declares the Realm accessor pairs for an open house: its ids, the listing it belongs to, a
 * description, a start and end time, an isDeleted flag, a view count, and a list of attendance
 * records. Each field has a getter and setter of one type.
 */
package io.realm;

import com.welsavo.models.realm.OpenHouseAttendanceRealm;

public interface com_welsavo_models_realm_OpenHouseRealmRealmProxyInterface {
    public long realmGet$id();
    public void realmSet$id(long value);
    public String realmGet$uid();
    public void realmSet$uid(String value);
    public long realmGet$listing_id();
    public void realmSet$listing_id(long value);
    public String realmGet$listing_uid();
    public void realmSet$listing_uid(String value);
    public String realmGet$description();
    public void realmSet$description(String value);
    /**
     * startAt and endAt are independent longs. Nothing here requires endAt to come after startAt.
     */
    public long realmGet$startAt();
    public void realmSet$startAt(long value);
    public long realmGet$endAt();
    public void realmSet$endAt(long value);
    public long realmGet$updatedAt();
    public void realmSet$updatedAt(long value);
    public long realmGet$createdAt();
    public void realmSet$createdAt(long value);
    public boolean realmGet$isDeleted();
    public void realmSet$isDeleted(boolean value);
    /**
     * numberOfViews is a long, so it is never null and reads 0 on a new object.
     */
    public long realmGet$numberOfViews();
    public void realmSet$numberOfViews(long value);
    /**
     * attendees is a RealmList of links to attendance objects, each carrying its own openHouse_id
     * and uid.
     */
    public RealmList<OpenHouseAttendanceRealm> realmGet$attendees();
    public void realmSet$attendees(RealmList<OpenHouseAttendanceRealm> value);
}
