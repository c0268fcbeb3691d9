/*
 * Extends BaseResponse with a public, mutable DataSGSellerStampDutyCalculators payload, null when
 * omitted.
 */
package com.welsavo.models.responses

import com.welsavo.models.responses.data.DataSGSellerStampDutyCalculators

data class SGSellerStampDutyCalculatorsResponse(
        var _data: DataSGSellerStampDutyCalculators? = null
): BaseResponse()
