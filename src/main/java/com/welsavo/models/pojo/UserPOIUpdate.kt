/*
 * Holds one editable place record (identity, delete flag, descriptive text, travel modes, address
 * parts, and coordinates kept as strings) and lets it pass between Android components as a
 * Parcelable. writeToParcel writes the fields in a fixed order, and Creator.createFromParcel reads
 * them back in that same order, so the two methods must change together.
 */
package com.welsavo.models.pojo

import android.os.Parcel
import android.os.Parcelable

/**
 * Because this is a data class, equals and hashCode compare the two array fields by reference, so
 * copies holding equal array contents are not equal.
 */
data class UserPOIUpdate(
        var _uid: String? = null,
        var _delete: Boolean? = null,
        var type: Int = 0,
        var name: String? = null,
        var description: String? = null,
        var transportationModesType: IntArray? = null,
        var transportationDetails: Array<String>? = null,
        var countryCode: String? = null,
        var stateName: String? = null,
        var cityName: String? = null,
        var postalCode: String? = null,
        var addressRegion: String? = null,
        var addressType: String? = null,
        var addressStreetName: String? = null,
        var addressBuildingName: String? = null,
        var addressFloor: String? = null,
        var addressUnit: String? = null,
        var latitude: String? = null,
        var longitude: String? = null,
        var zoom: String? = null
): Parcelable {

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where the Android framework looks
         * when it rebuilds instances.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<UserPOIUpdate> = Creator()
    }

    class Creator : Parcelable.Creator<UserPOIUpdate> {
        override fun createFromParcel(parcel: Parcel): UserPOIUpdate {
            // Constructor arguments are read by position in the same sequence as writeToParcel, so
            // one read out of place shifts every later field.
            return UserPOIUpdate(
                parcel.readString(),
                parcel.readInt().let { code ->
                    when (code) {
                        // A zero marker means null and no value int follows; otherwise the next
                        // int is read, and any nonzero value gives true.
                        0 -> null
                        else -> parcel.readInt() != 0
                    }
                },
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.createIntArray(),
                parcel.createStringArray(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<UserPOIUpdate?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(_uid)
        // Presence marker followed by the value; a lone 0 means null
        out.writeInt(_delete?.let{ code ->
            out.writeInt(1)
            // The marker 1 is written while the argument is evaluated, so it comes before the
            // value the outer call writes: true yields 1,1, false yields 1,0, and null yields a
            // single 0.
            when(code) {
                true -> 1
                else -> 0
            }
        } ?: 0)
        out.writeInt(type)
        out.writeString(name)
        out.writeString(description)
        // Null arrays are written with a length of -1, which createIntArray and createStringArray
        // turn back into null.
        out.writeIntArray(transportationModesType)
        out.writeStringArray(transportationDetails)
        out.writeString(countryCode)
        out.writeString(stateName)
        out.writeString(cityName)
        out.writeString(postalCode)
        out.writeString(addressRegion)
        out.writeString(addressType)
        out.writeString(addressStreetName)
        out.writeString(addressBuildingName)
        out.writeString(addressFloor)
        out.writeString(addressUnit)
        out.writeString(latitude)
        out.writeString(longitude)
        out.writeString(zoom)
    }
}
