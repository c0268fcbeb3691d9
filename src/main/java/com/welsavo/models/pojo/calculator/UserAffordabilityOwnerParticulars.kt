/*
 * Holds one owner's entries as a single mutable record: age, name, amounts kept as text, nullable
 * yes/no answers paired with several amounts, an integer position and flags, timestamps, and two
 * calculator keys.
 */
package com.welsavo.models.pojo.calculator

/**
 * Every property has a default, so a no-argument instance can be built and filled in later.
 * Generated equals and hashCode cover all properties, including _id and the timestamps, so two
 * records with identical answers but different ids compare unequal. The nullable Booleans let null
 * stand apart from false.
 */
data class UserAffordabilityOwnerParticulars(
        var _id: Long? = null,
        var pos: Int = 0,
        var age: Int = 0,
        var name: String? = null,
        var earnAmount: String? = null,
        var isHavingMonthlyLoanCommitments: Boolean? = null,
        var carLoan: String? = null,
        var isHavingCarLoan: Boolean? = null,
        var homeLoan: String? = null,
        var isHavingHomeLoan: Boolean? = null,
        var otherLoan: String? = null,
        var isHavingOtherLoan: Boolean? = null,
        var cpfOrdinaryAccountAmount: String? = null,
        var cpfRefundAmount: String? = null,
        var cashProceedsAmount: String? = null,
        var isHavingAdditionalCashToContribute: Boolean? = null,
        var cashContributionAmount: String? = null,
        var cpfOffsetAmount: String? = null,
        var cashOffsetAmount: String? = null,
        var flags: Int = 0,
        var _createdAt: Long? = null,
        var _updatedAt: Long? = null,
        var calculator_id: Long? = null,
        var calculator_uid: String? = null
)
