/*
 * Packs a listingUID and a buyerUID into a Parcel and restores them. The two string writes and the
 * two reads must stay in the same order for the fields to round-trip.
 */
package com.welsavo.models.retrofit.params

import android.os.Parcel
import android.os.Parcelable

data class ShoutoutSendbirdParams(
    val listingUID: String,
    val buyerUID: String
): Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(listingUID)
        out.writeString(buyerUID)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShoutoutSendbirdParams> = Creator()
    }

    class Creator : Parcelable.Creator<ShoutoutSendbirdParams> {
        override fun createFromParcel(parcel: Parcel): ShoutoutSendbirdParams {
            return ShoutoutSendbirdParams(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ShoutoutSendbirdParams?> {
            return arrayOfNulls(size)
        }
    }
}
