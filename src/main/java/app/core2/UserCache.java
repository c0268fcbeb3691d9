/*
 * Gives callers a user from the local store at once and refreshes it from UserService. getUser
 * passes any stored user to the callback and returns it, possibly null, then starts a fetch unless
 * the uid is in cachedUserUids. On success, onUserFetched saves the user, and CacheUserCallback
 * adds the uid and calls the callback again. A callback can therefore fire twice, first with
 * stored and then with fetched data, while failures call it with null.
 */
package app.core2;

import android.content.Context;

import com.welsavo.models.pojo.User;
import com.welsavo.models.realm.UserRealm;
import com.welsavo.models.responses.UserResponse;

import api2.UserService;

import app.repository.UserRealmHelper;

import util2.ModelMapper;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Set;

public class UserCache {
    public static final String TAG = "f";
    public static volatile UserCache instance;
    /**
     * Uids fetched and saved by this instance, guarded by locking the set object itself.
     */
    public Set<String> cachedUserUids;

    public UserCache() {
        if (instance != null) {
            throw new RuntimeException("Use getInstance() method to get the single instance of this class.");
        }
        cachedUserUids = new HashSet<>();
    }

    /**
     * Returns the raw set so that CacheUserCallback can lock on and add to the same object.
     */
    public static Set getCachedUserUids(UserCache userCache) {
        return userCache.cachedUserUids;
    }

    public static UserCache getInstance() {
        if (instance == null) {
            synchronized (UserCache.class) {
                if (instance == null) {
                    instance = new UserCache();
                }
            }
        }
        return instance;
    }

    public UserRealm getUser(WeakReference<Context> contextWeakReference, String sessionToken, String sessionSecret, String userUid, UserCallback callback) {
        final UserRealm[] result = {UserRealmHelper.getInstance().getUserRealm(null, userUid)};
        if (result[0] != null) {
            if (callback != null) {
                try {
                    callback.onUserLoaded(ModelMapper.toUser(result[0]));
                }catch (Exception ignored) {
                    ignored.printStackTrace();
                    callback.onUserLoaded(null);
                }
            }
        }
        try {
            // Same lock as CacheUserCallback.onComplete. It is held only while the fetch starts, so
            // two calls for the same uid before the first save both fetch.
            synchronized (cachedUserUids) {
                if (!cachedUserUids.contains(userUid)) {
                    UserService.getInstance().fetchUser(contextWeakReference, sessionSecret, userUid, sessionToken, TAG, (response, uid) -> onUserFetched(callback, response, uid));
                }
            }
        } catch (Exception ignored) {
            ignored.printStackTrace();
            if (callback != null) {
                callback.onUserLoaded(null);
            }
        }

        return result[0];
    }

    private void onUserFetched(UserCallback callback, UserResponse response, String uid) {
        // A failed or empty response reports null, even when a stored user was already delivered.
        if (response.isSuccessful() && response.get_data() != null && response.get_data().getUser() != null) {
            UserRealmHelper.getInstance().saveUser(response.get_data().getUser(),
                    new CacheUserCallback(this, response, callback));
        } else {
            if (callback != null) {
                callback.onUserLoaded(null);
            }
        }
    }


    public interface UserCallback {
        void onUserLoaded(User user);
    }
}
