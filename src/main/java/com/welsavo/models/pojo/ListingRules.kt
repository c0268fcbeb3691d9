/*
 * Holds two optional listing-rule flags and writes them to and reads them from an Android Parcel.
 * Writing and reading use the same fixed field order.
 */
package com.welsavo.models.pojo

import android.os.Parcel
import android.os.Parcelable

data class ListingRules(
    var petsAllowed: Boolean? = false,
    var associationDuesIncluded: Boolean? = false
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ListingRules> = Creator()
    }

    class Creator : Parcelable.Creator<ListingRules> {

        override fun createFromParcel(parcel: Parcel): ListingRules {
            // Each nullable Boolean is written as a presence flag followed by its value
            return ListingRules(
                petsAllowed = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                associationDuesIncluded = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<ListingRules?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    /**
     * The field order here must match createFromParcel. For example, petsAllowed = true writes 1
     * then 1, while null writes only 0, so the reader consumes a second int only after a 1.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (petsAllowed == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(if (petsAllowed == true) 1 else 0)
        }
        if (associationDuesIncluded == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(if (associationDuesIncluded == true) 1 else 0)
        }
    }
}
