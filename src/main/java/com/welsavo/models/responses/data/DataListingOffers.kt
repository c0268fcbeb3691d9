/*
 * Holds a page of offers and inherits its paging fields from Pagination instead of holding a
 * property.
 */
package com.welsavo.models.responses.data

import com.welsavo.models.pojo.Offer
import com.welsavo.models.pojo.Pagination
import java.util.ArrayList

data class DataListingOffers(
    var offers: ArrayList<Offer>? = null
):Pagination()
