/*
 * Pairs a city name with its district names and can be passed between Android components as a
 * Parcelable.
 */
package com.welsavo.models.pojo

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AddressGroupedCity(var cityName: String? = null, var districts: ArrayList<String>? = null) : Parcelable {
    /**
     * Districts are compared as ordered lists, so the same names in another order make two cities
     * unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AddressGroupedCity) return false

        if (cityName != other.cityName) return false
        if (districts != other.districts) return false

        return true
    }

    override fun hashCode(): Int {
        var result = cityName?.hashCode() ?: 0
        result = 31 * result + (districts?.hashCode() ?: 0)
        return result
    }
}
