/*
 * Extends BaseResponse with a private, nullable DataSGMonthlyPaymentCalBankRatesId payload, null
 * unless passed at construction.
 */
package com.welsavo.models.responses

import com.welsavo.models.responses.data.DataSGMonthlyPaymentCalBankRatesId

data class SGMonthlyPaymentCalBankRatesIdsResponse(
        private var _data: DataSGMonthlyPaymentCalBankRatesId? = null
) : BaseResponse()
