/*
 * Wraps an optional business package and makes the wrapper Parcelable by hand. writeToParcel
 * writes a presence flag and then the package's own data. CREATOR reads them back in that same
 * order, so the two sides must stay in step.
 */
package com.welsavo.models.responses.data

import android.os.Parcel
import android.os.Parcelable
import com.welsavo.models.pojo.BusinessPackage

data class DataBusinessPackage(var `package`: BusinessPackage? = null) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // A leading 0 marks a null package, so the reader stops after that one int.
        if (`package` == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            `package`?.writeToParcel(out, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DataBusinessPackage> = object : Parcelable.Creator<DataBusinessPackage> {
            override fun createFromParcel(parcel: Parcel): DataBusinessPackage {
                return DataBusinessPackage(
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            BusinessPackage.CREATOR.createFromParcel(parcel)
                        })
            }

            override fun newArray(it: Int) = arrayOfNulls<DataBusinessPackage>(it)
        }
    }
}
