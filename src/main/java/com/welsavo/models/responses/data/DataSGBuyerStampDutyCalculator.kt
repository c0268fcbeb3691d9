/*
 * Wraps one buyer stamp duty calculator record, which stays null until assigned.
 */
package com.welsavo.models.responses.data

import com.welsavo.models.pojo.calculator.SGBuyerStampDutyCalculator

data class DataSGBuyerStampDutyCalculator (
        var sgBuyerStampDutyCalculator: SGBuyerStampDutyCalculator? = null
)
