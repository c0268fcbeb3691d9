/*
 * Holds a saved verification result. listingDocuments is List<Any>, so Gson fills it with untyped
 * maps, lists or primitives.
 */
package app.api

import com.google.gson.annotations.SerializedName

data class SaveListingVerification(
    @field:SerializedName("listing_uid") var listingUid: String,
    @field:SerializedName("status") var status: String,
    @field:SerializedName("listing_documents") var listingDocuments: List<Any>
)
