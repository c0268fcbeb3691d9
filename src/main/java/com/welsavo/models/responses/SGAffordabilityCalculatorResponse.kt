/*
 * Holds a nullable DataSGAffordabilityCalculator payload, null by default, extending BaseResponse.
 */
package com.welsavo.models.responses

import com.welsavo.models.responses.data.DataSGAffordabilityCalculator

data class SGAffordabilityCalculatorResponse(
    var _data: DataSGAffordabilityCalculator? = null
): BaseResponse()
