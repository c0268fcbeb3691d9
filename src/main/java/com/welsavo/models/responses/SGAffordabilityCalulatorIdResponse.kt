/*
 * Keeps its DataSGAffordabilityCalculatorId payload private, with no public getter, so outside
 * code cannot read it.
 */
package com.welsavo.models.responses

import com.welsavo.models.responses.data.DataSGAffordabilityCalculatorId

data class SGAffordabilityCalulatorIdResponse(
    private var _data: DataSGAffordabilityCalculatorId? = null
): BaseResponse()
