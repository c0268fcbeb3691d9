/*
 * Holds a nullable DataSGAffordabilityCalculators payload, null by default, extending
 * BaseResponse.
 */
package com.welsavo.models.responses

import com.welsavo.models.responses.data.DataSGAffordabilityCalculators

data class SGAffordabilityCalculatorsResponse(
    var _data: DataSGAffordabilityCalculators? = null
): BaseResponse()
