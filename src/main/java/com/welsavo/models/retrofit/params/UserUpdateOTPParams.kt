/*
 * Parcels an optional token and pin. Both default to null, so an empty instance can be created and
 * then filled later through the var properties.
 */
package com.welsavo.models.retrofit.params

import android.os.Parcel
import android.os.Parcelable

data class UserUpdateOTPParams(
    var token: String? = null,
    var pin: String? = null
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(token)
        out.writeString(pin)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserUpdateOTPParams> = Creator()
    }

    class Creator : Parcelable.Creator<UserUpdateOTPParams> {
        override fun createFromParcel(parcel: Parcel): UserUpdateOTPParams {
            // Neither read is asserted, so a null written by writeToParcel comes back as null
            // instead of throwing.
            return UserUpdateOTPParams(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<UserUpdateOTPParams?> {
            return arrayOfNulls(size)
        }
    }
}
