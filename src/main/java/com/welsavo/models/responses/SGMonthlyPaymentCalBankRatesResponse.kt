/*
 * Extends BaseResponse with a public, mutable DataSGMonthlyPaymentCalBankRate payload, null when
 * omitted.
 */
package com.welsavo.models.responses

import com.welsavo.models.responses.data.DataSGMonthlyPaymentCalBankRate

data class SGMonthlyPaymentCalBankRatesResponse(
        var _data: DataSGMonthlyPaymentCalBankRate? = null
) : BaseResponse()
