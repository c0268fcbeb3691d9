/*
 * Wraps one stamp duty calculator submit record; the field stays null unless assigned.
 */
package com.welsavo.models.responses.data

import com.welsavo.models.pojo.calculator.SGBuyerStampDutyCalculatorSubmit

data class DataSGBuyerStampDutyCalculatorSubmit (
        var sgBuyerStampDutyCalculatorSubmit: SGBuyerStampDutyCalculatorSubmit? = null
)
