/*
 * Holds a business package record whose fields may all be null, and lets it travel between Android
 * components as a Parcel. writeToParcel writes the fields in a fixed order and the nested Creator
 * reads them back in that same order, so adding, removing or reordering a field means changing
 * both sides together. Nullable numbers are written as a presence int followed by the value only
 * when present.
 */
package com.welsavo.models.pojo

import android.os.Parcel
import android.os.Parcelable

data class BusinessPackage (
        var _uid: String? = null,
        var _id: Long? = null,
        var _createdAt: Long? = null,
        var _updatedAt: Long? = null,
        var countryCode: String? = null,
        var name: String? = null,
        var description: String? = null,
        var displayImageUrl: String? = null,
        var displayBannerUrl: String? = null,
        var webUrl: String? = null,
        var packagesCount: Int? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Strings go straight through writeString, which carries null by itself, so only the numeric
     * fields need a flag.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(_uid)

        // Nullable values are prefixed with a presence flag
        if(_id == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // For example, _id = 42 writes int 1 then long 42, while a null _id writes only int 0
            // and no long.
            out.writeLong(_id!!)
        }

        if(_createdAt == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(_createdAt!!)
        }

        if(_updatedAt == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(_updatedAt!!)
        }

        out.writeString(countryCode)
        out.writeString(name)
        out.writeString(description)
        out.writeString(displayImageUrl)
        out.writeString(displayBannerUrl)
        out.writeString(webUrl)

        if(packagesCount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // Unlike the three timestamps above, the count follows its flag as an int, so the
            // reader must use readInt here.
            out.writeInt(packagesCount!!)
        }
    }

    class Creator : Parcelable.Creator<BusinessPackage> {
        override fun createFromParcel(source: Parcel): BusinessPackage {
            // Kotlin evaluates named arguments in the order written, so the reads follow the write
            // order; a flag of 0 yields null and skips reading the value.
            return BusinessPackage(
                    _uid = source.readString(),
                    _id = source.readInt().let { if(it == 0) null else source.readLong() },
                    _createdAt = source.readInt().let { if(it == 0) null else source.readLong() },
                    _updatedAt = source.readInt().let { if(it == 0) null else source.readLong() },
                    countryCode = source.readString(),
                    name = source.readString(),
                    description = source.readString(),
                    displayImageUrl = source.readString(),
                    displayBannerUrl = source.readString(),
                    webUrl = source.readString(),
                    packagesCount = source.readInt().let { if(it == 0) null else source.readInt() }
            )
        }

        override fun newArray(size: Int): Array<BusinessPackage?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BusinessPackage> = Creator()
    }
}
