package app.api

import ui.c_2

/**
 * listingDocuments holds elements of any type, so callers must check each one.
 */
data class SaveListingVerification(
    @field:c_2("listing_uid") var listingUid: String,
    @field:c_2("status") var status: String,
    @field:c_2("listing_documents") var listingDocuments: List<Any>
)
