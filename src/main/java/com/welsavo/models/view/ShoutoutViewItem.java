/*
 * Carries one shout-out row: the ShoutOut object, the row's view type, a list position, summary
 * text, owner id, profile name and URL, and expired and loaded flags. It only stores and returns
 * what callers set through the no-arg constructor and the setters; nothing is computed.
 */
package com.welsavo.models.view;

import com.welsavo.models.pojo.ShoutOut;

public class ShoutoutViewItem {

    /**
     * View-type codes for shoutoutViewType. setShoutoutViewType does not check against them, and a
     * new item holds 0, which none of these codes use.
     */
    public static final int VIEW_TYPE_SGP = 1;
    public static final int VIEW_TYPE_SGP_OWNER = 2;
    public static final int VIEW_TYPE_MYS = 3;
    public static final int VIEW_TYPE_MYS_OWNER = 4;
    public static final int VIEW_TYPE_HORIZONTAL_SGP = 5;
    public static final int VIEW_TYPE_HORIZONTAL_MYS = 6;
    public static final int VIEW_TYPE_PHL = 7;
    public static final int VIEW_TYPE_PHL_OWNER = 8;
    public static final int VIEW_TYPE_HORIZONTAL_PHL = 9;



    private int shoutoutViewType;
    private int position;
    private String summaryText;
    private ShoutOut shoutOut;
    /**
     * A primitive long, so an unset owner reads as 0 rather than null.
     */
    private long owner_id;
    private String ownerProfileUrl;
    private String ownerProfileName;
    /**
     * Both flags start false. Their getters are isExpired and isLoaded and their setters are
     * setExpired and setLoaded, the bean-style names for a boolean field that begins with is.
     */
    private boolean isExpired;
    private boolean isLoaded;

    public ShoutoutViewItem() {
    }

    public String getOwnerProfileName() {
        return ownerProfileName;
    }

    public String getOwnerProfileUrl() {
        return ownerProfileUrl;
    }

    public long getOwner_id() {
        return owner_id;
    }

    public int getPosition() {
        return position;
    }

    public ShoutOut getShoutOut() {
        return shoutOut;
    }

    public int getShoutoutViewType() {
        return shoutoutViewType;
    }

    public String getSummaryText() {
        return summaryText;
    }

    public boolean isExpired() {
        return isExpired;
    }

    public boolean isLoaded() {
        return isLoaded;
    }

    public void setExpired(boolean expired) {
        isExpired = expired;
    }

    public void setLoaded(boolean loaded) {
        isLoaded = loaded;
    }

    public void setOwnerProfileName(String ownerProfileName) {
        this.ownerProfileName = ownerProfileName;
    }

    public void setOwnerProfileUrl(String ownerProfileUrl) {
        this.ownerProfileUrl = ownerProfileUrl;
    }

    public void setOwner_id(long owner_id) {
        this.owner_id = owner_id;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setShoutOut(ShoutOut shoutOut) {
        this.shoutOut = shoutOut;
    }

    public void setShoutoutViewType(int shoutoutViewType) {
        this.shoutoutViewType = shoutoutViewType;
    }

    public void setSummaryText(String summaryText) {
        this.summaryText = summaryText;
    }

    @Override
    public String toString() {
        // Prints every field, with shoutOut shown through its own toString and null fields shown
        // as the word null.
        return "ShoutoutViewItem{" +
                "shoutoutViewType=" + shoutoutViewType +
                ", position=" + position +
                ", summaryText='" + summaryText + '\'' +
                ", shoutOut=" + shoutOut +
                ", owner_id=" + owner_id +
                ", ownerProfileUrl='" + ownerProfileUrl + '\'' +
                ", ownerProfileName='" + ownerProfileName + '\'' +
                ", isExpired=" + isExpired +
                ", isLoaded=" + isLoaded +
                '}';
    }
}
