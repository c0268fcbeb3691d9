package app.api

import com.welsavo.models.dto.BaseResponse
import com.welsavo.models.pojo.ListingUpdate
import com.welsavo.models.responses.data.DataListing
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.POST

interface ListingApi {
    /**
     * Every header may be null and is then omitted, but Retrofit rejects the call when uid
     * is null.
     */
    @POST("listing/v2/{listing_uid}")
    suspend fun updateListing(
        @Header("Authorization") authorization: String?,
        @Header("X-Api-Key") apiKey: String?,
        @Header("User-Agent") version: String?,
        @Header("Accept-Country") country: String?,
        @Path("listing_uid") uid: String?,
        @Body body: ListingUpdate
    ): BaseResponse<DataListing>
}
