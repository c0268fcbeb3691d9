package api2;

import android.content.Context;

import com.welsavo.models.responses.UserResponse;

import app.core2.UnauthorizedDialogManager;
import app.repository.UserRealmHelper;

import g20.a0_2;
import g20.b_2;
import g20.d_2;

import util2.DebugLog;

import java.lang.ref.WeakReference;

/**
 * Callback for fetchUserBasic. When the body holds a user, it stores that user's id on the body
 * and saves the user. The listener is then called from the save's completion. Otherwise the body
 * goes straight to the listener.
 */
public class UserDetailsCallback implements d_2<UserResponse> {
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
    public void onResponse(b_2<UserResponse> call, a0_2<UserResponse> response) {
        if (reference.get() != null && !UnauthorizedDialogManager.getInstance().handleAuthError((Context) reference.get(),
                response.b())) {
            DebugLog.logError(UserService.TAG, "User is not authorize " + call.request().k());
            return;
        }

        if (response.f()) {
                UserResponse body = response.a();
            if (body.get_data() != null && body.get_data().getUser() != null) {
                // The user's id is copied onto the body as a string, so the listener can read it
                // without going through data.
                body.setUserId(body.get_data().getUser().get_id() + "");
                UserRealmHelper.getInstance().saveUser(body.get_data().getUser(), new UserDetailsTask(this, body));
            } else {
                listener.onResult(body, tag);
            }

        } else {
            UserResponse body = new UserResponse();
            body.set_statusCode(-1);
            body.set_message("Unable to retrieve user.");
            listener.onResult(body, tag);

        }
    }

    @Override
    public void onFailure(b_2<UserResponse> call, Throwable throwable) {
        UserResponse body = new UserResponse();
        body.set_statusCode(-2);
        body.set_message("Error occurred");
        try {
            DebugLog.logError(UserService.TAG, (throwable.getMessage() != null) ? throwable.getMessage() : "Unknown Error");
        } catch (Exception e) {
            e.printStackTrace();
        }
        listener.onResult(body, tag);

    }


}
