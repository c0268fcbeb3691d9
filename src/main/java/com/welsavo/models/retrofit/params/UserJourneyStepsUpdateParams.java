/*
 * Holds the fields of an update request for one journey step: step and journey ids, a type, a
 * listing id, two long values for date and period, and a status code. Every field has an unchecked
 * getter and setter, and toString prints all of them in declaration order.
 */
package com.welsavo.models.retrofit.params;

public class UserJourneyStepsUpdateParams {

    private long userJourneyStep_id;
    /**
     * userJourney_id and type are boxed but their getters return primitives, so each getter needs
     * its setter called first; reading either while it is still null unboxes null and throws
     * NullPointerException.
     */
    private Long userJourney_id;
    private Integer type;
    /**
     * Boxed in both getter and setter, so it can stay null, and toString then prints
     * listing_id=null.
     */
    private Long listing_id;
    private long dateAt;
    private long periodFor;
    private int statusType;

    public long getDateAt() {
        return dateAt;
    }

    public Long getListing_id() {
        return listing_id;
    }

    public long getPeriodFor() {
        return periodFor;
    }

    public int getStatusType() {
        return statusType;
    }

    /**
     * Unboxes type here, so this call throws if setType has not been called yet.
     */
    public int getType() {
        return type;
    }

    public long getUserJourneyStep_id() {
        return userJourneyStep_id;
    }

    public long getUserJourney_id() {
        return userJourney_id;
    }

    public void setDateAt(long dateAt) {
        this.dateAt = dateAt;
    }

    public void setListing_id(Long listing_id) {
        this.listing_id = listing_id;
    }

    public void setPeriodFor(long periodFor) {
        this.periodFor = periodFor;
    }

    public void setStatusType(int statusType) {
        this.statusType = statusType;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserJourneyStep_id(long userJourneyStep_id) {
        this.userJourneyStep_id = userJourneyStep_id;
    }

    public void setUserJourney_id(long userJourney_id) {
        this.userJourney_id = userJourney_id;
    }

    @Override
    public String toString() {
        return "UserJourneyStepsUpdateParams{" +
                "userJourneyStep_id=" + userJourneyStep_id +
                ", userJourney_id=" + userJourney_id +
                ", type=" + type +
                ", listing_id=" + listing_id +
                ", dateAt=" + dateAt +
                ", periodFor=" + periodFor +
                ", statusType=" + statusType +
                '}';
    }

}
