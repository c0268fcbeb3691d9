/*
 * Completion callback handed to saveUser by UserDetailsCallback. When onComplete runs, it passes
 * the stored response and that callback's tag to the callback's listener.
 */
package api2;

import com.welsavo.models.responses.UserResponse;

import go.CompletionCallback;

public class UserDetailsTask implements CompletionCallback {

    public final UserDetailsCallback callback;
    public final UserResponse response;

    public UserDetailsTask(UserDetailsCallback callback, UserResponse response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void onComplete() {
        callback.listener.onResult(response, callback.tag);
    }
}
