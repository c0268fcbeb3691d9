/*
 * Wraps a single optional SavedSearch, left null when not supplied.
 */
package com.welsavo.models.responses.data

import com.welsavo.models.pojo.SavedSearch

data class DataSavedSearch(
        var savedSearch: SavedSearch? = null
)
