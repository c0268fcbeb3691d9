/*
 * Holds a project developer's details and copies them through an Android Parcel by hand.
 * writeToParcel writes the fields in a fixed order, and Creator.createFromParcel reads them back
 * in that same order, so any field change must be made in both places. CREATOR exposes a Creator
 * instance as the static entry point Android uses to rebuild the object.
 */
package com.welsavo.models.pojo

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.welsavo.models.retrofit.params.ESProjectParams

data class ProjectDeveloper(
    var _id: Long? = 0,
    var name: String? = "",
    var slug: String? = null,
    var slogan: String? = "",
    var description: String? = "",
    var subText: String? = "",
    var logoImageUrl: String? = "",
    var hasChild: Boolean? = null,
    var towerCount: Int? = null,
    var projectCount: Int? = null,
    var searchQuery: ESProjectParams? = null
) : Parcelable {

    // Each nullable value is preceded by a presence flag (0 = null, 1 = value follows)
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (_id == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeLong(_id!!)
        }
        // Strings need no presence flag because Parcel.writeString accepts null and readString
        // returns it.
        parcel.writeString(name)
        parcel.writeString(slug)
        parcel.writeString(slogan)
        parcel.writeString(description)
        parcel.writeString(subText)
        parcel.writeString(logoImageUrl)
        if (hasChild == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            // The Boolean becomes two ints: hasChild=false writes 1 then 0, while null writes only
            // 0.
            parcel.writeInt(if (hasChild!!) 1 else 0)
        }
        if (towerCount == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(towerCount!!)
        }
        if (projectCount == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(projectCount!!)
        }
        if (searchQuery == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            // The nested object writes its own fields inline with no length prefix, so reading
            // stays aligned only if ESProjectParams consumes exactly what it wrote.
            searchQuery!!.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ProjectDeveloper> {
        override fun createFromParcel(parcel: Parcel): ProjectDeveloper {
            // Kotlin evaluates arguments left to right, so each read matches the write order; a
            // flag of 0 skips reading the value.
            return ProjectDeveloper(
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
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcelableCreator<ESProjectParams>().createFromParcel(parcel)
                }
            )
        }

        override fun newArray(size: Int): Array<ProjectDeveloper?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProjectDeveloper> = Creator()
    }
}
