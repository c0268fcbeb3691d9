/*
 * Declares Retrofit endpoints for the affordability calculator: creating, listing, updating and
 * deleting a user's saved calculators, plus a one-off calculation request. Retrofit builds the
 * implementation from these annotations. Each Call sends nothing until it is executed or enqueued,
 * while the listing's Observable sends its request on subscription. Every method takes the same
 * four caller-supplied headers (Authorization, X-Api-Key, User-Agent, Accept-Country) ahead of its
 * path, query or body values, and the @Headers block adds fixed headers to each request.
 */
package app.api;

import com.welsavo.models.pojo.calculator.AffordabilityCalculationParams;
import com.welsavo.models.pojo.calculator.UserAffordabilityCalculator;
import com.welsavo.models.responses.SGAffordabilityCalculationResultResponse;
import com.welsavo.models.responses.SGAffordabilityCalculatorResponse;
import com.welsavo.models.responses.SGAffordabilityCalculatorsResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Path;
import retrofit2.http.POST;
import retrofit2.http.Query;
import io.reactivex.Observable;

/**
 * This service defines the required interface to perform affordability calculator operations
 */
public interface AffordabilityCalculatorApi {

    /**
     * Creation and update send the same UserAffordabilityCalculator body type. Create posts to the
     * collection path with no uid and reads the stored calculator back as
     * SGAffordabilityCalculatorResponse.
     */
    @POST("data/sgp/calculator/affordability")
    @Headers({
            "Accept: application/json",
            "Cache-Control: max-age=640000",
            "newAPIAuth: true"
    })
    Call<SGAffordabilityCalculatorResponse> createAffordabilityCalculator(
            @Header("Authorization") String authorization,
            @Header("X-Api-Key") String apiKey,
            @Header("User-Agent") String userAgent,
            @Header("Accept-Country") String acceptCountry,
            @Body UserAffordabilityCalculator params
    );

    /**
     * This method returns all the calculators the user has in his account.
     *
     * @return affordability calculators
     */
    @GET("account/v1/{accountUid}/sgp/calculators/affordability")
    @Headers({
            "Accept: application/json",
            "Cache-Control: max-age=640000",
            "newAPIAuth: true"
    })
    Observable<SGAffordabilityCalculatorsResponse> getAffordabilityCalculators(
            @Header("Authorization") String authorization,
            @Header("X-Api-Key") String apiKey,
            @Header("User-Agent") String userAgent,
            @Header("Accept-Country") String acceptCountry,

            @Path("accountUid") String accountUid,
            @Query("page") int page
    );


    /**
     * Unlike the other paths here, this one starts with a slash, so Retrofit resolves it from the
     * base URL's host root instead of appending it to any path the base URL carries. Its fixed
     * headers also leave out the newAPIAuth entry that the other methods send.
     */
    @POST("/data/sgp/calculator/affordability/calculate")
    @Headers({
            "Accept: application/json",
            "Cache-Control: max-age=640000"
    })
    Call<SGAffordabilityCalculationResultResponse> calculateAffordability(
            @Header("Authorization") String authorization,
            @Header("X-Api-Key") String apiKey,
            @Header("User-Agent") String userAgent,
            @Header("Accept-Country") String acceptCountry,
            @Body AffordabilityCalculationParams params
    );

    /**
     * The uid is URL-encoded into the path, so it alone selects which stored calculator the
     * request targets.
     */
    @POST("data/sgp/calculator/affordability/{uid}")
    @Headers({
            "Accept: application/json",
            "Cache-Control: max-age=640000",
            "newAPIAuth: true"
    })
    Call<SGAffordabilityCalculatorResponse> updateAffordabilityCalculator(
            @Header("Authorization") String authorization,
            @Header("X-Api-Key") String apiKey,
            @Header("User-Agent") String userAgent,
            @Header("Accept-Country") String acceptCountry,

            @Path("uid") String calculatorUid,
            @Body UserAffordabilityCalculator userAffordabilityCalculator
    );

    /**
     * Deletion is a POST to the calculator's /delete sub-path rather than an HTTP DELETE, and it
     * carries no body, so only the uid path segment identifies the record.
     */
    @POST("data/sgp/calculator/affordability/{uid}/delete")
    @Headers({
            "Accept: application/json",
            "Cache-Control: max-age=640000",
            "newAPIAuth: true"
    })
    Call<SGAffordabilityCalculatorResponse> deleteAffordabilityCalculator(
            @Header("Authorization") String authorization,
            @Header("X-Api-Key") String apiKey,
            @Header("User-Agent") String userAgent,
            @Header("Accept-Country") String acceptCountry,

            @Path("uid") String uid
    );

}
