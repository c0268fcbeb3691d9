/*
 * Holds one record of inputs for a cash proceeds calculation as a plain mutable data class with no
 * logic of its own.
 */
package com.welsavo.models.pojo.calculator

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor. Equality,
 * hashCode and copy cover every field, including the mutable ownersCPFRefund list. Amounts are
 * nullable strings, and the type fields are plain Ints.
 */
data class UserCashProceedsCalculator2(
        var _id: Long = 0,
        var _uid: String? = null,
        var _deleted: Boolean = false,
        var _createdAt: Long = 0,
        var _updatedAt: Long = 0,
        var user_id: Long = 0,
        var userJourney_id: Long? = null,
        var userJourney2_id: Long? = null,
        var userJourney_uid: String? = null,
        var flags: Int = 0,
        var sellingAmount: String? = null,
        var loanType: Int = 0,
        var loanAmount: String? = null,
        var ownersCPFRefund: ArrayList<String>? = null,
        var legalFeeType: Int = 0,
        var legalFeeAmount: String? = null,
        var adminFeeType: Int = 0,
        var adminFeeAmount: String? = null,
        var agentServiceType: Int = 0,
        var agentServiceAmount: String? = null,
        var upgradingFeeAmount: String? = null,
        var resaleLevyAmount: String? = null

)
