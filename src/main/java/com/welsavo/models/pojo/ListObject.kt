/*
 * Pairs an optional type string with an optional Gson JSON object; both fields are mutable.
 */
package com.welsavo.models.pojo

import com.google.gson.JsonObject

data class ListObject(
    var type: String? = null,
    var obj: JsonObject? = null
)
