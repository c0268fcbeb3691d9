/*
 * Carries one Boolean through a Parcel, storing it as the int 1 for true or 0 for false, since the
 * Boolean is written as an int.
 */
package com.welsavo.models.pojo

import android.os.Parcel
import android.os.Parcelable

data class PropertyQuotaResult(
        var hasSufficientPropertyQuota: Boolean = false
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt((if (hasSufficientPropertyQuota) 1 else 0))
    }

    companion object {
        @JvmField
        val CREATOR:Parcelable.Creator<PropertyQuotaResult> = object : Parcelable.Creator<PropertyQuotaResult> {
            // Any non-zero int reads back as true, which matches the 1 written for true.
            override fun createFromParcel(source: Parcel): PropertyQuotaResult = PropertyQuotaResult(source.readInt() != 0)
            override fun newArray(size: Int): Array<PropertyQuotaResult?> = arrayOfNulls(size)
        }
    }
}
