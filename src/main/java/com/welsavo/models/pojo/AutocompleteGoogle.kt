/*
 * Holds one place autocomplete suggestion and lets Android pass it through a Parcel. writeToParcel
 * writes the four strings in declaration order, and createFromParcel reads them back in that same
 * order, so the two must change together; nulls survive the round trip.
 */
package com.welsavo.models.pojo

import android.os.Parcel
import android.os.Parcelable

/**
 * Every property defaults to null, so an empty instance can be built with no arguments.
 */
data class AutocompleteGoogle(
    var name: String? = null,
    var googlePlaceId: String? = null,
    var countryCode: String? = null,
    var fullAddress: String? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AutocompleteGoogle> {
            override fun createFromParcel(parcel: Parcel): AutocompleteGoogle = AutocompleteGoogle(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )

            override fun newArray(size: Int): Array<AutocompleteGoogle?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(googlePlaceId)
        out.writeString(countryCode)
        out.writeString(fullAddress)
    }
}
