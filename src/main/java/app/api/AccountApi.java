/*
 * Declares the account-related HTTP endpoints as a Retrofit service interface, from which a
 * Retrofit instance generates an implementation that builds each request against its base URL.
 * Every call passes the caller's credentials and client details as header arguments, and the
 * static headers come from the annotations. Methods returning Call send nothing until execute or
 * enqueue is called, and each Call object can run only once. Methods returning an RxJava 2
 * Observable need the matching call adapter registered on the Retrofit builder, and they issue the
 * request on subscription. Several paths are served by two methods that differ only in return
 * style or body type.
 */
package app.api;

import com.welsavo.models.pojo.User;
import com.welsavo.models.pojo.UserPOIUpdate;
import com.welsavo.models.responses.AppointmentsResponse;
import com.welsavo.models.responses.BaseResponse;
import com.welsavo.models.responses.FavouritesResponse;
import com.welsavo.models.responses.ListingsResponse;
import com.welsavo.models.responses.AuthResponse;
import com.welsavo.models.responses.MapSearchesResponse;
import com.welsavo.models.responses.OffersResponse;
import com.welsavo.models.responses.OpenHousesResponse;
import com.welsavo.models.responses.PostingQuotaResponse;
import com.welsavo.models.responses.ShoutOutsMineResponse;
import com.welsavo.models.responses.UserBlockedListsResponse;
import com.welsavo.models.responses.UserJourneys2Response;
import com.welsavo.models.responses.UserPOIIdResponse;
import com.welsavo.models.responses.UserPOIsResponse;
import com.welsavo.models.responses.UserResponse;
import com.welsavo.models.retrofit.params.AccountSocialMediaLinkParams;
import com.welsavo.models.retrofit.params.AccountV1UpdateParams;
import com.welsavo.models.retrofit.params.UserDeviceUpdateParams;
import com.welsavo.models.retrofit.params.UserUpdateMobileParams;
import com.welsavo.models.retrofit.params.UserUpdateOTPParams;
import com.welsavo.models.retrofit.params.UserUpdateParams;
import com.welsavo.models.retrofit.params.UserUpdatePasswordParams;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import io.reactivex.Observable;

/**
 * The paths have no leading slash, so Retrofit resolves them relative to the base URL's path: with
 * a base ending in "/api/", "account/quota" becomes "/api/account/quota". Every method except
 * updateUserInfo carries the literal "newAPIAuth: true" header. Every method takes the same four
 * header parameters, except the two signup OTP calls, which have no Authorization parameter. A
 * header argument passed as null is left out of the request rather than sent empty.
 */
public interface AccountApi {
    /**
     * Sends the edited point of interest as the body to the entry named by uid. Retrofit
     * URL-encodes uid into the path, so a uid containing "/" becomes "%2F" instead of adding a
     * segment. A null uid makes Retrofit throw IllegalArgumentException when the request is built.
     * It shares the UserPOIUpdate body type with createPointOfInterest, which posts to the same
     * path without the uid segment.
     */
    @POST("account/pointOfInterest/{uid}")
    @Headers({"Accept: application/json", "Cache-Control: max-age=640000", "newAPIAuth: true"})
    Call<UserPOIIdResponse> updatePointOfInterest(@Header("Authorization") String token,
                                                  @Header("X-Api-Key") String key,
                                                  @Header("User-Agent") String userAgent,
                                                  @Header("Accept-Country") String country,
                                                  @Path("uid") String uid,
                                                  @Body UserPOIUpdate params);

    /**
     * Fetches one page of the account's own listings from the v2 path. Page is a primitive int, so
     * it is always sent: page 3 yields "account/v2/listings?page=3". This method, getOpenHouses
     * and getShoutOutsMine take an int page, while the other paged lists here take a long.
     */
    @GET("account/v2/listings")
    @Headers({"Accept: application/json", "Cache-Control: max-age=640000", "newAPIAuth: true"})
    Observable<ListingsResponse> getListings(@Header("Authorization") String token,
                                      @Header("X-Api-Key") String key,
                                      @Header("User-Agent") String userAgent,
                                      @Header("Accept-Country") String country,
                                      @Query("page") int page);

    /**
     * Uses the older "user/update/info" path, and the reply is parsed as a full UserResponse. It
     * is the only method in this interface without the "newAPIAuth: true" header, although it
     * still passes the Authorization token.
     */
    @POST("user/update/info")
    @Headers({"Accept: application/json", "Cache-Control: max-age=640000"})
    Call<UserResponse> updateUserInfo(@Header("Authorization") String token,
                                      @Header("X-Api-Key") String key,
                                      @Header("User-Agent") String userAgent,
                                      @Header("Accept-Country") String country,
                                      @Body UserUpdateParams params);

    /**
     * Reads the posting quota and takes no page or body, so the request carries only the four
     * header arguments and the static headers. In a request, a Cache-Control max-age of 640000
     * seconds (about 7.4 days) accepts a stored response up to that age. So if a cache holds one,
     * a quota change may not show until it ages out.
     */
    @GET("account/quota")
    @Headers({"Accept: application/json", "Cache-Control: max-age=640000", "newAPIAuth: true"})
    Observable<PostingQuotaResponse> getQuota(@Header("Authorization") String token,
                                       @Header("X-Api-Key") String key,
                                       @Header("User-Agent") String userAgent,
                                       @Header("Accept-Country") String country);

    /**
     * Returns one page of saved map searches. Page is a long, so a value such as 2 is written into
     * the query as "page=2", with no range check on the client side.
     */
    @GET("account/mapSearches")
    @Headers({"Accept: application/json", "Cache-Control: max-age=640000", "newAPIAuth: true"})
    Observable<MapSearchesResponse> getMapSearches(@Header("Authorization") String token,
                                            @Header("X-Api-Key") String key,
                                            @Header("User-Agent") String userAgent,
                                            @Header("Accept-Country") String country,
                                            @Query("page") long page);

    /**
     * Follows the same paging pattern as getMapSearches and parses the page as
     * UserBlockedListsResponse. As with every Observable method here, a non-success HTTP status
     * reaches the subscriber through onError as an HttpException, not as a parsed response.
     */
    @GET("account/blocklist")
    @Headers({"Accept: application/json", "Cache-Control: max-age=640000", "newAPIAuth: true"})
    Observable<UserBlockedListsResponse> getBlocklist(@Header("Authorization") String token,
                                               @Header("X-Api-Key") String key,
                                               @Header("User-Agent") String userAgent,
                                               @Header("Accept-Country") String country,
                                               @Query("page") long page);

    /**
     * Pages through offers. The Observable emits only the parsed body, so subscribers to this
     * method cannot see the status code or response headers.
     */
    @GET("account/offers")
    @Headers({"Accept: application/json", "Cache-Control: max-age=640000", "newAPIAuth: true"})
    Observable<OffersResponse> getOffers(@Header("Authorization") String token,
                                  @Header("X-Api-Key") String key,
                                  @Header("User-Agent") String userAgent,
                                  @Header("Accept-Country") String country,
                                  @Query("page") long page);

    /**
     * Deletion is a POST with no body to the "/delete" child of the entry's path, not an HTTP
     * DELETE. The result is parsed as UserPOIIdResponse, the same type that create and update
     * return.
     */
    @POST("account/pointOfInterest/{uid}/delete")
    @Headers({"Accept: application/json", "Cache-Control: max-age=640000", "newAPIAuth: true"})
    Call<UserPOIIdResponse> deletePointOfInterest(@Header("Authorization") String token,
                                                  @Header("X-Api-Key") String key,
                                                  @Header("User-Agent") String userAgent,
                                                  @Header("Accept-Country") String country,
                                                  @Path("uid") String uid);

    // signup: send mobile verification
    @POST("account/v2/onboarding/signup/mobile/verify")
    @Headers({"Accept: application/json", "Cache-Control: max-age=640000", "newAPIAuth: true"})
    Call<AuthResponse> verifySignupMobileOtp(@Header("X-Api-Key") String key,
                                               @Header("User-Agent") String userAgent,
                                               @Header("Accept-Country") String country,
                                               @Body UserUpdateOTPParams params);

    // account v1 unlink
    @POST("account/v1/{uid}/unlink/sso/{sso_type}")
    @Headers({"Accept: application/json", "Cache-Control: max-age=640000", "newAPIAuth: true"})
    Call<BaseResponse> unlinkSsoAccount(@Header("Authorization") String token,
                                        @Header("X-Api-Key") String key,
                                        @Header("User-Agent") String userAgent,
                                        @Header("Accept-Country") String country,
                                        @Path("uid") String uid,
                                        @Path("sso_type") String ssoType,
                                        @Body AccountSocialMediaLinkParams linkParams);

    /**
     * Posts a new mobile number for the account named by the uid path value. verifyMobileOtp posts
     * an OTP to the "/mobile/verify" child of this same path. Unlike that call, which returns
     * BaseResponse, this one returns the full UserResponse.
     */
    @POST("account/v2/{uid}/mobile")
    @Headers({"Accept: application/json", "Cache-Control: max-age=640000", "newAPIAuth: true"})
    Call<UserResponse> updateMobile(@Header("Authorization") String token,
                                    @Header("X-Api-Key") String key,
                                    @Header("User-Agent") String userAgent,
                                    @Header("Accept-Country") String country,
                                    @Path("uid") String userId,
                                    @Body UserUpdateMobileParams params);


    // account v1 get the account
    @GET("account/v1/{uid}")
    @Headers({"Accept: application/json", "Cache-Control: max-age=640000", "newAPIAuth: true"})
    Observable<UserResponse> getAccountRx(@Header("Authorization") String token,
                                   @Header("X-Api-Key") String key,
                                   @Header("User-Agent") String userAgent,
                                   @Header("Accept-Country") String country,
                                   @Path("uid") String uid);

    // account v1 update the account
    @POST("account/v1/{account_uid}")
    @Headers({"Accept: application/json", "Cache-Control: max-age=640000", "newAPIAuth: true"})
    Call<BaseResponse> updateAccount(@Header("Authorization") String token,
                                     @Header("X-Api-Key") String key,
                                     @Header("User-Agent") String userAgent,
                                     @Header("Accept-Country") String country,
                                     @Path("account_uid") String account_uid,
                                     @Body AccountV1UpdateParams params);

    /**
     * This is the blocking-or-callback form of the point-of-interest list. getPointOfInterestsRx
     * targets the same path and query as an Observable, so a change to the endpoint has to be made
     * in both.
     */
    @GET("account/pointOfInterests")
    @Headers({"Accept: application/json", "Cache-Control: max-age=640000", "newAPIAuth: true"})
    Call<UserPOIsResponse> getPointOfInterests(@Header("Authorization") String token,
                                               @Header("X-Api-Key") String key,
                                               @Header("User-Agent") String userAgent,
                                               @Header("Accept-Country") String country,
                                               @Query("page") long page);

    /**
     * Pages through appointments with the same header and long page parameters as the other
     * account lists, emitting one parsed page and then completing.
     */
    @GET("account/appointments")
    @Headers({"Accept: application/json", "Cache-Control: max-age=640000", "newAPIAuth: true"})
    Observable<AppointmentsResponse> getAppointments(@Header("Authorization") String token,
                                              @Header("X-Api-Key") String key,
                                              @Header("User-Agent") String userAgent,
                                              @Header("Accept-Country") String country,
                                              @Query("page") long page);

    /**
     * Returns a page of user journeys as UserJourneys2Response. Creating, updating and deleting
     * single journeys goes through UserJourneyApi, not this interface.
     */
    @GET("account/userJourneys")
    @Headers({"Accept: application/json", "Cache-Control: max-age=640000", "newAPIAuth: true"})
    Observable<UserJourneys2Response> getUserJourneys(@Header("Authorization") String token,
                                               @Header("X-Api-Key") String key,
                                               @Header("User-Agent") String userAgent,
                                               @Header("Accept-Country") String country,
                                               @Query("page") long page);

    /**
     * Reads favourited listings from a v2 path, sending the page number as the only query value.
     */
    @GET("account/v2/favourited/listings")
    @Headers({"Accept: application/json", "Cache-Control: max-age=640000", "newAPIAuth: true"})
    Observable<FavouritesResponse> getFavouritedListings(@Header("Authorization") String token,
                                                  @Header("X-Api-Key") String key,
                                                  @Header("User-Agent") String userAgent,
                                                  @Header("Accept-Country") String country,
                                                  @Query("page") long page);

    /**
     * Sends the password change body for the uid account and returns only a BaseResponse. The
     * caller therefore learns the outcome from that wrapper and the HTTP status, not from updated
     * user data.
     */
    @POST("account/v1/{uid}/password")
    @Headers({"Accept: application/json", "Cache-Control: max-age=640000", "newAPIAuth: true"})
    Call<BaseResponse> updatePassword(@Header("Authorization") String token,
                                      @Header("X-Api-Key") String key,
                                      @Header("User-Agent") String userAgent,
                                      @Header("Accept-Country") String country,
                                      @Path("uid") String userId,
                                      @Body UserUpdatePasswordParams params);


    /**
     * Sits under the "user/" prefix rather than "account/", yet carries the same headers as the
     * account calls. The int page is appended as "?page=N".
     */
    @GET("user/openHouses")
    @Headers({"Accept: application/json", "Cache-Control: max-age=640000", "newAPIAuth: true"})
    Observable<OpenHousesResponse> getOpenHouses(@Header("Authorization") String token,
                                          @Header("X-Api-Key") String key,
                                          @Header("User-Agent") String userAgent,
                                          @Header("Accept-Country") String country,
                                          @Query("page") int page);


    /**
     * A GET with no body on the "/refresh" child of the account path. Calling execute or enqueue a
     * second time on the same Call throws IllegalStateException, so a retry needs clone().
     */
    @GET("account/v1/{uid}/refresh")
    @Headers({"Accept: application/json", "Cache-Control: max-age=640000", "newAPIAuth: true"})
    Call<BaseResponse> refreshAccount(@Header("Authorization") String token,
                                      @Header("X-Api-Key") String key,
                                      @Header("User-Agent") String userAgent,
                                      @Header("Accept-Country") String country,
                                      @Path("uid") String uid);


    // account v1 get the account
    @GET("account/v1/{uid}")
    @Headers({"Accept: application/json", "Cache-Control: max-age=640000", "newAPIAuth: true"})
    Call<UserResponse> getAccount(@Header("Authorization") String token,
                                  @Header("X-Api-Key") String key,
                                  @Header("User-Agent") String userAgent,
                                  @Header("Accept-Country") String country,
                                  @Path("uid") String uid);


    /**
     * Observable twin of getPointOfInterests on the same path. The HTTP request starts on each
     * subscription, so subscribing twice issues two requests.
     */
    @GET("account/pointOfInterests")
    @Headers({"Accept: application/json", "Cache-Control: max-age=640000", "newAPIAuth: true"})
    Observable<UserPOIsResponse> getPointOfInterestsRx(@Header("Authorization") String token,
                                                @Header("X-Api-Key") String key,
                                                @Header("User-Agent") String userAgent,
                                                @Header("Accept-Country") String country,
                                                @Query("page") long page);


    /**
     * Posts the OTP for a number change on an existing account and sends the token. The two signup
     * OTP methods use the same UserUpdateOTPParams type but take neither a token nor a uid.
     */
    @POST("account/v2/{uid}/mobile/verify")
    @Headers({"Accept: application/json", "Cache-Control: max-age=640000", "newAPIAuth: true"})
    Call<BaseResponse> verifyMobileOtp(@Header("Authorization") String token,
                                       @Header("X-Api-Key") String key,
                                       @Header("User-Agent") String userAgent,
                                       @Header("Accept-Country") String country,
                                       @Path("uid") String userId,
                                       @Body UserUpdateOTPParams params);

    /**
     * Posts a whole User object to "account/v1/{uid}", the same path as updateAccount, and gets a
     * UserResponse back. updateAccount instead sends AccountV1UpdateParams and gets a
     * BaseResponse, so which fields reach the server depends on how each body type is serialized.
     */
    @POST("account/v1/{uid}")
    @Headers({"Accept: application/json", "Cache-Control: max-age=640000", "newAPIAuth: true"})
    Call<UserResponse> updateUser(@Header("Authorization") String token,
                                  @Header("X-Api-Key") String key,
                                  @Header("User-Agent") String userAgent,
                                  @Header("Accept-Country") String country,
                                  @Path("uid") String userId,
                                  @Body User user);

    /**
     * Registers the device under the "data/" prefix with UserDeviceUpdateParams as the body, and
     * passes the account token like the other calls here.
     */
    @POST("data/register/device")
    @Headers({"Accept: application/json", "Cache-Control: max-age=640000", "newAPIAuth: true"})
    Call<BaseResponse> registerDevice(@Header("Authorization") String token,
                                      @Header("X-Api-Key") String key,
                                      @Header("User-Agent") String userAgent,
                                      @Header("Accept-Country") String country,
                                      @Body UserDeviceUpdateParams params);


    /**
     * Links a single sign-on account: both path values are encoded and substituted, so uid "u1"
     * and ssoType "s1" yield "account/v1/u1/link/sso/s1". unlinkSsoAccount takes the same
     * parameters and body type on the "/unlink/" path.
     */
    @POST("account/v1/{uid}/link/sso/{sso_type}")
    @Headers({"Accept: application/json", "Cache-Control: max-age=640000", "newAPIAuth: true"})
    Call<BaseResponse> linkSsoAccount(@Header("Authorization") String token,
                                      @Header("X-Api-Key") String key,
                                      @Header("User-Agent") String userAgent,
                                      @Header("Accept-Country") String country,
                                      @Path("uid") String uid,
                                      @Path("sso_type") String ssoType,
                                      @Body AccountSocialMediaLinkParams params);

    // signup: confirm mobile verification
    @POST("account/v2/onboarding/signup/mobile/verify/confirm")
    @Headers({"Accept: application/json", "Cache-Control: max-age=640000", "newAPIAuth: true"})
    Call<AuthResponse> confirmSignupMobileOtp(@Header("X-Api-Key") String key,
                                                @Header("User-Agent") String userAgent,
                                                @Header("Accept-Country") String country,
                                                @Body UserUpdateOTPParams params);

    /**
     * Creates a point of interest by posting to the collection path without a uid. It returns
     * UserPOIIdResponse, the same type that updatePointOfInterest and deletePointOfInterest return
     * for an existing entry.
     */
    @POST("account/pointOfInterest")
    @Headers({"Accept: application/json", "Cache-Control: max-age=640000", "newAPIAuth: true"})
    Call<UserPOIIdResponse> createPointOfInterest(@Header("Authorization") String token,
                                                  @Header("X-Api-Key") String key,
                                                  @Header("User-Agent") String userAgent,
                                                  @Header("Accept-Country") String country,
                                                  @Body UserPOIUpdate params);

    // api for my shoutouts
    @GET("account/shoutouts")
    @Headers({"Accept: application/json", "Cache-Control: max-age=640000", "newAPIAuth: true"})
    Observable<ShoutOutsMineResponse> getShoutOutsMine(@Header("Authorization") String token,
                                                @Header("X-Api-Key") String key,
                                                @Header("User-Agent") String userAgent,
                                                @Header("Accept-Country") String country,
                                                @Query("page") int page,
                                                @Query("dateUpdatedAt") long date,
                                                @Query("isNewer") boolean isNewer);

}
