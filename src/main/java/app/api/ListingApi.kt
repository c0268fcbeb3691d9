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
     * Every header may be null and is then omitted, but Retrofit rejects the call when listingUid
     * is null.
     */
    @POST("listing/v2/{listing_uid}")
    suspend fun updateListing(
        @Header("Authorization") authKey: String?,
        @Header("X-Api-Key") xApiKey: String?,
        @Header("User-Agent") userAgent: String?,
        @Header("Accept-Country") countryCode: String?,
        @Path("listing_uid") listingUid: String?,
        @Body listingUpdate: ListingUpdate
    ): BaseResponse<DataListing>
}
