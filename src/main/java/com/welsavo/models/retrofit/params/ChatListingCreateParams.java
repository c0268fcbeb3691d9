/*
 * Gathers the fields for creating a chat tied to a listing: the listing's numeric id plus
 * identifier, name, description and display image URL strings. Each field is set and read through
 * a matching accessor pair with no checks, and toString lists all five.
 */
package com.welsavo.models.retrofit.params;

public class ChatListingCreateParams {
    /**
     * This is a primitive long, so a listing id that was never set reads as 0 rather than null.
     */
    private long listing_id;
    private String identifier;
    private String name;
    private String description;
    /**
     * Stored as given; no URL format check is made here.
     */
    private String displayImageUrl;

    public String getDescription() {
        return description;
    }

    public String getDisplayImageUrl() {
        return displayImageUrl;
    }

    public String getIdentifier() {
        return identifier;
    }

    public long getListing_id() {
        return listing_id;
    }

    public String getName() {
        return name;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDisplayImageUrl(String displayImageUrl) {
        this.displayImageUrl = displayImageUrl;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public void setListing_id(long listing_id) {
        this.listing_id = listing_id;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "ChatListingCreateParams{" +
                "listing_id=" + listing_id +
                ", identifier='" + identifier + '\'' +
                ", name='" + name + '\'' +
                ", description='" + description + '\'' +
                ", displayImageUrl='" + displayImageUrl + '\'' +
                '}';
    }
}
