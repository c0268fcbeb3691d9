/*
 * Declares the Realm accessor pairs for a user activity entry: ids, a type and content type code,
 * content text, a long flags value and two timestamps.
 */
package io.realm;

public interface com_welsavo_models_realm_UserActivityRealmRealmProxyInterface {
    public long realmGet$id();
    public void realmSet$id(long value);
    public long realmGet$user_id();
    public void realmSet$user_id(long value);
    public int realmGet$type();
    public void realmSet$type(int value);
    public int realmGet$contentType();
    public void realmSet$contentType(int value);
    public String realmGet$content();
    public void realmSet$content(String value);
    /**
     * flags is a long here, while the shout-out model keeps its flags in an int.
     */
    public long realmGet$flags();
    public void realmSet$flags(long value);
    public long realmGet$updatedAt();
    public void realmSet$updatedAt(long value);
    public long realmGet$createdAt();
    public void realmSet$createdAt(long value);
}
