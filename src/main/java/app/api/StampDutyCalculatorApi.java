/*
 * Declares the buyer stamp duty calculator endpoints as RxJava Observables that send their request
 * when subscribed. Saved calculators are listed per account under "account/v1/{accountUid}", while
 * create, update, calculate and delete share the base path "data/sgp/calculator/buyerStampDuty".
 * Create and update post the same SGBuyerStampDutyCalculatorParams body and return one calculator;
 * they differ only in whether a uid path segment is present. Calculate takes a separate submit
 * body and returns its own result type. Delete is a POST with no body to the "/delete" child of a
 * calculator's path, and it returns the same single-calculator type as create and update.
 */
package app.api;

import com.welsavo.models.pojo.calculator.SGBuyerStampDutyCalculatorParams;
import com.welsavo.models.pojo.calculator.SGBuyerStampDutySubmitParams;
import com.welsavo.models.responses.SGBuyerStampDutyCalculatorResponse;
import com.welsavo.models.responses.SGBuyerStampDutyCalculatorSubmitResponse;
import com.welsavo.models.responses.SGBuyerStampDutyCalculatorsResponse;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import io.reactivex.Observable;

/**
 * Every method takes the four header parameters first, followed by any path, query or body
 * arguments. For the list call, accountUid "a1" and page 1 build
 * "account/v1/a1/sgp/calculators/buyerStampDuty?page=1". A null accountUid or uid makes Retrofit
 * fail with IllegalArgumentException while building the request, which the Observable delivers to
 * onError rather than throwing at the call site. Like the other Observables here, each
 * subscription issues a new request.
 */
public interface StampDutyCalculatorApi {
    // get calculators
    // account v1 get the account calculators
    @GET("account/v1/{accountUid}/sgp/calculators/buyerStampDuty")
    @Headers({"Accept: application/json", "Cache-Control: max-age=640000", "newAPIAuth: true"})
    Observable<SGBuyerStampDutyCalculatorsResponse> getBuyerStampDutyCalculators(@Header("Authorization") String token,
                                                                          @Header("X-Api-Key") String key,
                                                                          @Header("User-Agent") String userAgent,
                                                                          @Header("Accept-Country") String country,
                                                                          @Path("accountUid") String accountUid,
                                                                          @Query("page") int page);

    // create calculator
    @POST("data/sgp/calculator/buyerStampDuty")
    @Headers({"Accept: application/json", "Cache-Control: max-age=640000", "newAPIAuth: true"})
    Observable<SGBuyerStampDutyCalculatorResponse> createBuyerStampDutyCalculator(@Header("Authorization") String token,
                                                                           @Header("X-Api-Key") String key,
                                                                           @Header("User-Agent") String userAgent,
                                                                           @Header("Accept-Country") String country,
                                                                           @Body SGBuyerStampDutyCalculatorParams params);

    // update calculator
    @POST("data/sgp/calculator/buyerStampDuty/{uid}")
    @Headers({"Accept: application/json", "Cache-Control: max-age=640000", "newAPIAuth: true"})
    Observable<SGBuyerStampDutyCalculatorResponse> updateBuyerStampDutyCalculator(@Header("Authorization") String token,
                                                                           @Header("X-Api-Key") String key,
                                                                           @Header("User-Agent") String userAgent,
                                                                           @Header("Accept-Country") String country,
                                                                           @Path("uid") String uid,
                                                                           @Body SGBuyerStampDutyCalculatorParams params);


    // calculate stamp duty
    @POST("data/sgp/calculator/buyerStampDuty/calculate")
    @Headers({"Accept: application/json", "Cache-Control: max-age=640000", "newAPIAuth: true"})
    Observable<SGBuyerStampDutyCalculatorSubmitResponse> calculateBuyerStampDuty(@Header("Authorization") String token,
                                                                          @Header("X-Api-Key") String key,
                                                                          @Header("User-Agent") String userAgent,
                                                                          @Header("Accept-Country") String country,
                                                                          @Body SGBuyerStampDutySubmitParams params);

    // delete calculator
    @POST("data/sgp/calculator/buyerStampDuty/{uid}/delete")
    @Headers({"Accept: application/json", "Cache-Control: max-age=640000", "newAPIAuth: true"})
    Observable<SGBuyerStampDutyCalculatorResponse> deleteBuyerStampDuty(@Header("Authorization") String token,
                                                                  @Header("X-Api-Key") String key,
                                                                  @Header("User-Agent") String userAgent,
                                                                  @Header("Accept-Country") String country,
                                                                  @Path("uid") String uid);
}
