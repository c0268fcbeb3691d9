package com.welsavo.models.realm;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Keyed by listingUid, so each listing has at most one expiry tracker. listingId is not unique.
 */
public class ListingExpiryTrackerRealm extends RealmObject {

    @PrimaryKey
    private String listingUid;
    private long listingId;
    /**
     * Nothing here requires expiredAt and showPromptAt to be in any particular order.
     */
    private long expiredAt;
    private long showPromptAt;

    public long getExpiredAt() {
        return expiredAt;
    }

    public long getListingId() {
        return listingId;
    }

    public String getListingUid() {
        return listingUid;
    }

    public long getShowPromptAt() {
        return showPromptAt;
    }

    public void setExpiredAt(long expiredAt) {
        this.expiredAt = expiredAt;
    }

    public void setListingId(long listingId) {
        this.listingId = listingId;
    }

    public void setListingUid(String listingUid) {
        this.listingUid = listingUid;
    }

    public void setShowPromptAt(long showPromptAt) {
        this.showPromptAt = showPromptAt;
    }
}
