/*
 * Pairs an optional ListObject list with an optional pagHash string, both null by default.
 */
package com.welsavo.models.responses.data

import com.welsavo.models.pojo.ListObject

data class DataServicesGeneral (
    var list: ArrayList<ListObject>? = null,
    var pagHash: String? = null
)
