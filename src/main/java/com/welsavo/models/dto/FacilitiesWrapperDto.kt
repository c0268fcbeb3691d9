package com.welsavo.models.dto

import ui.SerialKey

data class FacilitiesWrapperDto(
    val facilities: List<Facility>?
) {
    data class Facility(
        @SerialKey("_uid")
        val uid: String,
        val name: String,
        @SerialKey("icon_url")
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

    /**
     * A null facility list yields an empty list, so callers never receive null; order is kept.
     */
    fun toDomainFacilities(): List<com.welsavo.models.domain.Facility> {
        return facilities?.map {
            it.toDomainFacility()
        } ?: emptyList()
    }
}
