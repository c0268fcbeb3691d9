package com.welsavo.ui.buyerstamp;

import go.Callback2;

/**
 * Passed to the store when an updated calculator is saved. Completion triggers no further work.
 */
public class BuyerStampDutyActivity$UpdateCallback implements Callback2 {

    public final BuyerStampDutyActivity activity;

    public BuyerStampDutyActivity$UpdateCallback(BuyerStampDutyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
    }
}
