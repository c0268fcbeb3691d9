/*
 * Holds an image URL, an ordering number and a type string, and makes them Parcelable by writing
 * and reading the three values in one fixed order.
 */
package com.welsavo.models.pojo

import android.os.Parcel
import android.os.Parcelable

data class ListingInjection(
    var imageUrl        : String?   = null,
    var ordering        : Int       = 0,
    var type            : String?   = null

): Parcelable {

    /**
     * The write order is string, Int, string. createFromParcel must read in exactly this order, or
     * the values land in the wrong fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(imageUrl)
        parcel.writeInt(ordering)
        parcel.writeString(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ListingInjection> {
            override fun createFromParcel(parcel: Parcel): ListingInjection {
                return ListingInjection(
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<ListingInjection?> {
                return arrayOfNulls(size)
            }
        }
    }
}
