/*
 * Wraps one nullable raw string so it can be passed between Android components as a Parcelable.
 * The creator reads back the single string that writeToParcel writes.
 */
package com.welsavo.models.responses.elasticsearch

import android.os.Parcel
import android.os.Parcelable

data class ESRawString(
        var raw: String? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ESRawString> = Creator()
    }

    class Creator : Parcelable.Creator<ESRawString> {
        /**
         * readString returns null when null was written, so a missing raw value stays null after
         * the round trip.
         */
        override fun createFromParcel(parcel: Parcel): ESRawString = ESRawString(parcel.readString())
        override fun newArray(size: Int): Array<ESRawString?> = arrayOfNulls(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(raw)
    }
}
