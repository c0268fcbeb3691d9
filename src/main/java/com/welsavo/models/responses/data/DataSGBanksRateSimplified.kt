/*
 * Wraps one average first-year interest rate, kept as nullable text.
 */
package com.welsavo.models.responses.data

data class DataSGBanksRateSimplified (
    var averageFirstYearInterestRate: String? = null
)
