/*
 * Declares two Retrofit calls for an account's saved map searches: saving a MapSavedSearch body
 * and deleting a saved search by uid. Both are answered with MapSearchResponse.
 */
package app.api;

import com.welsavo.models.pojo.MapSavedSearch;
import com.welsavo.models.responses.MapSearchResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Path;
import retrofit2.http.POST;

public interface MapSearchApi {

    /**
     * Deletion is a POST to the /delete sub-path that carries no body; the uid is URL-encoded into
     * the path.
     */
    @POST("account/mapSearch/{mapSearch_uid}/delete")
    @Headers({
            "Accept: application/json",
            "Cache-Control: max-age=640000",
            "newAPIAuth: true"
    })
    Call<MapSearchResponse> deleteMapSearch(
            @Header("Authorization") String authorization,
            @Header("X-Api-Key") String apiKey,
            @Header("User-Agent") String userAgent,
            @Header("Accept-Country") String acceptCountry,

            @Path("mapSearch_uid") String mapSearchUid
    );


    /**
     * Saving posts the whole MapSavedSearch as JSON to the collection path, with no uid in the
     * URL.
     */
    @POST("account/mapSearch")
    @Headers({
            "Accept: application/json",
            "Cache-Control: max-age=640000",
            "newAPIAuth: true"
    })
    Call<MapSearchResponse> saveMapSearch(
            @Header("Authorization") String authorization,
            @Header("X-Api-Key") String apiKey,
            @Header("User-Agent") String userAgent,
            @Header("Accept-Country") String acceptCountry,

            @Body MapSavedSearch mapSearch
    );
}
