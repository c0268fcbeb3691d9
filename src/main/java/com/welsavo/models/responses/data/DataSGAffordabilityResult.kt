/*
 * Carries a maximum loan amount as text and a loan term in years.
 */
package com.welsavo.models.responses.data

data class DataSGAffordabilityResult(
        var maxLoanAmount: String? = null,
        var maxLoanTermYears: Int = 0)
