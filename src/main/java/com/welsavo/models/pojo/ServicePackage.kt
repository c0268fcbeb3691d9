/*
 * Models one service package with ids, timestamps, a deleted flag, a group id, display text,
 * ordering, an image, tags and a view type, and makes it Parcelable. writeToParcel writes the
 * thirteen fields in declaration order, and createFromParcel reads them back one by one in that
 * same order. Any change to one sequence must be mirrored in the other, or every later field is
 * read from the wrong bytes. viewType picks between the two companion constants and defaults to
 * VIEW_TYPE_SERVICEPACKAGE.
 */
package com.welsavo.models.pojo

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList

data class ServicePackage(
        var _uid: String? = null,
        var _id: Long = 0,
        var _createdAt: Long = 0,
        var _updatedAt: Long = 0,
        var _deleted: Boolean = false,
        var packageGroup_id: Int =0,
        var servicesPageConfig: String? = null,
        var name: String? = null,
        var description: String? = null,
        var ordering: Int = 0,
        var imageUrl: String? = null,
        var tags: ArrayList<String>? = null,
        var viewType: Int = VIEW_TYPE_SERVICEPACKAGE
) : Parcelable {

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flag: Int) {
        out.writeString(_uid)
        out.writeLong(_id)
        out.writeLong(_createdAt)
        out.writeLong(_updatedAt)
        // Parcel has no boolean write here, so true becomes 1 and false becomes 0.
        out.writeInt(if (_deleted) 1 else 0)
        out.writeInt(packageGroup_id)
        out.writeString(servicesPageConfig)
        out.writeString(name)
        out.writeString(description)
        out.writeInt(ordering)
        out.writeString(imageUrl)
        // A null list is written as a null marker, so tags comes back as null rather than an empty
        // list.
        out.writeStringList(tags)
        out.writeInt(viewType)
    }

    companion object {
        /**
         * Values for viewType: an instance that does not set it gets 0.
         */
        const val VIEW_TYPE_SERVICEPACKAGE = 0
        const val VIEW_TYPE_BANK_LOAN = 1

        @JvmField
        val CREATOR: Parcelable.Creator<ServicePackage> = object : Parcelable.Creator<ServicePackage> {
            override fun createFromParcel(parcel: Parcel): ServicePackage {
                val _uid = parcel.readString()
                val _id = parcel.readLong()
                val _createdAt = parcel.readLong()
                val _updatedAt = parcel.readLong()
                // Any nonzero int counts as true, matching the 1/0 written for _deleted.
                val _deleted = (parcel.readInt() != 0)
                val packageGroup_id = parcel.readInt()
                val servicesPageConfig = parcel.readString()
                val name = parcel.readString()
                val description = parcel.readString()
                val ordering = parcel.readInt()
                val imageUrl = parcel.readString()
                val tags = parcel.createStringArrayList()
                val viewType = parcel.readInt()

                // The values go into the constructor by position, in the same order as the
                // declared properties, ending with tags and viewType.
                val sp =       ServicePackage(_uid, _id, _createdAt, _updatedAt, _deleted, packageGroup_id, servicesPageConfig,
                            name, description, ordering, imageUrl,tags,viewType )
                return sp
            }

            override fun newArray(size: Int): Array<ServicePackage?> {
                return arrayOfNulls(size)
            }
        }
    }
}
