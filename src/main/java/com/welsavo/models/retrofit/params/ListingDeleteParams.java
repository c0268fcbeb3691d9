/*
 * Bundles a listing id, a force flag and a reason string for a listing deletion request, each set
 * and read through plain accessors.
 */
package com.welsavo.models.retrofit.params;

public class ListingDeleteParams {
    private long listing_id;
    /**
     * force defaults to false when not set, and deleteReason defaults to null.
     */
    private boolean force;
    private String deleteReason;

    public String getDeleteReason() {
        return deleteReason;
    }

    public long getListing_id() {
        return listing_id;
    }

    public boolean isForce() {
        return force;
    }

    public void setDeleteReason(String deleteReason) {
        this.deleteReason = deleteReason;
    }

    public void setForce(boolean force) {
        this.force = force;
    }

    public void setListing_id(long listing_id) {
        this.listing_id = listing_id;
    }

    @Override
    public String toString() {
        return "ListingDeleteParams{" +
                "listing_id=" + listing_id +
                ", force=" + force +
                ", deleteReason='" + deleteReason + '\'' +
                '}';
    }
}
