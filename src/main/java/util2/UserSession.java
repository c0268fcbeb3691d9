/*
 * Holds one process-wide session with the current user and auth token. getInstance creates it
 * lazily with double-checked locking on the volatile field, and the constructor throws once an
 * instance exists. restoreSession reloads the user by uid through UserRealmHelper and records the
 * user's ids in AppPreferences.
 */
package util2;

import android.content.Context;

import com.welsavo.models.pojo.User;
import com.welsavo.models.realm.UserRealm;

import app.repository.UserRealmHelper;

/**
 * This instance controls all user information during the user login session.
 */
public class UserSession {

    public static volatile UserSession instance;
    public volatile User user;
    public volatile String authToken;

    public UserSession() {
        if (instance != null) {
            throw new RuntimeException("Use getInstance() method to get the single instance of this class.");
        }
    }

    public static UserSession getInstance() {
        if (instance == null) {
            synchronized (UserSession.class) {
                // This second check inside the lock stops two threads that both saw null from each
                // creating an instance.
                if (instance == null) {
                    instance = new UserSession();
                }
            }
        }
        return instance;
    }

    public User getUser() {
        return user;
    }

    public String getAuthToken() {
        return authToken;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    /**
     * When no record is found, both the user and the token are cleared. When one is found, only
     * the user is replaced and authToken is kept. An exception is swallowed and leaves whatever
     * was already assigned in place.
     */
    public void restoreSession(Context context, String uid) {
        try {
            UserRealm realmObject = UserRealmHelper.getInstance().getUserRealm(null, uid);
            if (realmObject != null) {
                user = ModelMapper.toUser(realmObject);
                // Store the logged-in user's ids in the preferences
                AppPreferences.getInstance(context).putString("spk_login_user", user.get_id() +"");
                AppPreferences.getInstance(context).putString("spk_login_user_uid", user.get_uid());
            } else {
                user = null;
                authToken = null;
            }
        } catch (Exception e) {

        }
    }
}
