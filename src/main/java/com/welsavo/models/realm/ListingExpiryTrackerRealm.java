/*
 * Records, per listing uid, when the listing expired and when a prompt should be shown, as two
 * long values stored in Realm next to the numeric listingId. As in the sibling models, the public
 * accessors pass through realmGet$/realmSet$, so the same calls work on unmanaged and on managed
 * objects.
 */
package com.welsavo.models.realm;

import io.realm.RealmObject;
import io.realm.com_welsavo_models_realm_ListingExpiryTrackerRealmRealmProxyInterface;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

public class ListingExpiryTrackerRealm extends RealmObject
        implements com_welsavo_models_realm_ListingExpiryTrackerRealmRealmProxyInterface {

    /**
     * Primary key: one tracker row per listingUid, and a managed object's key cannot be
     * reassigned.
     */
    @PrimaryKey
    private String listingUid;
    private long listingId;
    /**
     * expiredAt and showPromptAt are plain longs; this class fixes no unit or epoch for them, and
     * a value that was never set reads as 0.
     */
    private long expiredAt;
    private long showPromptAt;

    public ListingExpiryTrackerRealm() {
        // Managed proxies need their Realm object context set up on creation
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public long getExpiredAt() {
        return realmGet$expiredAt();
    }

    public long getListingId() {
        return realmGet$listingId();
    }

    public String getListingUid() {
        return realmGet$listingUid();
    }

    public long getShowPromptAt() {
        return realmGet$showPromptAt();
    }

    public void setExpiredAt(long expiredAt) {
        realmSet$expiredAt(expiredAt);
    }

    public void setListingId(long listingId) {
        realmSet$listingId(listingId);
    }

    public void setListingUid(String listingUid) {
        realmSet$listingUid(listingUid);
    }

    public void setShowPromptAt(long showPromptAt) {
        realmSet$showPromptAt(showPromptAt);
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
    public long realmGet$expiredAt() {
        return expiredAt;
    }

    @Override
    public void realmSet$expiredAt(long value) {
        this.expiredAt = value;
    }

    @Override
    public long realmGet$showPromptAt() {
        return showPromptAt;
    }

    @Override
    public void realmSet$showPromptAt(long value) {
        this.showPromptAt = value;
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
