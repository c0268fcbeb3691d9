/*
 * BaseResponse subtype carrying the optional plural cash proceeds calculators payload, default
 * null.
 */
package com.welsavo.models.responses

import com.welsavo.models.responses.data.DataSGCashProceedsCalculators

data class SGCashProceedsResponse(
    var _data: DataSGCashProceedsCalculators? = null
) : BaseResponse()
