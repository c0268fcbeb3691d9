/*
 * Pairs a nullable ArrayList of SavedSearch items with members inherited from Pagination.
 */
package com.welsavo.models.responses.data

import com.welsavo.models.pojo.Pagination
import com.welsavo.models.pojo.SavedSearch

data class DataSavedSearches(
        var savedSearches: ArrayList<SavedSearch>? = null
): Pagination()
