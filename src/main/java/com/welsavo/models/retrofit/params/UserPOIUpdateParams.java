/*
 * Wraps an array of UserPOIUpdate entries for one request; the getter and setter pass the same
 * array reference, and toString prints each element through Arrays.toString, or null when unset.
 */
package com.welsavo.models.retrofit.params;

import com.welsavo.models.pojo.UserPOIUpdate;

import java.util.Arrays;

public class UserPOIUpdateParams {

    private UserPOIUpdate[] pointOfInterests;

    public UserPOIUpdate[] getPointOfInterests() {
        return pointOfInterests;
    }

    public void setPointOfInterests(UserPOIUpdate[] pointOfInterests) {
        this.pointOfInterests = pointOfInterests;
    }

    @Override
    public String toString() {
        return "UserPOIUpdateParams{" +
                "pointOfInterests=" + Arrays.toString(pointOfInterests) +
                '}';
    }

}
