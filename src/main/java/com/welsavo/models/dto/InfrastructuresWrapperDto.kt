/*
 * Turns a wrapper of infrastructure records into domain infrastructures. The wrapper maps each
 * entry in turn. Each entry turns its numeric type into an enum constant and fills in a missing
 * description. It then has its nested address build a domain address, which puts the coordinates
 * into a Location.
 */
package com.welsavo.models.dto

import com.welsavo.models.domain.Location
import com.google.gson.annotations.SerializedName

data class InfrastructuresWrapperDto(
        val infrastructures: List<Infrastructure>?
) {

        fun toDomainInfrastructures(): List<com.welsavo.models.domain.Infrastructure> {
                // A null list gives an empty list instead of null.
                return infrastructures
                        ?.map { it.toDomainInfrastructure() } ?: listOf()
        }

        data class Infrastructure(
                @field:SerializedName("_uid") val uid: String,
                @field:SerializedName("_id") val id: Int,
                val type: Int,
                val name: String,
                val description: String?,
                val address: Address
        ) {

                fun toDomainInfrastructure(): com.welsavo.models.domain.Infrastructure {
                        return com.welsavo.models.domain.Infrastructure(
                                uid = uid,
                                id = id,
                                type = com.welsavo.models.domain.Infrastructure.Type.values()[type - 1],
                                name = name,
                                description = description ?: "",
                                address = address.toDomainAddress()
                        )
                }
        }

        data class Address(
                val countryCode: String,
                val latitude: Double,
                val longitude: Double
        ) {

                fun toDomainAddress(): com.welsavo.models.domain.Address {
                        // Latitude and longitude are put together into one Location, and the
                        // country code is passed on separately.
                        return com.welsavo.models.domain.Address(
                                location = Location(latitude = latitude, longitude = longitude),
                                countryCode = countryCode
                        )
                }
        }
}
