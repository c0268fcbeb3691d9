/*
 * Request body for a presigned upload, where type is sent as content_type.
 */
package app.api

import com.google.gson.annotations.SerializedName

data class VerificationListingPreSignedRequest(
    @field:SerializedName("listing_uid") val listingUid: String,
    @field:SerializedName("content_type") val type: String?
)
