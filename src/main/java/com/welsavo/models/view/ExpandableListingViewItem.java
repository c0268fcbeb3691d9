/*
 * Describes one row of an expandable listing list, which is either a header or a row wrapping a
 * ListingViewItem. The type field picks between the two kinds and headerId picks among four header
 * groups, both by the int constants declared here. The class only stores and returns these values.
 */
package com.welsavo.models.view;

public class ExpandableListingViewItem {
    /**
     * Row kinds kept in type: 1 for a header row and 2 for a default listing row.
     */
    public static final int EXPANNDABLE_LISTING_TYPE_HEADER = 1;
    public static final int EXPANNDABLE_LISTING_TYPE_DEFAULT = 2;

    /**
     * Header group ids kept in headerId, numbered 1 to 4 for sale, rental, sold and rented.
     */
    public static final int EXPANNDABLE_LISTING_HEADER_SALE = 1;
    public static final int EXPANNDABLE_LISTING_HEADER_RENTAL = 2;
    public static final int EXPANNDABLE_LISTING_HEADER_SOLD = 3;
    public static final int EXPANNDABLE_LISTING_HEADER_RENTED = 4;

    private String headerTitle;
    private int type;
    private int headerId;
    /**
     * The wrapped listing; it is null until setListingViewItem is called, for example on a header
     * row.
     */
    private ListingViewItem listingViewItem;

    public int getHeaderId() {
        return headerId;
    }

    public String getHeaderTitle() {
        return headerTitle;
    }

    public ListingViewItem getListingViewItem() {
        return listingViewItem;
    }

    public int getType() {
        return type;
    }

    public void setHeaderId(int headerId) {
        this.headerId = headerId;
    }

    public void setHeaderTitle(String headerTitle) {
        this.headerTitle = headerTitle;
    }

    public void setListingViewItem(ListingViewItem listingViewItem) {
        this.listingViewItem = listingViewItem;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "ExpandableListingViewItem{" +
                "headerId=" + headerId +
                ", headerTitle='" + headerTitle + '\'' +
                ", type=" + type +
                ", listingViewItem=" + listingViewItem +
                '}';
    }
}
