/*
 * Handles the reply to the POI list request that UserService.fetchUserPois starts. When the body
 * holds a POI list, the list is saved through UserRealmHelper.savePois, and the listener is called
 * from UserPoisTask when that save invokes its completion callback. A body without data or POIs is
 * forwarded as it is. Non-2xx replies and transport failures become locally built UserPOIsResponse
 * objects with status -1 and -2.
 */
package api2;

import android.content.Context;

import com.welsavo.models.responses.UserPOIsResponse;

import app.core2.UnauthorizedDialogManager;
import app.repository.UserRealmHelper;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

import util2.DebugLog;

import java.lang.ref.WeakReference;

public class UserPoisCallback implements Callback<UserPOIsResponse> {
    /**
     * Held weakly, and used only as the Context for the auth check in onResponse.
     */
    public final WeakReference reference;
    public final UserService.UserPoisListener listener;
    public final String tag;
    public final UserService userService;

    public UserPoisCallback(UserService userService, WeakReference reference, UserService.UserPoisListener listener, String tag) {
        this.userService = userService;
        this.reference = reference;
        this.listener = listener;
        this.tag = tag;
    }

    @Override
    public void onResponse(Call<UserPOIsResponse> call, Response<UserPOIsResponse> response) {
        // When the Context is still reachable and handleAuthError returns false, the reply is only
        // logged and the listener is not called. A collected Context skips this check.
        if (reference.get() != null && !UnauthorizedDialogManager.getInstance().handleAuthError((Context) reference.get(),
                response.code())) {
            DebugLog.logError(UserService.TAG, "User is not authorize " + call.request().url());
            return;
        }

        if (response.isSuccessful()) {
            UserPOIsResponse body = response.body();
            if (body.get_data() != null && body.get_data().getPointOfInterests() != null) {
                body = response.body();

                //save poi to database
                final String userId = null;
                // The first savePois argument is null. The UserPoisTask carries this callback and
                // the body, so the listener and tag can be reached when the save completes.
                UserRealmHelper.getInstance().savePois(null, body.get_data().getPointOfInterests(), new UserPoisTask(this, body));

            } else {
                // Nothing to cache, so the listener is called right away.
                listener.onResult(body, tag);
            }
        } else {
            // A non-2xx reply is replaced by a fresh response with status -1.
            UserPOIsResponse body = new UserPOIsResponse();
            body.set_statusCode(-1);
            body.set_message("Unable to get user pois.");
            listener.onResult(body, tag);
        }
    }

    @Override
    public void onFailure(Call<UserPOIsResponse> call, Throwable throwable) {
        UserPOIsResponse body = new UserPOIsResponse();
        body.set_statusCode(-2);
        body.set_message("Error occurred");
        try {
            // Logging sits in a try so the listener call below still happens if logging throws.
            DebugLog.logError(UserService.TAG, (throwable.getMessage() != null) ? throwable.getMessage() : "Unknown Error");
        } catch (Exception e) {
            e.printStackTrace();
        }
        listener.onResult(body, tag);

    }
}
