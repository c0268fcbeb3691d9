package app.api

import ui.c_2

data class SaveVerificationListingRequest(
    @field:c_2("listing_documents") val listingDocuments: List<ListingDocument>,
    @field:c_2("listing_uid") val listingUid: String
) {
    /**
     * Only contentType may be null; key, file_name and doc_type must be non-null.
     */
    data class ListingDocument(
        @field:c_2("key") val key: String,
        @field:c_2("file_name") val filename: String,
        @field:c_2("content_type") val contentType: String?,
        @field:c_2("doc_type") val docType: String
    )
}
