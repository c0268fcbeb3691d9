/*
 * BaseResponse subtype carrying an optional buyer stamp duty payload, null by default.
 */
package com.welsavo.models.responses

import com.welsavo.models.responses.data.DataSGBuyerStampDutyCalculator

data class SGBuyerStampDutyCalculatorResponse(
    var _data: DataSGBuyerStampDutyCalculator? = null
) : BaseResponse()
