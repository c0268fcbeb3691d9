/*
 * Holds optional map listings plus a separate nullable list of Long values.
 */
package com.welsavo.models.responses.data

import com.welsavo.models.pojo.MapListing

data class DataSearch(
        var mapListings: ArrayList<MapListing>? = null,
        var sortedListings: ArrayList<Long>? = null

)
