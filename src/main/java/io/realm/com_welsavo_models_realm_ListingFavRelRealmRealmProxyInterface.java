/*
 * Declares the Realm accessor pairs for a record that relates a user to a listing, with notes and
 * two long timestamps. Unlike the listing model, its id is a String, and both user and listing are
 * referenced by a long id and a String uid.
 */
package io.realm;

import com.welsavo.models.realm.ListingRealm;

public interface com_welsavo_models_realm_ListingFavRelRealmRealmProxyInterface {
    public String realmGet$id();
    public String realmGet$uid();
    public long realmGet$user_id();
    public long realmGet$listing_id();
    public String realmGet$notes();
    public long realmGet$createdAt();
    public long realmGet$updatedAt();
    /**
     * The listing is reachable as this linked ListingRealm object as well as through listing_id
     * and listing_uid, and each of the three has a separate setter.
     */
    public ListingRealm realmGet$listing();
    public String realmGet$listing_uid();
    public String realmGet$user_uid();
    public void realmSet$id(String value);
    public void realmSet$uid(String value);
    public void realmSet$user_id(long value);
    public void realmSet$listing_id(long value);
    public void realmSet$notes(String value);
    public void realmSet$createdAt(long value);
    public void realmSet$updatedAt(long value);
    public void realmSet$listing(ListingRealm value);
    public void realmSet$listing_uid(String value);
    public void realmSet$user_uid(String value);
}
