/*
 * Holds a page position and size, defaulting to page 1 with 10 items, and makes them Parcelable by
 * writing current before size.
 */
package com.welsavo.models.retrofit.params

import android.os.Parcel
import android.os.Parcelable

data class Page(
    val current: Int = 1,
    val size: Int = 10
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(current)
        parcel.writeInt(size)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Page> {
        override fun createFromParcel(parcel: Parcel): Page {
            // Both values are ints read by position, so they must be read in the order they were
            // written. Reversing that order would turn Page(2, 10) into Page(10, 2).
            return Page(parcel.readInt(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<Page?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Page> = Creator()
    }
}
