/*
 * Final step of the MarkListingSoldFallbackCallback chain; it runs after the re-insert and hands
 * the response copy and the original extra string to the caller's ListingFallbackCallback.
 */
package api2;

import go.CompletionCallback;

public class MarkSoldFallbackDoneRunnable implements CompletionCallback {
    private final MarkSoldFallbackRefreshRunnable refreshRunnable;

    public MarkSoldFallbackDoneRunnable(MarkSoldFallbackRefreshRunnable refreshRunnable) {
        this.refreshRunnable = refreshRunnable;
    }

    @Override
    public void onComplete() {
        this.refreshRunnable.fallbackCallback.callback.onResult(this.refreshRunnable.copy, this.refreshRunnable.fallbackCallback.extra);
    }
}
