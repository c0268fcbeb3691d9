/*
 * Carries a from and to string pair as a Parcelable. writeToParcel stores from first and then to,
 * and Creator reads them back in that order.
 */
package com.welsavo.models.retrofit.params

import android.os.Parcel
import android.os.Parcelable

data class Range(
    val from: String, val to: String
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(from)
        out.writeString(to)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Range> = Creator()
    }

    class Creator : Parcelable.Creator<Range> {
        override fun createFromParcel(parcel: Parcel): Range {
            // The !! asserts that each string read is non-null, as the non-null constructor
            // parameters require.
            return Range(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<Range?> {
            return arrayOfNulls(size)
        }
    }
}
