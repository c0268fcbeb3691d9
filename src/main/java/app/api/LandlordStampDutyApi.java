/*
 * Declares Retrofit Observables for landlord stamp duty calculators saved on the server. They
 * create, update and delete a saved calculator by uid, run a calculation from submitted
 * parameters, and list one account's saved calculators page by page. Create and update send the
 * same SGLandlordStampDutyCalculator body and differ only in whether a uid is in the path. Delete
 * sends no body. Each call adds the JSON Accept, Cache-Control and newAPIAuth fixed headers.
 */
package app.api;

import com.welsavo.models.pojo.calculator.SGLandlordStampDutyCalculator;
import com.welsavo.models.pojo.calculator.SGLandlordStampDutySubmitParams;
import com.welsavo.models.responses.SGLandlordStampDutyCalculatorResponse;
import com.welsavo.models.responses.SGLandlordStampDutyCalculatorSubmitResponse;
import com.welsavo.models.responses.SGLandlordStampDutyCalculatorsResponse;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Every method takes Authorization, X-Api-Key, User-Agent and Accept-Country in that order, then
 * the path or body (the list also its page). All four are Strings, so reordering them still
 * compiles.
 */
public interface LandlordStampDutyApi
{

    /**
     * Posts the whole calculator object to its uid. The reply type is the same one that create and
     * delete use.
     */
    @Headers({"Accept: application/json", "Cache-Control: max-age=640000", "newAPIAuth: true"})
    @POST("data/sgp/calculator/landlordStampDuty/{uid}")
    io.reactivex.Observable<SGLandlordStampDutyCalculatorResponse> updateCalculator(
            @Header("Authorization")
            String authorization,
            @Header("X-Api-Key")
            String xApiKey,
            @Header("User-Agent")
            String agent,
            @Header("Accept-Country")
            String country,
            @Path("uid")
            String uid,
            @Body
            SGLandlordStampDutyCalculator params
    );

    /**
     * Deletion is a POST to the /delete sub-path with no body, not an HTTP DELETE.
     */
    @Headers({"Accept: application/json", "Cache-Control: max-age=640000", "newAPIAuth: true"})
    @POST("data/sgp/calculator/landlordStampDuty/{uid}/delete")
    io.reactivex.Observable<SGLandlordStampDutyCalculatorResponse> deleteCalculator(
            @Header("Authorization")
            String authorization,
            @Header("X-Api-Key")
            String xApiKey,
            @Header("User-Agent")
            String agent,
            @Header("Accept-Country")
            String country,
            @Path("uid")
            String uid
    );

    /**
     * Runs a calculation without any uid. Its reply type is the submit response, not the
     * calculator response that create, update and delete return.
     */
    @Headers({"Accept: application/json", "Cache-Control: max-age=640000", "newAPIAuth: true"})
    @POST("data/sgp/calculator/landlordStampDuty/calculate")
    io.reactivex.Observable<SGLandlordStampDutyCalculatorSubmitResponse> calculateLandlordStampDuty(
            @Header("Authorization")
            String authorization,
            @Header("X-Api-Key")
            String xApiKey,
            @Header("User-Agent")
            String agent,
            @Header("Accept-Country")
            String country,
            @Body
            SGLandlordStampDutySubmitParams params
    );

    /**
     * Takes the same body as updateCalculator but posts it to the collection path without a uid.
     */
    @Headers({"Accept: application/json", "Cache-Control: max-age=640000", "newAPIAuth: true"})
    @POST("data/sgp/calculator/landlordStampDuty")
    io.reactivex.Observable<SGLandlordStampDutyCalculatorResponse> createCalculator(
            @Header("Authorization")
            String authorization,
            @Header("X-Api-Key")
            String xApiKey,
            @Header("User-Agent")
            String agent,
            @Header("Accept-Country")
            String country,
            @Body
            SGLandlordStampDutyCalculator params
    );

    /**
     * page is a primitive int, so it is always sent; for example page 0 yields ?page=0. accountUid
     * fills an account/v1 path rather than the data/sgp base used above.
     */
    @GET("account/v1/{accountUid}/sgp/calculators/landlordStampDuty")
    @Headers({"Accept: application/json", "Cache-Control: max-age=640000", "newAPIAuth: true"})
    io.reactivex.Observable<SGLandlordStampDutyCalculatorsResponse> getCalculators(
            @Header("Authorization")
            String authorization,
            @Header("X-Api-Key")
            String xApiKey,
            @Header("User-Agent")
            String agent,
            @Header("Accept-Country")
            String country,
            @Path("accountUid")
            String accountUid,
            @Query("page")
            int page
    );
}
