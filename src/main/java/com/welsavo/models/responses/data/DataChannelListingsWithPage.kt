/*
 * Wraps a nullable, private list of listings together with the paging fields it inherits from
 * Pagination.
 */
package com.welsavo.models.responses.data

import com.welsavo.models.pojo.Listing
import com.welsavo.models.pojo.Pagination
import java.util.ArrayList

data class DataChannelListingsWithPage(
        private var listingsFromChannels: ArrayList<Listing>? = null): Pagination()
