/*
 * Completion callback given to savePois by UserPoisCallback. Its onComplete passes the stored POI
 * response and the callback's tag to the callback's listener.
 */
package api2;

import com.welsavo.models.responses.UserPOIsResponse;

import go.CompletionCallback;

public class UserPoisTask implements CompletionCallback {

    public final UserPoisCallback callback;
    public final UserPOIsResponse response;

    public UserPoisTask(UserPoisCallback callback, UserPOIsResponse response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void onComplete() {
        callback.listener.onResult(response, callback.tag);
    }
}
