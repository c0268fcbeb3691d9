/*
 * Parcelable singleton tab: writing stores one int and reading consumes it, then returns the same
 * object, so identity survives parceling.
 */
package com.welsavo.models.viewmodel.projectdetails

import android.os.Parcel
import android.os.Parcelable

object VideosTab : TourTab {
    @JvmField
    val CREATOR: Parcelable.Creator<VideosTab> = Creator()

    override fun describeContents(): Int = 0

    // Only a marker is written; the singleton carries no state.
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    class Creator : Parcelable.Creator<VideosTab> {
        override fun createFromParcel(parcel: Parcel): VideosTab {
            // Consumes the marker so the read position matches what writeToParcel wrote.
            parcel.readInt()
            return VideosTab
        }

        override fun newArray(size: Int): Array<VideosTab?> = arrayOfNulls(size)
    }
}
