/*
 * Holds four optional strings (a value, a width, a text colour and a text style) and moves them
 * through Android Parcels. All four are written as strings, so createFromParcel restores them
 * purely by position. Reordering either side would swap values without any error.
 */
package com.welsavo.models.pojo

import android.os.Parcel
import android.os.Parcelable

data class ServiceCols(
    var value: String? = null,
    var width: String? = null,
    var textColor: String? = null,
    var textStyle: String? = null
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(value)
        out.writeString(width)
        out.writeString(textColor)
        out.writeString(textStyle)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * Exposed as a static field so the Parcelable framework can find it by name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ServiceCols> = Creator()
    }

    class Creator : Parcelable.Creator<ServiceCols> {
        override fun createFromParcel(parcel: Parcel): ServiceCols {
            return ServiceCols(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ServiceCols?> {
            return arrayOfNulls(size)
        }
    }
}
