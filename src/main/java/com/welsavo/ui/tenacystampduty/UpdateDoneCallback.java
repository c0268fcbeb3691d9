package com.welsavo.ui.tenacystampduty;

import go.CompletionCallback;

/**
 * Holds a reference to the activity and is passed when an updated calculator is saved; its
 * onComplete does nothing.
 */
public class UpdateDoneCallback implements CompletionCallback {
    public final TenancyStampDutyActivity activity;

    public UpdateDoneCallback(TenancyStampDutyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
    }
}
