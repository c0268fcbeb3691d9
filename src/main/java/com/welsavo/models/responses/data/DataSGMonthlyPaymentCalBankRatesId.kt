/*
 * Holds a nullable list of Long IDs, null unless set.
 */
package com.welsavo.models.responses.data

data class DataSGMonthlyPaymentCalBankRatesId(
        var sgMonthlyPaymentCalculatorBankRateIds : List<Long>? = null
)
