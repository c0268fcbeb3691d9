/*
 * Declares the Realm accessor pairs for a price entry tied to a listing: ids, timestamps, the
 * listing's id and uid, a price in text with a currency code, a type code, and a link to the
 * listing object.
 */
package io.realm;

import com.welsavo.models.realm.ListingRealm;

public interface com_welsavo_models_realm_PriceRealmRealmProxyInterface {
    public long realmGet$id();
    public void realmSet$id(long value);
    public String realmGet$uid();
    public void realmSet$uid(String value);
    public long realmGet$updatedAt();
    public void realmSet$updatedAt(long value);
    public long realmGet$createdAt();
    public void realmSet$createdAt(long value);
    public long realmGet$listing_id();
    public void realmSet$listing_id(long value);
    public String realmGet$listing_uid();
    public void realmSet$listing_uid(String value);
    /**
     * price is stored as a String next to an int currencyType, so any arithmetic needs parsing
     * first.
     */
    public String realmGet$price();
    public void realmSet$price(String value);
    public int realmGet$currencyType();
    public void realmSet$currencyType(int value);
    public int realmGet$type();
    public void realmSet$type(int value);
    /**
     * listing is a link to a ListingRealm, alongside the plain listing_id and listing_uid values.
     */
    public ListingRealm realmGet$listing();
    public void realmSet$listing(ListingRealm value);
}
