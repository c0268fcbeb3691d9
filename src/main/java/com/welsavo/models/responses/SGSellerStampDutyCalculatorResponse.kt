/*
 * Extends BaseResponse with a public, mutable DataSGSellerStampDutyCalculator payload, null when
 * omitted.
 */
package com.welsavo.models.responses

import com.welsavo.models.responses.data.DataSGSellerStampDutyCalculator

data class SGSellerStampDutyCalculatorResponse(
        var _data: DataSGSellerStampDutyCalculator? = null
) : BaseResponse()
