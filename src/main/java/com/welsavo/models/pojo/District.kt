/*
 * Parcelable data class of nullable strings describing a district: code, country, state, name and
 * point.
 */
package com.welsavo.models.pojo

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class District(
    var code: String? = null,
    var country: String? = null,
    var state: String? = null,
    var district: String? = null,
    var point: String? = null
) : Parcelable
