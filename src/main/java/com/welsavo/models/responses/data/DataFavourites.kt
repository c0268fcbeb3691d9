/*
 * Carries a list of listing favourites along with the paging fields it inherits from Pagination.
 */
package com.welsavo.models.responses.data

import com.welsavo.models.pojo.ListingFavourite
import com.welsavo.models.pojo.Pagination
import java.util.ArrayList

data class DataFavourites(
        var favourites: ArrayList<ListingFavourite>? = null): Pagination()
