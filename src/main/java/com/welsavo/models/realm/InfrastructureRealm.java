package com.welsavo.models.realm;

import io.realm.RealmObject;

public class InfrastructureRealm extends RealmObject {

    private long address_id;
    /**
     * This link is set separately from address_id. Nothing here keeps the two in step.
     */
    private AddressRealm address;
    private long createdAt;
    private String description;
    private String details;
    private long id;
    private long listing_id;
    private String name;
    private long travellingFor;
    private int type;
    private long updatedAt;

    public AddressRealm getAddress() {
        return address;
    }

    public long getAddress_id() {
        return address_id;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public String getDescription() {
        return description;
    }

    public String getDetails() {
        return details;
    }

    public long getId() {
        return id;
    }

    public long getListing_id() {
        return listing_id;
    }

    public String getName() {
        return name;
    }

    public long getTravellingFor() {
        return travellingFor;
    }

    public int getType() {
        return type;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public void setAddress(AddressRealm address) {
        this.address = address;
    }

    public void setAddress_id(long address_id) {
        this.address_id = address_id;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setListing_id(long listing_id) {
        this.listing_id = listing_id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTravellingFor(long travellingFor) {
        this.travellingFor = travellingFor;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }
}
