/*
 * Holds one nullable URL string that defaults to null when unset.
 */
package com.welsavo.models.responses.data

data class DataProcessedImageURL(
        var url: String? = null
)
