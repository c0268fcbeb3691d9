/*
 * Carries an area's unit and total and copies both unchanged into the domain Area.
 */
package com.welsavo.models.dto

import com.welsavo.models.domain.Area

data class AreaDto(
    val unit: String,
    val total: Double
) {
    fun toDomainArea(): Area {
        return Area(
            unit = unit,
            total = total,
        )
    }
}
