/*
 * Extends BaseResponse with a public, mutable SGSellerStampDutyCalculatorSubmit payload from the
 * pojo package, null by default.
 */
package com.welsavo.models.responses

import com.welsavo.models.pojo.calculator.SGSellerStampDutyCalculatorSubmit

data class SGSellerStampDutyCalculatorSubmitResponse(
        var _data: SGSellerStampDutyCalculatorSubmit? = null
) : BaseResponse()
