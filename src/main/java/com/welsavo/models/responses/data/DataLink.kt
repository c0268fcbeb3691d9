/*
 * Wraps a single link string, which stays null until it is set.
 */
package com.welsavo.models.responses.data

data class DataLink(
        var link: String? = null
)
