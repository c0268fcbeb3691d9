/*
 * Completion callback given to insertUserRealm by UserUpdateCallback. Its onComplete passes the
 * stored server response and that callback's tag to the callback's listener.
 */
package api2;

import com.welsavo.models.responses.UserResponse;

import go.CompletionCallback;

public class UserUpdateCallbackTask implements CompletionCallback {

    public final UserUpdateCallback callback;
    public final UserResponse response;

    public UserUpdateCallbackTask(UserUpdateCallback callback, UserResponse response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void onComplete() {
        callback.listener.onResult(response, callback.tag);
    }
}
