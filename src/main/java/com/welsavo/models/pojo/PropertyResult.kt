/*
 * Holds a postal code and a property type as nullable strings and flattens them into a Parcel,
 * postal code first.
 */
package com.welsavo.models.pojo

import android.os.Parcel
import android.os.Parcelable

data class PropertyResult(
        var postalCode: String? = null,
        var propertyType: String? = null
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(postalCode)
        dest.writeString(propertyType)
    }

    companion object {
        @JvmField
        val CREATOR:Parcelable.Creator<PropertyResult> = object : Parcelable.Creator<PropertyResult> {
            // Kotlin evaluates arguments left to right, so the first readString fills postalCode,
            // matching the write order. Swapping the two writes alone would exchange the values.
            override fun createFromParcel(source: Parcel): PropertyResult = PropertyResult(source.readString(), source.readString())
            override fun newArray(size: Int): Array<PropertyResult?> = arrayOfNulls(size)
        }
    }
}
