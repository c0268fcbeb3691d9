/*
 * Holds a project location as six nullable strings, with latitude and longitude kept as text, and
 * makes it Parcelable. writeToParcel and Creator.createFromParcel must handle the fields in the
 * same order, because Parcel values are read back by position.
 */
package com.welsavo.models.pojo

import android.os.Parcel
import android.os.Parcelable

data class ProjectAddress(
    var countryCode: String? = null,
    var stateName: String? = null,
    var townName: String? = null,
    var addressStreetName: String? = null,
    var latitude: String? = null,
    var longitude: String? = null
):Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(countryCode)
        out.writeString(stateName)
        out.writeString(townName)
        out.writeString(addressStreetName)
        out.writeString(latitude)
        out.writeString(longitude)
    }

    class Creator : Parcelable.Creator<ProjectAddress> {
        /**
         * Arguments follow constructor order, which matches the write order; a null written with
         * writeString reads back as null.
         */
        override fun createFromParcel(parcel: Parcel): ProjectAddress = ProjectAddress(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )

        override fun newArray(size: Int): Array<ProjectAddress?> = arrayOfNulls(size)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ProjectAddress> = Creator()
    }
}
