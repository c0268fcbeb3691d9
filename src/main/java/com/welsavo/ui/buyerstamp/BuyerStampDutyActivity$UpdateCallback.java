/*
 * Completion callback the activity passes when storing a recalculated calculator; it keeps the
 * activity, and onComplete does nothing.
 */
package com.welsavo.ui.buyerstamp;

import go.CompletionCallback;

public class BuyerStampDutyActivity$UpdateCallback implements CompletionCallback {

    public final BuyerStampDutyActivity activity;

    public BuyerStampDutyActivity$UpdateCallback(BuyerStampDutyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
    }
}
