/*
 * Holds one service package record and carries it across Android Parcel boundaries, such as Intent
 * extras or Bundles. writeToParcel flattens the eleven properties in declaration order, and
 * CREATOR rebuilds an instance by reading them back in that same order, so both sides must always
 * change together.
 */
package com.welsavo.models.pojo

import android.os.Parcel
import android.os.Parcelable

data class ServicePackageFullInfo (
    var _uid: String? = null,
    var _id: Long = 0,
    var _createdAt: Long = 0,
    var _updatedAt: Long = 0,
    var _deleted: Boolean = false,
    var packagesPageConfig: String? = null,
    var name: String? = null,
    var description: String? = null,
    var ordering: Int = 0,
    var imageUrl: String? = null,
    var tags: ArrayList<String>? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(_uid)
        out.writeLong(_id)
        out.writeLong(_createdAt)
        out.writeLong(_updatedAt)
        // The flag travels as the int 1 or 0, and createFromParcel turns any non-zero int back
        // into true.
        out.writeInt(if (_deleted) 1 else 0)
        out.writeString(packagesPageConfig)
        out.writeString(name)
        out.writeString(description)
        out.writeInt(ordering)
        out.writeString(imageUrl)
        // A null tags list is written so that createStringArrayList on the reading side returns
        // null rather than an empty list.
        out.writeStringList(tags)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ServicePackageFullInfo> = object : Parcelable.Creator<ServicePackageFullInfo> {
            override fun createFromParcel(parcel: Parcel): ServicePackageFullInfo {
                return ServicePackageFullInfo(
                    parcel.readString(),
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.createStringArrayList()
                )
            }

            override fun newArray(size: Int): Array<ServicePackageFullInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
