/*
 * Holds the property details entered for a valuation and carries them across Android components as
 * a Parcel. writeToParcel writes the two type ints and then the four nullable strings. CREATOR
 * reads them back in that same positional order.
 */
package com.welsavo.models.pojo

import android.os.Parcel
import android.os.Parcelable

data class ValuationInputs constructor(
        var propertyType: Int = 0,
        var subpropertyType: Int = 0,
        var postalCode: String? = null,
        var floor: String? = null,
        var unit: String? = null,
        var area: String? = null
) : Parcelable 
{
    override fun describeContents(): Int = 0

    // Field order here is the wire format, because createFromParcel reads by position. Reordering
    // or adding a field means changing both sides together, or later fields get swapped values.
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(propertyType)
        out.writeInt(subpropertyType)
        out.writeString(postalCode)
        out.writeString(floor)
        out.writeString(unit)
        out.writeString(area)
    }

    companion object {
        @Suppress("unused")
        @JvmField val CREATOR: Parcelable.Creator<ValuationInputs> = object : Parcelable.Creator<ValuationInputs> {
            override fun createFromParcel(parcel: Parcel) = ValuationInputs(
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
            )
            // Creates the empty array that Parcelable needs when a Parcel holds a list of these
            // objects.
            override fun newArray(size: Int) = arrayOfNulls<ValuationInputs?>(size)
        }
    }
}
