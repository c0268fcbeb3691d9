/*
 * Builds the body for saving verification documents. The property names differ from the JSON keys:
 * imageKey is sent as key, displayOrder as file_name and imageSource as doc_type.
 */
package app.api

import com.google.gson.annotations.SerializedName

data class SaveVerificationListingRequest(
    @field:SerializedName("listing_documents") val listingDocuments: List<ListingDocument>,
    @field:SerializedName("listing_uid") val listingUid: String
) {
    data class ListingDocument(
        @field:SerializedName("key") val imageKey: String,
        @field:SerializedName("file_name") val displayOrder: String,
        @field:SerializedName("content_type") val mimeType: String?,
        @field:SerializedName("doc_type") val imageSource: String
    )
}
