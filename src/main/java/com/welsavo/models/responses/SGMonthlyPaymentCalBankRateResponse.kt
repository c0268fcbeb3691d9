/*
 * Extends BaseResponse with a private, nullable DataSGMonthlyPaymentCalBankRate payload that
 * starts null.
 */
package com.welsavo.models.responses

import com.welsavo.models.responses.data.DataSGMonthlyPaymentCalBankRate

data class SGMonthlyPaymentCalBankRateResponse(
        private var _data: DataSGMonthlyPaymentCalBankRate? = null
) : BaseResponse()
