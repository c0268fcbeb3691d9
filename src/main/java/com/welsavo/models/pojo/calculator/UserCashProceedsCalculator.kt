/*
 * Holds one user's selling price, loan, fee and refund entries as a mutable record, with amounts
 * kept as nullable strings, fee and loan choices as integer codes, and links to a user and
 * journeys by id.
 */
package com.welsavo.models.pojo.calculator

import java.util.ArrayList

/**
 * Equality, hashCode and copy cover every constructor property, including bookkeeping fields such
 * as _updatedAt, so two records that differ only in timestamps are unequal. Every property has a
 * default, so the class can be built with no arguments.
 */
data class UserCashProceedsCalculator(
    var _id: Long = 0L,
    var _uid: String? = null,
    var _deleted: Boolean = false,
    var _createdAt: Long = 0L,
    var _updatedAt: Long = 0L,
    var user_id: Long = 0L,
    var userJourney_id: Long? = null,
    var userJourney2_id: Long? = null,
    var userJourney_uid: String? = null,
    var flags: Int = 0,
    var sellingPrice: String? = null,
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
