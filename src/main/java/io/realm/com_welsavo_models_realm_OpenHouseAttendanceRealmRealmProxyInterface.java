/*
 * Declares the Realm accessor pairs for one attendance at an open house. It holds the open house
 * and user by both numeric id and String uid, an attendingAt time, two timestamps, and a link to
 * the user object.
 */
package io.realm;

import com.welsavo.models.realm.UserRealm;

public interface com_welsavo_models_realm_OpenHouseAttendanceRealmRealmProxyInterface {
    public long realmGet$id();
    public void realmSet$id(long value);
    /**
     * openHouse_id and user_id are primitive longs, so they cannot be null.
     */
    public long realmGet$openHouse_id();
    public void realmSet$openHouse_id(long value);
    public String realmGet$openHouse_uid();
    public void realmSet$openHouse_uid(String value);
    public long realmGet$user_id();
    public void realmSet$user_id(long value);
    public String realmGet$user_uid();
    public void realmSet$user_uid(String value);
    public String realmGet$uid();
    public void realmSet$uid(String value);
    public long realmGet$attendingAt();
    public void realmSet$attendingAt(long value);
    public long realmGet$updatedAt();
    public void realmSet$updatedAt(long value);
    public long realmGet$createdAt();
    public void realmSet$createdAt(long value);
    /**
     * user links to a UserRealm object, in addition to the plain user_id and user_uid values
     * above.
     */
    public UserRealm realmGet$user();
    public void realmSet$user(UserRealm value);
}
