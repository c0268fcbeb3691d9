/*
 * Schedule-screen action callback whose onAction does nothing; it only keeps the ScheduleActivity
 * it was built with.
 */
package com.welsavo.ui.mainnavi;

import app.callback.ActionCallback;

public class ScheduleNoOpCallback implements ActionCallback {

    public final ScheduleActivity scheduleActivity;

    public ScheduleNoOpCallback(ScheduleActivity scheduleActivity) {
        this.scheduleActivity = scheduleActivity;
    }

    @Override public void onAction() {
    }
}
