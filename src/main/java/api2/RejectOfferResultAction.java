/*
 * Completion step after a rejected offer is saved: forwards the server's response to the
 * originating RejectOfferCallback's listener with that callback's tag.
 */
package api2;

import com.welsavo.models.responses.OfferResponse;

import go.CompletionCallback;

public class RejectOfferResultAction implements CompletionCallback {

    public final RejectOfferCallback callback;
    public final OfferResponse response;

    public RejectOfferResultAction(RejectOfferCallback callback, OfferResponse response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void onComplete() {
        callback.listener.onResult(response, callback.tag);
    }
}
