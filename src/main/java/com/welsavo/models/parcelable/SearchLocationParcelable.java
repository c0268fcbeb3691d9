/*
 * Carries a search location between Android components as a Parcel: its coordinates, radius,
 * category, type codes and saved and recent search ids. Instances come from the full constructor,
 * from the empty one plus setters, or from CREATOR through the Parcel constructor. writeToParcel
 * and the Parcel constructor share one fixed order of fourteen values. searchedListing and
 * hasSearched are outside that order, so they come back as null and false after unparceling.
 */
package com.welsavo.models.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

public class SearchLocationParcelable implements Parcelable {

    private String name;
    private String description;
    private String buildingName;
    private String lat;
    private String lng;
    /**
     * radius is stored as text like lat and lng, and nothing here checks that it is numeric.
     */
    private String radius;
    private String category;
    private String postalCode;
    private String region_identifier;
    /**
     * The full constructor starts both ids at -1, while the empty constructor leaves them at 0, so
     * the two paths give different "no id" values.
     */
    private long savedSearch_id;
    private long recentSearch_id;
    /**
     * Not part of the parcel, so a listing set here is lost when the object is unparceled.
     */
    private ListingParcelable searchedListing;
    private boolean hasSearched;
    private int locationType;
    private int lType;
    private String displayText;

    /**
     * The parameter order differs from the field order: buildingName follows postalCode, and
     * regionIdentifier comes before lType and locationType. lType and locationType are both ints,
     * so swapping them at a call site compiles and stores each value in the other field.
     */
    public SearchLocationParcelable(String name, String description, String lat, String lng, String radius, String category, String postalCode, String buildingName, String regionIdentifier, int lType, int locationType, String displayText) {
        this.name = name;
        this.description = description;
        this.lat = lat;
        this.lng = lng;
        this.radius = radius;
        this.category = category;
        this.postalCode = postalCode;
        this.buildingName = buildingName;
        this.region_identifier = regionIdentifier;
        this.savedSearch_id = -1;
        this.recentSearch_id = -1;
        this.lType = lType;
        this.locationType = locationType;
        this.displayText = displayText;
    }

    /**
     * Leaves ids at 0, strings and searchedListing null and hasSearched false, unlike the full
     * constructor's -1 ids.
     */
    public SearchLocationParcelable() {
    }

    /**
     * Reads eight strings, two longs, two ints, then displayText and region_identifier.
     * region_identifier is read last even though it is declared ninth, and this sequence must
     * match writeToParcel exactly.
     */
    public SearchLocationParcelable(Parcel in) {
        this.name = in.readString();
        this.description = in.readString();
        this.lat = in.readString();
        this.lng = in.readString();
        this.radius = in.readString();
        this.category = in.readString();
        this.postalCode = in.readString();
        this.buildingName = in.readString();
        this.savedSearch_id = in.readLong();
        this.recentSearch_id = in.readLong();
        this.lType = in.readInt();
        this.locationType = in.readInt();
        this.displayText = in.readString();
        this.region_identifier = in.readString();
    }

    /**
     * Android calls createFromParcel when unparceling; newArray only allocates an array of the
     * requested size filled with nulls.
     */
    public static final Creator<SearchLocationParcelable> CREATOR = new Creator<SearchLocationParcelable>() {
        @Override
        public SearchLocationParcelable createFromParcel(Parcel in) {
            return new SearchLocationParcelable(in);
        }

        @Override
        public SearchLocationParcelable[] newArray(int size) {
            return new SearchLocationParcelable[size];
        }
    };

    public String getBuildingName() {
        return buildingName;
    }

    public String getCategory() {
        return category;
    }

    public String getDescription() {
        return description;
    }

    public String getDisplayText() {
        return displayText;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public int getLocationType() {
        return locationType;
    }

    public String getName() {
        return name;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public String getRadius() {
        return radius;
    }

    public long getRecentSearch_id() {
        return recentSearch_id;
    }

    public String getRegion_identifier() {
        return region_identifier;
    }

    public long getSavedSearch_id() {
        return savedSearch_id;
    }

    public ListingParcelable getSearchedListing() {
        return searchedListing;
    }

    public int getlType() {
        return lType;
    }

    /**
     * Starts false and is not part of the parcel, so an unparceled copy always reports false.
     */
    public boolean isHasSearched() {
        return hasSearched;
    }

    public void setBuildingName(String buildingName) {
        this.buildingName = buildingName;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDisplayText(String displayText) {
        this.displayText = displayText;
    }

    public void setHasSearched(boolean hasSearched) {
        this.hasSearched = hasSearched;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public void setLocationType(int locationType) {
        this.locationType = locationType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public void setRadius(String radius) {
        this.radius = radius;
    }

    public void setRecentSearch_id(long recentSearch_id) {
        this.recentSearch_id = recentSearch_id;
    }

    public void setRegion_identifier(String region_identifier) {
        this.region_identifier = region_identifier;
    }

    public void setSavedSearch_id(long savedSearch_id) {
        this.savedSearch_id = savedSearch_id;
    }

    public void setSearchedListing(ListingParcelable searchedListing) {
        this.searchedListing = searchedListing;
    }

    public void setlType(int lType) {
        this.lType = lType;
    }

    @Override
    public String toString() {
        return "SearchLocationParcelable{" +
                "name='" + name + '\'' +
                ", description='" + description + '\'' +
                ", buildingName='" + buildingName + '\'' +
                ", lat='" + lat + '\'' +
                ", lng='" + lng + '\'' +
                ", radius='" + radius + '\'' +
                ", category='" + category + '\'' +
                ", postalCode='" + postalCode + '\'' +
                ", region_identifier='" + region_identifier + '\'' +
                ", savedSearch_id=" + savedSearch_id +
                ", recentSearch_id=" + recentSearch_id +
                ", searchedListing=" + searchedListing +
                ", hasSearched=" + hasSearched +
                ", locationType=" + locationType +
                ", lType=" + lType +
                ", displayText='" + displayText + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here defines the parcel format. A new field added at the end of both this method
     * and the Parcel constructor keeps the two in step.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.description);
        dest.writeString(this.lat);
        dest.writeString(this.lng);
        dest.writeString(this.radius);
        dest.writeString(this.category);
        dest.writeString(this.postalCode);
        dest.writeString(this.buildingName);
        dest.writeLong(this.savedSearch_id);
        dest.writeLong(this.recentSearch_id);
        // lType is written before locationType, matching the read order. Both are ints, so
        // swapping them in only one method would compile and silently exchange the two values.
        dest.writeInt(this.lType);
        dest.writeInt(this.locationType);
        dest.writeString(this.displayText);
        dest.writeString(this.region_identifier);
    }
}
