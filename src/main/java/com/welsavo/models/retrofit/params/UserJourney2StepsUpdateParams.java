/*
 * Holds the fields of a user journey step update: the step id, a journey id, type and listing id,
 * a date, a period and a status code. Three fields are boxed and can stay null, but only
 * listing_id has a boxed getter and setter; the other two are read and written as primitives.
 */
package com.welsavo.models.retrofit.params;

public class UserJourney2StepsUpdateParams {
    private long userJourneyStep_id;
    /**
     * This field is null until setUserJourney_id runs, and getUserJourney_id unboxes it, so call
     * the setter first. The same holds for type with setType and getType.
     */
    private Long userJourney_id;
    private Integer type;
    private Long listing_id;

    /**
     * A plain long with no unit fixed in this class; it is stored as given and is 0 if never set.
     */
    private long dateAt;

    private long periodFor;
    private int statusType;

    //region Getters / Setters

    public long getDateAt() {
        return dateAt;
    }

    /**
     * This is the only boxed accessor pair, so a null listing id can be set and read back.
     */
    public Long getListing_id() {
        return listing_id;
    }

    public long getPeriodFor() {
        return periodFor;
    }

    public int getStatusType() {
        return statusType;
    }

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

    //endregion Getters / Setters

    @Override
    public String toString() {
        return "UserJourney2StepsUpdateParams{" +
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
