/*
 * Completion hook for the asynchronous local delete after a cancel; when the repository signals
 * completion, it passes the held response and the handler's request tag to the handler's callback.
 */
package api2;

import com.welsavo.models.responses.OpenHouseResponse;

import go.CompletionCallback;

public class OpenHouseCancelTask implements CompletionCallback {
    public final OpenHouseCancelHandler handler;
    public final OpenHouseResponse response;

    public OpenHouseCancelTask(OpenHouseCancelHandler handler, OpenHouseResponse response) {
        this.handler = handler;
        this.response = response;
    }

    @Override
    public void onComplete() {
        handler.callback.onResult(response, handler.requestTag);
    }
}
