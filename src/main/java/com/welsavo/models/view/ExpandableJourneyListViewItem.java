/*
 * Holds one flattened row of an expandable journey list, combining fields of a user journey, one
 * of its steps and that step's offers in a single object. Getters and setters only store and
 * return fields, with no checks or derived values, so whatever fills the row sets each field it
 * needs. The type field chooses between an ordinary row and an add row through the two constants
 * declared here, and toString prints every field, including the nested offer list.
 */
package com.welsavo.models.view;

import java.util.ArrayList;

public class ExpandableJourneyListViewItem {

    /**
     * Identifier of the journey the row belongs to; it stays 0 until setUserJourneyId is called.
     */
    private long userJourneyId;
    /**
     * Expected to hold EXPANNDABLE_JOURNEY_LIST_DEFAULT (1) or EXPANNDABLE_JOURNEY_LIST_TYPE_ADD
     * (2); as an int field it starts at 0, which matches neither constant, until setType is
     * called.
     */
    private int  type;
    public static final int EXPANNDABLE_JOURNEY_LIST_DEFAULT = 1;
    public static final int EXPANNDABLE_JOURNEY_LIST_TYPE_ADD = 2;

    // UserJourney
    private int userJourneyType;
    /**
     * The journey fields and the step fields below sit side by side, so one object can carry both
     * levels of data for a row.
     */
    private String userJourneyTitle;
    private long   listingId;
    private String listingAddress;
    private int listingType;
    private boolean isSelected;
    /**
     * Stored as a long with no range check; the setter accepts any value.
     */
    private long completion;



    // UserJourneyStep
    private long userJourneyStepId;
    private int userJourneyStepType;
    private String userJourneyStepTitle;
    private String userJourneyStepDesc;
    /**
     * The step date is kept as a String exactly as supplied, so nothing here parses or formats it.
     */
    private String userJourneyStepDate;

    // UserJourneyStepOffer (Offers)
    private ArrayList<ExpandableOfferViewItem> journeyStepOffers;

    /**
     * Row position as set by the caller; nothing in this class computes or updates it.
     */
    private int position;

    public long getCompletion() {
        return completion;
    }

    /**
     * Returns the stored list itself, so changes the caller makes to it are seen by this item too.
     */
    public ArrayList<ExpandableOfferViewItem> getJourneyStepOffers() {
        return journeyStepOffers;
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

    public int getPosition() {
        return position;
    }

    public int getType() {
        return type;
    }

    public long getUserJourneyId() {
        return userJourneyId;
    }

    public String getUserJourneyStepDate() {
        return userJourneyStepDate;
    }

    public String getUserJourneyStepDesc() {
        return userJourneyStepDesc;
    }

    public long getUserJourneyStepId() {
        return userJourneyStepId;
    }

    public String getUserJourneyStepTitle() {
        return userJourneyStepTitle;
    }

    public int getUserJourneyStepType() {
        return userJourneyStepType;
    }

    public String getUserJourneyTitle() {
        return userJourneyTitle;
    }

    public int getUserJourneyType() {
        return userJourneyType;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setCompletion(long completion) {
        this.completion = completion;
    }

    /**
     * Keeps the given list reference rather than a copy, and null is accepted.
     */
    public void setJourneyStepOffers(ArrayList<ExpandableOfferViewItem> journeyStepOffers) {
        this.journeyStepOffers = journeyStepOffers;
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

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * The stored flag is named isSelected, so the setter assigns it without a this prefix.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserJourneyId(long userJourneyId) {
        this.userJourneyId = userJourneyId;
    }

    public void setUserJourneyStepDate(String userJourneyStepDate) {
        this.userJourneyStepDate = userJourneyStepDate;
    }

    public void setUserJourneyStepDesc(String userJourneyStepDesc) {
        this.userJourneyStepDesc = userJourneyStepDesc;
    }

    public void setUserJourneyStepId(long userJourneyStepId) {
        this.userJourneyStepId = userJourneyStepId;
    }

    public void setUserJourneyStepTitle(String userJourneyStepTitle) {
        this.userJourneyStepTitle = userJourneyStepTitle;
    }

    public void setUserJourneyStepType(int userJourneyStepType) {
        this.userJourneyStepType = userJourneyStepType;
    }

    public void setUserJourneyTitle(String userJourneyTitle) {
        this.userJourneyTitle = userJourneyTitle;
    }

    public void setUserJourneyType(int userJourneyType) {
        this.userJourneyType = userJourneyType;
    }

    @Override
    public String toString() {
        // Builds a debug string from every field; the offer list is printed through its own
        // toString, which calls each ExpandableOfferViewItem's toString.
        return "ExpandableJourneyListViewItem{" +
                "userJourneyId=" + userJourneyId +
                ", type=" + type +
                ", userJourneyType='" + userJourneyType + '\'' +
                ", userJourneyTitle='" + userJourneyTitle + '\'' +
                ", listingId=" + listingId +
                ", listingAddress='" + listingAddress + '\'' +
                ", listingType=" + listingType +
                ", completion=" + completion +
                ", isSelected=" + isSelected +
                ", userJourneyStepId=" + userJourneyStepId +
                ", userJourneyStepType=" + userJourneyStepType +
                ", userJourneyStepTitle='" + userJourneyStepTitle + '\'' +
                ", userJourneyStepDesc='" + userJourneyStepDesc + '\'' +
                ", userJourneyStepDate='" + userJourneyStepDate + '\'' +
                ", journeyStepOffers=" + journeyStepOffers +
                ", position=" + position +
                '}';
    }
}
