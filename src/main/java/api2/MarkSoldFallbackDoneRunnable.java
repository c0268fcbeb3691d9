package api2;

import go.Callback2;

/**
 * Final step: after the reinsert, reports the response to the fallback callback.
 */
public class MarkSoldFallbackDoneRunnable implements Callback2 {
    private final MarkSoldFallbackRefreshRunnable refreshRunnable;

    public MarkSoldFallbackDoneRunnable(MarkSoldFallbackRefreshRunnable refreshRunnable) {
        this.refreshRunnable = refreshRunnable;
    }

    @Override
    public void onComplete() {
        this.refreshRunnable.fallbackCallback.callback.onResult(this.refreshRunnable.copy, this.refreshRunnable.fallbackCallback.extra);
    }
}
