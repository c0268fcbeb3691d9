/*
 * Holds one entry in a profile's listing list: cover image, listing id, counts of views,
 * favourites and chats, a completion status and a ListingParcelable. Its type field chooses
 * between the two kinds named by the constants. It has only plain accessors and no equals, so
 * entries compare by identity.
 */
package com.welsavo.models.view;

import com.welsavo.models.parcelable.ListingParcelable;

public class ProfileListingViewItem {
    /**
     * The default type of 0 equals PROFILE_LISTING_VIEW_ITEM_POST_HDB, so an entry whose type is
     * never set reads as that kind and not as PROFILE_LISTING_VIEW_ITEM_LISTING.
     */
    public static final int PROFILE_LISTING_VIEW_ITEM_POST_HDB = 0;
    public static final int PROFILE_LISTING_VIEW_ITEM_LISTING = 1;

    private String coverImage;
    private long listingId;
    private int numViews;
    private int numFavs;
    private int numChats;
    /**
     * Stored as any int; nothing here defines or checks its values.
     */
    private int completionStatus;
    private int type;
    private ListingParcelable parcelable;

    public int getCompletionStatus() {
        return completionStatus;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public long getListingId() {
        return listingId;
    }

    public int getNumChats() {
        return numChats;
    }

    public int getNumFavs() {
        return numFavs;
    }

    public int getNumViews() {
        return numViews;
    }

    public ListingParcelable getParcelable() {
        return parcelable;
    }

    public int getType() {
        return type;
    }

    public void setCompletionStatus(int completionStatus) {
        this.completionStatus = completionStatus;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public void setListingId(long listingId) {
        this.listingId = listingId;
    }

    public void setNumChats(int numChats) {
        this.numChats = numChats;
    }

    public void setNumFavs(int numFavs) {
        this.numFavs = numFavs;
    }

    public void setNumViews(int numViews) {
        this.numViews = numViews;
    }

    public void setParcelable(ListingParcelable parcelable) {
        this.parcelable = parcelable;
    }

    public void setType(int type) {
        this.type = type;
    }
    /**
     * parcelable is printed through its own toString, and a null field prints as the word null.
     */
    @Override
    public String toString() {
        return "ProfileListingViewItem{" +
                "coverImage='" + coverImage + '\'' +
                ", listingId=" + listingId +
                ", numViews=" + numViews +
                ", numFavs=" + numFavs +
                ", numChats=" + numChats +
                ", completionStatus=" + completionStatus +
                ", type=" + type +
                ", parcelable=" + parcelable +
                '}';
    }
}
