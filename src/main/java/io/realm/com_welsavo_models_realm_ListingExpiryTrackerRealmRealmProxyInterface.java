/*
 * Declares paired Realm getters and setters for a listing's expiry data: two long values,
 * expiredAt and showPromptAt, plus the listing's long id and String uid.
 */
package io.realm;

public interface com_welsavo_models_realm_ListingExpiryTrackerRealmRealmProxyInterface {
    public long realmGet$listingId();
    public long realmGet$expiredAt();
    public long realmGet$showPromptAt();
    public String realmGet$listingUid();
    public void realmSet$listingId(long value);
    public void realmSet$expiredAt(long value);
    public void realmSet$showPromptAt(long value);
    public void realmSet$listingUid(String value);
}
