/*
 * Runs after ListingRepository has removed the local listing, and forwards the stored server
 * response and the extra string of its DeleteListingCallback to that callback's
 * DeleteResultCallback.
 */
package api2;

import com.welsavo.models.responses.BaseResponse;

import go.CompletionCallback;

public class DeleteResultRunnable implements CompletionCallback {
    private final DeleteListingCallback listingCallback;
    private final BaseResponse response;

    public DeleteResultRunnable(DeleteListingCallback listingCallback, BaseResponse response) {
        this.listingCallback = listingCallback;
        this.response = response;
    }

    @Override
	public void onComplete() {
        this.listingCallback.callback.onResult(response, this.listingCallback.extra);
    }
}
