/*
 * Singleton tour tab made Parcelable; JvmField exposes CREATOR as a static field, which Android's
 * Parcelable lookup needs, and every read yields VirtualTourTab itself.
 */
package com.welsavo.models.viewmodel.projectdetails

import android.os.Parcel
import android.os.Parcelable

object VirtualTourTab : TourTab {
    @JvmField
    val CREATOR: Parcelable.Creator<VirtualTourTab> = Creator()

    override fun describeContents(): Int = 0

    // Only a marker is written; the singleton carries no state.
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    class Creator : Parcelable.Creator<VirtualTourTab> {
        override fun createFromParcel(parcel: Parcel): VirtualTourTab {
            // Reads back the single int so the parcel position stays aligned.
            parcel.readInt()
            return VirtualTourTab
        }

        override fun newArray(size: Int): Array<VirtualTourTab?> = arrayOfNulls(size)
    }
}
