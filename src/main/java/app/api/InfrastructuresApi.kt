/*
 * Looks up infrastructure near a point by a suspending GET. lat and lng are always sent, while
 * types, rad and page are added only when non-null, as in lat=1.3&lng=103.8&page=2. A null
 * Authorization header is left off.
 */
package app.api

import com.welsavo.models.dto.BaseResponse
import com.welsavo.models.dto.InfrastructuresWrapperDto
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

interface InfrastructuresApi {
    @GET("data/infrastructures")
    suspend fun getInfrastructures(
        @Header("Accept-Country") country: String,
        @Header("Authorization") Authorization: String?,
        @Header("X-Api-Key") xApiKey: String,
        @Query("lat") latitude: Double,
        @Query("lng") longitude: Double,
        @Query("types") typeOfInfra: Int?,
        @Query("rad") radius: Int?,
        @Query("page") page: Int?
    ): BaseResponse<InfrastructuresWrapperDto>
}
