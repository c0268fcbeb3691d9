/*
 * Declares three suspending endpoints: one fetches a Singpass URL for a callback, one fetches
 * MyInfo data by a state value, and one posts a listing verification.
 */
package app.api

import com.welsavo.models.dto.BaseResponse
import com.welsavo.models.dto.ListingVerifyDataWrapper
import com.welsavo.models.dto.ListingVerifyDto
import com.welsavo.models.dto.SingpassInfoDto
import com.welsavo.models.dto.SingpassWrapperDto
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface SingpassApi {

    /**
     * This method declares no headers, and the callback URL is sent URL-encoded as the callbackUrl
     * query parameter.
     */
    @GET("hook/v2/getSingpassUrl")
    suspend fun getSingpassUrl(
        @Query("callbackUrl") redirectUri: String
    ): BaseResponse<SingpassWrapperDto>

    @GET("hook/v1/getMyInfoData")
    suspend fun getMyInfoData(@Query("state") state: String): BaseResponse<SingpassInfoDto>

    /**
     * Unlike the lookups, verification needs Authorization, the API key and the country.
     */
    @POST("listing/v1/list/verify")
    suspend fun verifyListing(
        @Header("Authorization") authentication: String,
        @Header("X-Api-Key") apiKey: String,
        @Header("Accept-Country") countryCode: String,
        @Body verifyDto: ListingVerifyDto
    ): BaseResponse<ListingVerifyDataWrapper>
}
