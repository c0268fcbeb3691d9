/*
 * Search request for projects, with paging, weighted search fields, filters and sort. Gson sends
 * searchFields as "search_fields". Parcelize writes @RawValue values with Parcel.writeValue, so
 * they must be Parcel-supported types.
 */
package com.welsavo.models.retrofit.params

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue
import com.google.gson.annotations.SerializedName

/**
 * Sort direction strings, kept as plain text rather than an enum.
 */
const val Ascending = "asc"
const val Descending = "desc"

/**
 * Booleans spelled out as strings.
 */
const val True = "true"
const val False = "false"

@Parcelize
data class ESProjectParams(
    val query: String? = null,
    val page: Page = Page(),
    @SerializedName("search_fields")
    val searchFields: Map<String, Weight>? = null,
    val filters: Map<String, List<Map<String, @RawValue Any>>>? = null,
    val sort: List<Map<String, @RawValue Any>>? = null
) : Parcelable
