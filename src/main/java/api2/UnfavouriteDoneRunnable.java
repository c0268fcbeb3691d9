/*
 * Runs once ListingRepository has deleted the favourite record, and delivers the server response
 * with UnfavouriteListingCallback's extra string to the caller's UnfavouriteResultCallback.
 */
package api2;

import com.welsavo.models.responses.BaseResponse;

import go.CompletionCallback;

public class UnfavouriteDoneRunnable implements CompletionCallback {
    private final UnfavouriteListingCallback listingCallback;
    private final BaseResponse response;

    public UnfavouriteDoneRunnable(UnfavouriteListingCallback listingCallback, BaseResponse response) {
        this.listingCallback = listingCallback;
        this.response = response;
    }

    @Override
    public void onComplete() {
        this.listingCallback.callback.onResult(this.response, this.listingCallback.extra);
    }
}
