/*
 * Runs after OfferRepository finishes the status update, and only then hands the server's cancel
 * response to the originating callback's listener and tag.
 */
package api2;

import com.welsavo.models.responses.OfferResponse;

import go.CompletionCallback;

public class CancelOfferResultAction implements CompletionCallback {

    public final CancelOfferCallback callback;
    public final OfferResponse response;

    public CancelOfferResultAction(CancelOfferCallback callback, OfferResponse response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void onComplete() {
        callback.listener.onResult(response, callback.tag);
    }
}
