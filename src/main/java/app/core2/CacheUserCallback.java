/*
 * Runs once a fetched user has been saved: adds that user's uid to the UserCache uid set, then
 * passes the user to the callback if one was given. Any exception is printed and swallowed, which
 * also skips the callback.
 */
package app.core2;

import com.welsavo.models.responses.UserResponse;

import go.CompletionCallback;

public class CacheUserCallback implements CompletionCallback {

    private final UserCache.UserCallback callback;
    private final UserCache userCache;
    private final UserResponse response;

    public CacheUserCallback(UserCache userCache, UserResponse response, UserCache.UserCallback callback) {
        this.userCache = userCache;
        this.response = response;
        this.callback = callback;
    }

    @Override
    public void onComplete() {
        try {
            // Locks the same set object that UserCache.getUser locks while checking it.
            synchronized (UserCache.getCachedUserUids(userCache)) {
                UserCache.getCachedUserUids(userCache).add(response.get_data().getUser().get_uid());
            }
            if (callback != null) {
                callback.onUserLoaded(response.get_data().getUser());
            }
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }
}
