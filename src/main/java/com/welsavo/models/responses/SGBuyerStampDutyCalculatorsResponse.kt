/*
 * BaseResponse subtype carrying the optional plural buyer stamp duty calculators payload, null by
 * default.
 */
package com.welsavo.models.responses

import com.welsavo.models.responses.data.DataSGBuyerStampDutyCalculators

data class SGBuyerStampDutyCalculatorsResponse(
    var _data: DataSGBuyerStampDutyCalculators? = null
) : BaseResponse()
