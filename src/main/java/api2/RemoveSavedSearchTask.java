package api2;

import com.welsavo.models.responses.MapSearchResponse;

import go.CompletionCallback;

/**
 * Completion hook for the asynchronous local save after a saved-search removal; on completion it
 * passes the held response and the handler's request tag to the handler's callback.
 */
public class RemoveSavedSearchTask implements CompletionCallback {
    public final RemoveSavedSearchHandler handler;
    public final MapSearchResponse response;

    public RemoveSavedSearchTask(RemoveSavedSearchHandler handler, MapSearchResponse response) {
        this.handler = handler;
        this.response = response;
    }

    @Override
    public void onComplete() {
        handler.callback.onResult(response, handler.requestTag);
    }
}
