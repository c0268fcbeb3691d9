/*
 * Mutable set of stamp duty result values, all nullable strings that default to null.
 */
package com.welsavo.models.pojo.calculator

data class SGLandlordStampDutyCalculatorSubmit (
    var annualAverageRent: String? = null,
    var dutiableAmount: String? = null,
    var stampDuty: String? = null,
    var dutyOnPremium: String? = null,
    var leaseDutyRate: String? = null,
)
