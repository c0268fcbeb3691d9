/*
 * BaseResponse subtype carrying an optional landlord stamp duty payload; equality ignores
 * inherited fields.
 */
package com.welsavo.models.responses

import com.welsavo.models.responses.data.DataSGLandlordStampDutyCalculator

data class SGLandlordStampDutyCalculatorResponse(
    var _data: DataSGLandlordStampDutyCalculator? = null
) : BaseResponse()
