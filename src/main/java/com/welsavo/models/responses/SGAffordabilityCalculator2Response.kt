/*
 * Keeps its DataSGAffordabilityCalculator2 payload private, with no public getter, so outside code
 * cannot read it.
 */
package com.welsavo.models.responses

import com.welsavo.models.responses.data.DataSGAffordabilityCalculator2

data class SGAffordabilityCalculator2Response(
    private var _data: DataSGAffordabilityCalculator2? = null
): BaseResponse()
