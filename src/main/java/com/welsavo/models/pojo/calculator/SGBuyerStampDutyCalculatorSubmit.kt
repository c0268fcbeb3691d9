/*
 * Holds a buyer stamp duty amount and its additional rate, both as strings.
 */
package com.welsavo.models.pojo.calculator

data class SGBuyerStampDutyCalculatorSubmit(
    var buyerStampDuty: String? = null,
    var additionalBuyerStampDutyRate: String? = null
)
