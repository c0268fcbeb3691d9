/*
 * BaseResponse subtype carrying an optional buyer stamp duty submit payload; data-class equality
 * compares only _data.
 */
package com.welsavo.models.responses

import com.welsavo.models.pojo.calculator.SGBuyerStampDutyCalculatorSubmit

data class SGBuyerStampDutyCalculatorSubmitResponse(
    var _data: SGBuyerStampDutyCalculatorSubmit? = null
) : BaseResponse()
