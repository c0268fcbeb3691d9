/*
 * Declares Retrofit calls for offers on listings: fetching one offer, and updating, accepting,
 * cancelling or rejecting one. Each action is a POST to a verb sub-path under listing/offer,
 * identified by a numeric long in the offer_id segment, while the read uses a String in offer_uid.
 * Update sends OfferParams as the body and the other three actions send a full Offer. All of them
 * return a Call yielding OfferResponse that runs only when executed or enqueued.
 */
package app.api;

import com.welsavo.models.pojo.Offer;
import com.welsavo.models.responses.OfferResponse;
import com.welsavo.models.retrofit.params.OfferParams;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.POST;

/**
 * This service defines the required interface to perform offer operations
 */
public interface OfferApi {

    /**
     * Updates an offer.
     *
     * @param listingUid ID of the offer to update
     * @return offer information
     */
    @POST("listing/offer/{offer_id}/update")
    @Headers({
            "Accept: application/json",
            "Cache-Control: max-age=640000",
            "newAPIAuth: true"
    })
    Call<OfferResponse> updateOffer(
            @Header("Authorization") String authorization,
            @Header("X-Api-Key") String apiKey,
            @Header("User-Agent") String userAgent,
            @Header("Accept-Country") String acceptCountry,
            @Path("offer_id") long listingUid,
            @Body OfferParams params
    );

    /**
     * Accepts an offer.
     *
     * @param listingUid ID of the offer to accept
     * @return offer information
     */
    @POST("listing/offer/{offer_id}/accept")
    @Headers({
            "Accept: application/json",
            "Cache-Control: max-age=640000",
            "newAPIAuth: true"
    })
    Call<OfferResponse> acceptOffer(
            @Header("Authorization") String authorization,
            @Header("X-Api-Key") String apiKey,
            @Header("User-Agent") String userAgent,
            @Header("Accept-Country") String acceptCountry,
            @Path("offer_id") long listingUid,
            @Body Offer offer
    );

    /**
     * This is the only read here, and the only call addressed by a String uid rather than the
     * numeric offer_id the action endpoints take. It sends no body.
     */
    @GET("listing/offer/{offer_uid}")
    @Headers({
            "Accept: application/json",
            "Cache-Control: max-age=640000",
            "newAPIAuth: true"
    })
    Call<OfferResponse> getOffer(
            @Header("Authorization") String authorization,
            @Header("X-Api-Key") String apiKey,
            @Header("User-Agent") String userAgent,
            @Header("Accept-Country") String acceptCountry,
            @Path("offer_uid") String offerUid
    );

    /**
     * Cancel, accept and reject share the same shape: the numeric id goes in the path and the
     * whole Offer object is serialized as the body.
     */
    @POST("listing/offer/{offer_id}/cancel")
    @Headers({
            "Accept: application/json",
            "Cache-Control: max-age=640000",
            "newAPIAuth: true"
    })
    Call<OfferResponse> cancelOffer(
            @Header("Authorization") String authorization,
            @Header("X-Api-Key") String apiKey,
            @Header("User-Agent") String userAgent,
            @Header("Accept-Country") String acceptCountry,
            @Path("offer_id") long listingUid,
            @Body Offer offer
    );

    /**
     * Reject differs from cancel only in its final path segment, so the server tells the two apart
     * by URL alone.
     */
    @POST("listing/offer/{offer_id}/reject")
    @Headers({
            "Accept: application/json",
            "Cache-Control: max-age=640000",
            "newAPIAuth: true"
    })
    Call<OfferResponse> rejectOffer(
            @Header("Authorization") String authorization,
            @Header("X-Api-Key") String apiKey,
            @Header("User-Agent") String userAgent,
            @Header("Accept-Country") String acceptCountry,
            @Path("offer_id") long listingUid,
            @Body Offer offer
    );
}
