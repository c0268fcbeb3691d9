/*
 * Declares the Realm accessor pairs for a package group: an _id, timestamps, a _deleted flag, text
 * fields, an ordering value, a numeric group id, and config and tag text. Every field has one
 * matching realmGet$ and realmSet$.
 */
package io.realm;

public interface com_welsavo_models_realm_PackageGroupRealmRealmProxyInterface {
    public long realmGet$_id();
    public void realmSet$_id(long value);
    public long realmGet$_createdAt();
    public void realmSet$_createdAt(long value);
    public long realmGet$_updatedAt();
    public void realmSet$_updatedAt(long value);
    public boolean realmGet$_deleted();
    public void realmSet$_deleted(boolean value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$description();
    public void realmSet$description(String value);
    public int realmGet$ordering();
    public void realmSet$ordering(int value);
    /**
     * packageGroup_id is an int, unlike the long _id, so it is capped at 2147483647.
     */
    public int realmGet$packageGroup_id();
    public void realmSet$packageGroup_id(int value);
    public String realmGet$imageUrl();
    public void realmSet$imageUrl(String value);
    /**
     * servicesPageConfig and tags are single Strings; their format is up to the code that writes
     * them.
     */
    public String realmGet$servicesPageConfig();
    public void realmSet$servicesPageConfig(String value);
    public String realmGet$tags();
    public void realmSet$tags(String value);
}
