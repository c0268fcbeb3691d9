/*
 * Declares the valuation calls as Observables. One asks the server to generate a report from
 * posted parameters and returns a plain BaseResponse. The other reads a valuation for a property
 * type, with address details passed as query values.
 */
package app.api;

import com.welsavo.models.responses.BaseResponse;
import com.welsavo.models.responses.ValuationResponse;
import com.welsavo.models.retrofit.params.ValuationGenerateReportParams;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import io.reactivex.Observable;

public interface ValuationApi {
    /**
     * This is the only call in this interface without the "newAPIAuth: true" header, though it
     * still sends the Authorization token.
     */
    @POST("valuation/hdb/generateReport")
    @Headers({"Accept: application/json", "Cache-Control: max-age=640000"})
    Observable<BaseResponse> generateHdbReport(@Header("Authorization") String token,
                                        @Header("X-Api-Key") String key,
                                        @Header("User-Agent") String userAgent,
                                        @Header("Accept-Country") String country,
                                        @Body ValuationGenerateReportParams params);

    /**
     * Query arguments passed as null are dropped from the URL: with type "t", postalCode "123" and
     * the rest null, the request becomes "data/v2/property/valuation/t?postalCode=123". All four
     * query values are strings, so floor and area reach the server as text.
     */
    @GET("data/v2/property/valuation/{property_type}")
    @Headers({"Accept: application/json", "Cache-Control: max-age=640000", "newAPIAuth: true"})
    Observable<ValuationResponse> getPropertyValuation(@Header("Authorization") String token,
                                                @Header("X-Api-Key") String key,
                                                @Header("User-Agent") String userAgent,
                                                @Header("Accept-Country") String country,
                                                @Path("property_type") String propertyType,
                                                @Query("postalCode") String postalCode,
                                                @Query("floor") String floor,
                                                @Query("area") String area,
                                                @Query("flatType") String flatType);
}
