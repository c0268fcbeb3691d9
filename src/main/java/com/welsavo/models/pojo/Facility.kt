/*
 * Holds a facility's title and icon URL and lets them be passed as an Android Parcel.
 * writeToParcel writes title then iconUrl, and Creator reads them back in that same positional
 * order.
 */
package com.welsavo.models.pojo

import android.os.Parcel
import android.os.Parcelable

data class Facility(
    var title: String? = null,
    var iconUrl: String? = null
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeString(iconUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Facility> = Creator()
    }

    class Creator : Parcelable.Creator<Facility> {

        override fun newArray(size: Int): Array<Facility?> {
            return arrayOfNulls(size)
        }

        override fun createFromParcel(source: Parcel): Facility {
            // Kotlin evaluates arguments left to right, so the first readString fills title and
            // the second fills iconUrl, matching the write order.
            return Facility(source.readString(), source.readString())
        }
    }
}
