/*
 * Groups a key and four URL strings; each is nullable and null by default, so any of them may be
 * missing.
 */
package com.welsavo.models.responses.data

data class DataPresignedURL(
    var key: String? = null,
    var presignedUrl: String? = null,
    var thumbnailUrl: String? = null,
    var videoUrl: String? = null,
    var url: String? = null
)
