/*
 * Holds four optional strings and flattens them to a Parcel in declaration order. The private
 * constructor reads them back in that same order. No presence markers are needed because Parcel
 * string reads and writes carry null themselves.
 */
package com.welsavo.models.pojo

import android.os.Parcel
import android.os.Parcelable

data class RenovationItem(
        var bannerImg: String? = null,
        var region: String? = null,
        var bucket: String? = null,
        var key: String? = null
) : Parcelable {
    private constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(bannerImg)
        parcel.writeString(region)
        parcel.writeString(bucket)
        parcel.writeString(key)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RenovationItem> {
        override fun createFromParcel(parcel: Parcel): RenovationItem {
            return RenovationItem(parcel)
        }

        override fun newArray(size: Int): Array<RenovationItem?> {
            return arrayOfNulls(size)
        }
    }
}
