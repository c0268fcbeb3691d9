/*
 * Carries one user-blocks-user record (numeric ids, uids, timestamps and optional nested User
 * objects) across Android Parcels. writeToParcel and the CREATOR must handle the fields in the
 * same order, and each nested User is preceded by an int flag: 1 when present, 0 when null.
 */
package com.welsavo.models.pojo

import android.os.Parcel
import android.os.Parcelable

data class BlockedUser(var combinedId: String? = null,
                       var user_id: Long = 0,
                       var blockedUser_id: Long = 0,
                       var user_uid: String? = null,
                       var blockedUser_uid: String? = null,
                       var _createdAt: Long = 0,
                       var _updatedAt: Long = 0,
                       var user: User? = null,
                       var blockedUser: User? = null) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BlockedUser> {
            override fun createFromParcel(parcel: Parcel): BlockedUser {
                // Reads the fields in exactly the order writeToParcel writes them; changing either
                // order alone would shift every later value.
                return BlockedUser(
                        parcel.readString(),
                        parcel.readLong(),
                        parcel.readLong(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readLong(),
                        parcel.readLong(),
                        if (parcel.readInt() == 0) null else User.CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() == 0) null else User.CREATOR.createFromParcel(parcel))
            }

            override fun newArray(size: Int): Array<BlockedUser?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Returns 0 because no file descriptors are written into the Parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(combinedId)
        out.writeLong(user_id)
        out.writeLong(blockedUser_id)
        out.writeString(user_uid)
        out.writeString(blockedUser_uid)
        out.writeLong(_createdAt)
        out.writeLong(_updatedAt)
        // Flag 1 tells createFromParcel that User data follows; flag 0 means null, and nothing
        // else is written for that field.
        if (user != null) {
            out.writeInt(1)
            user!!.writeToParcel(out, flags)
        } else {
            out.writeInt(0)
        }
        if (blockedUser != null) {
            out.writeInt(1)
            blockedUser!!.writeToParcel(out, flags)
        } else {
            out.writeInt(0)
        }
    }


}
