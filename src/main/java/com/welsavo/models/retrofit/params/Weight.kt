/*
 * Wraps an optional integer weight as a Parcelable, writing a presence flag before the value so
 * that null survives the round trip.
 */
package com.welsavo.models.retrofit.params

import android.os.Parcel
import android.os.Parcelable

data class Weight(val weight: Int? = null) : Parcelable {

    // A leading flag tells whether a weight value follows
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (weight == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(weight)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Weight> {
        override fun createFromParcel(parcel: Parcel): Weight {
            // Reads the flag first, and reads the weight only when the flag is non-zero, which
            // mirrors the write order in writeToParcel.
            return Weight(if (parcel.readInt() == 0) null else parcel.readInt())
        }

        override fun newArray(size: Int): Array<Weight?> {
            return arrayOfNulls(size)
        }
    }
}
