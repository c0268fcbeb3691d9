/*
 * Uploads a file in two steps: getPresignedUpload asks for a presigned URL and key for a listing's
 * content type, and uploadFile then PUTs a FileRequestBody to that URL. The second call needs the
 * URL returned by the first.
 */
package app.api

import com.welsavo.models.dto.BaseResponse
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Url

interface PresignedUploadApi {

    @POST("store/v1/verificationListing/presigned/upload")
    suspend fun getPresignedUpload(
        @Header("Authorization") authKey: String,
        @Header("x-api-key") apiKey: String,
        @Header("Accept-Country") acceptCountry: String,
        @Body body: VerificationListingPreSignedRequest
    ): BaseResponse<VerificationListingPreSigned>

    /**
     * An absolute presignedUrl replaces the base URL entirely, so this request carries none of the
     * API headers.
     */
    @PUT
    suspend fun uploadFile(
        @Url presignedUrl: String,
        @Body fileRequestBody: FileRequestBody
    ): Unit
}
