/*
 * Declares the Realm accessor pairs for a block entry. It holds a string id, the blocked user as a
 * linked UserRealm plus that user's uid and numeric id, a user_id and user_uid, and timestamps.
 */
package io.realm;

import com.welsavo.models.realm.UserRealm;

public interface com_welsavo_models_realm_BlockedUserRealmRealmProxyInterface {
    String realmGet$id();

    void realmSet$id(String value);

    UserRealm realmGet$blockedUser();

    void realmSet$blockedUser(UserRealm value);

    String realmGet$blockedUser_uid();

    void realmSet$blockedUser_uid(String value);

    long realmGet$blockedUser_id();

    void realmSet$blockedUser_id(long value);

    long realmGet$user_id();

    void realmSet$user_id(long value);

    String realmGet$user_uid();

    void realmSet$user_uid(String value);

    long realmGet$createdAt();

    void realmSet$createdAt(long value);

    long realmGet$updatedAt();

    void realmSet$updatedAt(long value);
}
