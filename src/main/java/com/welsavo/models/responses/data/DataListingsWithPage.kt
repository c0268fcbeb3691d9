/*
 * Holds listings and ListingInjection entries for one page, with pagination held as a nullable
 * property instead of inherited.
 */
package com.welsavo.models.responses.data

import com.welsavo.models.pojo.Listing
import com.welsavo.models.pojo.ListingInjection
import com.welsavo.models.pojo.Pagination
import java.util.ArrayList

data class DataListingsWithPage(
    var injection: ArrayList<ListingInjection>? = null,
    var listings: ArrayList<Listing>? = null,
    var pagination: Pagination? = null
)
