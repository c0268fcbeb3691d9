/*
 * Holds a buyer's nationality and existing property count and moves them through an Android Parcel
 * as a string followed by an int.
 */
package com.welsavo.models.pojo.calculator

import android.os.Parcel
import android.os.Parcelable

data class BuyersParams(
        var nationality: String? = null,
        var existingPropertyCount: Int = 0) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(nationality)
        out.writeInt(existingPropertyCount)
    }

    override fun describeContents() = 0

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<BuyersParams> = object : Parcelable.Creator<BuyersParams> {

            override fun createFromParcel(parcel: Parcel): BuyersParams {
                // The positional arguments follow the write order: the string is read first, then
                // the int.
                return BuyersParams(parcel.readString(), parcel.readInt())
            }

            override fun newArray(size: Int): Array<BuyersParams?> = arrayOfNulls(size)
        }
    }
}
