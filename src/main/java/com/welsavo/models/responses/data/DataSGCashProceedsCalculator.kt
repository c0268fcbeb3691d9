/*
 * Wraps one optional UserCashProceedsCalculator, which is null unless a value is supplied.
 */
package com.welsavo.models.responses.data

import com.welsavo.models.pojo.calculator.UserCashProceedsCalculator

data class DataSGCashProceedsCalculator(
    var sgCashProceedsCalculator: UserCashProceedsCalculator? = null,
)
