/*
 * Describes one buyer of a calculator entry by name, nationality and existing property count.
 */
package com.welsavo.models.pojo.calculator

data class SGBuyerStampDutyCalculatorUser(
    var calculator_id: Int = 0,
    var name: String? = null,
    var nationality: String? = null,
    var existingPropertyCount: Int = 0
)
