/*
 * Declares the Realm accessor pairs for an appointment record. It holds ids and timestamps, a
 * listing uid and a schedule time. It also holds numeric ids for user, scheduler and reference,
 * int reference and status types, a message and a linked UserRealm.
 */
package io.realm;

import com.welsavo.models.realm.UserRealm;

public interface com_welsavo_models_realm_AppointmentRealmRealmProxyInterface {
    long realmGet$id();

    void realmSet$id(long value);

    String realmGet$uid();

    void realmSet$uid(String value);

    String realmGet$listing_uid();

    void realmSet$listing_uid(String value);

    long realmGet$scheduleAt();

    void realmSet$scheduleAt(long value);

    long realmGet$createdAt();

    void realmSet$createdAt(long value);

    long realmGet$updatedAt();

    void realmSet$updatedAt(long value);

    long realmGet$user_id();

    void realmSet$user_id(long value);

    long realmGet$scheduler_id();

    void realmSet$scheduler_id(long value);

    long realmGet$reference_id();

    void realmSet$reference_id(long value);

    int realmGet$referenceType();

    void realmSet$referenceType(int value);

    int realmGet$statusType();

    void realmSet$statusType(int value);

    String realmGet$message();

    void realmSet$message(String value);

    /**
     * The linked user object is separate from the numeric user_id, so the two need to be set
     * together to stay consistent.
     */
    UserRealm realmGet$user();

    void realmSet$user(UserRealm value);
}
