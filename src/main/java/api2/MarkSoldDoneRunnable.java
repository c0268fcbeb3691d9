package api2;

import go.Callback2;

/**
 * Final step: after the reinsert, reports the response to the original callback.
 */
public class MarkSoldDoneRunnable implements Callback2 {
    private final MarkSoldRefreshRunnable refreshRunnable;

    public MarkSoldDoneRunnable(MarkSoldRefreshRunnable refreshRunnable) {
        this.refreshRunnable = refreshRunnable;
    }

    @Override
    public void onComplete() {
        this.refreshRunnable.soldCallback.callback.onResult(this.refreshRunnable.copy, this.refreshRunnable.soldCallback.extra);
    }
}
