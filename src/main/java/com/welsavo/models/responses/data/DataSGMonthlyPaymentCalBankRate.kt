/*
 * Carries a nullable list of BankLoanRate entries, with paging fields inherited from Pagination.
 */
package com.welsavo.models.responses.data

import com.welsavo.models.pojo.BankLoanRate
import com.welsavo.models.pojo.Pagination

import java.util.ArrayList

data class DataSGMonthlyPaymentCalBankRate(var sgMonthlyPaymentCalculatorBankRates: ArrayList<BankLoanRate>? = null,): Pagination()
