/*
 * Carries an optional list of business packages and writes it to a Parcel by hand. The written
 * layout is a presence int, then the list size, then each package's own record. createFromParcel
 * reads the same sequence to rebuild the list.
 */
package com.welsavo.models.responses.data

import android.os.Parcel
import android.os.Parcelable
import com.welsavo.models.pojo.BusinessPackage

data class DataBusinessPackages(var packages: ArrayList<BusinessPackage>? = null) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        if (packages == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // Example: two packages write 1, 2, then two records. An empty list writes 1, 0 and
            // reads back as an empty list, not null.
            out.writeInt(packages!!.size)
            packages!!.forEach {
                it.writeToParcel(out, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DataBusinessPackages> = object : Parcelable.Creator<DataBusinessPackages> {
            override fun createFromParcel(parcel: Parcel): DataBusinessPackages {
                val packages = if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    // Sizing the list to the count read avoids regrowth while the loop appends
                    // exactly that many records.
                    ArrayList<BusinessPackage>(size).apply {
                        (0 until size).forEach {
                            add(BusinessPackage.CREATOR.createFromParcel(parcel))
                        }
                    }
                }
                return DataBusinessPackages(packages)
            }

            override fun newArray(it: Int) = arrayOfNulls<DataBusinessPackages>(it)
        }
    }
}
