/*
 * BaseResponse subtype whose nullable cash proceed payload is private and defaults to null.
 */
package com.welsavo.models.responses

import com.welsavo.models.responses.data.DataSGCashProceed2Calculator

data class SGCashProceed2Response(
    private var _data: DataSGCashProceed2Calculator? = null
) : BaseResponse()
