/*
 * Holds a page of list objects with its pagination and a hash string; every field may be null.
 */
package com.welsavo.models.responses.data

import com.welsavo.models.pojo.ListObject
import com.welsavo.models.pojo.Pagination
import java.util.ArrayList

data class DataListObjects(
    var pagHash: String? = null,
    var pagination: Pagination? = null,
    var list: ArrayList<ListObject>? = null
)
