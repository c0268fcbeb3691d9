/*
 * Carries a nullable list of cash proceeds calculator records with its own paging counters.
 */
package com.welsavo.models.responses.data

import com.welsavo.models.pojo.calculator.UserCashProceedsCalculator2

data class DataSGCashProceeds2Calculators (
        var sgCashProceedsCalculators: ArrayList<UserCashProceedsCalculator2>? = null,

        var pagNumber: Int = 0,
        var pagSize: Int = 0,
        var pagTotal: Int = 0
)
