/*
 * Stand-in for MoEngage's location model (com.moe.pushlibrary.models.GeoLocation), part of MoEngage,
 * a hosted marketing-automation service that needs the account's app id: a point as the device
 * registration request carries it.
 */
package com.moe.pushlibrary.models;

public final class GeoLocation {

    public final double latitude;
    public final double longitude;

    public GeoLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public String toString() {
        return "GeoLocation(" + latitude + ", " + longitude + ")";
    }
}
