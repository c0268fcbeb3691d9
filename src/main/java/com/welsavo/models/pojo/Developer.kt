/*
 * Parcelable data class holding a developer's id, name and logo URL.
 */
package com.welsavo.models.pojo

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Developer(var _id: Long? = 0L, var name: String? = null, var logoUrl: String? = null) :
    Parcelable
