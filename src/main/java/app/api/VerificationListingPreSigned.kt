package app.api

import ui.c_2

/**
 * The key presigned_url is spelled differently from the property preSignedUrl.
 */
data class VerificationListingPreSigned(
    @field:c_2("presigned_url") var preSignedUrl: String,
    @field:c_2("key") var key: String
)
