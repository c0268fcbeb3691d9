/*
 * Bundles six sign-up strings into one Parcelable. They are written in declaration order and read
 * back by position, so the field order in writeToParcel and createFromParcel must match exactly.
 */
package com.welsavo.models.retrofit.params

import android.os.Parcel
import android.os.Parcelable

data class SignUpParams(
    var countryCode: String,
    var mobile: String,
    var password: String,
    var email: String,
    var firstName: String,
    var lastName: String
) : Parcelable {

    /**
     * A new field needs a write here and a read at the same position in Creator. Without both,
     * every later field shifts by one.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(countryCode)
        out.writeString(mobile)
        out.writeString(password)
        out.writeString(email)
        out.writeString(firstName)
        out.writeString(lastName)
    }

    /**
     * Zero declares that the parcel holds no file descriptors.
     */
    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SignUpParams> = Creator()
    }

    class Creator : Parcelable.Creator<SignUpParams> {
        override fun createFromParcel(parcel: Parcel): SignUpParams {
            return SignUpParams(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<SignUpParams?> {
            return arrayOfNulls(size)
        }
    }
}
