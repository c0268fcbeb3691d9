/*
 * Wraps one optional MapSavedSearch, which stays null unless it is assigned.
 */
package com.welsavo.models.responses.data

import com.welsavo.models.pojo.MapSavedSearch

data class DataMapSearch(var mapSearch: MapSavedSearch? = null)
