/*
 * Holds a single calculator id as a Long, defaulting to zero.
 */
package com.welsavo.models.responses.data

data class DataSGCashProceedsCalculatorId(
    var sgCashProceedsCalculator_id: Long = 0,
)
