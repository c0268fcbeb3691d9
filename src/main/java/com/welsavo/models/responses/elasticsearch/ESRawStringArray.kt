/*
 * Wraps a nullable list of raw strings as a Parcelable. writeToParcel writes it as one string
 * list, and the creator reads it back as one string list.
 */
package com.welsavo.models.responses.elasticsearch

import android.os.Parcel
import android.os.Parcelable

data class ESRawStringArray(
        var raw: List<String>? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ESRawStringArray> = Creator()
    }

    class Creator : Parcelable.Creator<ESRawStringArray> {
        /**
         * createStringArrayList returns null when writeStringList was given null, so a missing
         * list stays null instead of becoming empty.
         */
        override fun createFromParcel(parcel: Parcel): ESRawStringArray =
                ESRawStringArray(parcel.createStringArrayList())
        override fun newArray(size: Int): Array<ESRawStringArray?> = arrayOfNulls(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeStringList(raw)
    }
}
