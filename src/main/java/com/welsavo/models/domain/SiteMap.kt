/*
 * Parcelable record linking a titled image to a project through projectUid.
 */
package com.welsavo.models.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SiteMap(
    val uid: String,
    val projectUid: String,
    val title: String,
    val description: String,
    val imageUrl: String,
) : Parcelable
