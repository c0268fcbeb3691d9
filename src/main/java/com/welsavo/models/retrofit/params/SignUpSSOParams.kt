/*
 * Parcels a token plus contact and name strings, written and read back in declaration order.
 * mobile is the only field allowed to be null.
 */
package com.welsavo.models.retrofit.params

import android.os.Parcel
import android.os.Parcelable

data class SignUpSSOParams(
    var token: String,
    var countryCode: String,
    var mobile: String?,
    var email: String,
    var firstName: String,
    var lastName: String
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(token)
        out.writeString(countryCode)
        // Parcel.writeString accepts null, so a missing mobile is stored and later read back as
        // null.
        out.writeString(mobile)
        out.writeString(email)
        out.writeString(firstName)
        out.writeString(lastName)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SignUpSSOParams> = Creator()
    }

    class Creator : Parcelable.Creator<SignUpSSOParams> {
        override fun createFromParcel(parcel: Parcel): SignUpSSOParams {
            // Five of the reads are asserted non-null with !!, while the third, mobile, is passed
            // through as a nullable String to match its type.
            return SignUpSSOParams(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        /**
         * newArray returns an array of the requested size filled with nulls.
         */
        override fun newArray(size: Int): Array<SignUpSSOParams?> {
            return arrayOfNulls(size)
        }
    }
}
