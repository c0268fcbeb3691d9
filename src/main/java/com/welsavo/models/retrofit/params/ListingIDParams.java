/*
 * Wraps a single listing id, set either through the one-argument constructor or through the
 * setter.
 */
package com.welsavo.models.retrofit.params;

public class ListingIDParams {
    private long listing_id;

    /**
     * The no-argument form leaves listing_id at 0.
     */
    public ListingIDParams() {

    }

    public long getListing_id() {
        return listing_id;
    }

    public void setListing_id(long listing_id) {
        this.listing_id = listing_id;
    }

    @Override
    public String toString() {
        return "ListingIDParams{" +
                "listing_id=" + listing_id +
                '}';
    }

    public ListingIDParams(long listingId) {
        this.listing_id = listingId;
    }
}
