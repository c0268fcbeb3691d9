/*
 * Declares the Realm accessor pairs for a user journey entry: ids, timestamps, an isDeleted flag,
 * the user's id, a type code, status flags, a name and a country code. Each field is one getter
 * and setter of one type.
 */
package io.realm;

public interface com_welsavo_models_realm_UserJourney2RealmRealmProxyInterface {
    public long realmGet$id();
    public void realmSet$id(long value);
    public String realmGet$uid();
    public void realmSet$uid(String value);
    public long realmGet$updatedAt();
    public void realmSet$updatedAt(long value);
    public long realmGet$createdAt();
    public void realmSet$createdAt(long value);
    public boolean realmGet$isDeleted();
    public void realmSet$isDeleted(boolean value);
    public long realmGet$user_id();
    public void realmSet$user_id(long value);
    public int realmGet$type();
    public void realmSet$type(int value);
    /**
     * statusFlags is an int kept separate from type, so the two change independently.
     */
    public int realmGet$statusFlags();
    public void realmSet$statusFlags(int value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$countryCode();
    public void realmSet$countryCode(String value);
}
