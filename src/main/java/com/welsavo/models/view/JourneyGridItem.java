/*
 * Holds the data for one journey grid cell: a type, overlay and background resource ids, a title,
 * a description and a completion percentage. It only stores and returns these values.
 */
package com.welsavo.models.view;

public class JourneyGridItem {
    public static final int NORMAL_ITEM = 1;
    /**
     * Because ADD_ITEM is 0, a new item whose type was never set counts as an add item by default.
     */
    public static final int ADD_ITEM = 0; // Add your item
    private int type;
    private int overlayResource;
    private String title;
    private String description;
    private int backgroundResource;
    /**
     * Stored as a double with no range check; whether it runs from 0 to 1 or from 0 to 100 is set
     * by the caller.
     */
    private double percentageComplete;

    public int getBackgroundResource() {
        return backgroundResource;
    }

    public String getDescription() {
        return description;
    }

    public int getOverlayResource() {
        return overlayResource;
    }

    public double getPercentageComplete() {
        return percentageComplete;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public void setBackgroundResource(int backgroundResource) {
        this.backgroundResource = backgroundResource;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setOverlayResource(int overlayResource) {
        this.overlayResource = overlayResource;
    }

    public void setPercentageComplete(double percentageComplete) {
        this.percentageComplete = percentageComplete;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }
}
