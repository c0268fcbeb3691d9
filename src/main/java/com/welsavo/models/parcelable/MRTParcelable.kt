package com.welsavo.models.parcelable

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A chosen MRT station handed back from the station picker: its identifier, name and position.
 */
@Parcelize
data class MRTParcelable(
    var identifier: String? = null,
    var name: String? = null,
    var lat: String? = null,
    var lon: String? = null
) : Parcelable
