/*
 * Saves a listing's verification documents by a suspending PUT. It returns the saved uid, status
 * and documents inside a BaseResponse, and all three of its header parameters are non-null.
 */
package app.api

import com.welsavo.models.dto.BaseResponse
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.PUT

interface ListingVerificationApi {
    @PUT("listing/v1/verificationListing/save")
    @Headers(
        "Accept: application/json",
        "Cache-Control: max-age=640000",
        "newAPIAuth: true"
    )
    suspend fun saveVerificationListing(
        @Header("Authorization") authToken: String,
        @Header("X-Api-Key") apiKey: String,
        @Header("Accept-Country") acceptCountry: String,
        @Body request: SaveVerificationListingRequest
    ): BaseResponse<SaveListingVerification>
}
