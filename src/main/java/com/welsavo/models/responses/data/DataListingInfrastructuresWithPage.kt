/*
 * Holds a page of listing infrastructures; its paging fields come from inheriting Pagination, not
 * from a property.
 */
package com.welsavo.models.responses.data

import com.welsavo.models.pojo.ListingInfrastructure
import com.welsavo.models.pojo.Pagination
import java.util.ArrayList

data class DataListingInfrastructuresWithPage(
    var infrastructures: ArrayList<ListingInfrastructure>? = null
) : Pagination()
