/*
 * Carries one project sub-category and writes it to an Android Parcel by hand. writeToParcel emits
 * the fields in a fixed order, putting a 0/1 presence int before each nullable non-string value.
 * Creator reads them back in that same order into the constructor's positional arguments, so both
 * sides must change together.
 */
package com.welsavo.models.pojo

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.welsavo.models.retrofit.params.ESProjectParams

data class ProjectSubCategory(
    var _id: Long? = 0,
    var name: String? = "",
    var slug: String? = null,
    var slogan: String? = "",
    var description: String? = "",
    var subText: String? = "",
    var featuredImage: String? = "",
    var hasChild: Boolean? = null,
    var towerCount: Int? = null,
    var projectCount: Int? = null,
    var searchQuery: ESProjectParams? = null,
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null id writes only the flag 0, which the reader turns back into null; otherwise it
        // writes 1 and then the long.
        if (_id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(_id as Long)
        }
        parcel.writeString(name)
        parcel.writeString(slug)
        parcel.writeString(slogan)
        parcel.writeString(description)
        parcel.writeString(subText)
        parcel.writeString(featuredImage)

        // True becomes the ints 1,1, false becomes 1,0, and null becomes just 0.
        if (hasChild == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (hasChild!!) 1 else 0)
        }

        if (towerCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(towerCount!!)
        }

        if (projectCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(projectCount!!)
        }

        // Nested params are written by their own writeToParcel and read back by the
        // ESProjectParams creator, so both must share one format.
        if (searchQuery == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            searchQuery!!.writeToParcel(parcel, flags)
        }
    }

    class Creator : Parcelable.Creator<ProjectSubCategory> {
        override fun createFromParcel(parcel: Parcel): ProjectSubCategory {
            // The argument order here mirrors the writes; a towerCount of 5 arrives as the ints
            // 1,5 and comes back as 5.
            return ProjectSubCategory(
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcelableCreator<ESProjectParams>().createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<ProjectSubCategory?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProjectSubCategory> = Creator()
    }
}
