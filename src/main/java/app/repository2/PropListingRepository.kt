/*
 * Declares the suspending call that saves a listing's two verification document keys with their
 * content types.
 */
package app.repository2

import app.api.SaveListingVerification

interface PropListingRepository {

    suspend fun saveVerificationListing(
            listingUid:String,
            nricKey:String,
            nricContentType:String?,
            taxDocumentKey:String,
            taxDocumentContentType:String?
    ): SaveListingVerification?
}
