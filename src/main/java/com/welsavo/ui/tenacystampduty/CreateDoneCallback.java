/*
 * Holds a reference to the activity and is passed when a newly created calculator is saved; its
 * onComplete does nothing.
 */
package com.welsavo.ui.tenacystampduty;

import go.CompletionCallback;

public class CreateDoneCallback implements CompletionCallback {
    public final TenancyStampDutyActivity activity;

    public CreateDoneCallback(TenancyStampDutyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
    }
}
