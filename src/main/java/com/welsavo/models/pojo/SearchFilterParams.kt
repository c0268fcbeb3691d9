package com.welsavo.models.pojo

/** Search request parameters: filters, the two corner points of the map area, sorting and paging. */
data class SearchFilterParams(
    var filters: SearchFilters? = null,
    var p1Lat: String? = null,
    var p1Lng: String? = null,
    var p2Lat: String? = null,
    var p2Lng: String? = null,
    var sortField: String? = null,
    var sortOrder: String? = null,
    var page: Int = 0,
    var pageSize: Int = 0
)
