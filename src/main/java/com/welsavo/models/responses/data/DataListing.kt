/*
 * Wraps one listing as a response payload; listing stays null when absent.
 */
package com.welsavo.models.responses.data

import com.welsavo.models.pojo.Listing

data class DataListing(
    var listing: Listing? = null
)
