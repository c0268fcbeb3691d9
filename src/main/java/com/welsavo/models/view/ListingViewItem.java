/*
 * Holds the display data for one listing entry: address parts, price, room and size figures, type
 * codes, location, ids and a ListingParcelable. It also holds an optional ListingPromptViewItem, a
 * position and a loaded flag. Every field is written through a plain setter. The class adds value
 * equality over all 26 fields, a matching hashCode and a debug toString over the same fields.
 * Because equality includes position, isLoaded and isFavourited, two entries for the same
 * listingId compare unequal once any of those differ.
 */
package com.welsavo.models.view;

import com.google.android.gms.maps.model.LatLng;
import com.welsavo.models.parcelable.ListingParcelable;

import java.util.Objects;

public class ListingViewItem {
    private String address;
    private String address2;
    private String country;
    private String coverImage;
    private boolean isFavourited;
    private boolean isPublic;
    private boolean hasOpenHouse;
    private double landsize;
    /**
     * LatLng comes from the Google Maps library and is kept by reference.
     */
    private LatLng latLng;
    private long listingId;
    /**
     * Kept by reference; equals and hashCode defer to its own equals and hashCode.
     */
    private ListingParcelable listingParcelable;
    private double listingPrice;
    private int listingType;
    private String listingUid;
    private int numBedroom;
    private int numCarport;
    private int numToilets;
    private int numberOfViews;
    /**
     * position takes part in equals and hashCode, so the same listing moved to another slot no
     * longer equals its earlier copy.
     */
    private int position;
    /**
     * Null when never set; compared by identity in equals because ListingPromptViewItem declares
     * no equals.
     */
    private ListingPromptViewItem promptViewItem;
    private int propertyType;
    private int roomType;
    private double size;
    private int subPropertyType;
    private long userId;

    /**
     * Starts false and, like every other field, is part of equals and hashCode.
     */
    private boolean isLoaded;

    public String getAddress() {
        return address;
    }

    public String getAddress2() {
        return address2;
    }

    public String getCountry() {
        return country;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public double getLandsize() {
        return landsize;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public long getListingId() {
        return listingId;
    }

    public ListingParcelable getListingParcelable() {
        return listingParcelable;
    }

    public double getListingPrice() {
        return listingPrice;
    }

    public int getListingType() {
        return listingType;
    }

    public String getListingUid() {
        return listingUid;
    }

    public int getNumBedroom() {
        return numBedroom;
    }

    public int getNumCarport() {
        return numCarport;
    }

    public int getNumToilets() {
        return numToilets;
    }

    public int getNumberOfViews() {
        return numberOfViews;
    }

    public int getPosition() {
        return position;
    }

    public ListingPromptViewItem getPromptViewItem() {
        return promptViewItem;
    }

    public int getPropertyType() {
        return propertyType;
    }

    public int getRoomType() {
        return roomType;
    }

    public double getSize() {
        return size;
    }

    public int getSubPropertyType() {
        return subPropertyType;
    }

    public long getUserId() {
        return userId;
    }

    public boolean isFavourited() {
        return isFavourited;
    }

    public boolean isHasOpenHouse() {
        return hasOpenHouse;
    }

    public boolean isLoaded() {
        return isLoaded;
    }

    public boolean isPublic() {
        return isPublic;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAddress2(String address2) {
        this.address2 = address2;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public void setFavourited(boolean favourited) {
        isFavourited = favourited;
    }

    public void setHasOpenHouse(boolean hasOpenHouse) {
        this.hasOpenHouse = hasOpenHouse;
    }

    public void setLandsize(double landsize) {
        this.landsize = landsize;
    }

    public void setLatLng(LatLng latLng) {
        this.latLng = latLng;
    }

    public void setListingId(long listingId) {
        this.listingId = listingId;
    }

    public void setListingParcelable(ListingParcelable listingParcelable) {
        this.listingParcelable = listingParcelable;
    }

    public void setListingPrice(double listingPrice) {
        this.listingPrice = listingPrice;
    }

    public void setListingType(int listingType) {
        this.listingType = listingType;
    }

    public void setListingUid(String listingUid) {
        this.listingUid = listingUid;
    }

    public void setLoaded(boolean loaded) {
        isLoaded = loaded;
    }

    public void setNumBedroom(int numBedroom) {
        this.numBedroom = numBedroom;
    }

    public void setNumCarport(int numCarport) {
        this.numCarport = numCarport;
    }

    public void setNumToilets(int numToilets) {
        this.numToilets = numToilets;
    }

    public void setNumberOfViews(int numberOfViews) {
        this.numberOfViews = numberOfViews;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setPromptViewItem(ListingPromptViewItem promptViewItem) {
        this.promptViewItem = promptViewItem;
    }

    public void setPropertyType(int propertyType) {
        this.propertyType = propertyType;
    }

    public void setPublic(boolean aPublic) {
        isPublic = aPublic;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    public void setSize(double size) {
        this.size = size;
    }

    public void setSubPropertyType(int subPropertyType) {
        this.subPropertyType = subPropertyType;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    /**
     * Lists the fields in a different order from their declarations. promptViewItem and
     * listingParcelable appear through their own toString, so a prompt's search filters and extras
     * are printed nested inside this string.
     */
    @Override
    public String toString() {
        return "ListingViewItem{" +
                "promptViewItem=" + promptViewItem +
                ", coverImage='" + coverImage + '\'' +
                ", listingPrice=" + listingPrice +
                ", numBedroom=" + numBedroom +
                ", numToilets=" + numToilets +
                ", numCarport=" + numCarport +
                ", size=" + size +
                ", landsize=" + landsize +
                ", listingId=" + listingId +
                ", listingUid='" + listingUid + '\'' +
                ", userId=" + userId +
                ", listingType=" + listingType +
                ", propertyType=" + propertyType +
                ", subPropertyType=" + subPropertyType +
                ", roomType=" + roomType +
                ", isFavourited=" + isFavourited +
                ", isPublic=" + isPublic +
                ", hasOpenHouse=" + hasOpenHouse +
                ", address='" + address + '\'' +
                ", address2='" + address2 + '\'' +
                ", country='" + country + '\'' +
                ", position=" + position +
                ", numberOfViews=" + numberOfViews +
                ", latLng=" + latLng +
                ", listingParcelable=" + listingParcelable +
                ", isLoaded=" + isLoaded +
                '}';
    }

    /**
     * Returns true only when o is the same class and all 26 fields match. Primitives are compared
     * with ==, doubles with Double.compare, and objects with Objects.equals, which treats two
     * nulls as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        // Uses getClass rather than instanceof, so an instance of a subclass never equals a plain
        // ListingViewItem, even when every field is identical.
        if (o == null || getClass() != o.getClass())
            return false;
        // ListingPromptViewItem declares no equals, so the promptViewItem check below passes only
        // when both entries hold the same prompt instance or both hold null.
        ListingViewItem that = (ListingViewItem) o;
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, so a price of
        // 0.0 against a price of -0.0 makes two otherwise identical entries unequal.
        return Double.compare(that.listingPrice, listingPrice) == 0 &&
                numBedroom == that.numBedroom &&
                numToilets == that.numToilets &&
                numCarport == that.numCarport &&
                Double.compare(that.size, size) == 0 &&
                Double.compare(that.landsize, landsize) == 0 &&
                listingId == that.listingId &&
                userId == that.userId &&
                listingType == that.listingType &&
                propertyType == that.propertyType &&
                subPropertyType == that.subPropertyType &&
                roomType == that.roomType &&
                isFavourited == that.isFavourited &&
                isPublic == that.isPublic &&
                hasOpenHouse == that.hasOpenHouse &&
                position == that.position &&
                numberOfViews == that.numberOfViews &&
                isLoaded == that.isLoaded &&
                Objects.equals(promptViewItem, that.promptViewItem) &&
                Objects.equals(coverImage, that.coverImage) &&
                Objects.equals(listingUid, that.listingUid) &&
                Objects.equals(address, that.address) &&
                Objects.equals(address2, that.address2) &&
                Objects.equals(country, that.country) &&
                Objects.equals(latLng, that.latLng) &&
                Objects.equals(listingParcelable, that.listingParcelable);
    }

    /**
     * Hashes the same 26 fields that equals compares, so equal entries get equal hashes; the boxed
     * doubles hash consistently with the Double.compare test above. Every field is mutable, so
     * changing any of them after the entry is stored in a HashSet or used as a HashMap key changes
     * its hash, and the entry can no longer be found under it.
     */
    @Override
    public int hashCode() {
        return Objects.hash(promptViewItem, coverImage, listingPrice, numBedroom, numToilets, numCarport,
                size, landsize, listingId, listingUid, userId, listingType, propertyType, subPropertyType,
                roomType, isFavourited, isPublic, hasOpenHouse, address, address2, country, position,
                numberOfViews, latLng, listingParcelable, isLoaded);
    }
}
