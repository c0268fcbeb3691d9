package com.welsavo.models.retrofit.params

import android.os.Parcel
import android.os.Parcelable

data class BookingFormParam2(
        var formType: String? = null,
        var formVersion: Int? = 0,
        var countryCode: String? = null,
        var details: BookingFormDetailsParam2? = null
): Parcelable {

    override fun describeContents() = 0

    /**
     * Write order must match the reads in CREATOR. Each nullable field gets a 0/1 presence flag
     * first.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(formType)
        if (formVersion == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(formVersion!!)
        }
        out.writeString(countryCode)
        if (details == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            details!!.writeToParcel(out, flags)
        }
    }

    companion object {

        @JvmField val CREATOR = object : Parcelable.Creator<BookingFormParam2> {
            override fun createFromParcel(parcel: Parcel): BookingFormParam2 {
                // Arguments are evaluated left to right, matching the write order. After a 0 flag
                // nothing follows, so the value is not read.
                return BookingFormParam2(parcel.readString(), if (parcel.readInt() == 0) null else parcel.readInt(), parcel.readString(), if (parcel.readInt() == 0) null else BookingFormDetailsParam2.CREATOR.createFromParcel(parcel))
            }

            override fun newArray(size: Int): Array<BookingFormParam2?> {
                return arrayOfNulls(size)
            }
        }
    }
}
