/*
 * Wraps one nullable calculator with page number, size and total, each defaulting to zero.
 */
package com.welsavo.models.responses.data

import com.welsavo.models.pojo.calculator.UserAffordabilityCalculator

data class DataSGAffordabilityCalculator2(
	var sgAffordabilityCalculator2: UserAffordabilityCalculator? = null,
	var pagNumber: Int = 0,
	var pagSize: Int = 0,
	var pagTotal: Int = 0
)
