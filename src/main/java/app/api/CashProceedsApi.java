/*
 * Declares Retrofit endpoints for cash proceeds calculators saved to an account: create, list,
 * update and delete. Create and update share UserCashProceedsCalculatorUpsertParams as the body,
 * and update and delete locate a record by a uid path segment. The two list methods page through
 * the same account URL. Single-record calls come back as Calls to execute or enqueue, and list
 * calls come back as Observables that send on subscription.
 */
package app.api;

import com.welsavo.models.pojo.calculator.UserCashProceedsCalculatorUpsertParams;
import com.welsavo.models.responses.SGCashProceedResponse;
import com.welsavo.models.responses.SGCashProceeds2Response;
import com.welsavo.models.responses.SGCashProceedsResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Path;
import retrofit2.http.POST;
import retrofit2.http.Query;
import io.reactivex.Observable;

public interface CashProceedsApi {

    /**
     * Posts to the collection path without a uid. The same params type is reused by
     * updateCashProceeds, which adds the uid to the path.
     */
    @POST("data/sgp/calculator/cashProceeds")
    @Headers({
            "Accept: application/json",
            "Cache-Control: max-age=640000",
            "newAPIAuth: true"
    })
    Call<SGCashProceedResponse> createCashProceeds(
            @Header("Authorization") String authorization,
            @Header("X-Api-Key") String apiKey,
            @Header("User-Agent") String userAgent,
            @Header("Accept-Country") String acceptCountry,

            @Body UserCashProceedsCalculatorUpsertParams params
    );

    /**
     * This method returns all the calculators the user has in his account.
     *
     * @return cash proceeds calculators
     */
    @GET("account/v1/{accountUid}/sgp/calculators/cashProceeds")
    @Headers({
            "Accept: application/json",
            "Cache-Control: max-age=640000",
            "newAPIAuth: true"
    })
    Observable<SGCashProceedsResponse> getCashProceeds(
            @Header("Authorization") String authorization,
            @Header("X-Api-Key") String apiKey,
            @Header("User-Agent") String userAgent,
            @Header("Accept-Country") String acceptCountry,
            @Path("accountUid") String accountUid,

            @Query(value = "page") int page
    );

    /**
     * Delete is a bodiless POST to the /delete sub-path, and its reply is parsed into the same
     * SGCashProceedResponse type as create and update.
     */
    @POST("data/sgp/calculator/cashProceeds/{uid}/delete")
    @Headers({
            "Accept: application/json",
            "Cache-Control: max-age=640000",
            "newAPIAuth: true"
    })
    Call<SGCashProceedResponse> deleteCashProceeds(
            @Header("Authorization") String authorization,
            @Header("X-Api-Key") String apiKey,
            @Header("User-Agent") String userAgent,
            @Header("Accept-Country") String acceptCountry,
            @Path("uid") String uid
    );

    /**
     * Requests exactly the same URL and query as getCashProceeds. The only difference is that the
     * JSON is deserialized into SGCashProceeds2Response, so a change to the path or the page
     * parameter in one method leaves the other unchanged.
     */
    @GET("account/v1/{accountUid}/sgp/calculators/cashProceeds")
    @Headers({
            "Accept: application/json",
            "Cache-Control: max-age=640000",
            "newAPIAuth: true"
    })
    Observable<SGCashProceeds2Response> getCashProceedsV2(
            @Header("Authorization") String authorization,
            @Header("X-Api-Key") String apiKey,
            @Header("User-Agent") String userAgent,
            @Header("Accept-Country") String acceptCountry,
            @Path("accountUid") String accountUid,
            @Query(value = "page") int page
    );

    /**
     * The uid path segment picks the record, and the body has the same shape used for creation.
     */
    @POST("data/sgp/calculator/cashProceeds/{uid}")
    @Headers({
            "Accept: application/json",
            "Cache-Control: max-age=640000",
            "newAPIAuth: true"
    })
    Call<SGCashProceedResponse> updateCashProceeds(
            @Header("Authorization") String authorization,
            @Header("X-Api-Key") String apiKey,
            @Header("User-Agent") String userAgent,
            @Header("Accept-Country") String acceptCountry,
            @Path("uid") String uid,
            @Body UserCashProceedsCalculatorUpsertParams params
    );

}
