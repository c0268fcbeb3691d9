package com.welsavo.models.pojo.calculator

/**
 * Represents stamp duty (seller) for Singapore Calculator
 */

data class SGSellerStampDutyCalculatorSubmit(

        var dutyRate: String? = null,

        var holdingPeriod: String? = null,

        var stampDuty: String? = null
)
