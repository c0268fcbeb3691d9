/*
 * Wraps one cash proceeds calculator record, which is null when no value is set.
 */
package com.welsavo.models.responses.data

import com.welsavo.models.pojo.calculator.UserCashProceedsCalculator2

data class DataSGCashProceed2Calculator (
        var sgCashProceedsCalculator2: UserCashProceedsCalculator2? = null
)
