/*
 * Carries one journey id as a primitive long, which reads as 0 until set, with a plain getter,
 * setter and toString.
 */
package com.welsavo.models.retrofit.params;

public class UserJourneyIDParams {

    private long userJourney_id;

    public long getUserJourney_id() {
        return userJourney_id;
    }

    public void setUserJourney_id(long userJourney_id) {
        this.userJourney_id = userJourney_id;
    }

    @Override
    public String toString() {
        return "UserJourneyIDParams{" +
                "userJourney_id=" + userJourney_id +
                '}';
    }
}
