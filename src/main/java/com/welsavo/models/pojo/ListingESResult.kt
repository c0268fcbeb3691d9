/*
 * Holds a nullable listing summary (ids, country code, address, property type, image link),
 * parcelable through Parcelize.
 */
package com.welsavo.models.pojo

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ListingESResult(
    var _id: Long? = null,
    var _uid: String? = null,
    var countryCode: String? = null,
    var fullAddress: String? = null,
    var propertyType: String? = null,
    var imageUrl: String? = null
) : Parcelable
