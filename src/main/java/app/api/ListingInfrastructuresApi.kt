/*
 * Queries the data/infrastructures path through an RxJava Observable, passing the coordinates as
 * strings and the type under the key type rather than types. rad and type are always sent, while a
 * null lat, lng, Authorization or country is left out.
 */
package app.api

import com.welsavo.models.responses.ListingInfrastructuresResponse
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Query

interface ListingInfrastructuresApi {

    @GET("data/infrastructures")
    @Headers(
        "Accept: application/json",
        "Cache-Control: max-age=640000",
        "newAPIAuth: true"
    )
    fun getListingInfrastructures(
        @Header("Authorization") auth: String?,
        @Header("X-Api-Key") authKey: String,
        @Header("Accept-Country") acceptCountry: String?,
        @Query("lat") lat: String?,
        @Query("lng") lng: String?,
        @Query("rad") rad: String,
        @Query("type") typeId: Int
    ): io.reactivex.Observable<ListingInfrastructuresResponse>
}
