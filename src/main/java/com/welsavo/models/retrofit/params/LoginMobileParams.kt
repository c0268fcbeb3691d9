/*
 * Parcelable holder for a country code, a mobile number and a password, written and restored as
 * three strings in that order.
 */
package com.welsavo.models.retrofit.params

import android.os.Parcel
import android.os.Parcelable

data class LoginMobileParams(
    var countryCode: String,
    var mobile: String,
    var password: String
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(countryCode)
        parcel.writeString(mobile)
        parcel.writeString(password)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<LoginMobileParams> {
        override fun createFromParcel(parcel: Parcel): LoginMobileParams {
            // All three fields are read by position in the order they were written. Each non-null
            // assertion throws if its slot held null, and swapping two writes would swap the
            // values with no error.
            return LoginMobileParams(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<LoginMobileParams?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LoginMobileParams> = Creator()
    }
}
