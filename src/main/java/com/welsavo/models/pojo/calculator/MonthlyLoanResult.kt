/*
 * Holds a monthly repayment, split into principal and interest, with the loan inputs it came from.
 */
package com.welsavo.models.pojo.calculator

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable implementation from these constructor properties.
 */
@Parcelize
data class MonthlyLoanResult(

        var monthlyLoan: Double = 0.0,

        var principal: Double = 0.0,

        var interest: Double = 0.0,

        var propertyPrice: Int = 0,

        var loanAmt: Int = 0,

        var interestRate: Double = 0.0,

        var tenureYears: Int = 0) : Parcelable
