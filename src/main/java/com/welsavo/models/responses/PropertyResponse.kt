/*
 * Holds a mutable PropertyResult payload that stays null unless it is assigned.
 */
package com.welsavo.models.responses

import com.welsavo.models.pojo.PropertyResult

data class PropertyResponse(
    var _data: PropertyResult? = null,
): BaseResponse()
