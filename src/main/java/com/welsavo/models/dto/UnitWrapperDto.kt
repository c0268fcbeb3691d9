package com.welsavo.models.dto

import com.google.gson.annotations.SerializedName

data class UnitWrapperDto(
    val unitTypes: List<Unit>?
) {
    /**
     * Null unitTypes gives an empty list, never null.
     */
    fun toDomainUnits() = unitTypes?.map { it.toDomainUnit() } ?: emptyList()

    data class Unit(
        @SerializedName("_uid")
        val uid: String,
        val projectUid: String,
        val title: String,
        val images: List<String>,
        val propertyType: String?,
        val subPropertyType: String?,
        val bedrooms: Int,
        val bathrooms: Int?,
        val stories: Int?,
        val totalArea: AreaDto?,
        val startingPrice: PriceDto?,
        val totalUnits: Int?,
    ) {
        // Arguments are positional, so their order must follow the domain Unit constructor's
        // parameters.
        fun toDomainUnit() = com.welsavo.models.domain.Unit(
            uid,
            projectUid,
            title,
            images,
            propertyType,
            subPropertyType,
            bedrooms,
            bathrooms,
            stories,
            totalArea?.toDomainArea(),
            startingPrice?.toDomainPrice(),
            totalUnits
        )
    }
}
