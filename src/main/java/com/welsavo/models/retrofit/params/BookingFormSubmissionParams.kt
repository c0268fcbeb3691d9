/*
 * Carries a booking form submission's type, version, country code and details, and writes them to
 * and reads them back from an Android Parcel in one fixed field order.
 */
package com.welsavo.models.retrofit.params

import android.os.Parcel
import android.os.Parcelable

data class BookingFormSubmissionParams(
        var formType: String? = null,
        var formVersion: Int? = 0,
        var countryCode: String? = null,
        var details: BookingFormSubmissionDetails? = null
): Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(formType)
        // Each nullable non-string value is preceded by an int flag, 0 for null and 1 for present,
        // so the reader knows whether a value follows.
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

        @JvmField val CREATOR = object : Parcelable.Creator<BookingFormSubmissionParams> {
            override fun createFromParcel(parcel: Parcel): BookingFormSubmissionParams {
                // Kotlin evaluates arguments left to right, so the reads follow the write order
                // exactly; a flag of 0 yields null without reading a value.
                return BookingFormSubmissionParams(parcel.readString(), if (parcel.readInt() == 0) null else parcel.readInt(), parcel.readString(), if (parcel.readInt() == 0) null else BookingFormSubmissionDetails.CREATOR.createFromParcel(parcel))
            }

            override fun newArray(size: Int): Array<BookingFormSubmissionParams?> {
                return arrayOfNulls(size)
            }
        }
    }
}
