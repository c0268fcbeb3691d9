/*
 * Wraps one nullable UserAffordabilityCalculator, which defaults to null.
 */
package com.welsavo.models.responses.data

import com.welsavo.models.pojo.calculator.UserAffordabilityCalculator

data class DataSGAffordabilityCalculator(
	var sgAffordabilityCalculator: UserAffordabilityCalculator? = null
)
