/*
 * Declares the operations on single user journeys; each returns an Observable of
 * UserJourney2Response that sends its POST when subscribed. Creation posts to the
 * "account/userJourney" collection path. Status changes post flags to that path plus the journey
 * uid, and deletion posts with no body to the uid's "/delete" child.
 */
package app.api;

import com.welsavo.models.responses.UserJourney2Response;
import com.welsavo.models.retrofit.params.UserJourney2StatusFlagsParams;
import com.welsavo.models.retrofit.params.UserJourney2UpdateParams;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import io.reactivex.Observable;

public interface UserJourneyApi {
    /**
     * Uses POST, not HTTP DELETE. The uid is URL-encoded into the path, and a null uid fails the
     * request with IllegalArgumentException through onError.
     */
    @POST("account/userJourney/{uid}/delete")
    @Headers({"Accept: application/json", "Cache-Control: max-age=640000", "newAPIAuth: true"})
    Observable<UserJourney2Response> deleteUserJourney(@Header("Authorization") String token,
                                                @Header("X-Api-Key") String key,
                                                @Header("User-Agent") String userAgent,
                                                @Header("Accept-Country") String country,
                                                @Path("uid") String uid);

    /**
     * Takes UserJourney2StatusFlagsParams, not the UserJourney2UpdateParams used for creation, so
     * an existing journey is changed through the flags body type rather than the one that built
     * it.
     */
    @POST("account/userJourney/{uid}")
    @Headers({"Accept: application/json", "Cache-Control: max-age=640000", "newAPIAuth: true"})
    Observable<UserJourney2Response> updateUserJourneyStatus(@Header("Authorization") String token,
                                                      @Header("X-Api-Key") String key,
                                                      @Header("User-Agent") String userAgent,
                                                      @Header("Accept-Country") String country,
                                                      @Path("uid") String uid,
                                                      @Body UserJourney2StatusFlagsParams params);

    @POST("account/userJourney")
    @Headers({"Accept: application/json", "Cache-Control: max-age=640000", "newAPIAuth: true"})
    Observable<UserJourney2Response> createUserJourney(@Header("Authorization") String token,
                                                @Header("X-Api-Key") String key,
                                                @Header("User-Agent") String userAgent,
                                                @Header("Accept-Country") String country,
                                                @Body UserJourney2UpdateParams params);
}
