/*
 * Declares Retrofit calls that mark or unmark a listing as a favourite. Each POSTs to
 * listing/v2/{listing_uid}/favourite or /unfavourite with no body. It sends the caller's token,
 * API key, user agent and country as headers, plus three fixed headers. The reply is decoded as a
 * BaseResponse.
 */
package app.api;

import com.welsavo.models.responses.BaseResponse;

import retrofit2.Call;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Each endpoint here is declared twice, once returning io.reactivex.Observable and once Retrofit's Call. Both forms
 * must keep the same path, headers and parameter order.
 */
public interface FavouriteListingApi
{

    /**
     * This Observable is cold: the POST goes out on subscription, and again on each further
     * subscription. A non-2xx reply arrives through onError.
     */
    @POST("listing/v2/{listing_uid}/unfavourite")
    @Headers({"Accept: application/json", "Cache-Control: max-age=640000", "newAPIAuth: true"})
    io.reactivex.Observable<BaseResponse> unfavouriteListing(
            @Header("Authorization")
            String accessToken,
            @Header("X-Api-Key")
            String apiKey,
            @Header("User-Agent")
            String agent,
            @Header("Accept-Country")
            String country,
            @Path("listing_uid")
            String uid
    );

    /**
     * Despite its name this returns a Call, so nothing is sent until execute() or enqueue(). A
     * Call runs only once, so a repeat needs clone().
     */
    @POST("listing/v2/{listing_uid}/unfavourite")
    @Headers({"Accept: application/json", "Cache-Control: max-age=640000", "newAPIAuth: true"})
    Call<BaseResponse> unfavouriteListingObservable(
            @Header("Authorization")
            String accessToken,
            @Header("X-Api-Key")
            String apiKey,
            @Header("User-Agent")
            String agent,
            @Header("Accept-Country")
            String country,
            @Path("listing_uid")
            String uid
    );

    /**
     * In this Call form a non-2xx reply still arrives as a Response whose body() is null, so
     * success is read from isSuccessful().
     */
    @POST("listing/v2/{listing_uid}/favourite")
    @Headers({"Accept: application/json", "Cache-Control: max-age=640000", "newAPIAuth: true"})
    Call<BaseResponse> favouriteListingObservable(
            @Header("Authorization")
            String accessToken,
            @Header("X-Api-Key")
            String apiKey,
            @Header("User-Agent")
            String agent,
            @Header("Accept-Country")
            String country,
            @Path("listing_uid")
            String uid
    );

    /**
     * Retrofit URL-encodes the listing_uid value into a single path segment, so a uid containing a
     * slash does not add a path level.
     */
    @POST("listing/v2/{listing_uid}/favourite")
    @Headers({"Accept: application/json", "Cache-Control: max-age=640000", "newAPIAuth: true"})
    io.reactivex.Observable<BaseResponse> favouriteListing(
            @Header("Authorization")
            String accessToken,
            @Header("X-Api-Key")
            String apiKey,
            @Header("User-Agent")
            String agent,
            @Header("Accept-Country")
            String country,
            @Path("listing_uid")
            String uid
    );

}
