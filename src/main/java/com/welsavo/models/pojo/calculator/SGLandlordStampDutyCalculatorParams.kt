/*
 * Mutable record of a named landlord stamp duty calculation that can be built empty, since every
 * property has a default; amounts and rate are nullable strings, and the renting dates are
 * non-null Longs defaulting to 0.
 */
package com.welsavo.models.pojo.calculator

data class SGLandlordStampDutyCalculatorParams(
    var _id: Long? = null,
    var _createdAt: Int? = null,
    var _updatedAt: Int? = null,
    var _deleted: Boolean? = null,
    var user_id: Int? = null,
    var name: String? = null,

    var dateStartRentingAt: Long = 0,
    var dateStopRentingAt: Long = 0,

    var monthlyRentAmount: String? = null,
    var otherMonthlyAmount: String? = null,
    var annualAverageRentAmount: String? = null,
    var dutiableAmount: String? = null,
    var stampDutyAmount: String? = null,
    var stampDutyOnPremiumAmount: String? = null,
    var leaseDutyRate: String? = null,
)
