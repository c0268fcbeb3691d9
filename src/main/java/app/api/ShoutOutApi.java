/*
 * Declares Retrofit endpoints to create, update, search, fetch, delete and refresh shout-outs, to
 * suggest a chat channel for one, and to load object lists from a caller-built URL. Write calls
 * post a ShoutOutParams or filter body, serialized by the configured converter, and ids travel as
 * path segments. Every method takes the same four per-request headers, and only getPublicObjects
 * drops the fixed Accept, Cache-Control and newAPIAuth headers.
 */
package app.api;

import com.welsavo.models.pojo.ShoutOutParams;
import com.welsavo.models.pojo.ShoutoutFilterSortParams;
import com.welsavo.models.responses.ObjectsResponse;
import com.welsavo.models.responses.SendbirdChatChannelResponse;
import com.welsavo.models.responses.ShoutOutResponse;
import com.welsavo.models.responses.ShoutOutsResponse;
import com.welsavo.models.retrofit.params.ShoutoutSendbirdParams;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Url;

/**
 * Methods return either Retrofit Call or io.reactivex.Observable. Callers must use the type that each method
 * declares.
 */
public interface ShoutOutApi {
    /**
     * Posts the params body for the shout-out named in the path. Because the result is a Call, the
     * caller must execute or enqueue it and may cancel it.
     */
    @Headers({"Accept: application/json", "Cache-Control: max-age=640000", "newAPIAuth: true"})
    @POST("sendbird/v1/{shoutoutUid}/suggest/listing")
    Call<SendbirdChatChannelResponse> suggestChannel(@Header("Authorization") String authorization, @Header("X-Api-Key") String apiKey, @Header("User-Agent") String userAgent, @Header("Accept-Country") String acceptCountry, @Path("shoutoutUid") String shoutoutUid, @Body ShoutoutSendbirdParams shoutoutSendbirdParams);

    @Headers({"Accept: application/json", "Cache-Control: max-age=640000", "newAPIAuth: true"})
    @POST("shoutout/v1")
    io.reactivex.Observable<ShoutOutResponse> createShoutOut(@Header("Authorization") String authorization, @Header("X-Api-Key") String apiKey, @Header("User-Agent") String userAgent, @Header("Accept-Country") String acceptCountry, @Body ShoutOutParams shoutOutParams);

    /**
     * Update sends the same ShoutOutParams as create and differs only by the uid path segment,
     * which must be non-null.
     */
    @Headers({"Accept: application/json", "Cache-Control: max-age=640000", "newAPIAuth: true"})
    @POST("shoutout/v1/{uid}")
    io.reactivex.Observable<ShoutOutResponse> updateShoutOut(@Header("Authorization") String authorization, @Header("X-Api-Key") String apiKey, @Header("User-Agent") String userAgent, @Header("Accept-Country") String acceptCountry, @Path("uid") String uid, @Body ShoutOutParams shoutOutParams);

    /**
     * Search sends its filter and sort settings as a POST body rather than as query parameters.
     */
    @Headers({"Accept: application/json", "Cache-Control: max-age=640000", "newAPIAuth: true"})
    @POST("shoutout/v4/search")
    io.reactivex.Observable<ShoutOutsResponse> searchShoutOuts(@Header("Authorization") String authorization, @Header("X-Api-Key") String apiKey, @Header("User-Agent") String userAgent, @Header("Accept-Country") String acceptCountry, @Body ShoutoutFilterSortParams shoutoutFilterSortParams);

    @Headers({"Accept: application/json", "Cache-Control: max-age=640000", "newAPIAuth: true"})
    @GET("shoutout/info/{shoutout_id}")
    Call<ShoutOutResponse> getShoutOut(@Header("Authorization") String authorization, @Header("X-Api-Key") String apiKey, @Header("User-Agent") String userAgent, @Header("Accept-Country") String acceptCountry, @Path("shoutout_id") String shoutoutId);

    /**
     * Deletion is a POST to a delete sub-path, not an HTTP DELETE, and it returns the same
     * ShoutOutResponse type as fetch.
     */
    @Headers({"Accept: application/json", "Cache-Control: max-age=640000", "newAPIAuth: true"})
    @POST("shoutout/v1/{uid}/delete")
    Call<ShoutOutResponse> deleteShoutOut(@Header("Authorization") String authorization, @Header("X-Api-Key") String apiKey, @Header("User-Agent") String userAgent, @Header("Accept-Country") String acceptCountry, @Path("uid") String uid);

    @Headers({"Accept: application/json", "Cache-Control: max-age=640000", "newAPIAuth: true"})
    @POST("shoutout/v1/{shoutout_id}/refresh")
    Call<ShoutOutResponse> refreshShoutOut(@Header("Authorization") String authorization, @Header("X-Api-Key") String apiKey, @Header("User-Agent") String userAgent, @Header("Accept-Country") String acceptCountry, @Path("shoutout_id") String shoutoutId);

    @Headers({"Accept: application/json", "Cache-Control: max-age=640000", "newAPIAuth: true"})
    @GET("")
    io.reactivex.Observable<ObjectsResponse> getObjects(@Header("Authorization") String authorization, @Header("X-Api-Key") String apiKey, @Header("User-Agent") String userAgent, @Header("Accept-Country") String acceptCountry, @Url String url);

    /**
     * Same request as getObjects but without the static headers, so only the four argument headers
     * are sent, and any null among them is left out.
     */
    @GET("")
    io.reactivex.Observable<ObjectsResponse> getPublicObjects(@Header("Authorization") String authorization, @Header("X-Api-Key") String apiKey, @Header("User-Agent") String userAgent, @Header("Accept-Country") String acceptCountry, @Url String url);
}
