/*
 * Holds a line's identifier, name, code and colour code, all defaulting to null.
 */
package com.welsavo.models.pojo

data class MRTLinePojo(
    var identifier: String? = null,
    var name: String? = null,
    var code: String? = null,
    var colorCode: String? = null
)
