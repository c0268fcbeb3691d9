/*
 * Declares paired Realm getters and setters for listing counters: favourite and chat-channel
 * counts held as ints, identified by both a long listingId and a String listingUid.
 */
package io.realm;

public interface com_welsavo_models_realm_ListingCounterRealmRealmProxyInterface {
    public long realmGet$listingId();
    public int realmGet$numberOfFavourites();
    public int realmGet$numberOfChatChannels();
    public String realmGet$listingUid();
    public void realmSet$listingId(long value);
    public void realmSet$numberOfFavourites(int value);
    public void realmSet$numberOfChatChannels(int value);
    public void realmSet$listingUid(String value);
}
