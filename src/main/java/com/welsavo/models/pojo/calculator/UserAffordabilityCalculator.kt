/*
 * Holds one user's affordability calculator record, with ids linking it to journeys, a user and a
 * calculator, loan limits, flags, timestamps and owner particulars; Kotlin derives equals,
 * hashCode, copy and toString from these properties.
 */
package com.welsavo.models.pojo.calculator

import java.util.ArrayList

/**
 * Every property has a default, so a no-argument constructor exists; maxLoanAmount is kept as a
 * nullable String.
 */
data class UserAffordabilityCalculator(
    var _id: Long? = null,
    var _uid: String? = null,
    var sgAffordabilityCalculator_id: Long? = null,
    var _delete: Boolean? = null,
    var _deleted: Boolean = false,
    var userJourney_id: Long? = null,
    var userJourney2_id: Long? = null,
    var userJourney_uid: String? = null,
    var user_id: Long? = null,
    var buyingType: Int = 0,
    var isFirstTimeBuyer: Boolean? = null,
    var isTakingSecondLoan: Boolean? = null,
    var _createdAt: Long = 0L,
    var _updatedAt: Long = 0L,
    var flags: Int = 0,
    var maxLoanTermYears: Int = 0,
    var maxLoanTenureYears: Int = 0,
    var maxLoanAmount: String? = null,
    var users: ArrayList<UserAffordabilityOwnerParticulars>? = null
)
