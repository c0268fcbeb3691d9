package com.welsavo.models.responses

import com.welsavo.models.responses.data.DataSGBanksRateSimplified

/**
 * Carries a DataSGBanksRateSimplified payload that stays null unless it is set, on top of
 * BaseResponse.
 */
data class SGBankRateSimplifiedResponse(
    var _data: DataSGBanksRateSimplified? = null
): BaseResponse()
