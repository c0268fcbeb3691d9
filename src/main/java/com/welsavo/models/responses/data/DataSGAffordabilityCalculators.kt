/*
 * Carries a nullable list of calculators plus page number, size and total counts, which default to
 * zero.
 */
package com.welsavo.models.responses.data

import com.welsavo.models.pojo.calculator.UserAffordabilityCalculator

data class DataSGAffordabilityCalculators(
    var sgAffordabilityCalculators: ArrayList<UserAffordabilityCalculator>? = null,
    var pagNumber: Int = 0,
    var pagSize: Int = 0,
    var pagTotal: Int = 0
)
