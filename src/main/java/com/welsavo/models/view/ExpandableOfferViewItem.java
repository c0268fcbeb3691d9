/*
 * Holds one row of an expandable offer list, which is either a header with a title and description
 * or an offer row. The offer row carries flattened offer details such as prices, date, person and
 * status, along with the listing they refer to. The full Offer object can be kept in the same row
 * next to these copies. The type field selects the row kind through the two constants, and every
 * other member simply stores or returns a field.
 */
package com.welsavo.models.view;

import com.welsavo.models.pojo.Offer;

public class ExpandableOfferViewItem {
    private String headerTitle;
    private String headerDesc;
    /**
     * A free-form code string; nothing in this class reads it apart from toString.
     */
    private String code;
    private int type;
    /**
     * Index supplied by the caller; the class never computes or checks it.
     */
    private int index;

    private long listingId;
    private String listingAddress;
    private int listingType;

    /**
     * Numeric and string offer identifiers are kept in separate fields, and each is set on its
     * own.
     */
    private long offerId;
    private String offerUid;
    private String offerTitle;
    private String offerDetails;
    private String offerPerson_url;
    private String offerPerson_name;
    /**
     * The offer date is a long, so its unit and epoch depend on whoever calls setOfferDate.
     */
    private long offerDate;
    /**
     * Both prices are doubles and default to 0.0; no currency or rounding is applied here.
     */
    private double askingPrice;
    private double offerPrice;
    private int offerType;
    private int status;

    // Extra
    private boolean isMyOffer;
    /**
     * Full Offer object stored next to the flattened fields; setOffer does not copy its values
     * into the fields above, so the two can differ.
     */
    private Offer offer;

    /**
     * Row kinds kept in type: 1 for a header row and 2 for a default offer row.
     */
    public static final int EXPANNDABLE_OFFER_TYPE_HEADER = 1;
    public static final int EXPANNDABLE_OFFER_TYPE_DEFAULT = 2;

    public double getAskingPrice() {
        return askingPrice;
    }

    public String getCode() {
        return code;
    }

    public String getHeaderDesc() {
        return headerDesc;
    }

    public String getHeaderTitle() {
        return headerTitle;
    }

    public int getIndex() {
        return index;
    }

    public String getListingAddress() {
        return listingAddress;
    }

    public long getListingId() {
        return listingId;
    }

    public int getListingType() {
        return listingType;
    }

    /**
     * Returns the stored Offer, or null if setOffer was never called.
     */
    public Offer getOffer() {
        return offer;
    }

    public long getOfferDate() {
        return offerDate;
    }

    public String getOfferDetails() {
        return offerDetails;
    }

    public long getOfferId() {
        return offerId;
    }

    public String getOfferPerson_name() {
        return offerPerson_name;
    }

    public String getOfferPerson_url() {
        return offerPerson_url;
    }

    public double getOfferPrice() {
        return offerPrice;
    }

    public String getOfferTitle() {
        return offerTitle;
    }

    public int getOfferType() {
        return offerType;
    }

    public String getOfferUid() {
        return offerUid;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public boolean isMyOffer() {
        return isMyOffer;
    }

    public void setAskingPrice(double askingPrice) {
        this.askingPrice = askingPrice;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setHeaderDesc(String headerDesc) {
        this.headerDesc = headerDesc;
    }

    public void setHeaderTitle(String headerTitle) {
        this.headerTitle = headerTitle;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setListingAddress(String listingAddress) {
        this.listingAddress = listingAddress;
    }

    public void setListingId(long listingId) {
        this.listingId = listingId;
    }

    public void setListingType(int listingType) {
        this.listingType = listingType;
    }

    /**
     * The stored flag is named isMyOffer, so the setter assigns it without a this prefix.
     */
    public void setMyOffer(boolean myOffer) {
        isMyOffer = myOffer;
    }

    public void setOffer(Offer offer) {
        this.offer = offer;
    }

    public void setOfferDate(long offerDate) {
        this.offerDate = offerDate;
    }

    public void setOfferDetails(String offerDetails) {
        this.offerDetails = offerDetails;
    }

    public void setOfferId(long offerId) {
        this.offerId = offerId;
    }

    public void setOfferPerson_name(String offerPerson_name) {
        this.offerPerson_name = offerPerson_name;
    }

    public void setOfferPerson_url(String offerPerson_url) {
        this.offerPerson_url = offerPerson_url;
    }

    public void setOfferPrice(double offerPrice) {
        this.offerPrice = offerPrice;
    }

    public void setOfferTitle(String offerTitle) {
        this.offerTitle = offerTitle;
    }

    public void setOfferType(int offerType) {
        this.offerType = offerType;
    }

    public void setOfferUid(String offerUid) {
        this.offerUid = offerUid;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Builds a debug string from every field; the nested offer is printed through Offer's own
        // toString.
        return "ExpandableOfferViewItem{" +
                "code='" + code + '\'' +
                ", headerTitle='" + headerTitle + '\'' +
                ", headerDesc='" + headerDesc + '\'' +
                ", type=" + type +
                ", index=" + index +
                ", listingId=" + listingId +
                ", listingAddress='" + listingAddress + '\'' +
                ", listingType=" + listingType +
                ", offerId=" + offerId +
                ", offerUid='" + offerUid + '\'' +
                ", offerTitle='" + offerTitle + '\'' +
                ", offerDetails='" + offerDetails + '\'' +
                ", offerPerson_url='" + offerPerson_url + '\'' +
                ", offerPerson_name='" + offerPerson_name + '\'' +
                ", offerDate=" + offerDate +
                ", askingPrice=" + askingPrice +
                ", offerPrice=" + offerPrice +
                ", offerType=" + offerType +
                ", status=" + status +
                ", isMyOffer=" + isMyOffer +
                ", offer=" + offer +
                '}';
    }
}
