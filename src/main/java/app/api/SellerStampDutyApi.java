package app.api;

import com.welsavo.models.pojo.calculator.SGSellerStampDutyCalculator;
import com.welsavo.models.pojo.calculator.SGSellerStampDutySubmitParams;
import com.welsavo.models.responses.SGSellerStampDutyCalculatorResponse;
import com.welsavo.models.responses.SGSellerStampDutyCalculatorSubmitResponse;
import com.welsavo.models.responses.SGSellerStampDutyCalculatorsResponse;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Path;
import retrofit2.http.POST;
import retrofit2.http.Query;
import io.reactivex.Observable;

/**
 * This service defines the required interface to perform seller stamp duty operations
 */
public interface SellerStampDutyApi {

    /**
     * This method allows submit Seller Stamp Duty Calculator for result
     *
     * @return calculation answer
     */
    @POST("data/sgp/calculator/sellerStampDuty/calculate")
    @Headers({
             "Accept: application/json",
             "Cache-Control: max-age=640000",
             "newAPIAuth: true"
    })
    Observable<SGSellerStampDutyCalculatorSubmitResponse> submitSellerStampDuty(
            @Header("Authorization") String authorization,
            @Header("X-Api-Key") String apiKey,
            @Header("User-Agent") String userAgent,
            @Header("Accept-Country") String acceptCountry,

            @Body SGSellerStampDutySubmitParams params
    );

    /**
     * This method allows create Seller Stamp Duty Calculator for result
     *
     * @return calculation entity
     */
    @POST("data/sgp/calculator/sellerStampDuty")
    @Headers({
             "Accept: application/json",
             "Cache-Control: max-age=640000",
             "newAPIAuth: true"
    })
    Observable<SGSellerStampDutyCalculatorResponse> createSellerStampDuty(
            @Header("Authorization") String authorization,
            @Header("X-Api-Key") String apiKey,
            @Header("User-Agent") String userAgent,
            @Header("Accept-Country") String acceptCountry,
            @Body SGSellerStampDutyCalculator params
    );

    /**
     * This method allows updating Seller Stamp Duty Calculator for result
     *
     * @return calculation entity
     */
    @POST("data/sgp/calculator/sellerStampDuty/{uid}")
    @Headers({
             "Accept: application/json",
             "Cache-Control: max-age=640000",
             "newAPIAuth: true"
    })
    Observable<SGSellerStampDutyCalculatorResponse> updateSellerStampDuty(
            @Header("Authorization") String authorization,
            @Header("X-Api-Key") String apiKey,
            @Header("User-Agent") String userAgent,
            @Header("Accept-Country") String acceptCountry,
            @Path("uid") String calculatorUid,
            @Body SGSellerStampDutyCalculator params
    );

    /**
     * This method returns all the calculators the user has in his account.
     *
     * @return calculators
     */
    @GET("account/v1/{accountUid}/sgp/calculators/sellerStampDuty")
    @Headers({
             "Accept: application/json",
             "Cache-Control: max-age=640000",
             "newAPIAuth: true"
    })
    Observable<SGSellerStampDutyCalculatorsResponse> getSellerStampDutyCalculators(
            @Header("Authorization") String authorization,
            @Header("X-Api-Key") String apiKey,
            @Header("User-Agent") String userAgent,
            @Header("Accept-Country") String acceptCountry,

            @Path("accountUid") String accountUid,
            @Query("page") int page
    );

    /**
     * This method return operation result for deleting a calculator
     *
     * @return successful calculator entity
     */
    @POST("data/sgp/calculator/sellerStampDuty/{uid}/delete")
    @Headers({
             "Accept: application/json",
             "Cache-Control: max-age=640000",
             "newAPIAuth: true"
    })
    Observable<SGSellerStampDutyCalculatorResponse> deleteSellerStampDuty(
            @Header("Authorization") String authorization,
            @Header("X-Api-Key") String apiKey,
            @Header("User-Agent") String userAgent,
            @Header("Accept-Country") String acceptCountry,
            @Path("uid") String uid
    );
}
