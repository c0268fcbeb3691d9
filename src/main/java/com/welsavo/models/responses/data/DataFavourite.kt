/*
 * Wraps one listing favourite, which stays null until it is set.
 */
package com.welsavo.models.responses.data

import com.welsavo.models.pojo.ListingFavourite

data class DataFavourite(
        var favourite: ListingFavourite? = null
)
