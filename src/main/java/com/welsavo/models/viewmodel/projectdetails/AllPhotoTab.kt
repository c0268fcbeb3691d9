/*
 * Makes a stateless singleton photo tab parcelable; unparceling returns the same object, so
 * identity comparisons still hold after a round trip.
 */
package com.welsavo.models.viewmodel.projectdetails

import android.os.Parcel
import android.os.Parcelable

object AllPhotoTab : PhotoTab, Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }
    
    @JvmField
    val CREATOR = object : Parcelable.Creator<AllPhotoTab> {
        override fun createFromParcel(parcel: Parcel): AllPhotoTab {
            // Consumes the int that writeToParcel wrote, keeping the parcel position aligned.
            parcel.readInt()
            return AllPhotoTab
        }

        override fun newArray(size: Int): Array<AllPhotoTab?> {
            return arrayOfNulls(size)
        }
    }
}
