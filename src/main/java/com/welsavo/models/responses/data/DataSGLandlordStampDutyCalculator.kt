/*
 * Wraps one optional SGLandlordStampDutyCalculator, null unless a value is supplied.
 */
package com.welsavo.models.responses.data

import com.welsavo.models.pojo.calculator.SGLandlordStampDutyCalculator

data class DataSGLandlordStampDutyCalculator(
    var sgLandlordStampDutyCalculator: SGLandlordStampDutyCalculator? = null,
)
