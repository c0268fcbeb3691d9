/*
 * Keeps per-listing counts of favourites and of chat channels in Realm, keyed by the listing's
 * string uid with the numeric listingId stored alongside. Public getters and setters forward to
 * realmGet$/realmSet$, which the generated proxy subclass replaces so the same calls reach the
 * database for managed objects.
 */
package com.welsavo.models.realm;

import io.realm.RealmObject;
import io.realm.com_welsavo_models_realm_ListingCounterRealmRealmProxyInterface;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

public class ListingCounterRealm extends RealmObject
        implements com_welsavo_models_realm_ListingCounterRealmRealmProxyInterface {

    /**
     * Primary key: Realm keeps at most one row per listingUid, so a plain insert of a second
     * object with the same uid fails unless it goes through an update-style copy, and the key
     * cannot be changed once the object is managed.
     */
    @PrimaryKey
    private String listingUid;
    private long listingId;
    /**
     * Both counts are int and read 0 on a fresh instance; the setters store whatever value they
     * are given, including negatives, with no bounds check.
     */
    private int numberOfFavourites;
    private int numberOfChatChannels;

    public ListingCounterRealm() {
        // Managed proxies need their Realm object context set up on creation
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public long getListingId() {
        return realmGet$listingId();
    }

    public String getListingUid() {
        return realmGet$listingUid();
    }

    public int getNumberOfChatChannels() {
        return realmGet$numberOfChatChannels();
    }

    public int getNumberOfFavourites() {
        return realmGet$numberOfFavourites();
    }

    public void setListingId(long listingId) {
        realmSet$listingId(listingId);
    }

    public void setListingUid(String listingUid) {
        realmSet$listingUid(listingUid);
    }

    public void setNumberOfChatChannels(int numberOfChatChannels) {
        realmSet$numberOfChatChannels(numberOfChatChannels);
    }

    public void setNumberOfFavourites(int numberOfFavourites) {
        realmSet$numberOfFavourites(numberOfFavourites);
    }

    @Override
    public long realmGet$listingId() {
        return listingId;
    }

    @Override
    public void realmSet$listingId(long value) {
        this.listingId = value;
    }

    @Override
    public int realmGet$numberOfFavourites() {
        return numberOfFavourites;
    }

    @Override
    public void realmSet$numberOfFavourites(int value) {
        this.numberOfFavourites = value;
    }

    @Override
    public int realmGet$numberOfChatChannels() {
        return numberOfChatChannels;
    }

    @Override
    public void realmSet$numberOfChatChannels(int value) {
        this.numberOfChatChannels = value;
    }

    @Override
    public String realmGet$listingUid() {
        return listingUid;
    }

    @Override
    public void realmSet$listingUid(String value) {
        this.listingUid = value;
    }
}
