/*
 * Pairs an optional type string with an optional ShoutOut in obj, both null by default.
 */
package com.welsavo.models.responses.data

import com.welsavo.models.pojo.ShoutOut

data class DataShoutOutList (
    var type: String? = null,
    var obj: ShoutOut? = null
)
