/*
 * Carries nullable DataShoutOutList entries and its own Pagination field, while also extending
 * Pagination.
 */
package com.welsavo.models.responses.data

import com.welsavo.models.pojo.Pagination
import java.util.ArrayList

data class DataShoutOutLists(
        var list: ArrayList<DataShoutOutList>? = null,
        var pagination: Pagination? = null
) : Pagination()
