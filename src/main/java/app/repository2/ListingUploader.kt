/*
 * Uploads one media item for a listing and returns a PreSignedFile or null.
 */
package app.repository2

interface ListingUploader {
    suspend fun uploadMedia(
        listingUid: String,
        contentType: String?,
        uriString: String
    ): PreSignedFile?
}
