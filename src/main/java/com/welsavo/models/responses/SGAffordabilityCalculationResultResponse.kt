/*
 * Carries DataSGAffordabilityResult as a nullable, reassignable payload on top of BaseResponse.
 */
package com.welsavo.models.responses

import com.welsavo.models.responses.data.DataSGAffordabilityResult

data class SGAffordabilityCalculationResultResponse(
    var _data: DataSGAffordabilityResult? = null,
): BaseResponse()
