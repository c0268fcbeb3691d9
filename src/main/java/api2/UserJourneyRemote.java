/*
 * Builds the user-journey calls on UserJourneyApi against the app URL, sending the same
 * authorization, key, version and token arguments as the other remote classes, followed by each
 * call's own uid or payload. Callers take the shared instance from getInstance() and get back the
 * Observable without it being subscribed.
 */
package api2;

import android.content.Context;

import com.welsavo.models.responses.UserJourney2Response;
import com.welsavo.models.retrofit.params.UserJourney2StatusFlagsParams;
import com.welsavo.models.retrofit.params.UserJourney2UpdateParams;

import app.api.UserJourneyApi;
import app.network2.ApiClient;
import util2.ApiConfig;
import util2.SnackbarUtils;

import java.lang.ref.WeakReference;

import io.reactivex.Observable;

public class UserJourneyRemote {
    public static UserJourneyRemote instance;
    /**
     * Creates the instance lazily on the first call; the public field can be overwritten from
     * outside, just as in StampDutyRemote.
     */
    public static UserJourneyRemote getInstance() {
        if(instance == null) {
            instance = new UserJourneyRemote();
        }
        return instance;
    }

    /**
     * These methods have no try/catch, so an exception while building the call reaches the caller
     * instead of becoming a null return.
     *
     * Sends the whole update params object as the payload; no uid is passed separately.
     */
    public Observable<UserJourney2Response> updateUserJourney(WeakReference<Context> contextRef,
                                                        String token, UserJourney2UpdateParams params, String languageCode) {
        // The service method used is createUserJourney, even though this method is named
        // updateUserJourney.
        return ApiClient.getInstance(contextRef.get())
                .createService(UserJourneyApi.class, ApiConfig.getAppUrl())
                .createUserJourney(SnackbarUtils.getAuthorization(languageCode),
                        ApiConfig.getApi3Key(contextRef.get()),
                        ApiConfig.getAppVersionInfo(contextRef.get()),
                        token,
                        params);
    }

    /**
     * Changes only the status flags of the journey named by uid. Unlike updateUserJourney, the uid
     * is passed as its own argument, ahead of the flags payload.
     */
    public Observable<UserJourney2Response> updateUserJourneyStatusFlags(WeakReference<Context> contextRef,
                                                           String token,
                                                           String uid,
                                                           UserJourney2StatusFlagsParams params, String languageCode) {
        return ApiClient.getInstance(contextRef.get())
                .createService(UserJourneyApi.class, ApiConfig.getAppUrl())
                .updateUserJourneyStatus(SnackbarUtils.getAuthorization(languageCode),
                        ApiConfig.getApi3Key(contextRef.get()),
                        ApiConfig.getAppVersionInfo(contextRef.get()),
                        token,
                        uid,
                        params);
    }

    /**
     * Removes the journey named by uid; same header order as the two calls above.
     */
    public Observable<UserJourney2Response> deleteUserJourney(WeakReference<Context> contextRef,
                                                        String token, String uid, String languageCode) {
        return ApiClient.getInstance(contextRef.get())
                .createService(UserJourneyApi.class, ApiConfig.getAppUrl())
                .deleteUserJourney(SnackbarUtils.getAuthorization(languageCode),
                        ApiConfig.getApi3Key(contextRef.get()),
                        ApiConfig.getAppVersionInfo(contextRef.get()),
                        token,
                        uid);
    }

}
