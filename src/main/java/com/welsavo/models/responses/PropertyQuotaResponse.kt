/*
 * Holds a mutable PropertyQuotaResult payload that stays null unless it is assigned.
 */
package com.welsavo.models.responses

import com.welsavo.models.pojo.PropertyQuotaResult

data class PropertyQuotaResponse(
    var _data: PropertyQuotaResult? = null,
): BaseResponse()
