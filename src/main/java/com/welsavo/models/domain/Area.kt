/*
 * Holds an area total with its unit, parcelable for Android bundles.
 */
package com.welsavo.models.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Area(
        val unit: String,
        val total: Double
) : Parcelable
