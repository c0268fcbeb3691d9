/*
 * Holds a page of listings together with SearchFilters params; its paging fields are inherited
 * from Pagination.
 */
package com.welsavo.models.responses.data

import com.welsavo.models.pojo.Listing
import com.welsavo.models.pojo.Pagination
import com.welsavo.models.pojo.SearchFilters
import java.util.ArrayList

data class DataListingsSearchWithPage(
    var listings: ArrayList<Listing>? = null,
    var params:SearchFilters? = null
):Pagination()
