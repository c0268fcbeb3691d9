/*
 * Handles the reply to UserService.updateUserDetails. When both the HTTP status and the body
 * report success, the submitted UserUpdateParams are turned into a User and then a UserRealm,
 * merged into the cached record if one exists, and written back. The listener is then called from
 * UserUpdateCallbackTask when that write's completion callback runs. Other outcomes reach the
 * listener directly, with -1 for non-2xx replies and -2 for transport failures.
 */
package api2;

import android.content.Context;

import com.welsavo.models.realm.UserRealm;
import com.welsavo.models.responses.UserResponse;
import com.welsavo.models.retrofit.params.UserUpdateParams;

import app.core2.UnauthorizedDialogManager;
import app.repository.UserRealmHelper;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

import util2.DebugLog;
import util2.ModelMapper;

import java.lang.ref.WeakReference;

public class UserUpdateCallback implements Callback<UserResponse> {
    /**
     * Held weakly, and used only as the Context for the auth check in onResponse.
     */
    public final WeakReference reference;
    /**
     * The submitted update, kept so the cache can be refreshed once the server accepts it.
     */
    public final UserUpdateParams params;
    public final UserService.UserResponseListener listener;
    public final String tag;
    public final UserService userService;

    public UserUpdateCallback(UserService userService, WeakReference reference, UserUpdateParams params, UserService.UserResponseListener listener, String tag) {
        this.userService = userService;
        this.reference = reference;
        this.params = params;
        this.listener = listener;
        this.tag = tag;
    }

    @Override
    public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
        // When the Context is still reachable and handleAuthError returns false, the reply is
        // logged and dropped without a listener call. A collected Context skips the check.
        if (reference.get() != null && !UnauthorizedDialogManager.getInstance().handleAuthError((Context) reference.get(),
                response.code())) {
            DebugLog.logError(UserService.TAG, "User is not authorize " + call.request().url());
            return;
        }

        if (response.isSuccessful()) {
            UserResponse body = response.body();
            // The cache is updated only when the body's own success flag is also set. A 2xx reply
            // with a failing body goes straight to the listener.
            if (body.isSuccessful()) {
                // Looks up the cached user by the id in params, converted to text by string
                // concatenation, with null as the first argument.
                UserRealm userRealm = UserRealmHelper.getInstance().getUserRealm(null, params.get_id() + "");
                if (userRealm != null) {
                    // Converts the params with toUser, maps the result to a UserRealm and merges
                    // it with the cached record. This happens only when a cached record was found.
                    userRealm = ModelMapper.mergeUserRealm(ModelMapper.toUserRealm(params.toUser()), userRealm);
                }

                // The listener call moves into UserUpdateCallbackTask.onComplete. If no cached
                // record was found, userRealm is still null here.
                UserRealmHelper.getInstance().insertUserRealm(userRealm, new UserUpdateCallbackTask(this, body));
            } else {
                listener.onResult(body, tag);
            }
        } else {
            // A non-2xx reply becomes a fresh response with status -1, and the cache is left
            // untouched.
            UserResponse body = new UserResponse();
            body.set_statusCode(-1);
            body.set_message("Unable to update user.");
            listener.onResult(body, tag);
        }

    }

    @Override
    public void onFailure(Call<UserResponse> call, Throwable tr) {
        UserResponse body = new UserResponse();
        body.set_statusCode(-2);
        body.set_message("Error occurred");
        try {
            // Falls back to Unknown Error when the throwable has no message. The try keeps a
            // logging failure from skipping the listener call.
            DebugLog.logError(UserService.TAG, (tr.getMessage() != null) ? tr.getMessage() : "Unknown Error");
        } catch (Exception e) {
            e.printStackTrace();
        }
        listener.onResult(body, tag);

    }
}
