/*
 * Completion callback the activity passes when storing a newly created calculator; it keeps the
 * activity, and onComplete does nothing.
 */
package com.welsavo.ui.buyerstamp;

import go.CompletionCallback;

public class BuyerStampDutyActivity$CreateCallback implements CompletionCallback {

    public final BuyerStampDutyActivity activity;

    public BuyerStampDutyActivity$CreateCallback(BuyerStampDutyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
    }
}
