/*
 * Stand-in for the outside user-tracking service that the login screen hands the new session to
 * (app.resources.AppBase.getUserTracker(): its JWT and its user id). The service is not rebuilt: the
 * stand-in keeps the two values for the running process and sends nothing. Members are the ones the
 * app calls.
 */
package tracking;

import android.content.Context;

public class UserTracker {

    private String token;
    private String userId;

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserId(Context context, String userId) {
        this.userId = userId;
    }
}
