/*
 * Holds a center point, a distance and a unit, and makes them Parcelable by writing fields in a
 * fixed order that each Creator reads back in that same order. The outer write goes to Center
 * first, so the parcel holds two doubles, then an int, then a string.
 */
package com.welsavo.models.retrofit.params

import android.os.Parcel
import android.os.Parcelable

data class GeoFilter(
    val center: Center,
    val distance: Int,
    val unit: String
) : Parcelable {
    data class Center(
        val lat: Double,
        val long: Double
    ) : Parcelable {
        /**
         * Latitude is written before longitude, and both are doubles, so reading them in any other
         * order would swap the values without raising an error.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeDouble(lat)
            parcel.writeDouble(long)
        }

        override fun describeContents(): Int = 0

        class Creator : Parcelable.Creator<Center> {
            override fun createFromParcel(parcel: Parcel): Center {
                return Center(parcel.readDouble(), parcel.readDouble())
            }

            override fun newArray(size: Int): Array<Center?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Center> = Creator()
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        center.writeToParcel(parcel, flags)
        parcel.writeInt(distance)
        parcel.writeString(unit)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<GeoFilter> {
        /**
         * Reads center, distance and unit in the order they were written, with Center's doubles
         * first. The non-null assertion throws if the unit slot holds null.
         */
        override fun createFromParcel(parcel: Parcel): GeoFilter {
            return GeoFilter(
                Center.CREATOR.createFromParcel(parcel),
                parcel.readInt(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<GeoFilter?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GeoFilter> = Creator()
    }
}
