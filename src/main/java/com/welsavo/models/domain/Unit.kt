/*
 * Parcelable unit listing for a project; bedrooms is the only non-null count.
 */
package com.welsavo.models.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * In this package, Unit names this class rather than kotlin.Unit.
 */
@Parcelize
data class Unit(
    val uid: String,
    val projectUid: String,
    val title: String,
    val images: List<String>,
    val propertyType: String?,
    val subPropertyType: String?,
    val bedrooms: Int,
    val bathrooms: Int?,
    val stories: Int?,
    val totalArea: Area?,
    val startingPrice: Price?,
    val totalUnits: Int?
) : Parcelable
