/*
 * Holds a developer list parsed by Gson and maps it to domain Developer objects, flattening each
 * nested details block into top-level fields.
 */
package com.welsavo.models.dto

import com.google.gson.annotations.SerializedName

data class DevelopersWrapperDto(
    val developers: List<Developer>
) {
    data class Developer(
        @SerializedName("_uid")
        val uid: String,
        val name: String,
        val countryCode: String,
        val status: String,
        val details: Detail,
    ) {
        data class Detail(
            val headline: String,
            val description: String,
            val logo: String?,
            val coverPhoto: String?,
        )

        /**
         * A missing logo or cover photo becomes an empty string, so the domain object gets no null
         * images; status is not carried over.
         */
        fun toDomianDeveloper(): com.welsavo.models.domain.Developer = com.welsavo.models.domain.Developer(
            uid = uid,
            name = name,
            countryCode = countryCode,
            logo = details.logo ?: "",
            coverPhoto = details.coverPhoto ?: "",
            headline = details.headline,
            description = details.description,
        )
    }

    /**
     * Keeps list order, one domain Developer per entry.
     */
    fun toDomainDevelopers(): List<com.welsavo.models.domain.Developer> = developers.map { it.toDomianDeveloper() }
}
