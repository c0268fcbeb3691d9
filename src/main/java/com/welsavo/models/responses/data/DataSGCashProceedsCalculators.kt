/*
 * Carries a page of UserCashProceedsCalculator entries plus page number, size and total, each
 * defaulting to zero.
 */
package com.welsavo.models.responses.data

import com.welsavo.models.pojo.calculator.UserCashProceedsCalculator

import java.util.ArrayList

/**
 * The list defaults to null rather than empty, so readers must handle its absence.
 */
data class DataSGCashProceedsCalculators(
    var sgCashProceedsCalculators: ArrayList<UserCashProceedsCalculator>? = null,
                                      var pagNumber: Int = 0,
                                      var pagSize: Int = 0,
                                      var pagTotal: Int = 0
)
