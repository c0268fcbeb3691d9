package com.welsavo.models.map;

import com.welsavo.models.pojo.MapListing;

/**
 * A map marker paired with the listing it shows. T is whatever marker object the map uses, and
 * nothing here constrains it.
 */
public class MapItem<T> {

    /**
     * Property is NULL when there is no specific listing
     */
    public static final String SELECTED_NONE = null;

    /**
     * Represents a standard listing
     */
    public static final int MAP_ITEM_DEFAULT = 0x000001;

    /**
     * Represents a cluster of other {@link MapItem}s
     */
    public static final int MAP_ITEM_CLUSTER = 0x000002;

    /**
     * Represents an open house listing
     */
    public static final int MAP_ITEM_OPEN_HOUSE = 0x000003;

    /**
     * Represents a listing with user previously having viewed this listing.
     */
    public static final int MAP_ITEM_DEFAULT_SEEN = 0x000004;

    /**
     * Represents a listing with an Open House event, with user previously having
     * viewed this listing.
     */
    public static final int MAP_ITEM_OPEN_HOUSE_SEEN = 0x000005;

    /**
     * Represents the type of item this marker is representing
     */
    private int type;
    private T marker;

    private MapListing mapListing;

    /**
     * Null means no specific listing is selected, the same value as SELECTED_NONE.
     */
    private String selectedListingUid;

    public MapListing getMapListing() {
        return mapListing;
    }

    public T getMarker() {
        return marker;
    }

    public String getSelectedListingUid() {
        return selectedListingUid;
    }


    public int getType() {
        return type;
    }

    public void setMapListing(MapListing mapListing) {
        this.mapListing = mapListing;
    }

    public void setMarker(T marker) {
        this.marker = marker;
    }

    public void setSelectedListingUid(String selectedListingUid) {
        this.selectedListingUid = selectedListingUid;
    }

    /**
     * Expects one of the MAP_ITEM_* constants, which is not checked here. They run 1 to 5 in
     * sequence, so they are distinct values rather than bit flags that can be combined.
     */
    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "MapItem{" +
                "type=" + type +
                ", marker=" + marker +
                ", selectedListingUid='" + selectedListingUid + '\'' +
                ", mapListing=" + mapListing +
                '}';
    }
}
