/*
 * Holds one stored seller stamp duty calculation: the amount and both dates given, the resulting
 * duty, rate and holding period as strings, and record id, timestamps and a deleted flag.
 */
package com.welsavo.models.pojo.calculator

data class SGSellerStampDutyCalculatorParams(

        var _id: Long? = null,

        var _createdAt: Int? = null,

        var _updatedAt: Int? = null,

        var _deleted: Boolean = false,

        var user_id: Int? = null,
        var name: String? = null,
        var amount: String? = null,

        var dateBoughtAt: Long? = null,

        var dateSellingAt: Long? = null,

        var stampDutyAmount: String? = null,
        
        var stampDutyRate: String? = null,

        var holdingPeriodInYears: String? = null


)
