/*
 * Extends BaseResponse with a nullable, publicly mutable DataSGLandlordStampDutyCalculators
 * payload, null when omitted.
 */
package com.welsavo.models.responses

import com.welsavo.models.responses.data.DataSGLandlordStampDutyCalculators

data class SGLandlordStampDutyCalculatorsResponse(
        var _data: DataSGLandlordStampDutyCalculators? = null
): BaseResponse()
