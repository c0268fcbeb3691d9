/*
 * Uploads a listing's media file in two steps. First it requests a presigned upload from
 * PresignedUploadApi, using the session's bearer token, the api key and the country stored in
 * preferences. It then sends the file at uriString to the returned URL and returns the key from
 * the presigned response.
 */
package app.repository2

import android.content.Context
import app.api.FileRequestBody
import app.api.PresignedUploadApi
import app.api.VerificationListingPreSignedRequest
import com.welsavo.models.viewmodel.projectdetails.getCountry
import util2.AppPreferences
import util2.SnackbarUtils
import util2.UserSession

class StoreRepositoryImpl(
    private val context: Context,
    private val apiKey:String,
    private val sharedPreferences: AppPreferences,
    private val userSessionStore: UserSession,
    private val storeService: PresignedUploadApi
): ListingUploader {

   override suspend fun uploadMedia(listingUid: String, contentType: String?, uriString:String)
   : PreSignedFile {
       // The bearer value is built from the session's auth token.
       val bearerToken = SnackbarUtils.getAuthorization(userSessionStore.getAuthToken())
       val country = getCountry(sharedPreferences)
        val preSignedResponse = storeService.getPresignedUpload(bearerToken,apiKey,country,
            VerificationListingPreSignedRequest(listingUid, type = contentType))

        val preSignedData = preSignedResponse.data
        // Missing data or a missing URL throws before any upload is attempted.
        val presignedUrl = preSignedData?.presignedUrl
            ?: throw IllegalStateException("PreSigned Url must not be null.")
        uploadToPresignedUrl(presignedUrl, contentType,uriString)
        // The key comes from the presigned response; the second field is always an empty string.
        return PreSignedFile(key = preSignedData.key, "")
    }

    /**
     * FileRequestBody reads the file through the context from uriString, tagged with the given
     * MIME type.
     */
    suspend fun uploadToPresignedUrl(preSignedUrl: String, mimeType: String?, uriString:String) {
        storeService.uploadFile(preSignedUrl, FileRequestBody(context, uriString, contentType =
        mimeType))
    }
}
