/*
 * BaseResponse subtype whose nullable cash proceeds id payload is private, defaulting to null.
 */
package com.welsavo.models.responses

import com.welsavo.models.responses.data.DataSGCashProceedsCalculatorId

data class SGCashProceedIdResponse(
    private var _data: DataSGCashProceedsCalculatorId? = null
) : BaseResponse()
