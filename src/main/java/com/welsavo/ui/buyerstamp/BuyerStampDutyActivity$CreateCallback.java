package com.welsavo.ui.buyerstamp;

import go.Callback2;

/**
 * Passed to the store when a created calculator is saved. Completion triggers no further work.
 */
public class BuyerStampDutyActivity$CreateCallback implements Callback2 {

    public final BuyerStampDutyActivity activity;

    public BuyerStampDutyActivity$CreateCallback(BuyerStampDutyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
    }
}
