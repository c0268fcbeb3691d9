/*
 * Holds a country code and mobile number as a Parcelable. It writes both strings in declaration
 * order, and the companion CREATOR reads them back in that same order.
 */
package com.welsavo.models.retrofit.params

import android.os.Parcel
import android.os.Parcelable

data class AuthUpdateMobileParams(
    var countryCode: String,
    var mobile: String
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(countryCode)
        out.writeString(mobile)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AuthUpdateMobileParams> = Creator()
    }

    class Creator : Parcelable.Creator<AuthUpdateMobileParams> {
        override fun createFromParcel(parcel: Parcel): AuthUpdateMobileParams {
            // The reads must stay in the write order, countryCode then mobile, or the two values
            // would silently swap places.
            return AuthUpdateMobileParams(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<AuthUpdateMobileParams?> {
            return arrayOfNulls(size)
        }
    }
}
