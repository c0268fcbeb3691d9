package com.welsavo.models.retrofit.params

import android.os.Parcel
import android.os.Parcelable

data class UpdateMobileParams2(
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
        val CREATOR: Parcelable.Creator<UpdateMobileParams2> = Creator()
    }

    class Creator : Parcelable.Creator<UpdateMobileParams2> {
        override fun createFromParcel(parcel: Parcel): UpdateMobileParams2 {
            // Reads countryCode and then mobile, matching writeToParcel. Both are non-null, so a
            // null in the parcel throws.
            return UpdateMobileParams2(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<UpdateMobileParams2?> {
            return arrayOfNulls(size)
        }
    }
}
