/*
 * BaseResponse subtype carrying the optional plural cash proceeds payload, null by default.
 */
package com.welsavo.models.responses

import com.welsavo.models.responses.data.DataSGCashProceeds2Calculators

data class SGCashProceeds2Response(
    var _data: DataSGCashProceeds2Calculators? = null
) : BaseResponse()
