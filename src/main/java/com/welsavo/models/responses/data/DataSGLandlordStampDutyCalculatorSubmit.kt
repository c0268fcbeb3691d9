/*
 * Wraps one optional SGLandlordStampDutyCalculatorSubmit result, which stays null unless a value
 * is supplied.
 */
package com.welsavo.models.responses.data

import com.welsavo.models.pojo.calculator.SGLandlordStampDutyCalculatorSubmit

data class DataSGLandlordStampDutyCalculatorSubmit(
    var sgLandlordStampDutyCalculatorSubmit: SGLandlordStampDutyCalculatorSubmit? = null,
)
