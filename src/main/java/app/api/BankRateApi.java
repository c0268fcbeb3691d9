/*
 * Declares two Retrofit calls for bank rates: a paged read of the rate list and a contact request
 * sent against one rate. Both return Calls that run only when executed or enqueued.
 */
package app.api;

import com.welsavo.models.pojo.calculator.BankLoanRequest;
import com.welsavo.models.responses.BaseResponse;
import com.welsavo.models.responses.SGMonthlyPaymentCalBankRatesResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Path;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface BankRateApi {

    /**
     * The leading slash makes Retrofit resolve this path from the host root. Because page is a
     * primitive long it is always sent, while a null hash is left out of the query string.
     */
    @GET("/data/sgp/bank/rates")
    @Headers({
            "Accept: application/json",
            "Cache-Control: max-age=640000",
            "newAPIAuth: true"
    })
    Call<SGMonthlyPaymentCalBankRatesResponse> getBankRates(
            @Header("Authorization") String authorization,
            @Header("X-Api-Key") String apiKey,
            @Header("User-Agent") String userAgent,
            @Header("Accept-Country") String acceptCountry,
            @Query(value = "hash") String hash,
            @Query(value = "page") long page
    );

    /**
     * The bankRateId is URL-encoded into the path and the BankLoanRequest is serialized as the
     * body. The reply is parsed only as a BaseResponse.
     */
    @POST("/data/sgp/bank/rate/{bankRateId}/contact")
    @Headers({
            "Accept: application/json",
            "Cache-Control: max-age=640000",
            "newAPIAuth: true"
    })
    Call<BaseResponse> contactBankRate(
            @Header("Authorization") String authorization,
            @Header("X-Api-Key") String apiKey,
            @Header("User-Agent") String userAgent,
            @Header("Accept-Country") String acceptCountry,
            @Path("bankRateId") String bankRateId,
            @Body BankLoanRequest body
            );

}
