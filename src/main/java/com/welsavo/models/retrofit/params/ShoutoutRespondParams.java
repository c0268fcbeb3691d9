/*
 * Wraps the uid of the listing being responded to; the value is stored and returned as is.
 */
package com.welsavo.models.retrofit.params;

public class ShoutoutRespondParams {
    private String listingUid;

    public String getListingUid() {
        return listingUid;
    }

    public void setListingUid(String listingUid) {
        this.listingUid = listingUid;
    }

    @Override
    public String toString() {
        return "ShoutoutRespondParams{" +
                "listingUid='" + listingUid + '\'' +
                '}';
    }
}
