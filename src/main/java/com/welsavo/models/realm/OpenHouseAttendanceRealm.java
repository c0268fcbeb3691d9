/*
 * Records one user's attendance at an open house as a Realm object keyed by uid. It holds the user
 * and open house ids and uids, an attendingAt time, timestamps and a link to the user. Public
 * getters and setters go through realmGet$ and realmSet$ accessors, which use the Java fields on
 * an unmanaged instance and are overridden by Realm's managed proxy to reach the stored row.
 */
package com.welsavo.models.realm;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_welsavo_models_realm_OpenHouseAttendanceRealmRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class OpenHouseAttendanceRealm extends RealmObject
        implements com_welsavo_models_realm_OpenHouseAttendanceRealmRealmProxyInterface {

    /**
     * uid must be unique among attendance objects in a Realm and cannot change once the object is
     * managed, so setUid only takes effect before the object is stored.
     */
    @PrimaryKey
    private String uid;

    private long id;

    /**
     * user_id and user_uid sit beside the user link but are never synced with it, so callers that
     * set one must set the others themselves.
     */
    private long user_id;

    private String user_uid;

    /**
     * openHouse_id and openHouse_uid are the only tie to the open house on this side, since there
     * is no link field back to it; an OpenHouseRealm can still hold this object in its attendees
     * list.
     */
    private long openHouse_id;

    private String openHouse_uid;

    /**
     * attendingAt is a plain long like the timestamps and reads 0 if never set.
     */
    private long attendingAt;

    private long createdAt;

    private long updatedAt;

    private UserRealm user;

    /**
     * Without the proxy, every field keeps its default: null for strings and the user link, 0 for
     * longs.
     */
    public OpenHouseAttendanceRealm() {
        // Managed proxies bind themselves to their Realm on construction
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Getters go through realmGet$ so that a managed object returns stored values instead of the
     * unused Java fields.
     */
    public long getAttendingAt() {
        return realmGet$attendingAt();
    }

    public long getCreatedAt() {
        return realmGet$createdAt();
    }

    public long getId() {
        return realmGet$id();
    }

    public long getOpenHouse_id() {
        return realmGet$openHouse_id();
    }

    public String getOpenHouse_uid() {
        return realmGet$openHouse_uid();
    }

    public String getUid() {
        return realmGet$uid();
    }

    public long getUpdatedAt() {
        return realmGet$updatedAt();
    }

    public UserRealm getUser() {
        return realmGet$user();
    }

    public long getUser_id() {
        return realmGet$user_id();
    }

    public String getUser_uid() {
        return realmGet$user_uid();
    }

    @Override
    public long realmGet$attendingAt() {
        return attendingAt;
    }

    @Override
    public long realmGet$createdAt() {
        return createdAt;
    }

    @Override
    public long realmGet$id() {
        return id;
    }

    @Override
    public long realmGet$openHouse_id() {
        return openHouse_id;
    }

    @Override
    public String realmGet$openHouse_uid() {
        return openHouse_uid;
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
    public UserRealm realmGet$user() {
        return user;
    }

    @Override
    public long realmGet$user_id() {
        return user_id;
    }

    @Override
    public String realmGet$user_uid() {
        return user_uid;
    }

    @Override
    public void realmSet$attendingAt(long attendingAt) {
        this.attendingAt = attendingAt;
    }

    @Override
    public void realmSet$createdAt(long createdAt) {
        this.createdAt = createdAt;
    }

    @Override
    public void realmSet$id(long id) {
        this.id = id;
    }

    @Override
    public void realmSet$openHouse_id(long openHouse_id) {
        this.openHouse_id = openHouse_id;
    }

    @Override
    public void realmSet$openHouse_uid(String openHouse_uid) {
        this.openHouse_uid = openHouse_uid;
    }

    @Override
    public void realmSet$uid(String uid) {
        this.uid = uid;
    }

    @Override
    public void realmSet$updatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    @Override
    public void realmSet$user(UserRealm user) {
        this.user = user;
    }

    @Override
    public void realmSet$user_id(long user_id) {
        this.user_id = user_id;
    }

    @Override
    public void realmSet$user_uid(String user_uid) {
        this.user_uid = user_uid;
    }

    public void setAttendingAt(long attendingAt) {
        realmSet$attendingAt(attendingAt);
    }

    public void setCreatedAt(long createdAt) {
        realmSet$createdAt(createdAt);
    }

    public void setId(long id) {
        realmSet$id(id);
    }

    public void setOpenHouse_id(long openHouse_id) {
        realmSet$openHouse_id(openHouse_id);
    }

    public void setOpenHouse_uid(String openHouse_uid) {
        realmSet$openHouse_uid(openHouse_uid);
    }

    public void setUid(String uid) {
        realmSet$uid(uid);
    }

    public void setUpdatedAt(long updatedAt) {
        realmSet$updatedAt(updatedAt);
    }

    public void setUser(UserRealm user) {
        realmSet$user(user);
    }

    public void setUser_id(long user_id) {
        realmSet$user_id(user_id);
    }

    public void setUser_uid(String user_uid) {
        realmSet$user_uid(user_uid);
    }
}
