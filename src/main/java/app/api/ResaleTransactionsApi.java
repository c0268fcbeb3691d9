/*
 * Declares a single paged Retrofit query for past transactions near a point, filtered by type,
 * sub-property type and room type.
 */
package app.api;

import com.welsavo.models.responses.ResaleTransactionsResponse;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Query;

/**
 * The service defines all the endpoints for getting resale transactions
 */
public interface ResaleTransactionsApi {

    /**
     * Every filter except lat and lng is a primitive int, so each one is always sent and none can
     * be left out by passing null. Lat and lng are Strings and are dropped from the URL when null.
     */
    @GET("data/pastTransactions")
    @Headers({
            "Accept: application/json",
            "Cache-Control: max-age=640000",
            "newAPIAuth: true"
    })
    Call<ResaleTransactionsResponse> getPastTransactions(
            @Header("Authorization") String authorization,
            @Header("X-Api-Key") String apiKey,
            @Header("User-Agent") String userAgent,
            @Header("Accept-Country") String acceptCountry,

            @Query("type") int type,
            @Query("subPropertyTypes") int subPropertyType,
            @Query("roomType") int roomType,
            @Query("sorting") int sorting,
            @Query("lat") String latitude,
            @Query("lng") String longitude,
            @Query("rad") int radius,
            @Query("page") int page
            );
}
