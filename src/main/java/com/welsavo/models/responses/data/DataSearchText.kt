/*
 * Holds an optional list of SearchText results and an optional string t, both null by default.
 */
package com.welsavo.models.responses.data

import com.welsavo.models.pojo.SearchText

data class DataSearchText(
    var results: ArrayList<SearchText>? = null,
    var t: String? = null
)
