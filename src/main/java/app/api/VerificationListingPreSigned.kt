package app.api

import com.google.gson.annotations.SerializedName

/**
 * The key presigned_url is spelled differently from the property presignedUrl.
 */
data class VerificationListingPreSigned(
    @field:SerializedName("presigned_url") var presignedUrl: String,
    @field:SerializedName("key") var key: String
)
