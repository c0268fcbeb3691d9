/*
 * Declares the Retrofit calls for listings. They read one listing; create, update, delete or
 * refresh it; mark it sold or unsold; submit it for verification; update attachments; and record a
 * view. Others report an address and fetch nearby infrastructure, similar listings, price-bounded
 * lists, text search results and lists from a full URL. Most methods take Authorization,
 * X-Api-Key, User-Agent and Accept-Country, then path, query or body values; updateAttachments,
 * createListing and recordListingView leave out User-Agent. Several endpoints are declared twice,
 * as an Observable and as a Call, with the same path and headers.
 */
package app.api;

import com.welsavo.models.pojo.ListingAttachmentsUpdate;
import com.welsavo.models.pojo.ListingUpdate;
import com.welsavo.models.responses.BaseResponse;
import com.welsavo.models.responses.ListObjectsResponse;
import com.welsavo.models.responses.ListingInfrastructuresResponse;
import com.welsavo.models.responses.ListingResponse;
import com.welsavo.models.responses.ObjectsResponse;
import com.welsavo.models.responses.SearchTextResponse;
import com.welsavo.models.retrofit.params.ReportListingAddressParams;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface RxListingApi
{

    /**
     * The int[] is sent as one types parameter per element. For example {1, 4} with page 2 gives
     * types=1&types=4&page=2, and an empty array adds no types parameter at all.
     */
    @GET("data/infrastructures")
    @Headers({"Accept: application/json", "Cache-Control: max-age=640000", "newAPIAuth: true"})
    io.reactivex.Observable<ListingInfrastructuresResponse> getInfrastructuresPaged(
            @Header("Authorization")
            String authorization,
            @Header("X-Api-Key")
            String key,
            @Header("User-Agent")
            String agent,
            @Header("Accept-Country")
            String country,
            @Query("lat")
            String latitude,
            @Query("lng")
            String longitude,
            @Query("types") int[] facilityTypes,
            @Query("page")
            int page
    );

    /**
     * Same request as getInfrastructuresPaged but with no page parameter. lat and lng are Strings
     * and go out exactly as passed.
     */
    @GET("data/infrastructures")
    @Headers({"Accept: application/json", "Cache-Control: max-age=640000", "newAPIAuth: true"})
    io.reactivex.Observable<ListingInfrastructuresResponse> getInfrastructures(
            @Header("Authorization")
            String authorization,
            @Header("X-Api-Key")
            String key,
            @Header("User-Agent")
            String agent,
            @Header("Accept-Country")
            String country,
            @Query("lat")
            String latitude,
            @Query("lng")
            String longitude,
            @Query("types")
            int[] facilityTypes
    );

    @GET("")
    @Headers({"Accept: application/json", "Cache-Control: max-age=640000", "newAPIAuth: true"})
    io.reactivex.Observable<ObjectsResponse> getObjectsByUrl(
            @Header("Authorization")
            String authorization,
            @Header("X-Api-Key")
            String key,
            @Header("User-Agent")
            String agent,
            @Header("Accept-Country")
            String country,
            @Url
            String url
    );

    /**
     * listObjects goes out as listObject=true or false. The query name is singular, unlike the
     * parameter name.
     */
    @GET("listing/v2/{listing_uid}/list/similar")
    @Headers({"Accept: application/json", "Cache-Control: max-age=640000", "newAPIAuth: true"})
    io.reactivex.Observable<ObjectsResponse> getSimilarObjects(
            @Header("Authorization")
            String authorization,
            @Header("X-Api-Key")
            String key,
            @Header("User-Agent")
            String agent,
            @Header("Accept-Country")
            String country,
            @Path("listing_uid")
            String listingUid,
            @Query("listObject")
            boolean listObjects
    );

    /**
     * Query names differ from parameter names here: transactionType goes out as types, and types
     * as propertyTypes. Both ints are always sent, while a null amount, latitude, longitude or
     * page String is left out of the query.
     */
    @GET("listing/v2/list/similar")
    @Headers({"Accept: application/json", "Cache-Control: max-age=640000", "newAPIAuth: true"})
    io.reactivex.Observable<ObjectsResponse> getSimilarObjectsPaged(
            @Header("Authorization")
            String authorization,
            @Header("X-Api-Key")
            String key,
            @Header("User-Agent")
            String agent,
            @Header("Accept-Country")
            String country,
            @Query("amount")
            String amount,
            @Query("latitude")
            String latitude,
            @Query("longitude")
            String longitude,
            @Query("types")
            int transactionType,
            @Query("propertyTypes")
            int types,
            @Query("page")
            String page
    );

    /**
     * Call version of the delete that deleteListing below sends as an Observable. It must be
     * executed or enqueued to send anything.
     */
    @Headers({"Accept: application/json", "Cache-Control: max-age=640000", "newAPIAuth: true"})
    @POST("listing/v2/{listing_uid}/delete")
    Call<BaseResponse> deleteListingObservable(
            @Header("Authorization")
            String accessToken,
            @Header("X-Api-Key")
            String xApiKey,
            @Header("User-Agent")
            String agent,
            @Header("Accept-Country")
            String country,
            @Path("listing_uid")
            String listingUid
    );

    /**
     * skipValidation is a primitive boolean, so it is always sent as skipValidation=true or false.
     */
    @GET("listing/v2/{listing_uid}")
    @Headers({"Accept: application/json", "Cache-Control: max-age=640000", "newAPIAuth: true"})
    io.reactivex.Observable<ListingResponse> getListing(
            @Header("Authorization")
            String accessToken,
            @Header("X-Api-Key")
            String xApiKey,
            @Header("User-Agent")
            String agent,
            @Header("Accept-Country")
            String country,
            @Path("listing_uid")
            String listingUid,
            @Query("skipValidation")
            boolean skipValidation
    );

    /**
     * Call form of getListing with the same path and query. A Call can be executed only once, so a
     * repeat needs clone().
     */
    @GET("listing/v2/{listing_uid}")
    @Headers({"Accept: application/json", "Cache-Control: max-age=640000", "newAPIAuth: true"})
    Call<ListingResponse> getListingObservable(
            @Header("Authorization")
            String accessToken,
            @Header("X-Api-Key")
            String xApiKey,
            @Header("User-Agent")
            String agent,
            @Header("Accept-Country")
            String country,
            @Path("listing_uid")
            String listingUid,
            @Query("skipValidation")
            boolean skipValidation
    );

    /**
     * Updates an existing listing by POSTing the ListingUpdate body to its uid. createListing
     * below posts the same body type to listing/v2 without a uid.
     */
    @POST("listing/v2/{listing_uid}")
    @Headers({"Accept: application/json", "Cache-Control: max-age=640000", "newAPIAuth: true"})
    io.reactivex.Observable<ListingResponse> updateListing(
            @Header("Authorization")
            String accessToken,
            @Header("X-Api-Key")
            String apiKey,
            @Header("User-Agent")
            String agent,
            @Header("Accept-Country")
            String country,
            @Path("listing_uid")
            String uid,
            @Body
            ListingUpdate listingUpdate
    );

    /**
     * Refresh takes only the uid and no body, and its reply decodes as a ListingResponse.
     */
    @POST("listing/v2/{listing_uid}/refresh")
    @Headers({"Accept: application/json", "Cache-Control: max-age=640000", "newAPIAuth: true"})
    io.reactivex.Observable<ListingResponse> refreshListing(
            @Header("Authorization")
            String accessToken,
            @Header("X-Api-Key")
            String apiKey,
            @Header("User-Agent")
            String agent,
            @Header("Accept-Country")
            String country,
            @Path("listing_uid")
            String listingUid
    );

    /**
     * Sold and unsold are separate POST endpoints without a body, and each returns a
     * ListingResponse.
     */
    @POST("listing/v2/{listing_uid}/sold")
    @Headers({"Accept: application/json", "Cache-Control: max-age=640000", "newAPIAuth: true"})
    io.reactivex.Observable<ListingResponse> markListingSold(
            @Header("Authorization")
            String accessToken,
            @Header("X-Api-Key")
            String apiKey,
            @Header("User-Agent")
            String agent,
            @Header("Accept-Country")
            String country,
            @Path("listing_uid")
            String listingUid
    );

    /**
     * Call counterpart of markListingSold, with the same path and parameter order.
     */
    @POST("listing/v2/{listing_uid}/sold")
    @Headers({"Accept: application/json", "Cache-Control: max-age=640000", "newAPIAuth: true"})
    Call<ListingResponse> markListingSoldObservable(
            @Header("Authorization")
            String accessToken,
            @Header("X-Api-Key")
            String apiKey,
            @Header("User-Agent")
            String agent,
            @Header("Accept-Country")
            String country,
            @Path("listing_uid")
            String listingUid
    );

    /** Verification of the listing: first submission and resubmission. */
    @POST("listing/v2/{listing_uid}/submit")
    @Headers({"Accept: application/json", "Cache-Control: max-age=640000", "newAPIAuth: true"})
    Call<ListingResponse> submitListing(@Header("Authorization") String accessToken, @Header("X-Api-Key") String apiKey,
            @Header("User-Agent") String agent, @Header("Accept-Country") String country, @Path("listing_uid") String listingUid);

    /**
     * Resubmit differs from submitListing only in its last path segment, and both return a Call.
     */
    @POST("listing/v2/{listing_uid}/resubmit")
    @Headers({"Accept: application/json", "Cache-Control: max-age=640000", "newAPIAuth: true"})
    Call<ListingResponse> resubmitListing(@Header("Authorization") String accessToken, @Header("X-Api-Key") String apiKey,
            @Header("User-Agent") String agent, @Header("Accept-Country") String country, @Path("listing_uid") String listingUid);

    /**
     * Observable form of marking the listing unsold, with the same parameter order as
     * markListingSold.
     */
    @POST("listing/v2/{listing_uid}/unsold")
    @Headers({"Accept: application/json", "Cache-Control: max-age=640000", "newAPIAuth: true"})
    io.reactivex.Observable<ListingResponse> markListingUnsold(
            @Header("Authorization")
            String accessToken,
            @Header("X-Api-Key")
            String apiKey,
            @Header("User-Agent")
            String agent,
            @Header("Accept-Country")
            String country,
            @Path("listing_uid")
            String listingUid
    );

    /**
     * Call counterpart of markListingUnsold, sent only when executed or enqueued.
     */
    @POST("listing/v2/{listing_uid}/unsold")
    @Headers({"Accept: application/json", "Cache-Control: max-age=640000", "newAPIAuth: true"})
    Call<ListingResponse> markListingUnsoldObservable(
            @Header("Authorization")
            String accessToken,
            @Header("X-Api-Key")
            String apiKey,
            @Header("User-Agent")
            String agent,
            @Header("Accept-Country")
            String country,
            @Path("listing_uid")
            String listingUid
    );

    /**
     * Takes no User-Agent parameter. The path variable is named uid rather than listing_uid, and
     * the body carries only the attachment changes.
     */
    @POST("listing/v2/{uid}/attachments")
    @Headers({"Accept: application/json", "Cache-Control: max-age=640000", "newAPIAuth: true"})
    io.reactivex.Observable<ListingResponse> updateAttachments(
            @Header("Authorization")
            String accessToken,
            @Header("X-Api-Key")
            String apiKey,
            @Header("Accept-Country")
            String country,
            @Path("uid")
            String uid,
            @Body
            ListingAttachmentsUpdate listingUpdate
    );

    @GET("")
    io.reactivex.Observable<ListObjectsResponse> getListObjects(
            @Header("Authorization")
            String authorization,
            @Header("X-Api-Key")
            String key,
            @Header("User-Agent")
            String agent,
            @Header("Accept-Country")
            String country,
            @Url
            String url,
            @Query("ts")
            long timestamp
    );

    /**
     * Like updateAttachments, this takes no User-Agent. The created listing comes back as a
     * ListingResponse.
     */
    @POST("listing/v2")
    @Headers({"Accept: application/json", "Cache-Control: max-age=640000", "newAPIAuth: true"})
    io.reactivex.Observable<ListingResponse> createListing(
            @Header("Authorization")
            String accessToken,
            @Header("X-Api-Key")
            String apiKey,
            @Header("Accept-Country")
            String country,
            @Body
            ListingUpdate listingUpdate
    );

    /**
     * Here types is a String and page an int. A null transactionType or amount drops that
     * parameter, while page is always sent.
     */
    @GET("listing/v2/list/amountUnder")
    @Headers({"Accept: application/json", "Cache-Control: max-age=640000", "newAPIAuth: true"})
    io.reactivex.Observable<ObjectsResponse> listAmountUnder(
            @Header("Authorization")
            String authorization,
            @Header("X-Api-Key")
            String key,
            @Header("User-Agent")
            String agent,
            @Header("Accept-Country")
            String country,
            @Query("types")
            String transactionType,
            @Query("amount")
            String amount,
            @Query("page")
            int page
    );

    /**
     * Same request shape as getListObjects, also without fixed headers, but the reply decodes as
     * ObjectsResponse.
     */
    @GET("")
    io.reactivex.Observable<ObjectsResponse> getObjectsAtTimestamp(
            @Header("Authorization")
            String authorization,
            @Header("X-Api-Key")
            String key,
            @Header("User-Agent")
            String agent,
            @Header("Accept-Country")
            String country,
            @Url
            String url,
            @Query("ts")
            long timestamp
    );

    /**
     * Posts the ReportListingAddressParams body to a data endpoint, and the reply carries only
     * BaseResponse fields.
     */
    @POST("data/report/address")
    @Headers({"Accept: application/json", "Cache-Control: max-age=640000", "newAPIAuth: true"})
    io.reactivex.Observable<BaseResponse> reportListingAddress(
            @Header("Authorization")
            String accessToken,
            @Header("X-Api-Key")
            String apiKey,
            @Header("User-Agent")
            String agent,
            @Header("Accept-Country")
            String country,
            @Body
            ReportListingAddressParams reportListingAddressParams
    );

    /**
     * Records a view through the v1 listing path, not v2, and takes no User-Agent. As a Call, it
     * sends only when executed or enqueued.
     */
    @POST("listing/v1/{listing_uid}/view")
    @Headers({"Accept: application/json", "Cache-Control: max-age=640000", "newAPIAuth: true"})
    Call<BaseResponse> recordListingView(
            @Header("Authorization")
            String accessToken,
            @Header("X-Api-Key")
            String apiKey,
            @Header("Accept-Country")
            String country,
            @Path("listing_uid")
            String listingUid
    );

    /**
     * Observable form of the delete that deleteListingObservable issues as a Call.
     */
    @POST("listing/v2/{listing_uid}/delete")
    @Headers({"Accept: application/json", "Cache-Control: max-age=640000", "newAPIAuth: true"})
    io.reactivex.Observable<BaseResponse> deleteListing(
            @Header("Authorization")
            String accessToken,
            @Header("X-Api-Key")
            String apiKey,
            @Header("User-Agent")
            String agent,
            @Header("Accept-Country")
            String country,
            @Path("listing_uid")
            String listingUid
    );

    /**
     * Sends the search text as the t query parameter without the newAPIAuth fixed header. Retrofit
     * URL-encodes the text, so spaces and reserved characters are escaped.
     */
    @GET("search/v1")
    @Headers({"Accept: application/json", "Cache-Control: max-age=640000"})
    io.reactivex.Observable<SearchTextResponse> searchText(
            @Header("Authorization")
            String authorization,
            @Header("X-Api-Key")
            String key,
            @Header("User-Agent")
            String agent,
            @Header("Accept-Country")
            String country,
            @Query("t")
            String text
    );
}
