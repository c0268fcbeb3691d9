/*
 * Pairs an optional Pagination with an optional ListObject list, both null by default.
 */
package com.welsavo.models.responses.data

import com.welsavo.models.pojo.ListObject
import com.welsavo.models.pojo.Pagination

data class DataServicePackages (
    var pagination: Pagination? = null,
    var list: ArrayList<ListObject>? = null
)
