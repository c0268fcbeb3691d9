/*
 * Pairs a download URL with a presigned URL, both null until set.
 */
package com.welsavo.models.responses.data

data class DataUploadURL(
        var downloadUrl: String? = null,
        var presignedUrl: String? = null
)
