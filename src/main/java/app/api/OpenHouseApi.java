package app.api;

import com.welsavo.models.responses.OpenHouseResponse;
import com.welsavo.models.retrofit.params.OpenHouseCreateParams;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Path;
import retrofit2.http.POST;

/**
 * This service defines the required interface to perform open house operations
 */
public interface OpenHouseApi {

    /**
     * Update an open house
     *
     * @param openHouseUid   Unique ID of the open house
     * @param openHouseParam params required to update a open house
     * @return updated open house
     */
    @POST("listing/openHouse/{openHouse_uid}/update")
    @Headers({
            "Accept: application/json",
            "Cache-Control: max-age=640000",
            "newAPIAuth: true"
    })
    Call<OpenHouseResponse> updateOpenHouse(
            @Header("Authorization") String authorization,
            @Header("X-Api-Key") String apiKey,
            @Header("User-Agent") String userAgent,
            @Header("Accept-Country") String acceptCountry,
            @Path("openHouse_uid") String openHouseUid,
            @Body OpenHouseCreateParams openHouseParam
    );

    /**
     * Unattend a open house
     *
     * @param openHouseUid Unique ID of the open house
     * @return unattend open house
     */
    @POST("listing/openHouse/{openHouse_uid}/unattend")
    @Headers({
            "Accept: application/json",
            "Cache-Control: max-age=640000",
            "newAPIAuth: true"
    })
    Call<OpenHouseResponse> unattendOpenHouse(
            @Header("Authorization") String authorization,
            @Header("X-Api-Key") String apiKey,
            @Header("User-Agent") String userAgent,
            @Header("Accept-Country") String acceptCountry,
            @Path("openHouse_uid") String openHouseUid
    );

    /**
     * Cancels an open house. Like unattend, it is a POST with no body, and the ID travels only in
     * the path. The four header strings are positional, so swapping User-Agent and Accept-Country
     * compiles but sends the wrong values.
     */
    @POST("listing/openHouse/{openHouse_uid}/cancel")
    @Headers({
            "Accept: application/json",
            "Cache-Control: max-age=640000",
            "newAPIAuth: true"
    })
    Call<OpenHouseResponse> cancelOpenHouse(
            @Header("Authorization") String authorization,
            @Header("X-Api-Key") String apiKey,
            @Header("User-Agent") String userAgent,
            @Header("Accept-Country") String acceptCountry,
            @Path("openHouse_uid") String openHouseUid
    );
}
