/*
 * Completion step for a favourite request: once ListingRepository has saved the listing and
 * favourite, it passes the server response and FavouriteListingCallback's extra string on to the
 * caller's FavouriteResultCallback.
 */
package api2;

import com.welsavo.models.responses.BaseResponse;

import go.CompletionCallback;

public class FavouriteDoneRunnable implements CompletionCallback {
    private final FavouriteListingCallback listingCallback;
    private final BaseResponse response;

    public FavouriteDoneRunnable(FavouriteListingCallback listingCallback, BaseResponse response) {
        this.listingCallback = listingCallback;
        this.response = response;
    }

    @Override
    public void onComplete() {
        this.listingCallback.callback.onResult(this.response, this.listingCallback.extra);
    }
}
