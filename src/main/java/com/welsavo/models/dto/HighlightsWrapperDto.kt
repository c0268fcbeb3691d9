/*
 * Converts highlight records into domain highlights by copying each field unchanged, with Gson
 * reading the identifier from the "_uid" key.
 */
package com.welsavo.models.dto

import com.google.gson.annotations.SerializedName

data class HighlightsWrapperDto(
        val highlights: List<Highlight>?
) {

        fun toDomainHighlights(): List<com.welsavo.models.domain.Highlight> {
                // A null list gives an empty list, so callers never get null, and the order
                // follows the source list.
                return highlights
                        ?.map { it.toDomainHighlight() } ?: listOf()
        }

        data class Highlight(
                @field:SerializedName("_uid") val uid: String,
                val title: String,
                val iconUrl: String,
                val description: String
        ) {

                fun toDomainHighlight(): com.welsavo.models.domain.Highlight {
                        return com.welsavo.models.domain.Highlight(
                                uid = uid,
                                title = title,
                                iconUrl = iconUrl,
                                description = description
                        )
                }
        }
}
