/*
 * Pairs nullable video and thumbnail URL strings; both default to null.
 */
package com.welsavo.models.responses.data

data class DataProcessedVideo(
        var videoUrl: String? = null,
        var thumbnailUrl: String? = null
)
