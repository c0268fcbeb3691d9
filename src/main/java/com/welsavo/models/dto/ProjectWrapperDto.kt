package com.welsavo.models.dto

import org.threeten.bp.LocalDate
import com.welsavo.models.domain.Location
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class ProjectWrapperDto(
        val project: Project
) {

    data class Project(
            @SerializedName("_uid")
            val uid: String,
            val name: String,
            val countryCode: String,
            val address: Address,
            val propertyTypes: List<String>?,
            val subPropertyTypes: List<String>?,
            val headline: String,
            val description: String,
            val completionDate: LocalDate?,
            val currency: String?,
            val minPrice: BigDecimal?,
            val maxPrice: BigDecimal?,
            val avgPricePerUnitArea: AreaPrice?,
            val isAvgPricePerUnitAreaShown: Boolean,
            val isPriceShown: Boolean,
            val details: Details?,
            val numberOfUnits: Double?,
            val siteAreaSize: AreaDto?,
            val bedrooms: List<String>?,
            val isPublished: Boolean,
            val publishedDate: LocalDate?,
            val propertyTypeSubPropertyTypes: List<PropertyType>?
    ) {

        data class Address(
                val countryCode: String,
                val region: String,
                val province: String,
                val city: String,
                val barangay: String,
                val district: String,
                val street: String,
                val postalCode: String,
                val latitude: Double,
                val longitude: Double,
                val country: String
        ) {
            fun toDomainAddress(countryCode: String) = com.welsavo.models.domain.Address(
                    countryCode = countryCode,
                    region = region,
                    province = province,
                    city = city,
                    barangay = barangay,
                    district = district,
                    street = street,
                    postalCode = postalCode,
                    location = Location(latitude, longitude),
                    country = country)
        }

        data class AreaPrice(
                val amount: BigDecimal,
                val unit: String
        ) {
            /**
             * Passes `unit` first and `amount` second, by position, to the domain constructor.
             */
            fun toDomainAreaPrice() = com.welsavo.models.domain.Project.AreaPrice(unit, amount)
        }

        /**
         * When `details` is null, both `status` and `tenure` in the domain project become null.
         */
        data class Details(
                val launchDate: LocalDate?,
                val projectStatus: String?,
                val tenure: String?
        )

        data class PropertyType(
                val propertyType: String,
                val subPropertyTypes: List<String>?
        )

        /**
         * Property types come from `propertyTypeSubPropertyTypes`. For example,
         * `[{A,[a1,a2]},{B,null}]` gives types `[A,B]` and subtypes `[a1,a2]`. A null group list
         * gives two empty lists, and null `bedrooms` becomes an empty list.
         */
        fun toDomainProject() = com.welsavo.models.domain.Project(
                name = name,
                status = details?.projectStatus,
                countryCode = countryCode,
                address = address.toDomainAddress(countryCode),
                propertyTypes = propertyTypeSubPropertyTypes?.map { it.propertyType }
                        ?: listOf(),
                subPropertyTypes = propertyTypeSubPropertyTypes?.flatMap { it.subPropertyTypes
                        ?: listOf() } ?: listOf(),
                headline = headline,
                description = description,
                completionDate = completionDate,
                currency = currency,
                minPrice = minPrice,
                maxPrice = maxPrice,
                avgPricePerUnitArea = avgPricePerUnitArea?.toDomainAreaPrice(),
                isAvgPricePerUnitAreaShown = isAvgPricePerUnitAreaShown,
                isPriceShown = isPriceShown,
                numberOfUnits = numberOfUnits,
                siteAreaSize = siteAreaSize?.toDomainArea(),
                bedrooms = bedrooms ?: listOf(),
                tenure = details?.tenure
        )
    }
}
