/*
 * Holds a nullable list of MapSavedSearch items plus the members inherited from Pagination.
 */
package com.welsavo.models.responses.data

import com.welsavo.models.pojo.MapSavedSearch
import com.welsavo.models.pojo.Pagination

data class DataMapSearches(
    var mapSearches: ArrayList<MapSavedSearch>? = null
) : Pagination()
