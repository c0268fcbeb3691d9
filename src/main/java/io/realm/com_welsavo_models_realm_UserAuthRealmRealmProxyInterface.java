/*
 * Declares the Realm accessor pairs for a user auth entry: an id, a token_id String, an int method
 * code and two timestamps.
 */
package io.realm;

public interface com_welsavo_models_realm_UserAuthRealmRealmProxyInterface {
    public long realmGet$id();
    public void realmSet$id(long value);
    public String realmGet$token_id();
    public void realmSet$token_id(String value);
    public int realmGet$methodType();
    public void realmSet$methodType(int value);
    public long realmGet$createdAt();
    public void realmSet$createdAt(long value);
    public long realmGet$updatedAt();
    public void realmSet$updatedAt(long value);
}
