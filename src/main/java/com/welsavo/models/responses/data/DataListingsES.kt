/*
 * Holds listing results as an array, so data-class equality compares the array by reference.
 */
package com.welsavo.models.responses.data

import com.welsavo.models.pojo.ListingESResult

data class DataListingsES(
    var listing: Array<ListingESResult>? = null
)
