/*
 * BaseResponse subtype carrying an optional cash proceeds payload; equality checks only _data.
 */
package com.welsavo.models.responses

import com.welsavo.models.responses.data.DataSGCashProceedsCalculator

data class SGCashProceedResponse(
    var _data: DataSGCashProceedsCalculator? = null
) : BaseResponse()
