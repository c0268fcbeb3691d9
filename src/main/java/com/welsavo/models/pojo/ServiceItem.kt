/*
 * Holds an image URL, title and description and makes them Parcelable so Android can pass them
 * between components. writeToParcel writes the three strings in a fixed order and CREATOR reads
 * them back in that same order, so the two must change together.
 */
package com.welsavo.models.pojo

import android.os.Parcel
import android.os.Parcelable

data class ServiceItem (
        var imageUrl: String? = null,
        var title: String? = null,
        var description: String? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flag: Int) {
        out.writeString(imageUrl)
        out.writeString(title)
        out.writeString(description)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ServiceItem> = object : Parcelable.Creator<ServiceItem> {
            override fun createFromParcel(parcel: Parcel): ServiceItem {
                // Constructor arguments are positional, so the three reads fill imageUrl, title
                // and description in the order they were written.
                return ServiceItem(parcel.readString(), parcel.readString(), parcel.readString())
            }
            override fun newArray(size: Int): Array<ServiceItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
