/*
 * Response wrapper pairing an optional valuation result with whatever BaseResponse contributes.
 */
package com.welsavo.models.responses

import com.welsavo.models.pojo.ValuationResult

data class ValuationResponse(var _data: ValuationResult? = null) : BaseResponse()
