package app.api

import ui.c_2

/**
 * contentType may be null, but listingUid must not be.
 */
data class VerificationListingPreSignedRequest(
    @field:c_2("listing_uid") val listingUid: String,
    @field:c_2("content_type") val contentType: String?
)
