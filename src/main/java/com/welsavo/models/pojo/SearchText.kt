/*
 * Carries a search entry, an integer type plus an optional identifier, through Android Parcels;
 * the nested Creator reads fields in the order writeToParcel writes them.
 */
package com.welsavo.models.pojo

import android.os.Parcel
import android.os.Parcelable

data class SearchText(
    var type: Int = 0,
    var identifier: String? = null
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(type)
        out.writeString(identifier)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SearchText> = Creator()
    }

    class Creator : Parcelable.Creator<SearchText> {
        override fun createFromParcel(parcel: Parcel): SearchText {
            return SearchText(parcel.readInt(), parcel.readString())
        }

        override fun newArray(size: Int): Array<SearchText?> {
            return arrayOfNulls(size)
        }
    }
}
