/*
 * Action callback that, when fired, reads the listing from the stored ListingResponse and pushes
 * it into the schedule screen's listing view.
 */
package com.welsavo.ui.mainnavi;

import com.welsavo.models.responses.ListingResponse;

import app.callback.ActionCallback;

public class ScheduleListingCallback implements ActionCallback {

    public final ScheduleActivity scheduleActivity;
    public final ListingResponse response;

    public ScheduleListingCallback(ScheduleActivity scheduleActivity, ListingResponse response) {
        this.scheduleActivity = scheduleActivity;
        this.response = response;
    }

    @Override public void onAction() {
        // The response and its data must be non-null when the action fires.
        ScheduleActivity.getListingView(scheduleActivity).updateListing(response.get_data().getListing());
    }
}
