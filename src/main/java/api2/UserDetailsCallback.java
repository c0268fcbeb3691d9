/*
 * Handles the reply to the account request that UserService.fetchUserBasic starts. A usable reply
 * is checked for a nested user record. The user id is copied into the response, and the user is
 * written through UserRealmHelper.saveUser with a UserDetailsTask, so the listener hears back from
 * that task's onComplete. The other success and error paths call the listener directly, with
 * locally built responses for HTTP errors and transport failures.
 */
package api2;

import android.content.Context;

import com.welsavo.models.responses.UserResponse;

import app.core2.UnauthorizedDialogManager;
import app.repository.UserRealmHelper;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

import util2.DebugLog;

import java.lang.ref.WeakReference;

public class UserDetailsCallback implements Callback<UserResponse> {
    /**
     * Held weakly, and used here only as the Context for the auth check in onResponse.
     */
    public final WeakReference reference;
    public final UserService.UserFetchListener listener;
    public final String tag;
    public final UserService userService;

    public UserDetailsCallback(UserService userService, WeakReference reference, UserService.UserFetchListener listener, String tag) {
        this.userService = userService;
        this.reference = reference;
        this.listener = listener;
        this.tag = tag;
    }

    @Override
    public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
        // When the Context is still reachable and handleAuthError returns false, the reply is
        // logged and dropped, and the listener is not called for this request. When the Context
        // has been collected, the check is skipped and the reply is processed normally.
        if (reference.get() != null && !UnauthorizedDialogManager.getInstance().handleAuthError((Context) reference.get(),
                response.code())) {
            DebugLog.logError(UserService.TAG, "User is not authorize " + call.request().url());
            return;
        }

        if (response.isSuccessful()) {
                UserResponse body = response.body();
            if (body.get_data() != null && body.get_data().getUser() != null) {
                // Copies the nested user's id, converted to text by string concatenation, into the
                // top-level userId before the save, so the listener sees it later.
                body.setUserId(body.get_data().getUser().get_id() + "");
                // The listener call moves into UserDetailsTask.onComplete, which saveUser receives
                // as its completion callback.
                UserRealmHelper.getInstance().saveUser(body.get_data().getUser(), new UserDetailsTask(this, body));
            } else {
                // Data or user is missing, so nothing is cached and the body goes to the listener
                // unchanged.
                listener.onResult(body, tag);
            }

        } else {
            // A non-2xx reply is replaced by a fresh response with status -1.
            UserResponse body = new UserResponse();
            body.set_statusCode(-1);
            body.set_message("Unable to retrieve user.");
            listener.onResult(body, tag);

        }
    }

    @Override
    public void onFailure(Call<UserResponse> call, Throwable throwable) {
        UserResponse body = new UserResponse();
        body.set_statusCode(-2);
        body.set_message("Error occurred");
        try {
            // Wrapped so that an exception while logging cannot skip the listener call below.
            DebugLog.logError(UserService.TAG, (throwable.getMessage() != null) ? throwable.getMessage() : "Unknown Error");
        } catch (Exception e) {
            e.printStackTrace();
        }
        listener.onResult(body, tag);

    }


}
