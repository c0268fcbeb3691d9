/*
 * Carries a user's point of interest, with its optional address, across Android Parcel boundaries.
 * writeToParcel writes the fields in a fixed order, and CREATOR.createFromParcel reads them back
 * in exactly that order, so both methods must change together. A boolean travels as an int, and a
 * nullable address is preceded by a presence flag.
 */
package com.welsavo.models.pojo

import android.os.Parcel
import android.os.Parcelable

/**
 * User's points of interest pojo object
 */
data class UserPOI(
        var _id: Long = 0,
        var _uid: String? = null,
        var _delete: Boolean = false,
        var type: Int = 0,
        var name: String? = null,
        var description: String? = null,
        var transportationModesType: IntArray? = null,
        var transportationDetails: Array<String>? = null,
        var _createdAt: Long = 0,
        var _updatedAt: Long = 0,
        var user_id: Long = 0,
        var user_uid: String? = null,
        var address_id: Long = 0,
        var address: Address? = null
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(_id)
        out.writeString(_uid)
        // Stored as 1 for true and 0 for false; the reader treats any nonzero value as true.
        out.writeInt((if (_delete) 1 else 0))
        out.writeInt(type)
        out.writeString(name)
        out.writeString(description)
        out.writeIntArray(transportationModesType)
        out.writeStringArray(transportationDetails)
        out.writeLong(_createdAt)
        out.writeLong(_updatedAt)
        out.writeLong(user_id)
        out.writeString(user_uid)
        out.writeLong(address_id)

        // The 0/1 marker lets the reader know whether nested Address fields follow, since a null
        // address writes nothing else.
        if (address == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // Address fields are written inline into the same parcel, directly after the marker.
            address!!.writeToParcel(out, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserPOI> {
        override fun createFromParcel(parcel: Parcel): UserPOI {
            val _id = parcel.readLong()
            val _uid = parcel.readString()
            val _delete = parcel.readInt() != 0
            val type = parcel.readInt()
            val name = parcel.readString()
            val description = parcel.readString()

            // These calls pair with writeIntArray and writeStringArray and give back null when
            // null was written.
            val transportationModesType = parcel.createIntArray()
            val transportationDetails = parcel.createStringArray()

            val _createdAt = parcel.readLong()
            val _updatedAt = parcel.readLong()

            val user_id = parcel.readLong()
            val user_uid = parcel.readString()

            val address_id = parcel.readLong()
            var address: Address? = null
            // Only a nonzero marker means Address data follows in the parcel.
            if (parcel.readInt() != 0) {
                address = Address.CREATOR.createFromParcel(parcel)
            }

            return UserPOI(_id, _uid, _delete, type, name,
                    description, transportationModesType,
                    transportationDetails, _createdAt, _updatedAt,
                    user_id, user_uid, address_id, address)
        }

        /**
         * Returns an array of the given size filled with nulls, for typed array unmarshalling.
         */
        override fun newArray(size: Int): Array<UserPOI?> {
            return arrayOfNulls(size)
        }
    }
}
