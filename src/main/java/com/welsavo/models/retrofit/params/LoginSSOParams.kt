/*
 * Wraps a single token string so it can be passed as a Parcelable.
 */
package com.welsavo.models.retrofit.params

import android.os.Parcel
import android.os.Parcelable

data class LoginSSOParams(
    var token: String
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(token)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<LoginSSOParams> {
        override fun createFromParcel(parcel: Parcel): LoginSSOParams {
            // The non-null assertion matches the non-null token property and throws if the parcel
            // holds null in that slot.
            return LoginSSOParams(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<LoginSSOParams?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LoginSSOParams> = Creator()
    }
}
