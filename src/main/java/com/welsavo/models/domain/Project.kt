/*
 * Models a property project listing, with nullable fields for optional details such as status,
 * completion date and price bounds, and boolean flags saying whether prices and the average
 * per-area price are shown.
 */
package com.welsavo.models.domain

import org.threeten.bp.LocalDate
import java.math.BigDecimal

data class Project(
    val name: String,
    val status: String?,
    val countryCode: String,
    val address: Address,
    val propertyTypes: List<String>,
    val subPropertyTypes: List<String>,
    val headline: String,
    val description: String,
    val completionDate: LocalDate?,
    val currency: String?,
    val minPrice: BigDecimal?,
    val maxPrice: BigDecimal?,
    val avgPricePerUnitArea: AreaPrice?,
    val isAvgPricePerUnitAreaShown: Boolean,
    val isPriceShown: Boolean,
    val numberOfUnits: Double?,
    val siteAreaSize: Area?,
    val bedrooms: List<String>,
    val tenure: String?,
) {
    /**
     * Holds a price amount with the area unit it is quoted per.
     */
    data class AreaPrice(val unit: String, val amount: BigDecimal) {
        companion object {
            /**
             * Empty is a non-null placeholder with a blank unit and a zero amount.
             */
            val Empty = AreaPrice("", BigDecimal.ZERO)
        }
    }
}
