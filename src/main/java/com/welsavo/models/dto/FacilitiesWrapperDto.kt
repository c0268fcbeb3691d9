/*
 * Holds the facilities list parsed by Gson and converts each entry into a domain Facility with the
 * same uid, name and icon URL.
 */
package com.welsavo.models.dto

import com.google.gson.annotations.SerializedName

data class FacilitiesWrapperDto(
    val facilities: List<Facility>?
) {
    data class Facility(
        @SerializedName("_uid")
        val uid: String,
        val name: String,
        @SerializedName("icon_url")
        val iconUrl: String
    ) {
        fun toDomainFacility(): com.welsavo.models.domain.Facility {
            return com.welsavo.models.domain.Facility(
                uid = uid,
                name = name,
                iconUrl = iconUrl,
            )
        }
    }

    fun toDomainFacilities(): List<com.welsavo.models.domain.Facility> {
        // A null or absent facilities list yields an empty list rather than null, so callers
        // always get a list.
        return facilities?.map {
            it.toDomainFacility()
        } ?: emptyList()
    }
}
