/*
 * Final step of the MarkListingSoldCallback chain: after the listing is re-inserted locally, it
 * reports the saved response copy and the original extra string to the ListingStatusCallback.
 */
package api2;

import go.CompletionCallback;

public class MarkSoldDoneRunnable implements CompletionCallback {
    private final MarkSoldRefreshRunnable refreshRunnable;

    public MarkSoldDoneRunnable(MarkSoldRefreshRunnable refreshRunnable) {
        this.refreshRunnable = refreshRunnable;
    }

    @Override
    public void onComplete() {
        this.refreshRunnable.soldCallback.callback.onResult(this.refreshRunnable.copy, this.refreshRunnable.soldCallback.extra);
    }
}
