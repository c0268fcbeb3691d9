package app.api;

import com.welsavo.models.responses.PropertyQuotaResponse;
import com.welsavo.models.responses.PropertyResponse;
import com.welsavo.models.retrofit.params.PropertyQuotaParams;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import okhttp3.ResponseBody;
import io.reactivex.Observable;

/**
 * Property provides the endpoints for addressing lookups, address parsing and property quota checks.
 */
public interface PropertyApi {


    /**
     * Get the list of addressing information based on `countryCode`, `level1`, `level2`, etc.
     *
     * @param countryCode Country ISO code
     * @param level1      address level 1
     * @param level2      address level 2
     * @param level3      address level 3
     * @return a list of addressing information.
     */
    @GET("data/lookup/addressing")
    @Headers({
            "Accept: application/json",
            "Cache-Control: max-age=640000",
            "newAPIAuth: true"
    })
    Observable<ResponseBody> lookupAddressing(
            @Header("Authorization") String authorization,
            @Header("X-Api-Key") String apiKey,
            @Header("Accept-Country") String acceptCountry,
            @Header("User-Agent") String userAgent,

            @Query("countryCode") String countryCode,
            @Query("style") String style,

            @Query("level1") String level1,
            @Query("level2") String level2,
            @Query("level3") String level3
    );


    /**
     * Checks the user's property quota. The header order here is User-Agent then Accept-Country,
     * the reverse of lookupAddressing. Both are Strings, so arguments copied from one call to the
     * other compile but send swapped values.
     */
    @POST("account/user/check/propertyQuota")
    @Headers({
            "Accept: application/json",
            "Cache-Control: max-age=640000",
            "newAPIAuth: true"
    })
    Observable<PropertyQuotaResponse> checkPropertyQuota(
            @Header("Authorization") String authorization,
            @Header("X-Api-Key") String apiKey,
            @Header("User-Agent") String userAgent,
            @Header("Accept-Country") String acceptCountry,
            @Body PropertyQuotaParams body
    );

    /**
     * Get the details of an area based on `countryCode`, `stateCode` and `districtCode`.
     *
     * @param countryCode  Country ISO code
     * @param stateCode    state code
     * @param districtCode district code
     * @return the details of an area.
     */
    @GET("data/address/details")
    @Headers({
            "Accept: application/json",
            "Cache-Control: max-age=640000",
            "newAPIAuth: true"
    })
    Observable<ResponseBody> getAddressDetails(
            @Header("Authorization") String authorization,
            @Header("X-Api-Key") String apiKey,
            @Header("Accept-Country") String acceptCountry,

            @Query("countryCode") String countryCode,
            @Query("stateCode") String stateCode,
            @Query("districtCode") String districtCode
    );


    /**
     * Parses an address from a postal code. Like getAddressDetails, it takes no User-Agent
     * argument. Retrofit drops a null postalCode from the URL rather than sending it empty.
     */
    @GET("listing/parse/address")
    @Headers({
            "Accept: application/json",
            "Cache-Control: max-age=640000",
            "newAPIAuth: true"
    })
    Observable<PropertyResponse> parsePropertyAddress(
            @Header("Authorization") String authorization,
            @Header("X-Api-Key") String apiKey,
            @Header("Accept-Country") String acceptCountry,

            @Query("postalCode") String postalCode
    );
}
