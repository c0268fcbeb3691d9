/*
 * Holds one row of a journey list: flattened journey fields such as id, uid, type, title and
 * completion, a selection flag, a view type, and the full UserJourney2 record. viewType selects
 * between a default row and an add-button row through the two constants here. Every member stores
 * or returns a field, with no syncing between the flattened fields and the data object.
 */
package com.welsavo.models.view;

import com.welsavo.models.pojo.UserJourney2;

public class JourneyListViewItem {
    private long userJourneyId;
    private String userJourneyUid;
    private int userJourneyType;
    private String userJourneyTitle;
    private long completion;
    private boolean isSelected;
    /**
     * Expected to hold JOURNEY_LIST_DEFAULT (1) or JOURNEY_LIST_TYPE_ADD_BTN (2); it starts at 0,
     * matching neither, until setViewType is called.
     */
    private int viewType;

    public static final int JOURNEY_LIST_DEFAULT = 1;
    public static final int JOURNEY_LIST_TYPE_ADD_BTN = 2;

    /**
     * The full journey record kept next to the flattened fields; it is null until setData is
     * called.
     */
    private UserJourney2 data;

    public long getCompletion() {
        return completion;
    }

    public UserJourney2 getData() {
        return data;
    }

    public long getUserJourneyId() {
        return userJourneyId;
    }

    public String getUserJourneyTitle() {
        return userJourneyTitle;
    }

    public int getUserJourneyType() {
        return userJourneyType;
    }

    public String getUserJourneyUid() {
        return userJourneyUid;
    }

    public int getViewType() {
        return viewType;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setCompletion(long completion) {
        this.completion = completion;
    }

    /**
     * Stores the reference only and does not copy its values into userJourneyId, userJourneyTitle
     * or the other flattened fields.
     */
    public void setData(UserJourney2 data) {
        this.data = data;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setUserJourneyId(long userJourneyId) {
        this.userJourneyId = userJourneyId;
    }

    public void setUserJourneyTitle(String userJourneyTitle) {
        this.userJourneyTitle = userJourneyTitle;
    }

    public void setUserJourneyType(int userJourneyType) {
        this.userJourneyType = userJourneyType;
    }

    public void setUserJourneyUid(String userJourneyUid) {
        this.userJourneyUid = userJourneyUid;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    @Override
    public String toString() {
        // Prints every field, including the nested data through UserJourney2's own toString.
        return "JourneyListViewItem{" +
                "userJourneyId=" + userJourneyId +
                ", userJourneyUid=" + userJourneyUid +
                ", userJourneyType=" + userJourneyType +
                ", userJourneyTitle='" + userJourneyTitle + '\'' +
                ", completion=" + completion +
                ", isSelected=" + isSelected +
                ", viewType=" + viewType +
                ", data=" + data +
                '}';
    }
}
