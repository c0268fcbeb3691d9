/*
 * Carries a single calculator id as a Long that defaults to zero.
 */
package com.welsavo.models.responses.data

data class DataSGAffordabilityCalculatorId(
    var sgAffordabilityCalculator_id: Long = 0
)
