/*
 * BaseResponse subtype carrying an optional landlord stamp duty submit payload, null by default.
 */
package com.welsavo.models.responses

import com.welsavo.models.pojo.calculator.SGLandlordStampDutyCalculatorSubmit

data class SGLandlordStampDutyCalculatorSubmitResponse(
   var _data: SGLandlordStampDutyCalculatorSubmit? = null
) : BaseResponse()
