/*
 * Records a sale outcome for a listing: its id, the transacted amount and an integer currency
 * type, passed through plain accessors.
 */
package com.welsavo.models.retrofit.params;

public class ListingSoldParams {
    private long listing_id;
    /**
     * Kept as a String, so the amount is passed on exactly as given, with no numeric parsing or
     * rounding here.
     */
    private String transactedAmount;
    /**
     * An int code with no mapping in this class; if never set it reads as 0.
     */
    private int transactedAmountCurrencyType;

    public long getListing_id() {
        return listing_id;
    }

    public String getTransactedAmount() {
        return transactedAmount;
    }

    public int getTransactedAmountCurrencyType() {
        return transactedAmountCurrencyType;
    }

    public void setListing_id(long listing_id) {
        this.listing_id = listing_id;
    }

    public void setTransactedAmount(String transactedAmount) {
        this.transactedAmount = transactedAmount;
    }

    public void setTransactedAmountCurrencyType(int transactedAmountCurrencyType) {
        this.transactedAmountCurrencyType = transactedAmountCurrencyType;
    }

    @Override
    public String toString() {
        return "ListingSoldParams{" +
                "listing_id=" + listing_id +
                ", transactedAmount='" + transactedAmount + '\'' +
                ", transactedAmountCurrencyType=" + transactedAmountCurrencyType +
                '}';
    }
}
