package com.welsavo.models.realm;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * One counter row per listingUid, because it is the primary key. Writing again with the same uid
 * updates that row.
 */
public class ListingCounterRealm extends RealmObject {

    @PrimaryKey
    private String listingUid;
    private long listingId;
    /**
     * The counts are plain ints with no bounds check, so a negative value is stored as given.
     */
    private int numberOfFavourites;
    private int numberOfChatChannels;

    public long getListingId() {
        return listingId;
    }

    public String getListingUid() {
        return listingUid;
    }

    public int getNumberOfChatChannels() {
        return numberOfChatChannels;
    }

    public int getNumberOfFavourites() {
        return numberOfFavourites;
    }

    public void setListingId(long listingId) {
        this.listingId = listingId;
    }

    public void setListingUid(String listingUid) {
        this.listingUid = listingUid;
    }

    public void setNumberOfChatChannels(int numberOfChatChannels) {
        this.numberOfChatChannels = numberOfChatChannels;
    }

    public void setNumberOfFavourites(int numberOfFavourites) {
        this.numberOfFavourites = numberOfFavourites;
    }
}
