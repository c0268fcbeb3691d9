/*
 * Holds one mutable record of cash-proceeds calculator inputs together with a _delete flag. Money
 * figures are kept as strings, fee and loan kinds as integer codes defaulting to 0, and yes/no
 * answers as booleans defaulting to false.
 */
package com.welsavo.models.pojo.calculator

/**
 * Every property has a default, so an empty instance can be built and then filled field by field.
 * The generated copy() is shallow, so a copy shares the same ownersCPFRefund list.
 */
data class UserCashProceedsCalculatorUpsertParams(
        var _id: Long? = null,
        var _uid: String? = null,
        var _delete: Boolean = false,
        var sgCashProceedsCalculator_id: Long? = null,
        var userJourney2_id: Long? = null,
        var userJourney_uid: String? = null,
        var sellingPrice: String? = null,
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
        var resaleLevyAmount: String? = null,
        var isHavingOutstandingLoan: Boolean = false,
        var isUsingAgentServices: Boolean = false,
        var isHavingBuildingUpgrading: Boolean = false,
        var isPayingResaleLevy: Boolean = false,
        var isTakingSubsequentHDBLoan: Boolean = false
)
